/*
 * Backs the ad overlay UI with LiveData. It listens to ad, controls and view events, turns each
 * one into text, timing and button states that the views observe, and sends user actions back as
 * JavaScript calls to the player's web view. enable must run before any ad event arrives, because
 * it loads the localized strings that onAdImpression, onAdMeta and onAdTime format with, and it
 * registers every listener; unsubscribe removes the same set. release nulls the buses and uiLayer,
 * so unsubscribe has to be called before it. The message strings prepared in enable and onAdMeta
 * are the format patterns that onAdTime and formatAdCountdown fill in on each time update.
 */
package com.jwplayer.ui.casting;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.bridge.AdBreakModel;
import com.jwplayer.bridge.AdEventsModel;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdMetaEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPauseReason;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdPlayReason;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.ui.viewmodels.VastAdsViewModel;
import com.jwplayer.ui.ControlsAutoHideController;
import com.longtailvideo.jwplayer.core.events.types.EventType2;
import com.longtailvideo.jwplayer.pip.PictureInPictureController;

import java.util.Locale;

import ads.AdsFactory;
import bus.AdEventBus;
import bus.EventBus;
import bus.ViewEventBus;
import events.AdEventType;
import events.AdEventType2;
import events.PlayerEventType;
import app.jwplayer.JwPlayerBridge;
import resources.ContextAware;
import resources.ResourceProvider;
import strings.LicenseStrings;

/**
 * Implements one listener interface per ad event it consumes, plus the controls, fullscreen and
 * controls-visibility callbacks, so a single instance is registered with several buses at once.
 */
public final class AdvertisingViewModel extends BaseViewModel implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, AdvertisingEvents.OnAdImpressionListener, AdvertisingEvents.OnAdMetaListener, AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdTimeListener, VideoPlayerEvents.OnControlsListener, VideoPlayerEvents.OnFullscreenListener, VastAdsViewModel, ControlsAutoHideController.ControlsVisibilityListener {

    private String adCreativeType;
    /**
     * Ad message from the VAST customizations. When it is null or empty, onAdMeta falls back to
     * the remaining-time text.
     */
    private String adMessageConfig;
    /**
     * Pod template from the VAST config with __AD_POD_CURRENT__ and __AD_POD_LENGTH__ tokens,
     * filled in by onAdImpression. It stays null without VAST customizations.
     */
    private String adPodMessageConfig;
    private String adTag;
    /**
     * adDuration and currentAdPosition hold seconds as reported by the ad time event, and
     * formatAdCountdown sets both.
     */
    private MutableLiveData<Double> adDuration;
    private MutableLiveData<String> adMessage;
    private MutableLiveData<String> adPodMessage;
    private MutableLiveData<Double> currentAdPosition;
    private MutableLiveData<String> loadingMessage;
    private String remainingTimeText;
    private String loadingText;
    private String adDefaultText;
    /**
     * Seek bar values are whole milliseconds, unlike adDuration and currentAdPosition, which are
     * in seconds.
     */
    private MutableLiveData<Double> seekBarPosition;
    private MutableLiveData<Double> seekBarDuration;
    private JwPlayerBridge player;
    public ControlsAutoHideController uiLayer;
    public MutableLiveData<Boolean> visibleUi;
    private MutableLiveData<Boolean> skipButtonVisible;
    private MutableLiveData<Integer> skipOffSetState;
    private MutableLiveData<Boolean> skipButtonAdEnabled;
    private MutableLiveData<String> skipButtonLabel;
    private MutableLiveData<String> skipMessage;
    private MutableLiveData<String> combinedAdMessage;
    private MutableLiveData<String> noCombinedAdMessage;
    private MutableLiveData<Boolean> playButtonStatus;
    private boolean adPlaying;
    private ContextAware appContext;
    private EventBus controlsEventBus;
    private AdBreakModel playerBridge;
    private AdEventsModel adClickHandler;
    private AdEventBus adEventBus;
    private EventType2<AdEventType2> viewEventBus;
    public PictureInPictureController.PipAction pipHandler;
    /**
     * True only when the advertising config is AdvertisingWithVastCustomizations. It also gates
     * isAdsControlsDisplayed, so without it this class never makes the ad UI layer visible.
     */
    private boolean vastCustomized;
    private String skipText;
    private MutableLiveData<String> clickthroughUrl;
    /**
     * Resource pattern that takes the pod index and the pod count as two integer arguments.
     */
    private String adXOfYFormat;
    private String skipMessageText;
    private String skipTextDefault;
    private MutableLiveData<Boolean> pipIconVisible;
    private String skipMessageConfig;
    /**
     * pipAvailable and pipHandler are assigned from outside. pipAvailable is copied to
     * pipIconVisible at break start and break end.
     */
    public boolean pipAvailable;
    /**
     * -1 means no skip offset is configured. onAdTime hides the skip button for any negative
     * offset.
     */
    private int skipOffset = -1;
    private MutableLiveData<Boolean> fullscreenState;
    private AdsFactory adsController;

