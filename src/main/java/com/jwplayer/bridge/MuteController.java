/*
 * Sends a mute change to the web player as a setMute script and mirrors the value into the
 * tracker's muted field, which requires playerModel to be a PlayerStateTracker.
 */
package com.jwplayer.bridge;

import com.longtailvideo.jwplayer.core.ScriptExecutor;

import app.jwplayer.PlayerModelInterface;
import app.jwplayer.PlayerStateTracker;

/**
 * Supply the JW Player instance with mute state changes.
 */
public final class MuteController {

    public final ScriptExecutor scriptExecutor;
    private final PlayerModelInterface playerModel;

    public MuteController(ScriptExecutor playerScriptExecutor, PlayerModelInterface playerModel) {
        this.scriptExecutor = playerScriptExecutor;
        this.playerModel = playerModel;
    }

    public void setMute(boolean mute) {
        // The tracker is written right after the script is handed off, without waiting for the
        // player to confirm.
        scriptExecutor.execute("playerInstance.setMute(" + mute + ");", true);
        ((PlayerStateTracker)playerModel).muted = mute;
    }

}
