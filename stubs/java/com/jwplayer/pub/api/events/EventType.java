package com.jwplayer.pub.api.events;

/** Stand-in for the JW Player SDK's event types: the player's state changes. */
public enum EventType {
    PLAY,
    PAUSE,
    BUFFER,
    IDLE,
    COMPLETE,
    ERROR
}
