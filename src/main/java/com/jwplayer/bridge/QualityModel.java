package com.jwplayer.bridge;

import com.longtailvideo.jwplayer.core.ScriptExecutor;

/**
 * Takes care of setting the selected quality to the
 * JWPlayer instance.
 */
public final class QualityModel {

    public final ScriptExecutor scriptExecutor;

    public QualityModel(ScriptExecutor scriptExecutor) {
        this.scriptExecutor = scriptExecutor;
    }

    /**
     * The index is sent to the player without any range check, unlike audio track selection.
     */
    public void setQuality(int index) {
        String command = "setCurrentQuality(" + index + ");";
        String script = "playerInstance" + "." + command;
        scriptExecutor.execute(script, true);
    }
}
