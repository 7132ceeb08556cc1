/*
 * Runs one of three actions chosen by id, with untyped fields cast inside each branch. Id 0 loads
 * a saved bookmark string into a ref, calls updateBookmark, and flips a boolean state. Id 1
 * submits a label to SingletonIO from a coroutine on the main dispatcher. Any other id, such as
 * the 2 set by the secondary constructor, stores APP_MODE, closes a state, shows a message and
 * restarts the app.
 */
package app.ui.cell

import android.content.Context
import androidx.compose.runtime.MutableState
import com.brivotor.core.App
import com.brivotor.core.util.showMessage
import com.brivotor.core.util.updateBookmark
import i1.g9_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config2.AppConfig
import app.menu.Prefs
import restart.restartApp
import singleton.SingletonIO

class ConfigActionLambda(
  val `$stringRef`: Any?,
  val `$id`: Int,
  val `$stateA`: Any?,
  val `$handler`: Any?) : () -> Unit {
  override fun invoke() {
    // Each branch casts the fields to the types it expects. Fields of other types throw
    // ClassCastException at the cast.
    when (`$id`) {
      0 -> {
        val context = App.instance
        // The preferences file name is "sp_" followed by the platform id's name.
        val sp = context.getSharedPreferences(
          "sp" + "_" + AppConfig.getPlatformId().name, Context.MODE_PRIVATE
        )
        (`$stringRef` as Ref.ObjectRef<String>).element = sp.getString(
          "BOOKMARK_AGENDA_NEW", ""
        ) as String
        val imageState = `$stateA` as MutableState<Boolean>
        // updateBookmark receives the state's value from before the toggle on the next line.
        updateBookmark(`$handler` as String, imageState.value)
        imageState.value = !imageState.value
      }
      1 -> {
        val label = `$stateA` as g9_2
        val singletonIO = `$handler` as SingletonIO
        (`$stringRef` as CoroutineScope).launch(Dispatchers.Main) {
          singletonIO.submitAction(label)
        }
      }
      else -> {
        val preferences = Prefs.getPreferences()
        val activeContextState = `$stringRef` as MutableState<String>
        Prefs.putPreference("APP_MODE", activeContextState.value, preferences)
        (`$stateA` as MutableState<Boolean>).value = false
        showMessage(activeContextState.value + " ortamına geçildi")
        val scope = CoroutineScope(Dispatchers.Default)
        val context = `$handler` as Context
        scope.launch {
          restartApp(context)
        }
      }
    }
  }

  /**
   * Puts stringRef first and stateA third, and fixes id at 2, so calls always take the else
   * branch.
   */
  constructor(stateA: MutableState<*>, stringRef: MutableState<*>, handler: Context) : this(stringRef, 2, stateA, handler)
}
