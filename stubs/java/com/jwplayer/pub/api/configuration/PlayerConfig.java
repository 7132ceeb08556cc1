package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the JW Player SDK's player setup: the playlist and whether it starts by itself. */
public final class PlayerConfig {
    private final List<PlaylistItem> playlist;
    private final boolean autostart;

    private PlayerConfig(List<PlaylistItem> playlist, boolean autostart) {
        this.playlist = playlist;
        this.autostart = autostart;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public boolean getAutostart() {
        return autostart;
    }

    public static final class Builder {
        private List<PlaylistItem> playlist = new ArrayList<>();
        private boolean autostart;

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder autostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(playlist, autostart);
        }
    }
}
