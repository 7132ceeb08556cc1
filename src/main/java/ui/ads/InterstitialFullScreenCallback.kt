/*
 * Mirrors an interstitial's full-screen state into the shared isFullScreenAdShowing flag. Showing
 * the ad sets the flag true. Dismissing it sets the flag false and stores the current time under
 * INTERSTITIAL_TIME_CACHE.
 */
package ui.ads

import app.menu.DateFormats as Formats
import app.menu.GlobalsViewModel
import app.menu.Prefs.preferences
import app.menu.Prefs.putPreference
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Date

class InterstitialFullScreenCallback(
    private val viewModel: GlobalsViewModel
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        viewModel.adState.isFullScreenAdShowing.value = false
        // The time is written after the flag is cleared, using the same key and format as the load
        // callbacks, so the stored value is the latest load or dismissal.
        putPreference("INTERSTITIAL_TIME_CACHE", Formats.dateTimeFormat.format(Date()), preferences)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        viewModel.adState.isFullScreenAdShowing.value = true
    }
}
