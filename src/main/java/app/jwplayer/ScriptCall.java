package app.jwplayer;

import app.plan.FeatureKey;

/**
 * Pairs a script name with its FeatureKey arguments, both stored exactly as passed.
 */
public final class ScriptCall {
    public final String name;
    public final FeatureKey[] args;

    public ScriptCall(String name, FeatureKey... args) {
        this.name = name;
        this.args = args;
    }
}
