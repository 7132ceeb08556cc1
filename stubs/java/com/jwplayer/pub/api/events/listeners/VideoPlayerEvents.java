package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.events.EventListener;

/**
 * Stand-in for the JW Player SDK's player listeners: one per state change, each told the state that the player
 * left.
 */
public interface VideoPlayerEvents {
    interface OnPlayListener extends EventListener {
        void onPlay(PlayerState oldState);
    }

    interface OnPauseListener extends EventListener {
        void onPause(PlayerState oldState);
    }

    interface OnBufferListener extends EventListener {
        void onBuffer(PlayerState oldState);
    }

    interface OnIdleListener extends EventListener {
        void onIdle(PlayerState oldState);
    }

    interface OnCompleteListener extends EventListener {
        void onComplete(PlayerState oldState);
    }

    interface OnErrorListener extends EventListener {
        void onError(PlayerState oldState);
    }
}
