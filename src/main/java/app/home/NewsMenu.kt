package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import app.menu.GlobalsViewModel
import app.menu.Prefs
import app.request.ContentScreen
import app.request.showScreen
import app.ui.skeleton.ShimmerType
import app.ui.skeleton.ThemedSurface
import com.brivotor.core.util.ObserveGlobalsVM
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getAllConfigItems
import com.brivotor.core.util.getThemeColor
import java.net.HttpURLConnection
import ui.topbar.TopBar

@Composable
fun NewsMenu(
    queryUrl: String?,
    pageTitle: String?,
    queryParams: Map<String, String>? = null,
    shimmerType: ShimmerType = ShimmerType.GENERAL
) {
    // A null or empty URL returns before any view model is obtained, so nothing renders, not even
    // the top bar.
    if (queryUrl.isNullOrEmpty()) return
    val globalsVM = hiltViewModel<GlobalsViewModel>()
    val viewModel = hiltViewModel<NewsMenuViewModel>()
    // These fields are reassigned on every recomposition, so the view model always follows the
    // latest URL and parameters passed in.
    viewModel.cacheKey = queryUrl
    // A list of the saved news ("ids") asks for those saved now: one removed on an article opened
    // from the list is gone when the list shows again, and its stale answer saves nothing.
    val saved = Prefs.getPreferences().getString("BOOKMARK_AGENDA_NEW", "").orEmpty()
    val params = queryParams?.let { if ("ids" in it) it + ("ids" to if (saved.isEmpty()) ";" else "[$saved]") else it }
    if (viewModel.queryParams != null && viewModel.queryParams != params) {
        viewModel.statusCode.intValue = 0
        viewModel.nextUrl = null
        viewModel.dataList.value.clear()
    }
    viewModel.queryParams = params
    viewModel.isPaused = true

    val allConfigItems = getAllConfigItems()
    val config = allConfigItems?.let { UiHelper.findNavBarConfig(queryUrl, it) }
    val layoutConfig = allConfigItems?.let { UiHelper.findLayoutConfig(queryUrl, it) }
    ObserveGlobalsVM {
        TopBar(pageTitle.orEmpty(), config)
    }

    if (layoutConfig != null) {
        // The background colour is only set when a layout config matches this URL. Otherwise the
        // previous screen's colour stays.
        globalsVM.uiState.backgroundColor = getThemeColor(layoutConfig.bgColorDark, layoutConfig.bgColorLight)
    }
    Column(modifier = Modifier) {
        val state = rememberLazyListState()
        Box(modifier = Modifier.zIndex(0f)) {
            showScreen(
                viewModel,
                shimmerType,
                lazyListState = state
            ) {
                ContentScreen(viewModel, state, 0)
            }
        }
    }
    ThemedSurface {
        if (queryParams != null && "ids" in queryParams && viewModel.statusCode.intValue == HttpURLConnection.HTTP_OK) {
            val bookmarkAgenda = StringBuilder()

            // Each news external is quoted and followed by a comma. For example, "a" and "b"
            // become "a","b", with a trailing comma. With no news the stored value becomes empty.
            // This only runs when the parameters ask for the saved ids and the status is 200.
            viewModel.dataList.value.filter { it.news != null }.forEach { data ->
                data.news?.forEach { news ->
                    bookmarkAgenda.append("\"${news.external}\",")
                }
            }
            Prefs.putPreference(
                "BOOKMARK_AGENDA_NEW",
                bookmarkAgenda.toString(),
                Prefs.getPreferences()
            )
        }
    }
}
