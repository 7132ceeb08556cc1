/*
 * Marker interface typed by an enum that also implements EventKey; it declares no members.
 */
package com.longtailvideo.jwplayer.core.events.types;

import eventtype.EventKey;

public interface EventType2<T extends Enum<T> & EventKey> {
}
