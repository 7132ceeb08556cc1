package bookmark;

import androidx.compose.runtime.Composer;
import java.util.Map;

/** The bookmark page as the navigation graph calls it, with its composer. */
public final class BookmarkArticlePageKt {
    private BookmarkArticlePageKt() {
    }

    @SuppressWarnings("unchecked")
    public static void BookmarkArticlePage(String apiPath, String pageTitle, Map<String, ?> params, Composer composer, int changed) {
        BookmarkArticlePages.BookmarkArticlePage(apiPath, pageTitle, (Map<String, String>) params, composer, changed);
    }
}
