package com.jwplayer.ima;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.longtailvideo.jwplayer.core.events.types.EventType2;
import adbridge.AdBridge;
import adbridge.JsAdBridge;
import eventbus.AdEventDispatcher;
import eventtypes.AdEventType;
import eventtypes.AdSignalType;
import jsbridge.JsCallback;
import app.ads2.AdViewabilityHandler;

import java.util.Map;

/*
 * Tracks the ads of one ad break and reports them through the {@link JsAdBridge}.
 */
public class ImaAdTracker extends BaseAdTracker {

    private static final String TAG = "i";

    /**
     * Counts finished ads (completed, skipped or errored) against the expected total of the break.
     */
    AdCounter adCounter;
    private final VideoAdPlayerAdapter adProgressProvider;
    private AdPosition adPosition;

    // Last started ad, reported when the viewable impression fires
    @Nullable
    private Ad pendingAd = null;

    /**
     * flag to notify that ad got clicked and on ad resume we will send pauseReason as click through
     */
    boolean isClickThrough = false;

    /** Ad currently playing; cleared when it completes or is skipped */
    Ad currentAd;

    /**
     * AdMonitor used in ImaAdTracker
     */

    private AdViewabilityHandler adMonitor;

    /**
     * Registers adMonitor for VIEWABLE and the play, pause and complete events. AdCounter removes
     * these when the break completes. Both dispatchers must be AdEventDispatcher instances.
     */
    public ImaAdTracker(String currentAdTag, AdBridge referenceBridge, EventType2<AdEventType> adEvents,
                        EventType2<AdSignalType> contentEvents, VideoAdPlayerAdapter adProgressProvider, AdPosition adPosition,
                        int totalAds) {
        super(referenceBridge);
        this.adTag = currentAdTag;
        this.adProgressProvider = adProgressProvider;
        this.adPosition = adPosition;
        this.adCounter = new AdCounter(totalAds);
        // function to call when we receive viewable impression from the adMonitor.
        Runnable action = new Runnable() {
            @Override
            public final void run() {
                // pendingAd is read when the action runs, so the last started ad is reported.
                sendViewableImpression(ImaAdTracker.this, pendingAd);
            }
        };
        this.adProgressProvider.adErrorHandler = this;
        AdViewabilityHandler adMonitor = new AdViewabilityHandler();
        adMonitor.handler = new Handler();
        adMonitor.viewable = true;
        adMonitor.delayElapsed = false;
        adMonitor.delayedAction = null;
        adMonitor.adPlaying = false;
        adMonitor.adStateHolder = adEvents;
        adMonitor.playerStateHolder = contentEvents;
        ((AdEventDispatcher) contentEvents).addListener(AdSignalType.VIEWABLE, adMonitor);
        AdEventDispatcher adEventDispatcher = (AdEventDispatcher) adEvents;
        adEventDispatcher.addListener(AdEventType.AD_COMPLETE, adMonitor);
        adEventDispatcher.addListener(AdEventType.AD_PAUSE, adMonitor);
        adEventDispatcher.addListener(AdEventType.AD_PLAY, adMonitor);
        adMonitor.delayedAction = action;
        this.adMonitor = adMonitor;
    }

    /**
     * Function to update the ad tag on failure of loading of current ad tag
     */
    public final void setAdTag(String adTag){
        this.adTag = adTag;
    }

    /**
     * Used to receive and filter the ad errors
     */
    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        super.onAdError(adErrorEvent);
        // An error counts as a finished ad with no Ad, so a break whose tags fail can still
        // complete.
        adCounter.onAdCompleted(null);
    }

    /**
     * Called when an ad starts; remembers it for the viewable impression.
     * @param ad the started ad
     */
    @Override
    public final void onAdStarted(Ad ad) {
        pendingAd = ad;
        super.onAdStarted(ad);
    }

    /**
     * Get position of the AD in the media
     *
     * @param podInfo - pod information of the ad
     * @return - position of ad in the media
     */
    @Override
    public final String getAdPosition(AdPodInfo podInfo) {
        AdPosition position = adPosition;
        if (position == AdPosition.UNKNOWN) {
            // An unknown position falls back to the pod's numeric time offset, turned into text
            // for fromString.
            position = AdPosition.fromString(podInfo.getTimeOffset() + "");
        }
        return position.toString();
    }

    /**
     * @param ad Ad that is being tracked
     * @param adBreakDetails optional parameters for this return map and adBreak
     * @return The event payload to send to the player
     */
    @Override
    public final String toJson(@Nullable Ad ad, @Nullable Map<String, String> adBreakDetails) {
        // Ad progress is read fresh for every payload.
        adProgress = adProgressProvider.getAdProgress();
        client = "GOOGIMA_SDKS";
        return super.toJson(ad, adBreakDetails);
    }

    public static void sendViewableImpression(ImaAdTracker tracker, Ad ad) {
        String json = tracker.toJson(ad, null);
        JsAdBridge bridge = (JsAdBridge) tracker.adBridge;
        String script = "playerInstance.".concat("trigger('adViewableImpression', " + json + ");");
        bridge.jsExecutor.evaluate(script, true, new JsCallback[0]);
    }

    public final class AdCounter {

        int completedCount = 0;
        int totalAds;

        public AdCounter(int totalAds) {
            this.totalAds = totalAds;
        }

        /**
         * With totalAds 3, the third call reports the break complete and resets both counters to
         * 0. With totalAds 0, no completion is reported and the count keeps growing.
         */
        public final void onAdCompleted(Ad ad) {
            int count = ++completedCount;
            int total = this.totalAds;
            if (total > 0 && count >= total) {
                ((JsAdBridge) adBridge).onAdBreakComplete(toJson(ad, null));
                // Reset ad counters
                this.totalAds = 0;
                completedCount = 0;
                AdViewabilityHandler monitor = adMonitor;
                AdEventDispatcher adEventDispatcher = (AdEventDispatcher) monitor.adStateHolder;
                adEventDispatcher.removeListener(AdEventType.AD_COMPLETE, monitor);
                adEventDispatcher.removeListener(AdEventType.AD_PAUSE, monitor);
                adEventDispatcher.removeListener(AdEventType.AD_PLAY, monitor);
                ((AdEventDispatcher) monitor.playerStateHolder).removeListener(AdSignalType.VIEWABLE, monitor);
            }
        }
    }

}
