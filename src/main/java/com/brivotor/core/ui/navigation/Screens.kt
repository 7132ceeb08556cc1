/*
 * Defines the app's navigation destinations as one serializable sealed hierarchy, in which every
 * destination carries a route string, a display title and an icon resource id. Destinations that
 * take arguments are data classes whose fields are nullable and default to null, so each can be
 * built with no arguments. Titles are read through App.instance resources whenever an object or
 * instance is constructed, so App.instance must be ready before any Screen is touched. findByRoute
 * turns a route string back into a destination and fills that destination's first argument from a
 * second string.
 */
package com.brivotor.core.ui.navigation

import com.brivotor.core.App
import com.brivotor.core.R
import kotlinx.serialization.Serializable

/**
 * An icon of 0 marks a destination with no drawable; nonzero values point at nav_ drawables. A
 * data object fetches its title once, when the object is first accessed, and keeps it for the
 * process; a data class fetches it again on every construction.
 */
@Serializable
sealed class Screen(val route: String, val title: String, val icon: Int) {

    @Serializable
    data object Splash : Screen("splash", App.instance.resources.getString(R.string.screen_splash), 0)

    @Serializable
    data object Intro : Screen("intro", App.instance.resources.getString(R.string.screen_intro), 0)

    @Serializable
    data object Home : Screen("home", App.instance.resources.getString(R.string.screen_home), R.drawable.nav_home)

    @Serializable
    data object Authors : Screen("authors", App.instance.resources.getString(R.string.screen_authors), R.drawable.nav_authors)

    @Serializable
    data object Menu : Screen("menu", App.instance.resources.getString(R.string.screen_menu), R.drawable.nav_menu)

    @Serializable
    data object Videos : Screen("videos", App.instance.resources.getString(R.string.screen_videos), R.drawable.nav_videos)

    @Serializable
    data object Galleries : Screen("galleries", App.instance.resources.getString(R.string.screen_galleries), R.drawable.nav_gallery)

    @Serializable
    data object Notifications : Screen("notifications", App.instance.resources.getString(R.string.screen_notifications), R.drawable.nav_notifications)

    /**
     * findByRoute fills only authorId here, so a screen found that way has a null authorName.
     */
    @Serializable
    data class AuthorArchive(val authorId: String? = null, val authorName: String? = null) : Screen("author_archive", App.instance.resources.getString(R.string.screen_author_archive), 0)

    /**
     * Request parameters travel as a JSON string in postParamsJson; findByRoute sets only apiPath.
     */
    @Serializable
    data class Category(val apiPath: String? = null, val pageTitle: String? = null, val  postParamsJson: String ? = null) : Screen("categories", App.instance.resources.getString(R.string.screen_categories), 0)

    /**
     * The route is detail_slider, not a form of the type name; findByRoute puts its string in
     * external and leaves externalList null and isComeFromNotify false.
     */
    @Serializable
    data class VelroNix(val external: String? = null, val externalList: List<String>? = null, val isComeFromNotify: Boolean = false) : Screen("detail_slider", App.instance.resources.getString(R.string.screen_details), 0)

    @Serializable
    data object Settings : Screen("settings", App.instance.resources.getString(R.string.screen_settings), 0)

    @Serializable
    data class WebView(val url: String? = null) : Screen("webView", App.instance.resources.getString(R.string.screen_webview), 0)

    /**
     * Here the title is a fixed literal instead of a string resource, so it is the same in every
     * resource locale.
     */
    @Serializable
    data class JwPlayerScreen(
        val videoUrl: String? = null,
        val videoIdList: List<String>? = null,
        val isLive: Boolean = false,
        val isActiveTiak: Boolean = false,
    ) : Screen("jwPlayerScreen", "JwPlayerScreen", 0)
    @Serializable
    data class SourceDetail(val sourceID: String? = null, val sourceName: String? = null) : Screen("source_detail", App.instance.resources.getString(R.string.screen_source_detail), 0)

    @Serializable
    data class Search(val apiLink: String? = null) : Screen("search", App.instance.resources.getString(R.string.screen_search), 0)

    @Serializable
    data class SearchDetail(val apiLink: String? = null) : Screen("search_detail", App.instance.resources.getString(R.string.screen_search_detail), 0)

    @Serializable
    data class BookmarkArticle(val apiPath: String? = null, val pageTitle: String? = null, val postParamsJson: String? = null) : Screen("bookmark_article", App.instance.resources.getString(R.string.screen_bookmark_article), 0)

    @Serializable
    data class Story(val dataJson: String? = null) : Screen("story", App.instance.resources.getString(R.string.screen_story), 0)

    @Serializable
    data object Quran : Screen("quran", App.instance.resources.getString(R.string.screen_quran), R.drawable.nav_quran)

