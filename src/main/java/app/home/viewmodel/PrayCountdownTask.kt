/*
 * Counts the prayer countdown down by one second on each Timer tick, borrowing seconds from
 * minutes and minutes from hours.
 */
package app.home.viewmodel

import java.util.TimerTask

class PrayCountdownTask(private val parentViewModel: PrayTimeViewModel) :
    TimerTask() {
    override fun run() {
        parentViewModel.prayCountdown.seconds--
        if (parentViewModel.prayCountdown.seconds < 0) {
            parentViewModel.prayCountdown.minutes--
            parentViewModel.prayCountdown.seconds = 59
        }
        // With hours already at 0 the time is up. For example, 0:00:00 becomes 0:59:59 and calls
        // fetchPrayTime, which reseeds the countdown.
        if (parentViewModel.prayCountdown.minutes < 0) {
            if (parentViewModel.prayCountdown.hours > 0) {
                parentViewModel.prayCountdown.hours--
            }else{
                parentViewModel.fetchPrayTime()
            }
            parentViewModel.prayCountdown.minutes = 59
        }
    }
}
