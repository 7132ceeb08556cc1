package com.jwplayer.pub.api;

/** Stand-in for the JW Player SDK's player state (com.jwplayer.pub.api.PlayerState). */
public enum PlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE,
    ERROR
}
