package com.jwplayer.pub.api.events;

/** Stand-in for the JW Player SDK's listener base type: what JWPlayer.addListener takes. */
public interface EventListener {
}
