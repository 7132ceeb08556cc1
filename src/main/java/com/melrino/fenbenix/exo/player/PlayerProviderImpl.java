/*
 * Holds a FenbenixPlayer and the view it renders into, both fixed at construction and returned
 * unchanged. DebugController casts that view to ViewGroup to attach its overlays, so the view
 * passed here must be a ViewGroup for that use.
 */
package com.melrino.fenbenix.exo.player;

import android.view.View;

import com.fenbenix.core.adapter.PlayerProvider;
import com.fenbenix.core.player.FenbenixPlayer;

/**
 * Provides access to the {@link com.fenbenix.core.player.FenbenixPlayer} and its surface of rendering
 */
public class PlayerProviderImpl implements PlayerProvider {

    private final FenbenixPlayer player;
    private final View playerSurface;

    public PlayerProviderImpl(FenbenixPlayer fenbenixPlayer, View surfaceView) {
        this.player = fenbenixPlayer;
        this.playerSurface = surfaceView;
    }

    @Override
    public FenbenixPlayer getPlayer() {
        return this.player;
    }

    @Override
    public View getPlayerView() {
        return playerSurface;
    }
}