    /**
     * Only allocates the LiveData holders with neutral starting values and stores the
     * collaborators. resources must be a ResourceProvider, because every string is read through a
     * cast to it.
     */
    public AdvertisingViewModel(@NonNull ContextAware resources, @NonNull EventBus eventBus, @NonNull AdEventBus adEventBus, @NonNull EventType2<AdEventType2> viewEventBus, @NonNull EventBus controlsEventBus, @NonNull AdBreakModel playerBridge, @NonNull AdEventsModel adClickHandler, JwPlayerBridge player, ControlsAutoHideController uiLayer, AdsFactory adsController) {
        super(eventBus);
        this.player = player;
        this.uiLayer = uiLayer;
        this.fullscreenState = new MutableLiveData<>();
        this.clickthroughUrl = new MutableLiveData<>("");
        // The pod message starts as the default ad text rather than empty, until the first
        // impression replaces it.
        this.adPodMessage = new MutableLiveData<>(((ResourceProvider) resources).context.getString(LicenseStrings.jwplayer_advertising_ad_default));
        this.adMessage = new MutableLiveData<>("");
        this.combinedAdMessage = new MutableLiveData<>("");
        this.adDuration = new MutableLiveData<>(0.0);
        this.currentAdPosition = new MutableLiveData<>(0.0);
        this.skipButtonVisible = new MutableLiveData<>(false);
        this.pipIconVisible = new MutableLiveData<>(false);
        this.playButtonStatus = new MutableLiveData<>(false);
        this.skipOffSetState = new MutableLiveData<>(0);
        this.skipMessage = new MutableLiveData<>("");
        this.skipButtonLabel = new MutableLiveData<>("");
        this.loadingMessage = new MutableLiveData<>("");
        this.visibleUi = new MutableLiveData<>(true);
        this.skipButtonAdEnabled = new MutableLiveData<>(false);
        this.noCombinedAdMessage = new MutableLiveData<>("");
        this.seekBarPosition = new MutableLiveData<>(0.0);
        this.seekBarDuration = new MutableLiveData<>(0.0);
        this.appContext = resources;
        this.adEventBus = adEventBus;
        this.viewEventBus = viewEventBus;
        this.controlsEventBus = controlsEventBus;
        this.playerBridge = playerBridge;
        this.adClickHandler = adClickHandler;
        this.adsController = adsController;
    }

