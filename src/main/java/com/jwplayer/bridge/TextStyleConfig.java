/*
 * Implements the player command interface by turning each call into a JavaScript statement on
 * playerInstance and running it through the script executor. stop, rewind, fastForward, seek and
 * load also read or write the shared state tracker, which must be the concrete type of
 * playerModel. The ad-break and playlist-item callbacks keep a flag that makes seek, and so rewind
 * and fastForward, do nothing during an ad break. load also reports a manual play to analytics,
 * stores a one-item config on the tracker, then loads and plays the item. Rate changes are also
 * forwarded to the cast controller while casting.
 */
package com.jwplayer.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper;
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelperFactory;
import com.jwplayer.cast.CastingHelper;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.core.ScriptExecutor;

import app.jwplayer.PlayerModelInterface;
import app.jwplayer.PlayerStateTracker;

import related.AdsModel;
import related.AnalyticsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextStyleConfig implements EventDispatcher {

    /**
     * Seconds moved by rewind and fastForward.
     */
    private static final float SKIP_TIME = 15F;

    private final ScriptExecutor scriptExecutor;
    private final PlayerModelInterface playerModel;
    /**
     * Set at break start and cleared at break end or on a new playlist item; while true, seek
     * returns without sending a script.
     */
    private boolean adBreakActive = false;

    @Nullable
    private final CastingHelper castingHelper;

    @NonNull
    private final AdsModel adsModel;

    public TextStyleConfig(ScriptExecutor scriptExecutor, PlayerModelInterface playerModel, @Nullable CastingHelper castingHelper, @NonNull AdsModel adsModel) {
        this.scriptExecutor = scriptExecutor;
        this.playerModel = playerModel;
        this.castingHelper = castingHelper;
        this.adsModel = adsModel;
    }

    // Command methods
    @Override
    public void play() {
        scriptExecutor.execute("playerInstance.play(true);", true);
    }

    @Override
    public void pause() {
        scriptExecutor.execute("playerInstance.pause(true);", true);
    }

    @Override
    public void stop() {
        // Reset the tracked playback state before stopping the player.
        PlayerStateTracker stateTracker = (PlayerStateTracker) playerModel;
        stateTracker.state = PlayerState.IDLE;
        stateTracker.started = false;
        stateTracker.lastError = null;
        stateTracker.position = 0.0;
        stateTracker.bufferPosition = 0.0;
        stateTracker.bufferPercent = 0.0;
        stateTracker.duration = 0.0;
        stateTracker.qualityIndex = 0;
        stateTracker.currentItem = null;
        stateTracker.completed = false;
        // The tracker is reset before the stop script is queued, so readers see IDLE at position 0
        // before the player reports anything.
        scriptExecutor.execute("playerInstance.stop();", true);
    }

    @Override
    public void rewind() {
        double position = ((PlayerStateTracker) playerModel).position - SKIP_TIME;
        double duration = ((PlayerStateTracker) playerModel).duration;
        // With a negative duration, positions run from duration up to 0: duration -120 and
        // position -10 give -25, which is sought; position -130 gives -145, which seek raises to
        // -120; a target above 0 seeks to duration.
        if (duration < 0) {
            if(position > 0) {
                seek(duration);
            } else {
                seek(position);
            }
        } else if (!(position >= 0)) {
            seek(0);
        } else {
            seek(position);
        }
    }

    @Override
    public void fastForward() {
        // Same branching as rewind, but forward; past the live edge it seeks to 0. An overshoot is
        // clamped inside seek: position 100 of 110 gives 115 and seeks to 110.
        double position = ((PlayerStateTracker) playerModel).position + SKIP_TIME;
        double duration = ((PlayerStateTracker) playerModel).duration;
        if (duration < 0) {
            if(position > 0) {
                seek(0);
            } else {
                seek(position);
            }
        } else if (!(position >= 0)) {
            seek(0);
        } else {
            seek(position);
        }
    }

    @Override
    public void play(PlayReason reason) {
        // Locale.US keeps the lowercasing independent of the device language; a reason whose name
        // is A_B is sent as {'reason':'a_b'}.
        String playOptions =
                "{'reason':'"
                        .concat(reason.toString().toLowerCase(Locale.US))
                        .concat("'}");
        String script = "playerInstance.play(" + playOptions + ");";
        scriptExecutor.execute(script, true);
    }

    @Override
    public void pause(PauseReason reason) {
        String pauseOptions =
                "{'reason':'"
                        .concat(reason.toString().toLowerCase(Locale.US))
                        .concat("'}");
        String script = "playerInstance.pause(" + pauseOptions + ");";
        scriptExecutor.execute(script, true);
    }

    @Override
    public void seek(double position) {
        if (adBreakActive) return;

        double duration = ((PlayerStateTracker) playerModel).duration;
        // Only one bound is applied: duration 110 turns 115 into 110, and duration -120 turns -150
        // into -120.
        if (duration < 0) {
            position = Math.max(position, duration);
        } else {
            position = Math.min(position, duration);
        }
        String script = "playerInstance.seek(" + position + ");";
        scriptExecutor.execute(script, true);
    }

    @Override
    public void setPlaybackRate(float rate) {
        String script = "playerInstance.setPlaybackRate(" + rate + ");";
        scriptExecutor.execute(script, true);

        // castingHelper may be null; while casting, the cast device is given the same rate as the
        // page player.
        if (castingHelper != null && castingHelper.isCasting()) {
            castingHelper.controller.setPlaybackRate(rate);
        }
    }

    @Override
    public void load(PlaylistItem nextItem, int position, int autostartTimer) {
        AnalyticsReporter analyticsReporter = adsModel.analyticsReporter;
        JSONObject feedData = adsModel.feedData;
        String licenseKey = adsModel.licenseKey;
        PlaylistItemJsonHelper playlistItemJsonHelper = PlaylistItemJsonHelperFactory.providePlaylistItemJsonHelperInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            // On a JSONException the trace is printed and the payload is still sent with whatever
            // fields were put before the failure.
            jsonObject.put("item", playlistItemJsonHelper.toJson(nextItem));
            jsonObject.put("feedData", feedData);
            jsonObject.put("auto", true);
            jsonObject.put("autoplaytimer", autostartTimer);
            jsonObject.put("position", position);
            jsonObject.put("method", "manual");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The play report is sent before the item is loaded, whether or not loading later
        // succeeds.
        analyticsReporter.sender.send("play", AnalyticsReporter.buildPayload(jsonObject, licenseKey));

        List<PlaylistItem> playlist = new ArrayList<>();
        playlist.add(nextItem);
        // set media config
        com.jwplayer.pub.api.configuration.PlayerConfig caraPlayerConfig =
                new com.jwplayer.pub.api.configuration.PlayerConfig.Builder()
                        .playlist(playlist)
                        .relatedConfig(adsModel.relatedConfig)
                        .build();
        ((PlayerStateTracker) playerModel).config = caraPlayerConfig;

        String json = PlaylistItemJsonHelperFactory.providePlaylistItemJsonHelperInstance().toJson(nextItem).toString();
        scriptExecutor.execute("playerInstance.load(".concat(json).concat(");"), true);
        // Play is requested right after load, so autostartTimer has no effect on playback here and
        // only appears in the analytics payload.
        scriptExecutor.execute("playerInstance.play(true);", true);
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        // A new playlist item ends any ad break, so seeking is allowed again.
        adBreakActive = false;
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        adBreakActive = true;
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        adBreakActive = false;
    }
}
