/*
 * Supplies the composable bodies for navigation destinations, each as a lambda stored in a
 * property of one object so a navigation graph can reference it by name. Most routes take no
 * arguments and render a single screen. sectionScreenRoute and listScreenRoute are
 * AnimatedContentScope extensions that wrap another route of this object in ThemedSurface. The
 * four routes typed on NavBackStackEntry decode a Screen route class with toRoute and pass its
 * fields on, substituting defaults for null fields.
 */
package com.brivotor.core.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import androidx.compose.animation.AnimatedContentScope as AnimatedScope
import app.auth.AuthSheet
import app.config2.UiStrings
import app.home.NewsMenu
import app.home.viewmodel.HomeScreen
import gp.AuthItem as AuthModel
import app.player.KeyedVideoScreen
import app.ui.broadcast.BroadcastCategoryPreview
import app.ui.detail.DetailScreen
import app.ui.feed.FeedScreen
import app.ui.image.FullImageScreen
import app.ui.layout.ColumnLayout
import app.ui.list.ListScreen
import app.ui.menu.MenuScreen
import app.ui.notifications.ShowCategoryNotifications
import app.ui.reels.ReelsScreen
import app.ui.search.SearchScreen
import app.ui.searchresults.SearchResults
import app.ui.settings.SettingsEntry
import app.ui.skeleton.ShimmerType
import app.ui.skeleton.ShowMessage
import app.ui.skeleton.ThemedSurface
import app.discover.DiscoverScreen
import com.brivotor.core.util.getApiLinks
import com.google.gson.Gson
import splash.SplashScreen

/** Composable contents of the navigation destinations. */
object NavigationScreens {
    /**
     * Shared by sectionScreenRoute, which calls it inside ThemedSurface.
     */
    val baseScreenRoute: @Composable () -> Unit = { SplashScreen() }

    /**
     * The animation scope and back stack entry are not read, so the result is the content of
     * baseScreenRoute drawn inside ThemedSurface.
     */
    val sectionScreenRoute: @Composable AnimatedScope.(NavBackStackEntry) -> Unit =
        { ThemedSurface { baseScreenRoute() } }

    val detailScreenRoute: @Composable () -> Unit = { DetailScreen() }

    /**
     * Built the same way as sectionScreenRoute, but around DetailScreen through detailScreenRoute.
     */
    val listScreenRoute: @Composable AnimatedScope.(NavBackStackEntry) -> Unit =
        { ThemedSurface { detailScreenRoute() } }

    /**
     * Renders the same HomeScreen composable as homeArgsRoute, so both destinations show identical
     * content.
     */
    val profileScreenRoute: @Composable () -> Unit = { HomeScreen() }

    /** The home page: the server's home screen list. */
    val homeArgsRoute: @Composable () -> Unit = { HomeScreen() }

    /** The notifications page, under the Notifications2 title. */
    val playerScreenRoute: @Composable () -> Unit = { ShowCategoryNotifications() }

    val searchScreenRoute: @Composable () -> Unit = { SearchScreen() }

    val feedScreenRoute: @Composable () -> Unit = { FeedScreen() }

    val menuScreenRoute: @Composable () -> Unit = { MenuScreen() }

    /** The videos page: the server's list behind the video category link. */
    val noticeScreenRoute: @Composable () -> Unit =
        { NewsMenu(getApiLinks().categoryVideos, Screen.Videos.title, shimmerType = ShimmerType.VIDEO) }

    /** The authors page: the server's list behind the authors category link. */
    val bannerScreenRoute: @Composable () -> Unit =
        { NewsMenu(getApiLinks().categoryAuthors, Screen.Authors.title, shimmerType = ShimmerType.ALL_AUTHORS) }

    val detailArgsRoute: @Composable () -> Unit = { SettingsEntry() }

    val listArgsRoute: @Composable () -> Unit = { ListScreen() }

    val profileArgsRoute: @Composable () -> Unit = { ReelsScreen() }

    val searchArgsRoute: @Composable () -> Unit = { SearchResults() }

    val feedArgsRoute: @Composable () -> Unit = { DiscoverScreen() }

    val menuArgsRoute: @Composable () -> Unit = { BroadcastCategoryPreview() }

    /** The routes below decode their typed arguments from the back stack entry. */
    val storyArgsRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        val screen = backStackEntry.toRoute<Screen.FullImage>()
        ColumnLayout(Modifier.fillMaxWidth())
        FullImageScreen(screen.imgPath)
    }

    /**
     * A null errorMessage in the decoded Screen.ErrorDialog falls back to
     * UiStrings.noResultsFound, so ShowMessage always receives text.
     */
    val titledArgsRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        val screen = backStackEntry.toRoute<Screen.ErrorDialog>()
        ColumnLayout(Modifier.fillMaxWidth())
        ShowMessage(screen.errorMessage ?: UiStrings.noResultsFound)
    }

    /**
     * When pushModelJson is null the destination composes nothing; otherwise the JSON is parsed
     * into AuthModel and shown in AuthSheet.
     */
    val gsonArgsRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        val screen = backStackEntry.toRoute<Screen.PushDialog>()
        screen.pushModelJson?.let { json ->
            val gson = Gson()
            // A new Gson parses the JSON on every recomposition, and malformed JSON makes fromJson
            // throw JsonSyntaxException, which is not caught here.
            val authModel = gson.fromJson(json, AuthModel::class.java)
            AuthSheet(authModel)
        }
    }
    /**
     * A null videoID is replaced by an empty string, so KeyedVideoScreen always receives a
     * non-null String.
     */
    val textArgsRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        val screen = backStackEntry.toRoute<Screen.PlayerDialog>()

        KeyedVideoScreen(videoID = screen.videoID ?: "")
    }
}
