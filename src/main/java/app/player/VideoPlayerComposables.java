package app.player;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Stats;
import com.brivotor.core.domain.model.VideoPlayerModel;

/** The video player (PlayerHost) and the live stream's player (PlayerView) for lowered callers, which hand in the composer themselves. */
public final class VideoPlayerComposables {
    private VideoPlayerComposables() {
    }

    /**
     * PlayerHost on the given model; the caller's fourth argument is whether it plays at once (its
     * widget's autoStart), the sixth whether it is fullscreen. Every argument is handed on, so none of
     * PlayerHost's defaults is used (the caller's default bits are not passed).
     */
    public static void VideoPlayer(int index, PagerState pagerState, VideoPlayerModel videoModel, boolean isPlaying,
            boolean isLive, boolean isFullscreen, Stats stats, Config config, JwPlayerViewModel jwPlayerViewModel,
            Composer composer, int changed, int defaults) {
        PlayerScreenKt.PlayerHost(index, pagerState, videoModel, isFullscreen, isLive, isPlaying, stats, config,
                jwPlayerViewModel, composer, changed, 0);
    }

    /** The live stream's player (FenbenixPlayerView's PlayerView) on the stream's address. */
    public static void LiveStreamPlayer(String stream, Stats stats, Config config, Composer composer, int changed) {
        FenbenixPlayerViewKt.PlayerView(stream, stats, config, composer, changed);
    }
}
