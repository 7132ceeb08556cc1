/*
 * Hands the video page's arguments, with Compose's composer and changed flags, straight to
 * PodcastPlayer; the private constructor leaves only this static entry.
 */
package player;

import androidx.compose.runtime.Composer;
import app.player.PodcastPlayerKt;
import java.util.List;

/** The video player page of the navigation graph: app.player.PodcastPlayer. */
public final class JwPlayerPageKt {
    private JwPlayerPageKt() {
    }

    public static void JwPlayerPage(String videoUrl, List<String> videoIdList, boolean isActiveTiak, Composer composer, int changed) {
        PodcastPlayerKt.PodcastPlayer(videoUrl, videoIdList, isActiveTiak, composer, changed);
    }
}
