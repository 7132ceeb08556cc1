/*
 * Builds the app's navigation graph and the renderers its destinations call. AppNavHost registers
 * every Screen route with a NavHost that starts at Screen.Splash. Most routes map to a small class
 * that implements the four-argument composable function type and is invoked with the current
 * composer. Splash and the four dialogs take their content straight from NavigationScreens. On
 * each composition a destination class writes the shared expanded flag (true or false depending on
 * the class) and records a route name on App.instance.sharedState, then either wraps a
 * NavigationScreens content in ScreenContainer or decodes its typed route arguments and shows a
 * page. Destinations that take arguments render nothing when their key argument is null, but they
 * still write the flag and the route first.
 */
package com.brivotor.core.ui.navigation

import app.util.n_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import bookmark.BookmarkArticlePageKt
import category.CategoryPageKt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.StoryScreenParams
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.handleClickItem
import container.ScreenContainerKt
import player.JwPlayerPageKt
import podcasts.PodcastCategoryPageKt
import screens.AuthorArchivePageKt
import screens.PodcastDetailPageKt
import search.SearchDetailPageKt
import search.SearchPageKt
import slider.DetailSliderPageKt
import webview.WebViewPageKt

/**
 * Groups the host composable with its destination classes. Each class keeps only what its
 * constructor receives, so building a fresh instance on every composition loses nothing.
 */
