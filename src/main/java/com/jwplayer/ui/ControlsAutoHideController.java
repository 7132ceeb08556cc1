/*
 * Decides when the player's controls hide, driven by playback, ad, cast and accessibility events.
 * The constructor passes each event type it handles, with itself, to c on the matching bus and
 * registers for accessibility changes; onDestroy passes the same types to d and removes that
 * registration. Playback and interaction callbacks post a single delayed task on the handler,
 * which calls hide on the listeners only if playing with no ad hold, user hold or cast. Ad, cast
 * and stop events show or hide listeners at once, often treating AdvertisingViewModel and
 * ControlBarPresenter listeners apart.
 */
package com.jwplayer.ui;

import android.os.Build;
import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.w_2;

import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecycleObserver;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.ui.casting.AdvertisingViewModel;
import com.jwplayer.ui.casting.ControlBarPresenter;

import java.util.ArrayList;
import java.util.List;

import eventbus.AdEventBus;
import eventbus.CastEventBus;
import eventbus.PlayerEventBus;
import eventbus.PlaylistEventBus;

import eventtype.AdEventType;
import eventtype.CastEventType;
import eventtype.PlayerEventType;
import eventtype.PlaylistEventType;

public final class ControlsAutoHideController implements AccessibilityManager.AccessibilityStateChangeListener, LifecycleObserver, AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, CastingEvents.OnCastListener, VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistCompleteListener, ControlsInteractionListener {
  private static final int DEFAULT_HIDE_DELAY_MS = 2000; // 2 seconds
  /**
   * Static, so it is shared by every instance; on Android Q and later the constructor overwrites
   * it with the result of w_2.d, passing the current value as the second argument.
   */
  private static int accessibilityHideDelayMs = 5000;
  /**
   * The delay used by every scheduled hide, switched between the two values above by
   * onAccessibilityStateChanged; being static, the last switch from any instance applies to all.
   */
  private static int hideDelayMs = DEFAULT_HIDE_DELAY_MS;
  @NonNull
  private final AccessibilityManager accessibilityManager;
  private PlayerEventBus playerEventBus;
  private PlaylistEventBus playlistEventBus;
  private AdEventBus adEventBus;
  private CastEventBus castEventBus;
  public Handler handler;
  /**
   * The one pending hide runnable; every place that posts a new one first removes this one from
   * the handler, so this class queues at most one hide at a time.
   */
  public Runnable hideTask;
  /**
   * Only iterated here for show and hide passes; this class never adds to it.
   */
  public List<ControlsVisibilityListener> listeners = new ArrayList<>();
  /**
   * Any of userHold, adsHold or isCasting being true, or isPlaying being false, stops the posted
   * task from hiding anything.
   */
  public boolean userHold;
  public boolean isControlsPinned;
  public boolean isCasting;
  public boolean adsHold;
  /**
   * True only after an ad break start from a VAST client; it chooses which listeners
   * applyVisibilityState hides.
   */
  private boolean isVastAd;
  /**
   * True during IMA or IMA DAI breaks, in which applyVisibilityState only restarts the hide
   * countdown.
   */
  boolean isImaAd = false;
  boolean isPlaying;

  public ControlsAutoHideController(@NonNull LifecycleEventDispatcher lifecycleEventDispatcher, @NonNull Handler handler, @NonNull PlayerEventBus playerEventBus, @NonNull PlaylistEventBus playlistEventBus, @NonNull AdEventBus adEventBus, @NonNull CastEventBus castEventBus, @NonNull AccessibilityManager accessibilityManager) {
    this.handler = handler;
    this.playerEventBus = playerEventBus;
    this.playlistEventBus = playlistEventBus;
    this.adEventBus = adEventBus;
    this.castEventBus = castEventBus;
    this.accessibilityManager = accessibilityManager;

    // The accessibility delay is recomputed before the current state picks which delay applies
    // below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      accessibilityHideDelayMs = w_2.d(accessibilityManager, accessibilityHideDelayMs);
    }

    lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    // Applies the current accessibility state once before registering, so hideDelayMs is correct
    // even if the state never changes afterwards.
    onAccessibilityStateChanged(this.accessibilityManager.isEnabled());
    this.accessibilityManager.addAccessibilityStateChangeListener(this);
    // Each event type handled below goes to c with this object; onDestroy must pass the same list
    // to d.
    this.playerEventBus.c(PlayerEventType.PLAY, this);
    this.playerEventBus.c(PlayerEventType.ERROR, this);
    this.playerEventBus.c(PlayerEventType.PAUSE, this);
    this.playerEventBus.c(PlayerEventType.IDLE, this);
    this.playlistEventBus.c(PlaylistEventType.PLAYLIST_COMPLETE, this);
    this.adEventBus.c(AdEventType.AD_BREAK_START, this);
    this.adEventBus.c(AdEventType.AD_BREAK_END, this);
    this.castEventBus.c(CastEventType.CAST, this);
  }

  /**
   * Cancels any pending hide and posts a new one, restarting the countdown; with accessibility
   * off, a call at time t hides at t + 2000 ms unless another call comes first.
   */
  private void scheduleHide() {
    if (hideTask != null) {
      handler.removeCallbacks(hideTask);
    }

    hideTask = this::hideNonAdControls;
    handler.postDelayed(hideTask, hideDelayMs);
  }

  private void hideNonAdControls() {
    // Checked when the task runs, not when it was posted, so a pause, hold or cast that starts
    // within the delay stops the hide.
    if (isPlaying && !adsHold && !userHold && !isCasting) {
      for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
        // A pinned control bar stays on screen while the other listeners hide.
        if (isControlsPinned && controlsVisibilityListener instanceof ControlBarPresenter) {
          continue;
        }
        controlsVisibilityListener.hide();
      }
    }
  }

  @Override
  public void onDestroy() {
    playerEventBus.d(PlayerEventType.PLAY, this);
    playerEventBus.d(PlayerEventType.ERROR, this);
    playerEventBus.d(PlayerEventType.PAUSE, this);
    playerEventBus.d(PlayerEventType.IDLE, this);
    playlistEventBus.d(PlaylistEventType.PLAYLIST_COMPLETE, this);
    adEventBus.d(AdEventType.AD_BREAK_START, this);
    adEventBus.d(AdEventType.AD_BREAK_END, this);
    castEventBus.d(CastEventType.CAST, this);
    accessibilityManager.removeAccessibilityStateChangeListener(this);
  }

  /**
   * Pinning hides each ControlBarPresenter listener at once, or while casting every listener that
   * is not an AdvertisingViewModel; unpinning restarts the hide countdown instead.
   */
  public void pinControls(boolean isPinned) {
    isControlsPinned = isPinned;
    if (isPinned) {
      for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
        if (controlsVisibilityListener instanceof ControlBarPresenter || isCasting) {
          if (!(controlsVisibilityListener instanceof AdvertisingViewModel)) {
            controlsVisibilityListener.hide();
          }
        }
      }
    } else {
      if (hideTask != null) {
        handler.removeCallbacks(hideTask);
      }

      hideTask = this::hideNonAdControls;
      handler.postDelayed(hideTask, hideDelayMs);
    }
  }

  @Override
  public void onAccessibilityStateChanged(boolean enabled) {
    if (enabled) {
      hideDelayMs = accessibilityHideDelayMs;
    } else {
      hideDelayMs = DEFAULT_HIDE_DELAY_MS;
    }
  }

  @Override
  public void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
    // Content plays again after the break, so isPlaying is set true, every
    // non-AdvertisingViewModel listener is hidden and both ad client flags clear.
    isPlaying = true;
    isVastAd = false;

    for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
      if (!(controlsVisibilityListener instanceof AdvertisingViewModel)) {
        controlsVisibilityListener.hide();
      }
    }

    isImaAd = false;
  }

  @Override
  public void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
    isPlaying = true;
    // The client type is recorded so applyVisibilityState can tell VAST breaks from IMA ones; then
    // every listener is shown.
    isVastAd = adBreakStartEvent.getClient() == AdClient.VAST;
    isImaAd = adBreakStartEvent.getClient() == AdClient.IMA || adBreakStartEvent.getClient() == AdClient.IMA_DAI;

    for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
      controlsVisibilityListener.show();
    }
  }

  @Override
  public void onCast(CastEvent castEvent) {
    // Starting a cast hides every listener except AdvertisingViewModel ones at once; ending it
    // restarts the countdown.
    isCasting = castEvent.isActive();
    if (isCasting) {
      for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
        if (!(controlsVisibilityListener instanceof AdvertisingViewModel)) {
          controlsVisibilityListener.hide();
        }
      }
    } else {
      scheduleHide();
    }
  }

  @Override
  public void onError(ErrorEvent errorEvent) {
    // Here and in pause, idle and playlist complete, isPlaying turns false so no posted hide takes
    // effect, and listeners hide immediately only when the controls are pinned or a cast is
    // active.
    isPlaying = false;
    if (isControlsPinned || isCasting) {
      for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
        if (!(controlsVisibilityListener instanceof AdvertisingViewModel)) {
          controlsVisibilityListener.hide();
        }
      }
    }
  }

  @Override
  public void onIdle(IdleEvent idleEvent) {
    isPlaying = false;
    if (isControlsPinned || isCasting) {
      for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
        // While casting every listener hides; otherwise ControlBarPresenter and
        // AdvertisingViewModel listeners are kept.
        if (isCasting || !(controlsVisibilityListener instanceof ControlBarPresenter || controlsVisibilityListener instanceof AdvertisingViewModel)) {
          controlsVisibilityListener.hide();
        }
      }
    }
  }

  @Override
  public void onPause(PauseEvent pauseEvent) {
    isPlaying = false;
    if (isControlsPinned || isCasting) {
      for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
        if (!(controlsVisibilityListener instanceof AdvertisingViewModel)) {
          controlsVisibilityListener.hide();
        }
      }
    }
  }

  @Override
  public void onPlay(PlayEvent playEvent) {
    // Clearing isVastAd and starting the countdown makes regular playback hide the controls after
    // hideDelayMs.
    isPlaying = true;
    isVastAd = false;
    scheduleHide();
  }

  @Override
  public void onPlaylistComplete(PlaylistCompleteEvent playlistCompleteEvent) {
    isPlaying = false;
    isVastAd = false;
    if (isControlsPinned || isCasting) {
      for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
        if (!(controlsVisibilityListener instanceof AdvertisingViewModel)) {
          controlsVisibilityListener.hide();
        }
      }
    }
  }

  /**
   * During a non-IMA ad break the pending hide is cancelled and listeners hide at once: for VAST
   * only AdvertisingViewModel ones, for other clients all the rest. Outside a break, or for IMA,
   * the countdown restarts.
   */
  public final void applyVisibilityState(boolean isAdBreakActive) {
    if (isAdBreakActive && !isImaAd) {
      if (hideTask != null) {
        handler.removeCallbacks(hideTask);
      }
      if (isVastAd) {
        for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
          if (controlsVisibilityListener instanceof AdvertisingViewModel) {
            controlsVisibilityListener.hide();
          }
        }
      } else {
        for (ControlsVisibilityListener controlsVisibilityListener : listeners) {
          if (!(controlsVisibilityListener instanceof AdvertisingViewModel)) {
            controlsVisibilityListener.hide();
          }
        }
      }
    } else {
      if (hideTask != null) {
        handler.removeCallbacks(hideTask);
      }

      hideTask = this::hideNonAdControls;
      handler.postDelayed(hideTask, hideDelayMs);
    }
  }


  /**
   * Cancels the pending hide without posting a new one, so controls stay visible until something
   * restarts the countdown.
   */
  @Override
  public void show() {
    if (hideTask != null) {
      handler.removeCallbacks(hideTask);
    }
  }

  /**
   * Restarts the countdown rather than hiding at once; the posted task still applies the playback
   * and hold checks.
   */
  @Override
  public void hide() {
    if (hideTask != null) {
      handler.removeCallbacks(hideTask);
    }
    hideTask = this::hideNonAdControls;
    handler.postDelayed(hideTask, hideDelayMs);
  }

  /**
   * With true, even the hide that applyVisibilityState reposts for IMA breaks does nothing when it
   * fires, because hideNonAdControls checks adsHold.
   */
  public final void setAdsHold(boolean isAdBreakActive) {
    adsHold = isAdBreakActive;
    applyVisibilityState(isAdBreakActive);
  }


  /**
   * Anything whose visibility this controller drives, either directly or from the posted task.
   */
  public interface ControlsVisibilityListener {
    void show();

    void hide();
  }
}
