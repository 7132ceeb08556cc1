package search;

import androidx.compose.runtime.Composer;

/** The search detail page as the navigation graph calls it, with its composer. */
public final class SearchDetailPageKt {
    private SearchDetailPageKt() {
    }

    public static void SearchDetailPage(String apiLink, Composer composer, int changed) {
        SearchDetailPages.SearchDetailPage(apiLink, composer, changed);
    }
}
