// Bridge: yu.g0_2 stands for a merged class of static helpers; D(message) writes a debug log line.
package yu

import android.util.Log

object g0_2 {
    @JvmStatic
    fun D(message: String) {
        Log.d("g0_2", message)
    }
}
