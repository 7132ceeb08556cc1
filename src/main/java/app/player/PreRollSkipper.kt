package app.player

import app.menu.PreferenceDefaults
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig
import com.jwplayer.pub.api.configuration.ads.ima.ImaVmapAdvertisingConfig
import com.jwplayer.pub.api.media.ads.AdBreak
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 10 s and, if the player is then still idle, rebuilds the IMA ad schedule from the
 * sorted ad breaks, reloads the player and starts playback.
 */
class PreRollSkipper(private val viewModel: JwPlayerViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(10000L)

        if (viewModel.playbackState() === JwPlayerViewModel.PlaybackState.IDLE) {
            val adBreaks = viewModel.adBreaks
            val hasPreAd = adBreaks.any { it.offset == "pre" }
            // With no break whose offset is exactly "pre", rescheduling needs
            // rescheduleWithoutPreRoll.
            if (!hasPreAd && !PreferenceDefaults.rescheduleWithoutPreRoll) {
                return
            }

            // Only rebuild the schedule while no ad progress has been recorded.
            if (viewModel.adProgress.doubleValue == 0.0) {
                // sortWith reorders viewModel.adBreaks itself, so the view model keeps the sorted
                // order.
                adBreaks.sortWith(object : Comparator<AdBreak> {
                    override fun compare(a: AdBreak, b: AdBreak): Int {
                        val offsetA = parseOffset(a.offset)
                        val offsetB = parseOffset(b.offset)
                        // Compared explicitly because subtraction would overflow with the
                        // sentinels: MAX_VALUE - MIN_VALUE wraps to -1.
                        return if (offsetA > offsetB) 1 else if (offsetA < offsetB) -1 else 0
                    }
                })

                viewModel.imaConfig = ImaAdvertisingConfig.Builder().schedule(adBreaks).build()
                viewModel.vmapConfig = ImaVmapAdvertisingConfig.Builder().build()
                viewModel.refreshAds()
                // If player is null, the ads are refreshed but playback is not started.
                viewModel.player?.play()
            }
        }
    }

    /**
     * Sort key of an ad break offset: "pre" first, "post" last, numeric offsets in between.
     */
    private fun parseOffset(offset: String): Int {
        return when {
            offset.equals("post", ignoreCase = true) -> Int.MAX_VALUE
            offset.equals("pre", ignoreCase = true) -> Int.MIN_VALUE
            else -> {
                try {
                    Integer.parseInt(offset)
                } catch (e: NumberFormatException) {
                    // Unparseable offsets such as "00:00:30" sort at the front, together with
                    // "pre".
                    Int.MIN_VALUE
                }
            }
        }
    }
}
