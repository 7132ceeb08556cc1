/*
 * Turns IMA DAI ad events into calls on the listener, which must be an AdEventReporter, and keeps
 * two flags between events. handleAdEvent stores the latest progress, then branches on the event
 * type to report start, play, pause, completion, skip, click, ad time and break boundaries. The
 * clickedThrough flag links a CLICKED event to the pause and resume that follow it. The playing
 * flag holds back ad time while paused. getAdPosition sorts a pod into pre, mid or post, using the
 * duration from the progress that handleAdEvent stored last.
 */
package com.jwplayer.ima2;

import adevents.AdEventReporter;
import adevents.AdEventSink;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.ads.BaseAdEventListener;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.media.ads.AdPosition;

import java.util.Locale;
import java.util.Map;

/**
 * Class for handling IMA DAI specific ad events.
 */
public final class ImaAdEventListener extends BaseAdEventListener {

    private final String adPositionKey = "adposition";
    /**
     * Starts true; PAUSED clears it and only RESUMED sets it again, so while it is false,
     * AD_PROGRESS events produce no onAdTime call.
     */
    boolean playing = true;
    /**
     * Set by CLICKED; the next PAUSED and RESUMED then report CLICK_THROUGH. Only RESUMED clears
     * it, so click, pause, resume gives two click-through reasons and later pauses go back to
     * EXTERNAL.
     */
    private boolean clickedThrough = false;

    public ImaAdEventListener(AdEventSink listener) {
        super(listener);
        this.adVariant = "";
    }

    /**
     * Handle IMA AdEvents in response to stream events
     *
     * @param adEvent  The IMA ad event
     * @param progress The progress update
     */
    public final void handleAdEvent(final AdEvent adEvent,
                                    final VideoProgressUpdate progress,
                                    final StreamManager streamManager,
                                    @Nullable final Map<String, String> adParams) {
        final AdEvent.AdEventType type = adEvent.getType();
        final Ad ad = adEvent.getAd();

        // Stored before the switch because getAdPosition compares pod timing against this
        // progress's duration.
        this.progress = progress;

        switch (type) {
            case STARTED:
                onAdStarted(ad);
                onAdPlay(ad, PlayReason.EXTERNAL);
                break;
            case COMPLETED:
                ((AdEventReporter) listener).onAdComplete(getAdProvider(ad, null));
                break;
            case PAUSED:
                PauseReason reason = PauseReason.EXTERNAL;

                if (clickedThrough) {
                    reason = PauseReason.CLICK_THROUGH;
                }

                playing = false;
                onAdPause(ad, reason);
                break;
            case RESUMED:
                playing = true;
                PlayReason playReason = PlayReason.EXTERNAL;

                if (clickedThrough) {
                    playReason = PlayReason.CLICK_THROUGH;
                    clickedThrough = false;
                }

                onAdPlay(ad, playReason);
                break;
            case SKIPPED:
                ((AdEventReporter) listener).onAdSkipped(getAdProvider(ad, null));
                break;
            case CLICKED:
                clickedThrough = true;
                ((AdEventReporter) listener).onAdClick(getAdProvider(ad, null));
                break;
            case AD_PROGRESS:
                if (playing) {
                    final AdProgressInfo adProgressInfo =
                            streamManager.getAdProgressInfo();
                    // Times come from the stream manager's ad progress, not from the progress
                    // argument.
                    onAdTime(adProgressInfo.getCurrentTime(), adProgressInfo.getDuration());
                }
                break;
            case AD_BREAK_STARTED:
                ((AdEventReporter) listener).onAdBreakStart(getAdProvider(ad, adParams));
                break;
            case AD_BREAK_ENDED:
                ((AdEventReporter) listener).onAdBreakEnd(getAdProvider(ad, adParams));
                break;
            default:
        }
    }

    /**
     * Sets the ad client to IMA_DAI before building the ad provider string
     */
    @Override
    public final String getAdProvider(@Nullable final Ad adData,
                                      @Nullable final Map<String, String> adParams) {
        // Set on every call, so the base builder sees IMA_DAI no matter which event triggers it.
        this.adClient = "IMA_DAI";
        return super.getAdProvider(adData, adParams);
    }

    /**
     * Retrieve adPosition from the AdPodInfo
     *
     * @param adPodInfo Metadata about the ad pod
     */
    @Override
    public final String getAdPosition(final AdPodInfo adPodInfo) {
        // Example with a content duration of 620: offset 0 gives pre; offset 600 with max duration
        // 30 gives 630 >= 620, so post; offset 300 gives 330, so mid. An offset of -1 also means
        // post even when the sum falls short.
        double offset = adPodInfo.getTimeOffset();

        if (offset == 0.0d) {
            return AdPosition.PRE.toString().toLowerCase(Locale.US);
        } else if ((offset + adPodInfo.getMaxDuration()) >= progress.getDuration() || offset == -1.0d) {
            return AdPosition.POST.toString().toLowerCase(Locale.US);
        } else {
            return AdPosition.MID.toString().toLowerCase(Locale.US);
        }
    }
}
