/*
 * Controls picture-in-picture for a player view in a host activity. setActivity attaches or
 * detaches the activity, subscribing to play, pause and ad-break events and registering a
 * receiver; those events set playerState, which picks the middle PiP button's icon and the code
 * its broadcast carries. Button broadcasts come back to the receiver, which turns each code into
 * pause, play, rewind or fast forward on the playback controller. Entry caches the view's ratio
 * and screen rectangle, hides the player UI and, on success, fires an open event in the web
 * player. Lifecycle pause and resume gate automatic entry.
 */
package com.longtailvideo.jwplayer.pip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.BaseBundle;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Rational;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.l_2;
import androidx.media3.exoplayer.analytics.h0_2;

import com.jwplayer.bridge.PlayerController;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.PauseObserver;
import com.jwplayer.lifecycle.ResumeObserver;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.UiGroupController;
import com.jwplayer.ui.casting.AdvertisingViewModel;
import com.jwplayer.ui.casting.BaseViewModel;
import com.jwplayer.ui.casting.CenterControlsView2;
import com.jwplayer.ui.casting.ControlContainerView;

import java.util.ArrayList;

import errors.ErrorReporter;

import eventbus.AdEventBus;
import eventbus.EventBus2;

import eventtype.AdEventType;
import eventtype.PlayerEventType;

import handlers.PictureInPictureHandler;

import resources.Colors;
import resources.Drawables;

import app.jwplayer.PlayerStateTracker;
import app.jwplayer.WebScriptRunner;

import scripting.ScriptRunnerHolder;

public final class PictureInPictureController implements ResumeObserver, PauseObserver, AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, PictureInPictureHandler {
    @NonNull
    public final ScriptRunnerHolder pipParamsProvider;
    public final JWPlayerView playerView;
    public final PlayerController playbackController;
    public final EventBus2 adsManager;
    public final AdEventBus adEventManager;
    /**
     * These three view models are fetched from uiGroups on each setActivity call, and any of them
     * is null when its group is absent.
     */
    public CenterControlsView2 chromeControls;
    public AdvertisingViewModel adsControls;
    public MediaControlReceiver receiver;
    public Activity activity;
    /**
     * Assigned only on API 26 and later, so it stays null below that.
     */
    public PictureInPictureParams.Builder pipBuilder;
    /**
     * Static, so every instance shares it. It is replaced by the package name on attach and serves
     * both as the action the PiP buttons broadcast and as the action the receiver filters for.
     */
    public static String mediaControlAction = "media_control";
    /**
     * Code for the middle PiP button: 0 after play or ad-break end, 1 after pause (also the
     * starting value), and 2 at ad-break start.
     */
    public int playerState = 1;
    /**
     * When true, and the activity is not paused, a CLOSE_SYSTEM_DIALOGS broadcast triggers PiP
     * entry.
     */
    public boolean autoEnter = true;
    public boolean paused = false;
    /**
     * Only ever set to true, by isPictureInPictureSupported.
     */
    public boolean pipSupported = false;
    /**
     * Filled on the first PiP entry. Nothing in this class clears them, so later entries reuse the
     * first ratio and rectangle.
     */
    public Rational sourceAspectRatio = null;
    public Rect sourceRect = null;
    public ActionBar actionBar;
    public final ErrorReporter lifecycleState;
    public ControlContainerView playerControlsContainer;
    public final Rational landscapeRatio;
    public final Rational portraitRatio;
    public final UiGroupController uiGroups;
    public final PlayerStateTracker eventBus;

