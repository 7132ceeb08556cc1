/*
 * Reacts to a new playlist URL: it stores the URL, run through Logger2.sanitize, on the
 * PlaylistManager and resets it, releasing the old playlist's segments. Observable updates are
 * ignored.
 */
package app.ads3;

import java.util.Observable;

import events.PlaylistListener;
import manifest.Logger2;

public final class PlaylistObserver implements PlaylistListener {
    public final PlaylistManager player;

    public PlaylistObserver(PlaylistManager player) {
        this.player = player;
    }

    @Override
    public final void onPlaylistReceived(String url) {
        player.url = Logger2.sanitize(url);
        player.reset();
    }

    @Override
    public final void update(Observable obs, Object obj) {
    }
}
