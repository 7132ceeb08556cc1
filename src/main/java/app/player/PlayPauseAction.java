package app.player;

import com.brivotor.core.util.PodcastPlayerHolder;

import functions.Action0;

import base.UnitResult;

/**
 * The pause flag is fixed at construction: true calls player.pause() and false calls
 * player.play().
 */
public final class PlayPauseAction implements Action0 {
    public final boolean pause;
    public final PodcastPlayerHolder playerHolder;

    public PlayPauseAction(boolean pause, PodcastPlayerHolder playerHolder) {
        this.pause = pause;
        this.playerHolder = playerHolder;
    }

    @Override
    public final Object invoke() {
        if (pause) {
            playerHolder.player.pause();
        } else {
            playerHolder.player.play();
        }
        return UnitResult.INSTANCE;
    }
}
