/*
 * Kotlin no-argument function that pauses the holder's player when pause is true and plays it
 * otherwise. The player is fetched from the holder on every invoke, not at construction.
 */
package app.player;

import com.brivotor.core.util.PodcastPlayerHolder;

public final class PlayPauseAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final boolean pause;
    public final PodcastPlayerHolder playerHolder;

    public PlayPauseAction(boolean pause, PodcastPlayerHolder playerHolder) {
        this.pause = pause;
        this.playerHolder = playerHolder;
    }

    @Override
    public final kotlin.Unit invoke() {
        if (pause) {
            playerHolder.getPlayer().pause();
        } else {
            playerHolder.getPlayer().play();
        }
        return kotlin.Unit.INSTANCE;
    }
}