    // Podcast List
    @Serializable
    data object Podcast : Screen("podcast", App.instance.resources.getString(R.string.screen_podcast), R.drawable.nav_podcast)

    @Serializable
    data class PodcastCategory(val cid: String? = null, val pageTitle: String? = null) : Screen("podcastCategory", App.instance.resources.getString(R.string.screen_podcast_category), 0)

    // Podcast Detail
    @Serializable
    data class PodcastDetail(val id: String? = null, val pageTitle: String? = null) : Screen("podcastDetail", App.instance.resources.getString(R.string.screen_podcast_detail), 0)

    @Serializable
    data class PlayerDialog(val videoID: String? = null) : Screen("player_dialog", App.instance.resources.getString(R.string.screen_playerdialog), 0)

    @Serializable
    data class ErrorDialog(val errorMessage: String? = null) : Screen("error_dialog", App.instance.resources.getString(R.string.screen_error), 0)

    @Serializable
    data class FullImage(val imgPath: String? = null) : Screen("fullImage", App.instance.resources.getString(R.string.screen_fullimage), 0)

    @Serializable
    data class PushDialog(val pushModelJson: String? = null) : Screen("push_dialog", App.instance.resources.getString(R.string.screen_pushdialog), 0)

    @Serializable
    data object LiveStream : Screen("livestream", App.instance.resources.getString(R.string.screen_live), R.drawable.nav_live)

    @Serializable
    data object Discover : Screen("discover", App.instance.resources.getString(R.string.screen_discover), R.drawable.nav_discover)

    @Serializable
    data object Broadcast : Screen("broadcast", App.instance.resources.getString(R.string.screen_broadcast), R.drawable.nav_broadcast)

    /**
     * Reels shares the nav_discover drawable with Discover.
     */
    @Serializable
    data object Reels : Screen("reels", App.instance.resources.getString(R.string.screen_reels), R.drawable.nav_discover)

    @Serializable
    data object Article : Screen("article", App.instance.resources.getString(R.string.screen_article), 0)

    @Serializable
    data object Player : Screen("player", App.instance.resources.getString(R.string.screen_player), 0)

    @Serializable
    data object Ads : Screen("ads", App.instance.resources.getString(R.string.screen_ads), 0)

    @Serializable
    data object Profile : Screen("profile", App.instance.resources.getString(R.string.screen_profile), 0)

    @Serializable
    data object Favorites : Screen("favorites", App.instance.resources.getString(R.string.screen_favorites), 0)

    @Serializable
    data object Downloads : Screen("downloads", App.instance.resources.getString(R.string.screen_downloads), 0)

    /**
     * Menu2 reuses Menu's title and icon, so only the route menu2 tells the two apart.
     */
    @Serializable
    data object Menu2 : Screen("menu2", App.instance.resources.getString(R.string.screen_menu), R.drawable.nav_menu)

    @Serializable
    data object Notifications2 : Screen("notifications2", App.instance.resources.getString(R.string.screen_notifications), 0)

    @Serializable
    data object Settings2 : Screen("settings2", App.instance.resources.getString(R.string.screen_settings), 0)

    /**
     * WebView2 has the same route as WebView; findByRoute lists only WebView, so the route webView
     * always resolves to WebView.
     */
    @Serializable
    data class WebView2(val url: String? = null) : Screen("webView", App.instance.resources.getString(R.string.screen_webview), 0)

    companion object ScreenCompanion {
        // Builds a fresh candidate list on every call and returns the entry whose route equals
        // route, or null. Destinations left out of the list, such as Reels, Settings2,
        // SourceDetail or BookmarkArticle, always yield null. For example,
        // findByRoute("podcastDetail", "42") gives PodcastDetail(id = "42", pageTitle = null),
        // while findByRoute("home", "42") gives Home and drops "42".
        fun findByRoute(route: String, external: String): Screen? {
            // Each data class here gets external as its first argument, and each construction
            // reads its title from resources again; PlayerDialog always gets a null videoID,
            // whatever external is.
            val possibleScreens = listOf(
                Splash,
                Intro,
                Home,
                Authors,
                Menu,
                Videos,
                Galleries,
                Notifications,
                AuthorArchive(authorId = external),
                Category(apiPath = external),
                VelroNix(external = external),
                Settings,
                WebView(external),
                JwPlayerScreen(external),
                PlayerDialog(null),
                Podcast,
                PodcastCategory(external),
                PodcastDetail(external),
                Quran,
                Story(external),
                Search(external),
                SearchDetail(external),
                LiveStream,
                Discover,
                Broadcast
            )
            // The match is case sensitive, so "jwPlayerScreen" matches but "jwplayerscreen" does
            // not; no two listed entries share a route, so list order never changes the result.
            return possibleScreens.find { it.route == route }
        }
    }
}
