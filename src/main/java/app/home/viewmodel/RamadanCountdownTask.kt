/*
 * Ticks the Ramadan countdown once per second with the same borrowing as the prayer countdown, but
 * on ramadanCountdown. Running out with zero hours left triggers a full pray time refetch.
 */
package app.home.viewmodel

import java.util.TimerTask

class RamadanCountdownTask(private val parentViewModel: PrayTimeViewModel) :
    TimerTask() {
    override fun run() {
        parentViewModel.ramadanCountdown.seconds--
        if (parentViewModel.ramadanCountdown.seconds < 0) {
            parentViewModel.ramadanCountdown.minutes--
            parentViewModel.ramadanCountdown.seconds = 59
        }
        // For example, 0:00:00 calls fetchPrayTime and wraps the display to 0:59:59 until the new
        // data arrives.
        if (parentViewModel.ramadanCountdown.minutes < 0) {
            if (parentViewModel.ramadanCountdown.hours > 0) {
                parentViewModel.ramadanCountdown.hours--
            }else{
                parentViewModel.fetchPrayTime()
            }
            parentViewModel.ramadanCountdown.minutes = 59

        }
    }
}