    public PictureInPictureController(@NonNull PlayerController playbackController, @NonNull UiGroupController uiGroups, @NonNull PlayerStateTracker eventBus, @NonNull ErrorReporter lifecycleState, @NonNull EventBus2 adsManager, @NonNull AdEventBus adEventManager, @NonNull ScriptRunnerHolder pipParamsProvider, @NonNull JWPlayerView playerView, @NonNull Rational landscapeRatio, @NonNull Rational portraitRatio, @NonNull LifecycleEventDispatcher dispatcher) {
        this.pipParamsProvider = pipParamsProvider;
        this.activity = null;
        this.lifecycleState = lifecycleState;
        this.uiGroups = uiGroups;
        this.eventBus = eventBus;
        this.playerView = playerView;
        this.playbackController = playbackController;
        this.adsManager = adsManager;
        this.adEventManager = adEventManager;
        if (Build.VERSION.SDK_INT >= 26) {
            this.pipBuilder = androidx.media3.exoplayer.c_2.e();
        }

        this.landscapeRatio = landscapeRatio;
        this.portraitRatio = portraitRatio;
        // Registering for pause and resume keeps the paused flag current, and that flag blocks
        // automatic entry.
        dispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        dispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    public final void onActivityResume() {
        this.paused = false;
        // Resuming re-runs the support check and refreshes the PiP buttons in the controls.
        this.updatePipControls();
    }

    public final void onActivityPause() {
        this.paused = true;
    }

    /**
     * Rebuilds the three PiP buttons and pushes them to the activity. type must be 0, 1 or 2,
     * because it indexes the icon array and becomes the middle button's broadcast code. While
     * playing (0) the button shows the pause icon and its broadcast makes the receiver pause. In
     * state 1 it shows play and plays. State 2 uses the third resource, and the receiver ignores
     * code 2. The support check guarantees a non-null activity here.
     */
    public final void setPictureInPictureActions(int type) {
        if (Build.VERSION.SDK_INT >= 26 && this.isPictureInPictureSupported()) {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            int[] playerActionIcons = new int[] { Drawables.exo_icon_pause, Drawables.exo_icon_play, Colors.jw_transparent };
            int playerAction = playerActionIcons[type];
            Icon pauseIcon = Icon.createWithResource(activity.getApplicationContext(), playerAction);

            Icon rewindIcon = Icon.createWithResource(activity.getApplicationContext(), Drawables.exo_icon_rewind);
            Icon forwardIcon = Icon.createWithResource(activity.getApplicationContext(), Drawables.exo_icon_fastforward);

            Intent pauseIntent = (new Intent(mediaControlAction)).putExtra("player_state", type);
            Intent replayIntent = (new Intent(mediaControlAction)).putExtra("player_state", 3);
            Intent forwardIntent = (new Intent(mediaControlAction)).putExtra("player_state", 4);

            // Play/Pause
            int playerStateFlag = 67108864;
            // Each PendingIntent gets its own request code (type, 3 and 4), so the three
            // broadcasts stay distinct although they share one action.
            PendingIntent pauseActionIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), type, pauseIntent, playerStateFlag);
            // Rewind
            PendingIntent replayActionIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), 3, replayIntent, playerStateFlag);
            // Forward
            PendingIntent nextActionIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), 4, forwardIntent, playerStateFlag);

            // Titles and content descriptions are empty strings.
            RemoteAction replayAction = new RemoteAction(rewindIcon, "", "", replayActionIntent);
            RemoteAction pauseAction = new RemoteAction(pauseIcon, "", "", pauseActionIntent);
            RemoteAction forwardAction = new RemoteAction(forwardIcon, "", "", nextActionIntent);

            // The list order sets the button order: rewind, play/pause, forward.
            actions.add(replayAction);
            actions.add(pauseAction);
            actions.add(forwardAction);
            pipBuilder.setActions(actions);
            activity.setPictureInPictureParams(pipBuilder.build());
        }
    }

    public final boolean isInPictureInPictureMode() {
        // Returns false without an activity, below API 26 or when the app-op check fails, without
        // asking the activity.
        return activity != null && Build.VERSION.SDK_INT >= 26 && isPictureInPictureSupported() ? activity.isInPictureInPictureMode() : false;
    }

    /**
     * Checks the API level, support, activity, builder and current mode before entering, and
     * reports a coded error on each refused path.
     */
    public final boolean enterPictureInPicture() {
        if (Build.VERSION.SDK_INT >= 26 && this.isPictureInPictureSupported()) {
            if (activity != null && pipBuilder != null && !isInPictureInPictureMode()) {
                // Computed from the view's current size, e.g. 1920 by 1080 gives 1920/1080.
                if (sourceAspectRatio == null)
                    sourceAspectRatio = new Rational(playerView.getWidth(), this.playerView.getHeight());

                androidx.appcompat.app.k_2.k(pipBuilder, sourceAspectRatio);

                if (sourceRect == null) {
                    int[] coordinates = new int[2];
                    playerView.getLocationOnScreen(coordinates);
                    // Built from the view's on-screen position and size: at (0, 200) with a 1080
                    // by 608 view this gives the rectangle 0, 200, 1080, 808.
                    sourceRect = new Rect(coordinates[0], coordinates[1], coordinates[0] + playerView.getWidth(), coordinates[1] + this.playerView.getHeight());
                }
                l_2.m(pipBuilder, sourceRect);

                // The buttons are refreshed for the current playerState, then the UI groups and
                // the controls container are hidden before entry.
                setPictureInPictureActions(playerState);
                uiGroups.visibilityController.setVisible(false);

                eventBus.setControlsContainerVisible(false);
                if (playerControlsContainer != null) {
                    if (activity != null) {
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Diagonal in inches from pixels and dpi: 2560 by 1600 pixels at 320 dpi
                        // each way gives 8 by 5 inches, about 9.4 inches, so subtitles stay
                        // visible.
                        float yInches = (float) dm.heightPixels / dm.ydpi;
                        float xInches = (float) dm.widthPixels / dm.xdpi;
                        double displayDiagonal = Math.sqrt(xInches * xInches + yInches * yInches);
                        // Subtitles are only kept in PiP on screens of 7 inches or more
                        if (displayDiagonal >= 7) {
                            playerControlsContainer.setSubtitleViewVisibility(true);
                        } else {
                            playerControlsContainer.setSubtitleViewVisibility(false);
                        }
                    } else {
                        // Without an activity the display cannot be measured, so subtitles are
                        // hidden.
                        playerControlsContainer.setSubtitleViewVisibility(false);
                    }
                }

                if (actionBar != null) {
                    actionBar.f();
                }

                // Only a successful entry sends the open event. A refusal by the activity returns
                // false without reporting an error.
                boolean entered = activity.enterPictureInPictureMode(pipBuilder.build());
                if (entered) {
                    ((WebScriptRunner) this.pipParamsProvider.runner).evaluate("playerInstance.".concat("trigger('open', {});"), true);
                    return true;
                } else {
                    return false;
                }
            } else if (activity == null) {
                lifecycleState.reportError("Error Code: 309102 Activity was not registered for picture in picture", 309102);
                return false;
            } else if (isInPictureInPictureMode()) {
                lifecycleState.reportError("Error code 309105 Attempting to enter PiP mode while PiP mode was already enabled.", 309105);
                return false;
            } else {
                lifecycleState.reportError("Error Code: 309103 There was an error entering picture in picture", 309103);
                return false;
            }
        } else {
            // The error reporter gets both the message and its numeric code, and every refused
            // path returns false.
            lifecycleState.reportError("Error Code: 309101 Picture in picture is not supported", 309101);
            return false;
        }
    }

    public final boolean isPictureInPictureSupported() {
        boolean pipSupported = false;

        // Asks AppOpsManager whether the picture-in-picture operation is allowed for this app's
        // uid and package. Any other mode, a missing activity or an API below 26 counts as
        // unsupported.
        if (activity != null && Build.VERSION.SDK_INT >= 26) {
            AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow("android:picture_in_picture", activity.getApplicationInfo().uid, activity.getPackageName());

            if (mode == AppOpsManager.MODE_ALLOWED) {
                pipSupported = true;
            }

            if (pipSupported) {
                this.pipSupported = pipSupported;
            }
        }

        return pipSupported;
    }

    public final void updatePipControls() {
        // The PiP buttons in the center and ad controls are enabled only with API 26+, an allowed
        // app-op and an attached activity. Otherwise their handlers are set to null.
        boolean showControls = Build.VERSION.SDK_INT >= 26 && isPictureInPictureSupported() && activity != null;
        if (chromeControls != null) {
            chromeControls.setPipEnabled(showControls);
            chromeControls.pipHandler = showControls ? new h0_2(this, 10) : null;
        }
        if (adsControls != null) {
            // Ad controls also keep PiP off on devices whose model string starts with AFT.
            adsControls.pipAvailable = showControls && !Build.MODEL.startsWith("AFT");
            adsControls.pipHandler = showControls ? new h0_2(this, 10) : null;
        }
    }

    public final void onAdBreakEnd(AdBreakEndEvent event) {
        // Ad-break callbacks refresh the buttons whenever PiP is supported, while the play and
        // pause callbacks below do so only while in PiP mode.
        this.playerState = 0;
        if (Build.VERSION.SDK_INT >= 26 && this.isPictureInPictureSupported()) {
            this.setPictureInPictureActions(this.playerState);
        }
    }

    public final void onAdBreakStart(AdBreakStartEvent event) {
        // State 2 gives the middle button the third resource and a code the receiver ignores, so
        // that button does nothing during ads.
        this.playerState = 2;
        if (Build.VERSION.SDK_INT >= 26 && this.isPictureInPictureSupported()) {
            this.setPictureInPictureActions(this.playerState);
        }
    }

    public final void onPause(PauseEvent event) {
        this.playerState = 1;
        if (this.isInPictureInPictureMode()) {
            this.setPictureInPictureActions(this.playerState);
        }
    }

    public final void onPlay(PlayEvent event) {
        this.playerState = 0;
        if (this.isInPictureInPictureMode()) {
            this.setPictureInPictureActions(this.playerState);
        }
    }

    @SuppressLint({"UnspecifiedRegisterReceiverFlag"})
    public final void setActivity(Activity activity, ActionBar actionBar) {
        // The view models are looked up again on every call, attaching or detaching, and are left
        // null when their group is missing.
        this.chromeControls = (CenterControlsView2) (this.uiGroups.viewModels.containsKey(UiGroup.CENTER_CONTROLS) ? (BaseViewModel) this.uiGroups.viewModels.get(UiGroup.CENTER_CONTROLS) : null);
        this.adsControls = (AdvertisingViewModel) (this.uiGroups.viewModels.containsKey(UiGroup.ADS_CONTROL) ? (BaseViewModel) this.uiGroups.viewModels.get(UiGroup.ADS_CONTROL) : null);
        this.playerControlsContainer = (ControlContainerView) (this.uiGroups.viewModels.containsKey(UiGroup.PLAYER_CONTROLS_CONTAINER) ? (BaseViewModel) this.uiGroups.viewModels.get(UiGroup.PLAYER_CONTROLS_CONTAINER) : null);
        if (activity != null) {
            this.activity = activity;
            // The package name becomes the shared broadcast action before the filter and the
            // button intents use it.
            mediaControlAction = activity.getPackageName();
            this.adsManager.addListener(PlayerEventType.PLAY, this);
            this.adsManager.addListener(PlayerEventType.PAUSE, this);
            this.receiver = new MediaControlReceiver();
            this.adEventManager.addListener(AdEventType.AD_BREAK_START, this);
            this.adEventManager.addListener(AdEventType.AD_BREAK_END, this);
            this.actionBar = actionBar;
            IntentFilter pipControlFilter = new IntentFilter();
            pipControlFilter.addAction(mediaControlAction);
            pipControlFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 33 registration goes through a separate helper; older versions call
                // registerReceiver directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    androidx.media3.exoplayer.b_2.j(this.activity, this.receiver, pipControlFilter);
                } else {
                    this.activity.registerReceiver(this.receiver, pipControlFilter);
                }
            } else {
                this.activity.registerReceiver(this.receiver, pipControlFilter);
            }
            this.updatePipControls();
        } else {
            // Passing null detaches. Listeners are removed, the receiver is unregistered only if
            // an activity was attached, and activity, action bar and receiver are cleared so later
            // PiP calls take their error paths.
            this.adsManager.removeListener(PlayerEventType.PLAY, this);
            this.adsManager.removeListener(PlayerEventType.PAUSE, this);
            this.adEventManager.removeListener(AdEventType.AD_BREAK_START, this);
            this.adEventManager.removeListener(AdEventType.AD_BREAK_END, this);
            if (this.activity != null) {
                this.activity.unregisterReceiver(this.receiver);
            }

            this.activity = activity;
            this.actionBar = null;
            this.receiver = null;
            this.updatePipControls();
        }

        // The support error is reported only when an activity is attached.
        if (activity != null && (Build.VERSION.SDK_INT < 26 || !this.isPictureInPictureSupported())) {
            this.lifecycleState.reportError("Error Code: 309101 Picture in picture is not supported", 309101);
        }

    }

    /**
     * Handles both the PiP button broadcasts and the closing of system dialogs, using the outer
     * controller's state.
     */
    public final class MediaControlReceiver extends BroadcastReceiver {
        public MediaControlReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (PictureInPictureController.mediaControlAction.equals(intent.getAction())) {
                    if (intent.hasExtra("player_state")) {
                        BaseBundle extras = intent.getExtras();
                        // With no extras bundle the code reads as 0, which pauses.
                        int value = 0;
                        if (extras != null) {
                            value = extras.getInt("player_state", 0);
                        }

                        // Codes 0, 1, 3 and 4 map to pause, play, rewind and fast forward; 2 and
                        // any other code do nothing.
                        if (value == 0) {
                            PictureInPictureController.this.playbackController.pause();
                        } else if (value == 1) {
                            PictureInPictureController.this.playbackController.play();
                        } else if (value == 3) {
                            PictureInPictureController.this.playbackController.rewind();
                        } else if (value == 4) {
                            PictureInPictureController.this.playbackController.fastForward();
                        }
                    }
                } else if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS") && PictureInPictureController.this.autoEnter && !PictureInPictureController.this.paused && !PictureInPictureController.this.isInPictureInPictureMode()) {
                    PictureInPictureController.this.enterPictureInPicture();
                }

            }
        }
    }

    /**
     * A single action that reports its outcome as a boolean.
     */
    public interface PipAction {
        boolean perform();
    }
}
