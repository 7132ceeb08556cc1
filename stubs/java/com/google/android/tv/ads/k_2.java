package com.google.android.tv.ads;

import android.os.Handler;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.brivotor.core.util.PodcastPlayerHolder;

/**
 * Stands for the minified runnable that the podcast player posts on its handler (kind 1): each run
 * copies the ExoPlayer's readiness and position into PodcastPlayerHolder's state and runs again a
 * second later.
 */
public final class k_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object handler;

    public k_2(int kind, Object target, Object handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public void run() {
        PodcastPlayerHolder holder = (PodcastPlayerHolder) target;
        ExoPlayer player = holder.getPlayer();
        boolean ready = player.getPlaybackState() == Player.STATE_READY;
        holder.isPrepared().setValue(ready);
        if (ready) {
            holder.getBufferTick().setLongValue(player.getCurrentPosition());
        }
        ((Handler) handler).postDelayed(this, 1000L);
    }
}
