/*
 * Click handler chosen by an action code. Code 0 flips the boolean state, 1 and 2 set it to false,
 * and 3 sets it to true. Any other code copies the token saved in the brand's preferences to the
 * clipboard, sets the state to false and shows a message.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences

import com.brivotor.core.App
import com.brivotor.core.util.showMessage
import androidx.compose.runtime.MutableState
import app.config2.getBrand

class ToggleOrCopyAction(private val state: MutableState<Boolean>, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> state.value = !state.value
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = true
            else -> {
                App.themeMode
                val cb = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Each brand gets its own preferences file, named "sp_" plus the brand name.
                val sp: SharedPreferences = App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                // A missing token reads as "", so empty text is still put on the clipboard and the
                // empty-token message is shown.
                val token = sp.getString("token", "") as String
                cb.setPrimaryClip(ClipData.newPlainText("copiedToken", token))
                state.value = false
                if (token.isEmpty()) showMessage("Token Alınamadı") else showMessage("Token Kopyalandı")
            }
        }
    }
}
