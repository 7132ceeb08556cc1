package search;

import androidx.compose.runtime.Composer;
import app.search.SearchBarKt;

/** The search page of the navigation graph: app.search.SearchBar, the search list of the given link. */
public final class SearchPageKt {
    private SearchPageKt() {
    }

    public static void SearchPage(String apiLink, Composer composer, int changed) {
        SearchBarKt.SearchBar(apiLink, composer, changed);
    }
}
