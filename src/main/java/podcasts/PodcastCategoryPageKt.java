package podcasts;

import androidx.compose.runtime.Composer;

/** The podcast category page as the navigation graph calls it, with its composer. */
public final class PodcastCategoryPageKt {
    private PodcastCategoryPageKt() {
    }

    public static void PodcastCategoryPage(String cid, String pageTitle, Composer composer, int changed) {
        PodcastCategoryPages.PodcastCategoryPage(cid, pageTitle, composer, changed);
    }
}
