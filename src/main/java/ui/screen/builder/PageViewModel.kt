/*
 * Loads the app configuration and page content through MainRepository and exposes the results as
 * Compose state and as a Result flow. getAllConfig fetches the config and stores it on App. It
 * then clears the first-run flag, opens Home, opens any pending external link and rebuilds the
 * dynamic shortcuts. loadPage sets state to Loading and, on success, fills pageState. Any message
 * posted through postMessage moves state to Error.
 */
package ui.screen.builder

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.viewModelScope
import app.config2.getBrand
import app.menu.Prefs
import app.menu.Result
import app.menu.PreloadShortcutsCoroutine
import app.repository.MainRepository
import app.repository.PageDataFlow
import app.request.RequestBaseViewModel
import com.brivotor.core.App
import com.brivotor.core.domain.model.AllConfigData
import com.brivotor.core.domain.model.AllConfigItem
import com.brivotor.core.domain.model.PageData
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.handleShortcutIntent
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.domain.cellmodel.ClickItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PageViewModel @Inject constructor(
    val repository: MainRepository,
    val globalSettings: PlaybackUiState,
) : RequestBaseViewModel<PageData>() {
    /**
     * Path without its leading slash. Both getAllConfig and loadPage set it, so it holds the value
     * from whichever ran last.
     */
    var currentPath: String = ""
    val titleState: MutableState<String?> = mutableStateOf(null)
    /**
     * This is a private writable holder, and pageState exposes the same object, so a write through
     * either one is seen by both.
     */
    private val pageDataState = mutableStateOf<PageData?>(null)
    val pageState: MutableState<PageData?> = pageDataState

    /** The state of the page that loadPage shows: Idle until a page is asked for. */
    val state = MutableStateFlow<Result<*>>(Result.Idle)

    /**
     * Keeps the base handling and also turns the message into an Error result, so observers of
     * state see the failure.
     */
    override fun postMessage(message: String) {
        super.postMessage(message)
        state.value = Result.Error(message)
    }

    fun getAllConfig(
        ext: String,
        scope: CoroutineScope,
        path: String?,
    ) {
        // A null path is treated as an empty string before its leading "/" is removed.
        currentPath = path.orEmpty().removePrefix("/")
        // PageDataFlow supplies the flow body for currentPath, and flowOn moves that upstream work
        // onto the IO dispatcher.
        val flow = flow(PageDataFlow(repository, currentPath)).flowOn(Dispatchers.IO)
        createRequest<AllConfigData>(
            flow = flow,
            onSuccess = { result ->
                App.instance.configItems = result.data as ArrayList<AllConfigItem>
                val shared = App.instance
                    .getSharedPreferences("sp_${getBrand().name}", Context.MODE_PRIVATE)
                val isFirstRun = shared.getBoolean("IS_FIRST_RUN", true)
                globalSettings.isSearching = true
                viewModelScope.launch {
                    // Clears the first-run flag only after the config has loaded successfully.
                    Prefs.putPreference("IS_FIRST_RUN", false, Prefs.getPreferences())
                    globalSettings.title = ext
                    UiHelper.navigateToScreen(Screen.Home, 0)
                    // From Home on, pushes, links and shortcuts are handled as they come; before it, Splash hands them on:
                    // the launch's pending link opens over Home.
                    globalSettings._isComposeReady = true
                    // An empty ext skips this step, while a non-empty one is opened as if it came
                    // from a notification.
                    if (ext.isNotEmpty()) handleClickItem(ClickItemData(external = ext, isComeFromNotify = true))
                    val context = App.instance
                    // Drop the old dynamic shortcuts before the active ones are loaded again
                    ShortcutManagerCompat.removeAllDynamicShortcuts(context)

                    // A null shortcut list is treated as empty, so nothing is preloaded.
                    val shortcutsConfig =
                        App.instance.firstConfig.settings.shortcuts ?: emptyList()
                    val shortcuts = shortcutsConfig.filter { it.isActive }
                    if (shortcuts.isNotEmpty())
                        // withContext suspends until the preload returns, so the shortcuts are in
                        // place before the launch intent below is handled.
                        withContext(
                            Dispatchers.IO,
                            PreloadShortcutsCoroutine(shortcuts, App.instance)::invoke
                        )
                    // The activity's launch intent is checked last, after Home is open and the
                    // shortcuts have been rebuilt.
                    val intent = App.activity.intent
                    handleShortcutIntent(intent)
                }
            },
        )
    }

    fun loadPage(_apiPath: String) {
        // Only one leading slash is removed: "/news" becomes "news", but "//news" becomes "/news".
        currentPath = _apiPath.removePrefix("/")
        // This is set before the request, so observers see Loading until onSuccess replaces it
        // with the fetched result.
        state.value = Result.Loading
        createRequest<PageData>(
            flow = repository.fetchPageData(currentPath),
            onSuccess = {
                pageDataState.value = it.data
                state.value = it
            },
        )
    }
}
