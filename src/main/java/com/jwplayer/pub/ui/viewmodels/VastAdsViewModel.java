/*
 * Declares the contract for the view-model behind the ad controls. As a listener it receives ad
 * break, impression, meta, pause, play and time events, plus fullscreen and controls changes. It
 * takes user clicks on play, pause, fullscreen, ad view, skip and picture-in-picture, and exposes
 * the state the view renders through getters typed with w_2.
 */
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.w_2;

import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public interface VastAdsViewModel extends AdvertisingEvents.OnAdBreakEndListener,
        AdvertisingEvents.OnAdBreakStartListener,
        AdvertisingEvents.OnAdImpressionListener,
        AdvertisingEvents.OnAdMetaListener,
        AdvertisingEvents.OnAdPauseListener,
        AdvertisingEvents.OnAdPlayListener,
        AdvertisingEvents.OnAdTimeListener,
        VideoPlayerEvents.OnFullscreenListener,
        VideoPlayerEvents.OnControlsListener {
    void onPlayClicked();

    void onPausedClicked();

    void onFullscreenClicked(boolean isFullscreen);

    void onAdViewClicked();

    void onSkipClicked();

    void onPipClicked();

    w_2<Boolean> isSkipButtonVisible();

    w_2<Integer> getSkipOffSet();

    w_2<Boolean> isPipIconVisible();

    w_2<String> getAdPodMessage();

    /**
     * Unlike most getters here, these two return plain booleans, so callers get the value as it
     * stands at the moment of the call.
     */
    boolean isAdsControlsDisplayed();

    boolean isAdPlaying();

    w_2<String> getCombinedAdMessage();

    w_2<String> getClickthroughUrl();

    w_2<String> getLoadingMessage();

    w_2<String> getAdMessage();

    w_2<String> getSkipMessage();

    w_2<String> getSkipButtonLabel();

    w_2<Boolean> getSkipButtonAdEnabled();

    w_2<String> getNoCombinedAdMessage();

    w_2<Boolean> getPlayButtonStatus();

    w_2<Double> getCurrentAdPosition();

    w_2<Double> getAdDuration();

    w_2<Double> getSeekBarDuration();

    w_2<Double> getSeekBarPosition();

    w_2<Boolean> isVisibleUI();

    w_2<Boolean> isFullscreen();
}
