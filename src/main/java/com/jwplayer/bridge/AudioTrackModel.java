/*
 * Switches the web player's audio track by running a setCurrentAudioTrack script, but only for an
 * index inside the track list held by the shared player state tracker.
 */
package com.jwplayer.bridge;

import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.core.ScriptExecutor;

import app.jwplayer.PlayerStateTracker;

import java.util.List;

/**
 * Takes care of setting the selected track to the
 * JWPlayer instance.
 */
public final class AudioTrackModel {

    private final ScriptExecutor scriptExecutor;
    private final PlayerStateTracker playerState;

    public AudioTrackModel(ScriptExecutor scriptExecutor, PlayerStateTracker playerState) {
        this.scriptExecutor = scriptExecutor;
        this.playerState = playerState;
    }

    public void setAudioTrack(int index) {
        // With 3 tracks, indexes 0 to 2 send a script; -1, 3 or a null track list return without
        // one.
        if (index < 0) return;

        List<AudioTrack> playerStateAudioTracks = playerState.audioTracks;
        if (playerStateAudioTracks == null || index >= playerStateAudioTracks.size()) return;

        String command = "setCurrentAudioTrack(" + index + ");";
        String script = "playerInstance" + "." + command;
        scriptExecutor.execute(script, true);
    }

}
