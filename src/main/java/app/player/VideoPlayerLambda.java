/*
 * Function2 that stores every argument of a PlayerScreen.PlayerHost call and replays them when
 * invoked with a Composer. Each invoke draws the host with the values captured at construction,
 * plus a changed mask derived from changeFlags.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.pager.PagerState;

import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Stats;
import com.brivotor.core.domain.model.VideoPlayerModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class VideoPlayerLambda implements Function2 {
    public final int index;
    public final PagerState playerState;
    public final VideoPlayerModel videoModel;
    public final boolean isFullscreen;
    public final boolean isPlaying;
    public final boolean isLive;
    public final Stats stats;
    public final Config config;
    public final JwPlayerViewModel playerAction;
    /**
     * Base for the changed mask passed to PlayerHost; it is read on every invoke.
     */
    public final int changeFlags;
    public final int changeFlagsExtra;

    public VideoPlayerLambda(int i, PagerState playerState, VideoPlayerModel videoModel, boolean isFullscreen, boolean isPlaying, boolean isLive, Stats stats, Config config, JwPlayerViewModel playerAction, int changeFlags, int changeFlagsExtra) {
        index = i;
        this.playerState = playerState;
        this.videoModel = videoModel;
        this.isFullscreen = isFullscreen;
        this.isPlaying = isPlaying;
        this.isLive = isLive;
        this.stats = stats;
        this.config = config;
        this.playerAction = playerAction;
        this.changeFlags = changeFlags;
        this.changeFlagsExtra = changeFlagsExtra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on changeFlags before updateChangedFlags, while changeFlagsExtra is passed unchanged as
        // the last argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
        PlayerScreen.PlayerHost(index, playerState, videoModel, isFullscreen, isPlaying, isLive, stats, config, playerAction, composer, changed, changeFlagsExtra);
        return Unit.INSTANCE;
    }
}
