/*
 * Builds the playback controllers for a player. createPlayers calls createPlayer three times with
 * identical arguments, so all three controllers share the handler, state tracker, dependency buses
 * and initialization listener list, and it pairs each controller with a ScreenHost that gets its
 * screen index and the bridge WebView. createPlayer wires one controller from the primary and
 * secondary UI dependencies: an ad-time ticker, a video view manager, a cue dispatcher and a
 * playlist cue listener feed a PlayerController, and all of them go into an ExoPlaybackController.
 * Each call appends to the caller's listener list, so that list must accept additions.
 */
package com.jwplayer.init;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import app.jwplayer.AdTimeTicker;
import app.jwplayer.JsBridgeHost;
import app.jwplayer.PlayerStateTracker;

import app.bridge.PlayerController;

import app.playback.metrics.PlayerTtffListener;

import com.jwplayer.api.internal.json.PlaylistItemJsonHelper;
import com.jwplayer.api.internal.json.PlaylistItemJsonHelperFactory;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.ExoPlayerSettings;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.captions.CaptionTextConverter;
import com.jwplayer.pub.api.offline.OfflineDelegate;
import com.jwplayer.pub.view.JWPlayerView;

import com.jwplayer.provider.ProtocolResolver;
import com.jwplayer.core.provider.Releasable;

import com.longtailvideo.jwplayer.core.captions.CaptionsNotifier;

import java.util.ArrayList;
import java.util.List;

import playlist.CueDispatcher;
import playlist.EventBusHolder;
import playlist.PlaylistCueListener;
import playlist.TimingTracker;

import playback.ExoPlaybackController;
import playback.PlaybackController;
import playback.ScreenHost;

import tracking.SessionTracker;

import resources.ResourceProvider;

import events.PlayerEventListener;
import events.PlaylistModel;

import deps.PlayerDependencies;
import deps.UiDependencies;

import video.VideoViewManager;

public final class PlayerFactory {
    public static List<PlaybackController> createPlayers(
            LifecycleEventDispatcher eventDispatcher,
            WebView bridgeHost,
            Handler handler,
            Context context,
            JWPlayerView jwPlayerView,
            ExoPlayerSettings settings,
            PlayerDependencies playerDependencies,
            PlayerStateTracker playerStateTracker,
            EventBusHolder eventBusHolder,
            PlayerTtffListener playerTtffListener,
            TimingTracker timingTracker,
            boolean shouldAutostart,
            List<JWPlayer.PlayerInitializationListener> playerInitializationListeners,
            JsBridgeHost jsBridgeHost,
            Releasable webViewCleaner,
            PlaylistModel playlistModel,
            CaptionsNotifier captionsNotifier,
            OfflineDelegate offlineDelegate) {

        // The loop index doubles as the screenId 0, 1, 2 given to ScreenHost, and the list keeps
        // that order, so element i belongs to screen i.
        final int numberOfScreens = 3;
        ArrayList<PlaybackController> playerControllers = new ArrayList<>(numberOfScreens);
        for (int screenId = 0; screenId < numberOfScreens; screenId++) {
            ExoPlaybackController exoPlaybackController = createPlayer(eventDispatcher, handler, context, jwPlayerView,
                    settings, playerDependencies, playerStateTracker, eventBusHolder, playerTtffListener, timingTracker, shouldAutostart,
                    playerInitializationListeners, jsBridgeHost, webViewCleaner, playlistModel, captionsNotifier, offlineDelegate);
            // The ScreenHost is not kept by the factory; it receives the controller, its index and
            // the bridge WebView through its constructor.
            new ScreenHost(handler, exoPlaybackController, screenId, bridgeHost);
            playerControllers.add(exoPlaybackController);
        }
        return playerControllers;
    }

    public static ExoPlaybackController createPlayer(
            LifecycleEventDispatcher eventDispatcher,
            Handler handler,
            Context context,
            JWPlayerView jwPlayerView,
            ExoPlayerSettings settings,
            PlayerDependencies playerDependencies,
            PlayerStateTracker playerStateTracker,
            EventBusHolder eventBusHolder,
            PlayerTtffListener playerTtffListener,
            TimingTracker timingTracker,
            boolean shouldAutostart,
            List<JWPlayer.PlayerInitializationListener> playerInitializationListeners,
            JsBridgeHost jsBridgeHost,
            Releasable webViewCleaner,
            PlaylistModel playlistModel,
            CaptionsNotifier captionsNotifier,
            OfflineDelegate offlineDelegate) {
        PlaylistItemJsonHelper playlistItemJsonHelper = PlaylistItemJsonHelperFactory.providePlaylistItemJsonHelperInstance();
        ResourceProvider resourceProvider = new ResourceProvider(context);
        UiDependencies primary = playerDependencies.primary;
        UiDependencies secondary = playerDependencies.secondary;
        // The ticker reports to both UI listeners, primary first, while its ad, event and ready
        // buses come from the primary side alone.
        PlayerEventListener[] eventListeners = {primary.eventListener, secondary.eventListener};
        AdTimeTicker adTimeTicker = new AdTimeTicker(
                handler,
                eventListeners,
                primary.adBus,
                primary.eventBus,
                primary.readyBus
        );
        VideoViewManager videoViewManager = new VideoViewManager(
                context,
                jwPlayerView,
                handler,
                playerStateTracker
        );
        // Takes control buses from both the primary and the secondary side, and the cue, ready and
        // event buses from primary only.
        CueDispatcher cueDispatcher = new CueDispatcher(
                primary.controlBus,
                secondary.controlBus,
                primary.cueBus,
                primary.readyBus,
                primary.eventBus
        );
        // Each player gets its own new SessionTracker, while timingTracker is the one instance
        // shared by all players built in a createPlayers call.
        PlaylistCueListener playlistCueListener = new PlaylistCueListener(
                primary.playlistBus,
                primary.eventListener,
                cueDispatcher,
                timingTracker,
                new SessionTracker()
        );
        // Added before the controller, so each call grows the list by two entries, the cue
        // listener and then the controller; three screens add six.
        playerInitializationListeners.add(playlistCueListener);

        // Receives only the tracker field of the TTFF listener, while the ExoPlaybackController
        // below takes the whole listener.
        PlayerController playerController = new PlayerController(
                context,
                eventDispatcher,
                jwPlayerView,
                handler,
                playerStateTracker,
                settings,
                primary.adBus,
                primary.sessionBus,
                primary.playbackBus,
                videoViewManager,
                playerTtffListener.tracker,
                offlineDelegate
        );

        // Passes the negation of shouldAutostart as a flag. The overlay supplies playback
        // settings, screen source and caption listener, and the cue dispatcher is the same
        // instance the playlist cue listener holds.
        final ExoPlaybackController exoPlaybackController = new ExoPlaybackController(
                resourceProvider,
                eventDispatcher,
                handler,
                playerController,
                playerStateTracker,
                playerDependencies.overlay.playbackSettings,
                playerTtffListener,
                playlistCueListener,
                playerDependencies.overlay.screenSource,
                playerDependencies.overlay.captionListener,
                playlistItemJsonHelper,
                eventBusHolder,
                !shouldAutostart,
                captionsNotifier,
                new CaptionTextConverter(),
                primary.subtitleBus,
                secondary.subtitleBus,
                adTimeTicker,
                jsBridgeHost,
                new ProtocolResolver(),
                webViewCleaner,
                playlistModel,
                cueDispatcher);
        // Registered after its own playlist cue listener, so in the list it always follows that
        // listener.
        playerInitializationListeners.add(exoPlaybackController);
        return exoPlaybackController;
    }
}
