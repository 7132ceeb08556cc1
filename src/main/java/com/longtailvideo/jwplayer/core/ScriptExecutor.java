package com.longtailvideo.jwplayer.core;

import app.plan.FeatureKey;

/**
 * Base type for running player script, with optional feature-key gating on each call.
 */
public abstract class ScriptExecutor {

    public ScriptExecutor() {
    }

    /**
     * Executes the provided player script.
     *
     * @param script the script to run
     */
    public abstract void executeScript(String script, boolean insertLambda, FeatureKey... gating);
}
