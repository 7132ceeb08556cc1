package category;

import androidx.compose.runtime.Composer;
import app.home.NewsMenuKt;
import app.ui.skeleton.ShimmerType;
import java.util.Map;

/**
 * The category page of the navigation graph: the server-driven list app.home.NewsMenu, called with
 * the changed and default bits first. Post parameters are handed on as the map holds them.
 */
public final class CategoryPageKt {
    private CategoryPageKt() {
    }

    @SuppressWarnings("unchecked")
    public static void CategoryPage(int changed, int defaults, Composer composer, String queryUrl, String pageTitle, Map<String, ?> queryParams, ShimmerType shimmerType) {
        NewsMenuKt.NewsMenu(queryUrl, pageTitle, (Map<String, String>) queryParams, shimmerType, composer, changed, defaults);
    }
}
