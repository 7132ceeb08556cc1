package screens;

import androidx.compose.runtime.Composer;

/** The podcast detail page as the navigation graph calls it, with its composer. */
public final class PodcastDetailPageKt {
    private PodcastDetailPageKt() {
    }

    public static void PodcastDetailPage(String id, String pageTitle, Composer composer, int changed) {
        PodcastDetailPages.PodcastDetailPage(id, pageTitle, composer, changed);
    }
}
