/*
 * Runs IMA ad breaks for the player. A list of breaks is queued, then each break's tags are
 * requested one at a time, each through a new AdsLoader and display container. The loaded
 * AdsManager's events are turned into tracker and JavaScript reports and also steer this
 * controller. A manager error moves on to the next tag, ALL_ADS_COMPLETED moves on to the next
 * break, and when nothing is pending the content is unblocked. The pending queues, currentAdBreak,
 * adsManager and adTracker are shared by these steps, and onAdBreaksReceived must create adTracker
 * before any tag is requested, since requestNextAdTag and the event listener use it without a null
 * check.
 */
package com.jwplayer.ima;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.ima.sdk.AdsStateListener;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.OnDestroyObserver;
import com.jwplayer.lifecycle.OnPauseObserver;
import com.jwplayer.lifecycle.OnResumeObserver;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.configuration.ads.ima.ImaCompanionSlot;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.jwplayer.request.AdRequestUtils;
import com.longtailvideo.jwplayer.core.events.types.EventType2;
import adbridge.AdBridge;
import adbridge.JsAdBridge;
import eventtypes.AdEventType;
import eventtypes.AdSignalType;
import jsbridge.JsCallback;
import playerstate.PlayerBridge;
import playerstate.PlayerBridgeImpl;
import app.jwplayer.PlayerModelInterface;
import app.jwplayer.PlayerStateTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gets the loaded manager through AdsLoadedListener, the SDK load result through PlayerEvent, and
 * activity pause, resume and destroy through the lifecycle observers.
 */
