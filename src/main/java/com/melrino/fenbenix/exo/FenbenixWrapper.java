/*
 * Extends the core Fenbenix and takes IPlayerEvent callbacks. init creates the ExoPlayerAdapter,
 * plus a DebugController when debug is true, and the adapter's onReady registers it with the core.
 * Until init runs, onReady does nothing because adapter is null.
 */
package com.melrino.fenbenix.exo;

import com.fenbenix.core.Config;
import com.fenbenix.core.Fenbenix;
import com.fenbenix.core.adapter.PlayerProvider;
import com.melrino.fenbenix.exo.adapter.ExoPlayerAdapter;
import com.melrino.fenbenix.exo.debug.DebugController;
import com.melrino.fenbenix.exo.player.IPlayerEvent;

public class FenbenixWrapper extends Fenbenix implements IPlayerEvent {
    private DebugController debugController;
    private ExoPlayerAdapter adapter;
    private final PlayerProvider playerProvider;

    public FenbenixWrapper(PlayerProvider playerProvider, Config config) {
        super(playerProvider, config);
        this.playerProvider = playerProvider;
    }

    public void init(String sourceUrl, boolean debug) {
        Fenbenix.logger.log("Fenbenix: FenbenixWrapper init");

        adapter = new ExoPlayerAdapter(playerProvider, this, sourceUrl);

        if (debug) {
            debugController = new DebugController(playerProvider);
        }
    }

    @Override
    public void onReady(final String sourceUrl) {
        if (adapter != null) {
            super.registerPlayer(adapter, sourceUrl);
        }
    }

    @Override
    public void release() {
        // Core resources are released before the adapter and the debug controller are stopped.
        super.release();

        // The null checks let release run even if init never ran; the debug controller exists only
        // when init was called with debug true.
        if (adapter != null) {
            adapter.stop();
        }

        if(debugController != null) {
            debugController.stop();
        }
    }
}
