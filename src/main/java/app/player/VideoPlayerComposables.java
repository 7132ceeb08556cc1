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
     * PlayerHost on the given model, with the video's own player view model unless the caller hands one in, so that
     * each page of a slider has its own player. The caller's fourth argument is its widget's autoStart, which the
     * player reads from the config (it starts by itself while its page is on screen); it is not PlayerHost's
     * isPlaying, a player that plays at once whatever the page, which is false here. The sixth is whether it is
     * fullscreen. None of PlayerHost's defaults is used (the caller's default bits are not passed).
     */
    public static void VideoPlayer(int index, PagerState pagerState, VideoPlayerModel videoModel, boolean autoStart,
            boolean isLive, boolean isFullscreen, Stats stats, Config config, JwPlayerViewModel jwPlayerViewModel,
            Composer composer, int changed, int defaults) {
        JwPlayerViewModel viewModel = jwPlayerViewModel != null ? jwPlayerViewModel
                : JwPlayerViewModelKt.videoPlayerViewModel(videoModel, composer, 0);
        PlayerScreenKt.PlayerHost(index, pagerState, videoModel, isFullscreen, isLive, false, stats, config,
                viewModel, composer, changed, 0);
    }

    /** The live stream's player (FenbenixPlayerView's PlayerView) on the stream's address. */
    public static void LiveStreamPlayer(String stream, Stats stats, Config config, Composer composer, int changed) {
        FenbenixPlayerViewKt.PlayerView(stream, stats, config, composer, changed);
    }
}
