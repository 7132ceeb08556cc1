// Bridge: timing.Timers stands for the constructor of java.util.Timer (JDK): newTimer() is Timer().
package timing

import java.util.Timer

object Timers {
    fun newTimer(): Timer = Timer()
}