object AppNavigation {
    /**
     * Enter and exit transitions are both None, so switching destinations is not animated. NavHost
     * uses these values as its default pop transitions, so going back is not animated either.
     */
    @Composable
    fun AppNavHost(
        navController: NavHostController,
        state: PlaybackUiState,
    ) {
        // Every destination below shares this one MutableState and overwrites it when composed.
        // After a navigation it holds the value written by the destination just shown, for example
        // false after Home and true after Article.
        val visible = state.expanded

        NavHost(
            navController,
            Screen.Splash,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // Splash takes its content from NavigationScreens directly.
            composable<Screen.Splash>(content = NavigationScreens.sectionScreenRoute)
            // The lambda builds a new HomeScreen each time the entry composes. It calls it with
            // this AnimatedContentScope, the back stack entry, the current composer and a changed
            // mask of 0, and every line below follows the same pattern.
            composable<Screen.Home> { entry -> HomeScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.Article> { entry -> ArticleScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.JwPlayerScreen> { entry -> JwPlayerScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.Player> { entry -> PlayerScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.WebView2> { entry -> WebViewScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.VelroNix> { entry -> VelroNixScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.Story> { entry -> StoryScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.Category> { entry -> CategoriesScreen(visible)(this, entry, currentComposer, 0) }
            // Menu is rendered by ListScreen, the same class later used for Reels.
            composable<Screen.Menu> { entry -> ListScreen(visible)(this, entry, currentComposer, 0) }
            // Ads is rendered by MenuScreen, which also serves Menu2.
            composable<Screen.Ads> { entry -> MenuScreen(visible)(this, entry, currentComposer, 0) }
            // Galleries is the only route whose renderer also receives the whole PlaybackUiState,
            // which it needs to read and clear searchQuery.
            composable<Screen.Galleries> { entry -> ClickItemScreen(visible, state)(this, entry, currentComposer, 0) }
            composable<Screen.Profile> { entry -> ProfileScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.Favorites> { entry -> FavoritesScreen(visible)(this, entry, currentComposer, 0) }
            // Broadcast is served by SettingsScreen, which records Screen.Settings.route rather
            // than a Broadcast route name.
            composable<Screen.Broadcast> { entry -> SettingsScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.SearchDetail> { entry -> SearchDetailScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.Search> { entry -> SearchScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.AuthorArchive> { entry -> AuthorArchiveScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.BookmarkArticle> { entry -> BookmarkArticleScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.Downloads> { entry -> DownloadsScreen(visible)(this, entry, currentComposer, 0) }
            // Notifications reuses PlayerScreen, so it too sets the flag true and records
            // Screen.Player.route as the current route.
            composable<Screen.Notifications> { entry -> PlayerScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.LiveStream> { entry -> LiveScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.SourceDetail> { entry -> SourceDetailScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.PodcastDetail> { entry -> PodcastDetailScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.PodcastCategory> { entry -> PodcastCategoryScreen(visible)(this, entry, currentComposer, 0) }
            // The bottom tabs Authors and Videos, the settings pages (Settings, Settings2) and the
            // reels link: Authors is served by FavoritesScreen, Videos by NotificationScreen, Menu2 by
            // MenuScreen, the settings by HomeTabScreen and Reels by ListScreen (the reels page).
            composable<Screen.Authors> { entry -> FavoritesScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.Videos> { entry -> NotificationScreen(visible)(this, entry, currentComposer, 0) }
            // MenuScreen records Screen.Ads.route, so Menu2 and Ads report the same route name to
            // sharedState.
            composable<Screen.Menu2> { entry -> MenuScreen(visible)(this, entry, currentComposer, 0) }
            // HomeTabScreen records Screen.Settings2.route whether it is reached through Settings
            // or Settings2.
            composable<Screen.Settings> { entry -> HomeTabScreen(visible)(this, entry, currentComposer, 0) }
            composable<Screen.Settings2> { entry -> HomeTabScreen(visible)(this, entry, currentComposer, 0) }
            // ListScreen records Screen.Menu.route, so Reels and Menu report the same route name
            // to sharedState.
            composable<Screen.Reels> { entry -> ListScreen(visible)(this, entry, currentComposer, 0) }
            // The four dialog destinations take their content from NavigationScreens.
            dialog<Screen.FullImage>(content = NavigationScreens.storyArgsRoute)
            dialog<Screen.ErrorDialog>(content = NavigationScreens.titledArgsRoute)
            dialog<Screen.PushDialog>(content = NavigationScreens.gsonArgsRoute)
            dialog<Screen.PlayerDialog>(content = NavigationScreens.textArgsRoute)
        }
    }

    /**
     * The home destination sets the flag false, records Screen.Home.route and wraps homeArgsRoute
     * in ScreenContainer.
     */
    class HomeScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            // This is written on every composition, not only the first, so each recomposition
            // forces the shared flag back to false.
            visible.value = false
            val app = App.instance
            // The route name is recorded before any content is composed, so sharedState already
            // names this destination while its content runs.
            app.sharedState.setCurrentRoute(Screen.Home.route)
            // Every ScreenContainer call in this file passes the same leading null and 0L and the
            // same trailing 384 and 3; only the content argument differs between destinations.
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.homeArgsRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The article destination sets the flag true, records Screen.Article.route and shows
     * listArgsRoute inside ScreenContainer.
     */
    class ArticleScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            app.sharedState.setCurrentRoute(Screen.Article.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.listArgsRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The video player destination reads its typed route and passes the URL, the ID list and
     * isActiveTiak to JwPlayerPage.
     */
    class JwPlayerScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            // Like every other destination that takes arguments, it records a literal route name
            // instead of a Screen constant.
            app.sharedState.setCurrentRoute("jwPlayerScreen")
            // Decoding yields the typed route object from the entry's arguments.
            val arg =
                backStackEntry.toRoute<Screen.JwPlayerScreen>()
            // Only videoUrl is checked. When it is null nothing is composed, while videoIdList and
            // isActiveTiak are passed exactly as they were decoded.
            arg.videoUrl?.let { url ->
                JwPlayerPageKt.JwPlayerPage(
                    url,
                    arg.videoIdList,
                    arg.isActiveTiak,
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * The notifications page: sets the flag true and shows playerScreenRoute.
     */
    class PlayerScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            app.sharedState.setCurrentRoute(Screen.Player.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.playerScreenRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The web page destination opens arg.url in WebViewPage with its second argument fixed to
     * false; a null url composes nothing.
     */
    class WebViewScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("webView")
            val arg =
                backStackEntry.toRoute<Screen.WebView2>()
            arg.url?.let { url ->
                WebViewPageKt.WebViewPage(
                    url,
                    false,
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * The slider destination requires arg.external. externalList and isComeFromNotify are passed
     * along as they were decoded from the route, without further checks.
     */
    class VelroNixScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("detail_slider")
            val arg =
                backStackEntry.toRoute<Screen.VelroNix>()
            arg.external?.let { external ->
                DetailSliderPageKt.VelroNixPage(
                    external,
                    arg.externalList,
                    arg.isComeFromNotify,
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * The story destination gets its parameters as one JSON string in the route. That string is
     * parsed into StoryScreenParams and handed to StoryContent inside ScreenContainer.
     */
    class StoryScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("story")
            val arg =
                backStackEntry.toRoute<Screen.Story>()
            // A null dataJson composes nothing. Otherwise Gson fills StoryScreenParams by matching
            // JSON keys to field names and ignores keys with no matching field. Malformed JSON
            // makes fromJson throw during composition, and nothing here catches it.
            arg.dataJson?.let { s ->
                val myData =
                    Gson().fromJson(
                        s,
                        StoryScreenParams::class.java,
                    )
                // StoryContent(myData) is built anew on each composition and passed, together with
                // a fixed integer key, through s1.e_2.b before it reaches ScreenContainer as the
                // content.
                ScreenContainerKt.ScreenContainer(
                    null,
                    0L,
                    s1.e_2.b(-1250110525, StoryContent(myData), composer),
                    composer,
                    384,
                    3,
                )
            }
        }
    }

    /**
     * The category list destination requires apiPath and picks one of two CategoryPage calls
     * depending on whether postParamsJson is present.
     */
    class CategoriesScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("categories")
            val arg =
                backStackEntry.toRoute<Screen.Category>()
            val path = arg.apiPath
            if (path != null) {
                // A missing pageTitle is passed to both calls as an empty string, so the page
                // never receives a null title.
                val title = arg.pageTitle
                val ex = arg.postParamsJson
                // Without postParamsJson the page gets null params and no JSON parsing happens.
                if (ex == null) {
                    CategoryPageKt.CategoryPage(
                        0,
                        12,
                        composer,
                        path,
                        title ?: "",
                        null,
                        null,
                    )
                } else {
                    // The anonymous TypeToken subclass keeps the generic Map<String, Any> type
                    // available at runtime, which a plain class literal would lose.
                    val mapType = object : TypeToken<Map<String, Any>>() {}.type
                    // With Any as the value type, Gson produces its default objects: JSON numbers
                    // become Double, nested objects become maps and arrays become lists. For
                    // example, {"page":2} arrives as page = 2.0.
                    val params: Map<String, Any> =
                        Gson().fromJson(
                            ex,
                            mapType,
                        )
                    CategoryPageKt.CategoryPage(
                        0,
                        8,
                        composer,
                        path,
                        title ?: "",
                        params,
                        null,
                    )
                }
            }
        }
    }

    /**
     * ListScreen serves both Menu and Reels. It sets the flag false, records Screen.Menu.route and
     * shows profileArgsRoute, which is a different content from the profileScreenRoute used by
     * ProfileScreen.
     */
    class ListScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute(Screen.Menu.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.profileArgsRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * MenuScreen serves Ads and Menu2. It sets the flag true, records Screen.Ads.route and shows
     * searchArgsRoute.
     */
    class MenuScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            app.sharedState.setCurrentRoute(Screen.Ads.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.searchArgsRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The galleries destination shows feedArgsRoute and, at most once per isContained flag, turns
     * a pending searchQuery into a click action.
     */
    class ClickItemScreen(
        private val visible: MutableState<Boolean>,
        private val state: PlaybackUiState,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            app.sharedState.setCurrentRoute(Screen.Galleries.route)
            // Saved state, so the pending link is opened only once.
            @Suppress("UNCHECKED_CAST")
            val isContained =
                t1.b_2.d(arrayOf<Any>(), { mutableStateOf(false) }, composer) as MutableState<Boolean>
            // The container is composed first. The check below then runs directly in the
            // composition body, so it is evaluated again every time this entry recomposes.
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.feedArgsRoute,
                composer,
                384,
                3,
            )
            // isContained only becomes true after a link has been handled. An empty query leaves
            // it false, so a query that arrives on a later recomposition is still handled.
            if (!isContained.value) {
                // For example, with searchQuery "abc" this calls handleClickItem with external
                // "abc" and isComeFromNotify true, then clears the query and sets the flag, so
                // later compositions skip the block. With "" nothing happens and the flag stays
                // false.
                if (state.searchQuery.value.length > 0) {
                    handleClickItem(
                        ClickItemData(
                            external = state.searchQuery.value,
                            isComeFromNotify = true,
                        ),
                    )
                    // Clearing the shared query stops the same value from being handled again,
                    // even where isContained starts over as false.
                    state.searchQuery.value = ""
                    isContained.value = true
                }
            }
        }
    }

    /**
     * The profile destination sets the flag true, records Screen.Profile.route and shows
     * profileScreenRoute.
     */
    class ProfileScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            app.sharedState.setCurrentRoute(Screen.Profile.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.profileScreenRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The authors page: sets the flag true, records Screen.Authors.route and shows bannerScreenRoute.
     */
    class FavoritesScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            // This route is recorded even when the page is reached through Screen.Favorites, so
            // both routes report the authors route name.
            app.sharedState.setCurrentRoute(Screen.Authors.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.bannerScreenRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The broadcast page: sets the flag true and shows menuArgsRoute.
     */
    class SettingsScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            // It records Screen.Settings.route although it serves Screen.Broadcast; the Settings
            // route itself is rendered by HomeTabScreen, which records Settings2.
            app.sharedState.setCurrentRoute(Screen.Settings.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.menuArgsRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The search detail destination loads SearchDetailPage from arg.apiLink and records
     * "search_detail"; a null link composes nothing.
     */
    class SearchDetailScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("search_detail")
            val arg =
                backStackEntry.toRoute<Screen.SearchDetail>()
            arg.apiLink?.let { url ->
                SearchDetailPageKt.SearchDetailPage(
                    url,
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * Same pattern as SearchDetailScreen, but it records "search" and shows SearchPage for
     * arg.apiLink.
     */
    class SearchScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("search")
            val arg =
                backStackEntry.toRoute<Screen.Search>()
            arg.apiLink?.let { url ->
                SearchPageKt.SearchPage(
                    url,
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * The author archive destination requires authorId. A missing authorName becomes an empty
     * string instead of skipping the page.
     */
    class AuthorArchiveScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("author_archive")
            val arg =
                backStackEntry.toRoute<Screen.AuthorArchive>()
            arg.authorId?.let { authorId ->
                AuthorArchivePageKt.AuthorArchivePage(
                    authorId,
                    arg.authorName ?: "",
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * The bookmarked article destination requires apiPath. It parses postParamsJson into a
     * Map<String, Any> and passes it, with the path and the title (or an empty string), to
     * BookmarkArticlePage.
     */
    class BookmarkArticleScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("bookmark_article")
            val arg =
                backStackEntry.toRoute<Screen.BookmarkArticle>()
            val path = arg.apiPath
            if (path != null) {
                // This uses the same runtime-typed map token as CategoriesScreen, so numeric
                // parameters arrive here as Double as well, for example 5 becomes 5.0.
                val mapType = object : TypeToken<Map<String, Any>>() {}.type
                val params: Map<String, Any> =
                    Gson().fromJson(
                        arg.postParamsJson,
                        mapType,
                    )
                BookmarkArticlePageKt.BookmarkArticlePage(
                    path,
                    arg.pageTitle ?: "",
                    params,
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * The settings page: HomeTabScreen sets the flag true, records Screen.Settings2.route and shows
     * detailArgsRoute.
     */
    class HomeTabScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            app.sharedState.setCurrentRoute(Screen.Settings2.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.detailArgsRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The downloads destination sets the flag true, records Screen.Downloads.route and shows
     * menuScreenRoute, which is a different content from the menuArgsRoute used by SettingsScreen.
     */
    class DownloadsScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            app.sharedState.setCurrentRoute(Screen.Downloads.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.menuScreenRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The videos page: sets the flag true, records Screen.Videos.route and shows noticeScreenRoute.
     */
    class NotificationScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            // Screen.Videos is the only route mapped to this class, so the recorded name always
            // matches the route that was navigated.
            app.sharedState.setCurrentRoute(Screen.Videos.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.noticeScreenRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The live stream destination sets the flag true, records Screen.LiveStream.route and shows
     * feedScreenRoute, which is a different content from the feedArgsRoute used by
     * ClickItemScreen.
     */
    class LiveScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = true
            val app = App.instance
            app.sharedState.setCurrentRoute(Screen.LiveStream.route)
            ScreenContainerKt.ScreenContainer(
                null,
                0L,
                NavigationScreens.feedScreenRoute,
                composer,
                384,
                3,
            )
        }
    }

    /**
     * The source detail destination requires sourceID. A null sourceName becomes an empty string,
     * and both are passed to n_2.SourceDetailPage.
     */
    class SourceDetailScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("source_detail")
            val arg =
                backStackEntry.toRoute<Screen.SourceDetail>()
            arg.sourceID?.let { sourceID ->
                n_2.SourceDetailPage(
                    sourceID,
                    arg.sourceName ?: "",
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * The podcast detail destination sets the flag false, records "podcastDetail" and opens
     * PodcastDetailPage for arg.id.
     */
    class PodcastDetailScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("podcastDetail")
            val arg =
                backStackEntry.toRoute<Screen.PodcastDetail>()
            // The lambda parameter is named sourceID but holds arg.id. A missing pageTitle becomes
            // an empty string.
            arg.id?.let { sourceID ->
                PodcastDetailPageKt.PodcastDetailPage(
                    sourceID,
                    arg.pageTitle ?: "",
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * The podcast category destination sets the flag false, records "podcastCategory" and opens
     * PodcastCategoryPage.
     */
    class PodcastCategoryScreen(
        private val visible: MutableState<Boolean>,
    ) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
        override fun invoke(
            scope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
            composer: Composer,
            changed: Int,
        ) {
            visible.value = false
            val app = App.instance
            app.sharedState.setCurrentRoute("podcastCategory")
            val arg =
                backStackEntry.toRoute<Screen.PodcastCategory>()
            // Only cid is required. The lambda binds it under the name sourceID, and a missing
            // pageTitle is passed as an empty string.
            arg.cid?.let { sourceID ->
                PodcastCategoryPageKt.PodcastCategoryPage(
                    sourceID,
                    arg.pageTitle ?: "",
                    composer,
                    0,
                )
            }
        }
    }
}