public class ImaAdsController implements AdsLoader.AdsLoadedListener, PlayerEvent, OnDestroyObserver,
        OnPauseObserver, OnResumeObserver {

    private static final String TAG = "f";
    /**
     * Runs the block and unblock scripts on the player and receives the post-roll cue points.
     */
    private final PlayerController playerController;
    /**
     * Requests the ads of the current ad tag; reports the loaded {@link AdsManager} or an {@link AdErrorEvent}.
     */
    private AdsLoader adsLoader;

    /**
     * Interface between Ima SDK JavaScript and our JavaScript
     */
    private final AdBridge adBridge;

    /**
     * Factory class that exposes methods to create various IMA SDK objects.
     */
    private final ImaSdkFactory sdkFactory;

    /**
     * Provides the content progress to the ad requests.
     */
    private final Releasable progressProvider;

    /**
     * Holds the view group the ads are shown in and the web view placed in it.
     */
    final AdContainer adContainer;

    /**
     * The ad player the IMA SDK plays the ads with; also used to pause ads and to read the ad progress.
     */
    final VideoAdPlayerAdapter adPlayerAdapter;

    /**
     * Gets the CLICK_THROUGH pause reason when an ad is clicked.
     */
    private final PlayerBridge playerBridge;
    /**
     * Read as a PlayerStateTracker: muted sets the request's muted flag, and viewable picks how an
     * ad is paused.
     */
    private final PlayerModelInterface playerModel;

    /**
     * The {@link AdsManager} loads and plays all ads inside the {@link ViewGroup}. It also fires
     * {@link AdEvent AdEvents} in response to the ads and exposes a list of {@link Ad Ads} objects that represents the
     * individual Ads.
    */
    AdsManager adsManager;

    /**
     * Replaced on each new list of ad breaks; it counts the ads of the break and builds every JSON
     * payload sent to the player.
     */
    ImaAdTracker adTracker;

    private AdsStateListener adsListener;

    /**
     * Both event sources are handed to each new ImaAdTracker, which listens on them for
     * viewability.
     */
    private final EventType2<AdSignalType> contentEvents;
    private final EventType2<AdEventType> adEvents;

    /**
     * onAdBreaksReceived registers this controller here, so onSdkLoaded is called once the SDK
     * load result is known.
     */
    private final ImaSdkLoader sdkLoader;

    private ViewGroup viewGroup;
    private Context context;
    private ImaSdkSettings imaSettings;
    private List<ImaCompanionSlot> companionSlotConfigs;
    /**
     * Rebuilt for every request and read when an ad starts, to show or hide each slot.
     */
    @Nullable private List<CompanionAdSlot> companionSlots;

    /**
     * Breaks not yet begun; playNextAdBreak takes and removes the head, and an empty list means
     * the ads are done.
     */
    private CopyOnWriteArrayList<AdBreak> pendingAdBreaks = new CopyOnWriteArrayList<>();
    /**
     * Mapped from the current break and reported in the LOADED adRequest payload.
     */
    private AdPosition adPosition = AdPosition.UNKNOWN;

    /**
     * Added to each new loader and removed in releaseLoader, so loader errors go here and do not
     * advance to the next tag.
     */
    @Nullable private AdErrorEvent.AdErrorListener errorListener;

    /**
     * Tags of the current break not yet requested; requestNextAdTag consumes the head, and an
     * AdsManager error moves on to the next one.
     */
    private CopyOnWriteArrayList<String> pendingAdTagUrls = new CopyOnWriteArrayList<>();
    /**
     * Supplies the offset and custom params; it is cleared on ALL_ADS_COMPLETED until
     * playNextAdBreak sets the next one.
     */
    private AdBreak currentAdBreak;

    /**
     * When true, the adRequest report uses PRE, cue points are pushed to the player, and
     * unblockAndDestroyIfIdle keeps the manager.
     */
    private boolean isPostRoll = false;
    /**
     * LOADED starts the manager at once only when this is true.
     */
    private boolean isAdsPlaying = false;
    /**
     * Cleared on each request and set on LOADED, so a repeated break starts the manager only once
     * it has loaded.
     */
    private boolean adRequestStarted = false;
    /**
     * Set from the SDK load result; while false, onAdBreaksReceived ignores new breaks.
     */
    private boolean isEnabled = true;
    /**
     * Gates the lifecycle pause and resume. Set by LOADED-with-start, CLICKED and RESUMED; cleared
     * on release and manager destroy.
     */
    private boolean isAdDisplayed = false;

    @Nullable private AdDisplayContainer displayContainer;

    public ImaAdsController(PlayerController playerController, ImaSdkFactory sdkFactory, Releasable progressProvider,
                            AdContainer adContainer, VideoAdPlayerAdapter adPlayerAdapter, PlayerBridge playerBridge,
                            PlayerModelInterface playerModel, EventType2<AdSignalType> contentEvents,
                            EventType2<AdEventType> adEvents, ImaSdkLoader sdkLoader, AdsStateListener adsListener,
                            ViewGroup viewGroup, Context context, ImaSdkSettings imaSettings,
                            List<ImaCompanionSlot> adCompanionSlots,
                            @Nullable AdErrorEvent.AdErrorListener errorListener,
                            LifecycleEventDispatcher lifecycleEventDispatcher, AdBridge adBridge) {
        this.adBridge = adBridge;
        this.playerController = playerController;
        this.sdkFactory = sdkFactory;
        this.progressProvider = progressProvider;
        this.adContainer = adContainer;
        this.adPlayerAdapter = adPlayerAdapter;
        this.playerBridge = playerBridge;
        this.playerModel = playerModel;
        this.contentEvents = contentEvents;
        this.adEvents = adEvents;
        this.sdkLoader = sdkLoader;
        this.adsListener = adsListener;
        this.viewGroup = viewGroup;
        this.context = context;
        this.imaSettings = imaSettings;
        this.companionSlotConfigs = adCompanionSlots;
        this.errorListener = errorListener;

        // Registers for all three lifecycle events so onResume, onPause and onDestroy are called.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    @Override
    public final void onDestroy() {
        // The loader is released and any ads manager is destroyed here.
        releaseLoader();
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
    }

    /**
     *  Callback when the {@link AdsLoader}'s request for ads is complete. Attaches the error and event handlers to
     *  the loaded AdsManager, initializes it and keeps a reference to it.
     *
     * @param adsManagerLoadedEvent An {@link AdsManagerLoadedEvent} object needed to obtain the AdsManager.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();

        // On a manager error the tracker counts the failed ad as done, then the next tag of the
        // break is requested. When no tags remain, the next break begins or the content is
        // unblocked.
        adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public final void onAdError(AdErrorEvent adErrorEvent) {
                Log.e("IMADBG", "Ad Error: " + adErrorEvent.getError().getMessage());
                adTracker.onAdError(adErrorEvent);
                requestNextAdTag();
            }
        });

        // Attach event and error handlers to the AdsManager.
        adsManager.addAdEventListener(new AdEvent.AdEventListener() {
            @Override
            public final void onAdEvent(AdEvent adEvent) {
                // AD_PROGRESS is left out of the log because it fires over and over during
                // playback.
                if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                    Log.e("IMADBG", "Event: " + adEvent.getType());
                }
                // Fields are read once per event, so both switches see the same tracker, position
                // and flags.
                ImaAdTracker tracker = adTracker;
                AdPosition position = adPosition;
                String currentOffset = currentAdBreak.getOffset();
                boolean postRoll = isPostRoll;
                Ad ad = adEvent.getAd();
                // Report the event to the player's JavaScript
                switch (adEvent.getType()) {
                    case LOG: {
                        Objects.toString(adEvent.getAdData());
                        break;
                    }
                    // Sends the adRequest trigger with the position and offset in lower case.
                    // Example: a break mapped to MID with isPostRoll true reports PRE's name,
                    // since postRoll overrides the position.
                    case LOADED: {
                        AdPosition requestPosition = postRoll ? AdPosition.PRE : position;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("adposition", requestPosition.toString().toLowerCase(Locale.US));
                        params.put("offset", currentOffset.toLowerCase(Locale.US));
                        String json = tracker.toJson(null, params);
                        JsAdBridge bridge = (JsAdBridge) tracker.adBridge;
                        String script = "playerInstance.".concat("trigger('adRequest', " + json + ");");
                        bridge.jsExecutor.evaluate(script, true, new JsCallback[0]);
                        break;
                    }
                    // currentAd is cleared so CONTENT_RESUME_REQUESTED does not report this ad
                    // again. With totalAds 2, the first completion only raises the count to 1; the
                    // second reaches 2, so the counter fires onAdBreakComplete and resets.
                    case COMPLETED: {
                        tracker.currentAd = null;
                        ((JsAdBridge) tracker.adBridge).onAdComplete(tracker.toJson(adEvent.getAd(), null));
                        tracker.adCounter.onAdCompleted(adEvent.getAd());
                        break;
                    }
                    // The flag makes the next PAUSED report CLICK_THROUGH, and the next RESUMED
                    // report it and then clear it.
                    case CLICKED: {
                        tracker.isClickThrough = true;
                        ((JsAdBridge) tracker.adBridge).onAdClick(tracker.toJson(adEvent.getAd(), null));
                        break;
                    }
                    // A skip counts toward the break's total just as a completion does.
                    case SKIPPED: {
                        tracker.currentAd = null;
                        ((JsAdBridge) tracker.adBridge).onAdSkip(tracker.toJson(adEvent.getAd(), null));
                        tracker.adCounter.onAdCompleted(adEvent.getAd());
                        break;
                    }
                    // The expected count only ever grows to the pod's total. Example: a counter
                    // built with 1 gets a pod of 3 ads, so totalAds becomes 3 and the break ends
                    // after three completions or skips.
                    case STARTED: {
                        AdPodInfo podInfo = ad.getAdPodInfo();
                        if (podInfo != null) {
                            int totalAds = podInfo.getTotalAds();
                            if (tracker.adCounter.totalAds < totalAds) {
                                tracker.adCounter.totalAds = totalAds;
                            }
                        }
                        // First ad of the break
                        if (tracker.adCounter.completedCount == 0) {
                            ((JsAdBridge) tracker.adBridge).onAdBreakStart(tracker.toJson(adEvent.getAd(), null));
                        }
                        // Set before onAdStarted so pendingAd holds this ad when the viewable
                        // impression fires.
                        tracker.currentAd = adEvent.getAd();
                        tracker.onAdStarted(adEvent.getAd());
                        tracker.onAdPlay(adEvent.getAd(), PlayReason.EXTERNAL);
                        break;
                    }
                    case PAUSED: {
                        PauseReason reason = tracker.isClickThrough ? PauseReason.CLICK_THROUGH : PauseReason.EXTERNAL;
                        tracker.onAdPause(adEvent.getAd(), reason);
                        break;
                    }
                    case RESUMED: {
                        PlayReason reason = PlayReason.EXTERNAL;
                        if (tracker.isClickThrough) {
                            reason = PlayReason.CLICK_THROUGH;
                            tracker.isClickThrough = false;
                        }
                        tracker.onAdPlay(adEvent.getAd(), reason);
                        break;
                    }
                    // An ad that never completed or skipped is reported as complete when the
                    // content resumes.
                    case CONTENT_RESUME_REQUESTED: {
                        Ad playingAd = tracker.currentAd;
                        if (playingAd != null) {
                            ((JsAdBridge) tracker.adBridge).onAdComplete(tracker.toJson(playingAd, null));
                        }
                        break;
                    }
                    default:
                        break;
                }
                // This second pass acts on the controller's own state after the reports above are
                // sent.
                switch (adEvent.getType()) {
                    case STARTED: {
                        // Each slot is shown if the ad filled it and hidden if not; only filled
                        // slots go to the tracker, and only when there is at least one.
                        List<CompanionAdSlot> filledSlots = new ArrayList<CompanionAdSlot>();
                        for (CompanionAdSlot slot : companionSlots) {
                            slot.getContainer().setVisibility(slot.isFilled() ? View.VISIBLE : View.GONE);
                            if (slot.isFilled()) {
                                filledSlots.add(slot);
                            }
                        }
                        if (!filledSlots.isEmpty()) {
                            adTracker.onCompanionAdsFilled(filledSlots);
                        }
                        break;
                    }
                    // Here adsManager is the local manager of this event. If ads should not play
                    // yet, start waits for a later onAdBreaksReceived of the same break.
                    case LOADED: {
                        // Indicate that the ads have started.
                        adRequestStarted = true;
                        if (isAdsPlaying) {
                            isAdDisplayed = true;
                            adsManager.start();
                            return;
                        }
                        break;
                    }
                    // Asks the player's IMA plugin script to block the content while the ads play.
                    case CONTENT_PAUSE_REQUESTED:
                        playerController.playerApi.evaluate("playerInstance.plugins.imaPluginSdk.blockContent();", true);
                        return;
                    // Unblocks the content only when no break is pending; otherwise the next break
                    // keeps it blocked.
                    case CONTENT_RESUME_REQUESTED: {
                        unblockAndDestroyIfIdle();
                        return;
                    }
                    // Falls through, so a click also marks the ad displayed and resumes the ad
                    // player if it is active.
                    case CLICKED: {
                        ((PlayerBridgeImpl) playerBridge).pauseReason = PauseReason.CLICK_THROUGH;
                    }
                    // fall through
                    case RESUMED: {
                        isAdDisplayed = true;
                        adPlayerAdapter.resumeIfActive();
                        return;
                    }
                    // The break is over: the loader is released and the next queued break begins,
                    // or the content is unblocked.
                    case ALL_ADS_COMPLETED: {
                        currentAdBreak = null;
                        releaseLoader();
                        playNextAdBreak();
                        return;
                    }
                    default:
                        break;
                }
            }
        });
        // Initialize the ads manager and execute the ad break
        adsManager.init();
        // Copies the Float cue list into a float array for the player. Example: cues [0.0, -1.0]
        // become a float[2] with the same values.
        if (isPostRoll) {
            List<Float> cuePointList = adsManager.getAdCuePoints();
            float[] cuePointsArray = new float[cuePointList.size()];
            for (int i = 0; i < cuePointList.size(); i++) {
                cuePointsArray[i] = cuePointList.get(i);
            }
            playerController.setCues(cuePointsArray);
        }

        // Stored only after init, so the field holds only an initialized manager.
        this.adsManager = adsManager;
    }

    /**
     * Unblocks the content and destroys the ads manager when no ad break is pending.
     *
     * @return whether no ad break was pending
     */
    private boolean unblockAndDestroyIfIdle() {
        // The current break is no longer in the list, so this is true while its last break plays.
        // A post-roll manager is kept, while other managers are destroyed and the displayed flag
        // is cleared.
        if (pendingAdBreaks.size() <= 0) {
            playerController.playerApi.evaluate("playerInstance.plugins.imaPluginSdk.unblockContent();", true);

            if (adsManager != null  && !isPostRoll) {
                adsManager.destroy();
                adsManager = null;
                isAdDisplayed = false;
            }
            return true;
        }
        return false;
    }

    private void playNextAdBreak() {
        // The previous break's web view is taken out of the ad view group before the next one
        // starts.
        if (adContainer.webView != null) {
            adContainer.viewGroup.removeView(adContainer.webView);
        }
        if (unblockAndDestroyIfIdle()) {
            return;
        }
        // Reads the head before removing it, then swaps in that break's tags and requests the
        // first. This calls requestNextAdTag, which calls back here when tags run out, and the
        // loop stops once the list of breaks is empty.
        currentAdBreak = pendingAdBreaks.get(0);
        adPosition = AdPositionMapper.toAdPosition(currentAdBreak);
        pendingAdTagUrls.clear();
        pendingAdTagUrls.addAll(currentAdBreak.getTag());
        pendingAdBreaks.remove(0);
        requestNextAdTag();
    }

    private void requestNextAdTag() {

        if (pendingAdTagUrls.size() <= 0) {
            playNextAdBreak();
            return;
        }

        // The tracker's tag is updated so later payloads name the tag being requested.
        final String adTag = pendingAdTagUrls.get(0);
        pendingAdTagUrls.remove(0);
        adTracker.setAdTag(adTag);

        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl(adTag);
        AdRequestUtils.addCustomParams(request, currentAdBreak.getCustomParams());
        request.setContentProgressProvider(this.progressProvider);
        request.setAdWillPlayMuted(((PlayerStateTracker)this.playerModel).muted);
        // Reset so that a repeated break does not start the manager until this request reaches
        // LOADED.
        adRequestStarted = false;
         /*
           The ads render into the view group through the ad player; the companion slots are attached to the same
           display container.
         */
        displayContainer = ImaSdkFactory.createAdDisplayContainer(this.viewGroup, this.adPlayerAdapter);

        // One SDK slot per configured companion slot, with the configured container and size.
        companionSlots = new ArrayList<>();
        for (ImaCompanionSlot adCompanionSlot : companionSlotConfigs) {
            CompanionAdSlot companionSlot = sdkFactory.createCompanionAdSlot();
            companionSlot.setContainer(adCompanionSlot.getContainer());
            companionSlot.setSize(adCompanionSlot.getWidth(), adCompanionSlot.getHeight());
            companionSlots.add(companionSlot);
        }
        displayContainer.setCompanionSlots(companionSlots);
        // The old loader and manager are disposed of before the new loader is made, so only one of
        // each is live.
        releaseLoader();
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
            isAdDisplayed = false;
        }
        // This controller is the loaded listener, so a successful request ends in
        // onAdsManagerLoaded.
        adsLoader = sdkFactory.createAdsLoader(this.context, this.imaSettings, displayContainer);
        adsLoader.addAdErrorListener(this.errorListener);
        adsLoader.addAdsLoadedListener(this);
        adsLoader.requestAds(request);
    }

    /**
     * Without a manager nothing happens. When the player is not viewable, a pause goes to the ad
     * player adapter instead of the manager.
     */
    public final void pauseOrResumeAd(boolean pause) {
        /*
            To perform play/pause action on the ad player views
        */
        if (adsManager == null) {
            return;
        }
        if (pause) {
            if(!((PlayerStateTracker)playerModel).viewable){
                this.adPlayerAdapter.pauseAd(null);
                return;
            }
            else {
                adsManager.pause();
            }
        } else {
            adsManager.resume();
        }
    }

    /**
     * Listeners are removed before release, and isAdDisplayed is cleared so lifecycle events stop
     * pausing and resuming.
     */
    public final void releaseLoader() {
        /*
         * Destroy the AdsLoader instance if not null.
         */
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(this.errorListener);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader.release();
            adsLoader = null;
            isAdDisplayed = false;
        }
    }

    /**
     * Does nothing for an empty list or a disabled SDK. A break with a non-empty offset, the same
     * tags and the same offset as the current one sends no new request: it only raises the
     * expected ad count and may start the loaded manager. Any other list replaces the queue with a
     * new tracker.
     */
    public final void onAdBreaksReceived(List<AdBreak> adBreaks, boolean isPostRoll, boolean isAdsPlaying) {
        /*
            To initialize the list of pending ads and to display metadata parameters for all the ads.
        */
        if (!adBreaks.isEmpty()) {
            adBreaks.size();
            adBreaks.get(0).getTag().get(0);
            adBreaks.get(0).getOffset();
            if (isEnabled) {
                // The first registration starts the SDK load; later ones get the stored result
                // through the loader's handler.
                sdkLoader.addListener(this);
                this.isPostRoll = isPostRoll;
                this.isAdsPlaying = isAdsPlaying;
                if (currentAdBreak != null) {
                    boolean sameTags = currentAdBreak.getTag().equals(adBreaks.get(0).getTag());
                    boolean emptyOffset = adBreaks.get(0).getOffset().equals("");
                    boolean sameOffset = currentAdBreak.getOffset().equals(adBreaks.get(0).getOffset());
                    if (!emptyOffset && sameTags && sameOffset) {
                        // Same ad break again: only raise the number of ads expected in it
                        int totalAds = adBreaks.size();
                        if (adTracker.adCounter.totalAds < totalAds) {
                            adTracker.adCounter.totalAds = totalAds;
                        }
                        if (isAdsPlaying && adRequestStarted) {
                            adsManager.start();
                        }
                        return;
                    }
                }
                pendingAdBreaks.clear();
                pendingAdBreaks.addAll(adBreaks);
                AdBreak adBreak = adBreaks.get(0);
                AdPosition position = AdPositionMapper.toAdPosition(adBreak);
                // The tracker starts with the first tag, the first break's position, and the
                // number of breaks as the expected ad count.
                ImaAdTracker tracker = new ImaAdTracker(adBreak.getTag().get(0), this.adBridge, this.adEvents, this.contentEvents, this.adPlayerAdapter, position, adBreaks.size());
                this.adPlayerAdapter.adErrorHandler = tracker;
                this.adTracker = tracker;
                // Any manager present is destroyed before the next break starts here.
                if (adsManager != null) {
                    adsManager.destroy();
                    adsManager = null;
                }
                // Starts the first queued break, which removes it from pendingAdBreaks.
                playNextAdBreak();
            }
        }
    }

    /**
     * The ad is paused only while it is displayed.
     */
    @Override
    public final void onPause() {
        //pause the adsManager
        if (isAdDisplayed){
            // The flag stays set so that onResume resumes the ad.
            pauseOrResumeAd(true);
        }
    }

    /**
     * When the SDK is disabled, the queue is dropped and the content unblocked; the manager is
     * destroyed unless this is a post-roll.
     */
    @Override
    public final void onSdkLoaded(boolean isEnabled) {
        this.isEnabled = isEnabled;
        if (!isEnabled) {
            isAdsPlaying = false;
            pendingAdBreaks.clear();
            unblockAndDestroyIfIdle();
        }
    }

    /**
     * The ad is resumed only if it was displayed when paused.
     */
    @Override
    public final void onResume() {
        if (isAdDisplayed) {
            pauseOrResumeAd(false);
        }
    }
}