    @Override
    public void enable(PlayerConfig playerConfig) {
        // Strings are read again on every enable. adXOfYFormat and the skip message are later
        // passed to String.format with integer arguments, so they must be loaded before any ad
        // event.
        super.enable(playerConfig);
        this.adXOfYFormat = ((ResourceProvider) this.appContext).context.getString(LicenseStrings.jwplayer_advertising_ad_x_of_y);
        this.remainingTimeText = ((ResourceProvider) this.appContext).context.getString(LicenseStrings.jwplayer_advertising_remaining_time);
        this.loadingText = ((ResourceProvider) this.appContext).context.getString(LicenseStrings.jwplayer_advertising_loading_ad);
        this.adDefaultText = ((ResourceProvider) this.appContext).context.getString(LicenseStrings.jwplayer_advertising_ad_default);
        this.skipMessageText = ((ResourceProvider) this.appContext).context.getString(LicenseStrings.jwplayer_advertising_skip_message);
        this.skipTextDefault = ((ResourceProvider) this.appContext).context.getString(LicenseStrings.jwplayer_advertising_skip_text);
        // "xx" or "%d" placeholders in configured texts become a positional integer argument
        if (TextUtils.isEmpty("")) {
            this.adMessage.k(this.remainingTimeText);
        } else {
            this.adMessage.k("".replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
        }

        this.vastCustomized = playerConfig.getAdvertisingConfig() instanceof AdvertisingWithVastCustomizations;
        // Only the VAST customization config supplies custom ad, skip and pod texts and a skip
        // offset. For any other config those fields keep their previous values (null and -1 on a
        // fresh instance), and the skip LiveData keep their constructor defaults.
        if (this.vastCustomized) {
            AdvertisingWithVastCustomizations vastconfig = (AdvertisingWithVastCustomizations) playerConfig.getAdvertisingConfig();
            this.adMessageConfig = vastconfig.getAdMessage();
            if (TextUtils.isEmpty(this.adMessageConfig)) {
                this.adMessage.k(this.remainingTimeText);
            } else {
                // Example: "Ad ends in xx" becomes "Ad ends in %1$d", and String.format with 12
                // later yields "Ad ends in 12". A literal "%d" is rewritten the same way.
                this.adMessage.k(this.adMessageConfig.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            }

            this.skipMessageConfig = vastconfig.getSkipMessage();
            if (TextUtils.isEmpty(this.skipMessageConfig)) {
                this.skipMessage.k(this.skipMessageText);
            } else {
                this.skipMessage.k(this.skipMessageConfig.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            }

            this.skipText = vastconfig.getSkipText();
            if (TextUtils.isEmpty(vastconfig.getSkipText())) {
                this.skipButtonLabel.k(this.skipTextDefault);
            } else {
                this.skipButtonLabel.k(vastconfig.getSkipText().replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            }

            this.adPodMessageConfig = vastconfig.getAdPodMessage();
            Integer skipOffsetConfig = vastconfig.getSkipOffset();
            // A null offset becomes -1, which makes onAdTime hide the skip button.
            this.skipOffset = skipOffsetConfig != null ? skipOffsetConfig : -1;
            this.skipOffSetState.k(this.skipOffset);
            this.currentAdPosition.k(0.0);
        }

        // Registers for the seven ad events, the controls event, the ad view event and the
        // controls-visibility callbacks. unsubscribe removes exactly this set, so a new
        // registration belongs in both methods.
        this.adEventBus.addListener(AdEventType.AD_IMPRESSION, this);
        this.adEventBus.addListener(AdEventType.AD_BREAK_START, this);
        this.adEventBus.addListener(AdEventType.AD_BREAK_END, this);
        this.adEventBus.addListener(AdEventType.AD_PLAY, this);
        this.adEventBus.addListener(AdEventType.AD_PAUSE, this);
        this.adEventBus.addListener(AdEventType.AD_TIME, this);
        this.adEventBus.addListener(AdEventType.AD_META, this);
        this.controlsEventBus.addListener(PlayerEventType.CONTROLS, this);
        ((ViewEventBus) this.viewEventBus).addListener(AdEventType2.AD_VIEW, this);
        this.uiLayer.listeners.add(this);
    }

    @Override
    public void unsubscribe() {
        // The buses are still set here. This must run before release nulls them, or each
        // removeListener call throws a NullPointerException.
        super.unsubscribe();
        this.adEventBus.removeListener(AdEventType.AD_IMPRESSION, this);
        this.adEventBus.removeListener(AdEventType.AD_BREAK_START, this);
        this.adEventBus.removeListener(AdEventType.AD_BREAK_END, this);
        this.adEventBus.removeListener(AdEventType.AD_PLAY, this);
        this.adEventBus.removeListener(AdEventType.AD_PAUSE, this);
        this.adEventBus.removeListener(AdEventType.AD_TIME, this);
        this.adEventBus.removeListener(AdEventType.AD_META, this);
        this.controlsEventBus.removeListener(PlayerEventType.CONTROLS, this);
        ((ViewEventBus) this.viewEventBus).removeListener(AdEventType2.AD_VIEW, this);
        this.uiLayer.listeners.remove(this);
    }

    @Override
    public void hide() {
        this.visibleUi.k(true);
    }

    @Override
    public void release() {
        super.release();
        // From here on, unsubscribe and the handlers that use uiLayer (break end, pause, play,
        // view click) would throw a NullPointerException.
        this.adEventBus = null;
        this.controlsEventBus = null;
        this.viewEventBus = null;
        this.uiLayer = null;
    }

    @Override
    public LiveData<Double> getAdDuration() {
        return this.adDuration;
    }

    @Override
    public LiveData<String> getAdMessage() {
        return this.adMessage;
    }

    @Override
    public LiveData<String> getAdPodMessage() {
        return this.adPodMessage;
    }

    @Override
    public LiveData<String> getClickthroughUrl() {
        return this.clickthroughUrl;
    }

    @Override
    public LiveData<String> getCombinedAdMessage() {
        return this.combinedAdMessage;
    }

    @Override
    public LiveData<Double> getCurrentAdPosition() {
        return this.currentAdPosition;
    }

    @Override
    public LiveData<String> getLoadingMessage() {
        return this.loadingMessage;
    }

    @Override
    public LiveData<String> getNoCombinedAdMessage() {
        return this.noCombinedAdMessage;
    }

    @Override
    public LiveData<Boolean> getPlayButtonStatus() {
        return this.playButtonStatus;
    }

    @Override
    public LiveData<Double> getSeekBarDuration() {
        return this.seekBarDuration;
    }

    @Override
    public LiveData<Double> getSeekBarPosition() {
        return this.seekBarPosition;
    }

    @Override
    public LiveData<Boolean> getSkipButtonAdEnabled() {
        return this.skipButtonAdEnabled;
    }

    @Override
    public LiveData<String> getSkipButtonLabel() {
        return this.skipButtonLabel;
    }

    @Override
    public LiveData<String> getSkipMessage() {
        return this.skipMessage;
    }

    @Override
    public LiveData<Integer> getSkipOffSet() {
        return this.skipOffSetState;
    }

    @Override
    public boolean isAdPlaying() {
        return this.adPlaying;
    }

    @Override
    public boolean isAdsControlsDisplayed() {
        // Both conditions are required: the UI config must show ad controls and the advertising
        // config must carry VAST customizations.
        return this.player.model.config.getUiConfig().isAdsControlsDisplayed() && this.vastCustomized;
    }

    @Override
    public LiveData<Boolean> isFullscreen() {
        return this.fullscreenState;
    }

    @Override
    public LiveData<Boolean> isPipIconVisible() {
        return this.pipIconVisible;
    }

    @Override
    public LiveData<Boolean> isSkipButtonVisible() {
        return this.skipButtonVisible;
    }

    @Override
    public LiveData<Boolean> isVisibleUI() {
        return this.visibleUi;
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        // Passing false hides the ad UI layer whatever isAdsControlsDisplayed says. The PiP icon
        // follows pipAvailable, and the seek bar position resets to zero for the next break.
        this.setUiLayerVisibility(false);
        this.pipIconVisible.k(this.pipAvailable);
        this.seekBarPosition.k(0.0);
        this.uiLayer.hide();
        boolean vastClient = event.getClient() == AdClient.VAST;
        // For VAST breaks, the queued auto-hide runnable is removed from the controller's handler
        // so it does not fire after the break. hideRunnable is null when nothing is scheduled.
        if (vastClient) {
            // Cancel the pending auto-hide of the controls
            ControlsAutoHideController controller = this.uiLayer;
            Runnable hideRunnable = controller.hideRunnable;
            if (hideRunnable != null) {
                controller.handler.removeCallbacks(hideRunnable);
            }
        } else {
            this.uiLayer.hide();
        }

    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        // The layer becomes visible only if isAdsControlsDisplayed is also true. The skip button
        // is hidden until onAdTime decides its state, and the loading text is set for the new
        // break.
        this.setUiLayerVisibility(true);
        this.pipIconVisible.k(this.pipAvailable);
        this.skipButtonVisible.k(false);
        this.loadingMessage.k(this.loadingText);
    }

    @Override
    public void onAdImpression(AdImpressionEvent adImpressionEvent) {
        this.clickthroughUrl.k(adImpressionEvent.getClickThroughUrl());
        this.adTag = adImpressionEvent.getTag();
        this.adCreativeType = adImpressionEvent.getCreativeType();
        MutableLiveData<String> podMessage = this.adPodMessage;
        String adPodConfig = this.adPodMessageConfig;
        int count = adImpressionEvent.getPodcount();
        int index = adImpressionEvent.getSequence();
        // Example: a pod of 3 at sequence 2 with the config "Ad __AD_POD_CURRENT__ of
        // __AD_POD_LENGTH__" gives "Ad 2 of 3". Without a config, adXOfYFormat is formatted with
        // (2, 3). A count of 0 or 1 clears the message, so the combined countdown then has no pod
        // prefix.
        if (count > 1) {
            if (adPodConfig != null && !adPodConfig.equals("")) {
                podMessage.k(adPodConfig.replace("__AD_POD_CURRENT__", Integer.toString(index)).replace("__AD_POD_LENGTH__", Integer.toString(count)));
            } else {
                podMessage.k(String.format(this.adXOfYFormat, index, count));
            }
        } else {
            podMessage.k("");
        }

    }

    @Override
    public void onAdMeta(AdMetaEvent adMetaEvent) {
        // Rebuilds the ad, skip and button texts from the stored config on every meta event. It
        // then replaces the skip offset state with this ad's value from the event, overriding the
        // configured one.
        int skipOffset = adMetaEvent.getSkipOffset();
        if (TextUtils.isEmpty(this.adMessageConfig)) {
            this.adMessage.k(this.remainingTimeText);
        } else {
            this.adMessage.k(this.adMessageConfig.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
        }

        if (TextUtils.isEmpty(this.skipMessageConfig)) {
            this.skipMessage.k(this.skipMessageText);
        } else {
            this.skipMessage.k(this.skipMessageConfig.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
        }

        if (TextUtils.isEmpty(this.skipText)) {
            this.skipButtonLabel.k(this.skipTextDefault);
        } else {
            this.skipButtonLabel.k(this.skipText.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
        }

        // An int is stored here, so skipOffSetState always holds a value when onAdTime unboxes it.
        this.skipOffSetState.k(skipOffset);
    }

    @Override
    public void onAdPause(AdPauseEvent adPauseEvent) {
        // Clears the playing flag and the play button state. It then drops the queued auto-hide so
        // that it does not run while the ad is paused.
        this.adPlaying = false;
        this.playButtonStatus.k(false);
        ControlsAutoHideController controller = this.uiLayer;
        Runnable hideRunnable = controller.hideRunnable;
        if (hideRunnable != null) {
            controller.handler.removeCallbacks(hideRunnable);
        }
    }

    @Override
    public void onAdPlay(AdPlayEvent adPlayEvent) {
        // Marks the ad as playing and hides the controls layer.
        this.adPlaying = true;
        this.playButtonStatus.k(true);
        this.uiLayer.hide();
    }

    @Override
    public void onAdTime(AdTimeEvent adTimeEvent) {
        // Both calls also set currentAdPosition and adDuration, so those are updated twice per
        // tick with the same values.
        this.combinedAdMessage.k(this.formatAdCountdown(true, adTimeEvent.getPosition(), adTimeEvent.getDuration()));
        this.noCombinedAdMessage.k(this.formatAdCountdown(false, adTimeEvent.getPosition(), adTimeEvent.getDuration()));
        // Seconds become whole milliseconds by truncation, and Math.abs keeps them non-negative.
        // For example, 3.4567 s gives 3456.
        Double positionMs = adTimeEvent.getPosition() * 1000.0;
        Double durationMs = adTimeEvent.getDuration() * 1000.0;
        int position = Math.abs(positionMs.intValue());
        int duration = Math.abs(durationMs.intValue());
        this.seekBarDuration.k((double)duration);
        this.seekBarPosition.k((double)position);
        // The state starts at 0 and is later set by enable or onAdMeta, so it is never null here.
        int adSkipOffset = (Integer)this.skipOffSetState.d();
        int positionSeconds = (int)Math.floor(adTimeEvent.getPosition());
        // Example: offset 5, position 3.4 s, duration 15 s. The button is visible (5 < 15 and 5 ≥
        // 0), delta is 5 - 3 = 2, it is not yet skippable, and the label is skipMessage formatted
        // with 2. With offset -1, delta is ≤ 0 and the button is hidden.
        this.skipButtonVisible.k(adSkipOffset < adTimeEvent.getDuration() && adSkipOffset >= 0);
        int delta = adSkipOffset - positionSeconds;
        boolean skippable = delta <= 0;
        this.skipButtonAdEnabled.k(skippable);
        // The skip message needs an integer specifier (%d or %1$d after the replacement) for the
        // countdown to appear. String.format ignores extra arguments.
        String skipText = skippable ? this.skipTextDefault : String.format((String)this.skipMessage.d(), delta);
        this.skipButtonLabel.k(skipText);
    }

    @Override
    public void onAdViewClicked() {
        // Cancels any pending auto-hide before handing the click to the ad click handler.
        ControlsAutoHideController controller = this.uiLayer;
        Runnable hideRunnable = controller.hideRunnable;
        if (hideRunnable != null) {
            controller.handler.removeCallbacks(hideRunnable);
        }
        this.adClickHandler.handleAdClick();
    }

    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {
        this.fullscreenState.k(fullscreenEvent.getFullscreen());
    }

    @Override
    public void onFullscreenClicked(boolean isFullscreen) {
        // Requests the opposite of the state the view reports, then calls
        // playerInstance.pauseAd(false) in the web view. fullscreenState is synced later by
        // onFullscreen, not here.
        this.player.setFullscreen(!isFullscreen);
        this.playerBridge.webView.executeJs("playerInstance.pauseAd(false);", true);
    }

    @Override
    public void onPausedClicked() {
        AdPauseReason reason = AdPauseReason.INTERACTION;
        // Lower-casing uses Locale.US so the reason text does not change with the device locale,
        // for example the Turkish dotless i.
        this.playerBridge.webView.executeJs("playerInstance.pauseAd(true, {'reason':'" + reason.toString().toLowerCase(Locale.US) + "'});", true);
    }

    @Override
    public void onPipClicked() {
        // pipHandler is a public field set elsewhere and must be assigned before a PiP click
        // arrives.
        this.pipHandler.enterPip();
    }

    @Override
    public void onPlayClicked() {
        AdPlayReason reason = AdPlayReason.INTERACTION;
        // Resuming goes through pauseAd(false, ...) with the interaction reason rather than
        // through a separate play call.
        this.playerBridge.webView.executeJs("playerInstance.pauseAd(false, {'reason':'" + reason.toString().toLowerCase(Locale.US) + "'});", true);
    }

    @Override
    public void onSkipClicked() {
        this.playerBridge.webView.executeJs("playerInstance.skipAd();", true);
    }

    @Override
    public void setUiLayerVisibility(Boolean isVisible) {
        // Showing the layer requires isAdsControlsDisplayed, while a request to hide always passes
        // through as false.
        super.setUiLayerVisibility(isVisible && this.isAdsControlsDisplayed());
    }

    private String formatAdCountdown(boolean addSign, double position, double duration) {
        // Example: position 3.4 s of 15.0 s gives delta round(11.6) = 12. With addSign, the pod
        // message and ad message are joined into one pattern with no separator, so "Ad 1 of 2"
        // plus "Ad: %1$d" gives "Ad 1 of 2Ad: 12".
        int delta = (int)Math.round(duration - position);
        this.currentAdPosition.k(position);
        this.adDuration.k(duration);
        return addSign ? String.format((String)this.adPodMessage.d() + (String)this.adMessage.d(), delta) : String.format((String)this.adMessage.d(), delta);
    }

    @Override
    public void show() {
        this.visibleUi.k(false);
    }
}
