/*
 * Acts as one of four callbacks chosen by kind, and first and second hold a different pair of
 * objects in each. The four are a lifecycle effect for LiveScore2ViewModel that returns a
 * disposable, a single call on a controller, a builder callback that appends a fixed list of
 * navigation entries, and a factory that builds a styled TextView for a menu search item. Every
 * branch casts value, first and second to the types it expects, so a kind paired with the wrong
 * objects throws ClassCastException when invoked, not at construction. In the graph branch, first
 * is the MutableState<Int?> passed to most screens, and second is the PlaybackUiState that only
 * Home receives.
 */
package app.ui

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.home.viewmodel.LiveScore2ViewModel
import app.ui.theme.AppFonts
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.MenuSearch
import com.brivotor.core.ui.navigation.ArticleScreen
import com.brivotor.core.ui.navigation.AuthorArchiveScreen
import com.brivotor.core.ui.navigation.BookmarkArticleScreen
import com.brivotor.core.ui.navigation.CategoriesScreen
import com.brivotor.core.ui.navigation.ClickItemScreen
import com.brivotor.core.ui.navigation.VelroNixScreen
import com.brivotor.core.ui.navigation.DownloadsScreen
import com.brivotor.core.ui.navigation.FavoritesScreen
import com.brivotor.core.ui.navigation.HomeTabScreen
import com.brivotor.core.ui.navigation.JwPlayerContentScreen
import com.brivotor.core.ui.navigation.ListScreen
import com.brivotor.core.ui.navigation.LiveScreen
import com.brivotor.core.ui.navigation.MenuScreen
import com.brivotor.core.ui.navigation.NavigationScreens
import com.brivotor.core.ui.navigation.NotificationScreen
import com.brivotor.core.ui.navigation.PlayerScreen
import com.brivotor.core.ui.navigation.PodcastCategoryScreen
import com.brivotor.core.ui.navigation.PodcastDetailScreen
import com.brivotor.core.ui.navigation.ProfileScreen
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.ui.navigation.SearchDetailScreen
import com.brivotor.core.ui.navigation.SearchScreen
import com.brivotor.core.ui.navigation.SettingsScreen
import com.brivotor.core.ui.navigation.SourceDetailScreen
import com.brivotor.core.ui.navigation.StoryScreen
import com.brivotor.core.ui.navigation.WebViewScreen
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.quarterUnitsToDp

/**
 * kind selects the branch: 0, 1 and 2 match explicitly, and any other value, such as 3 or -1,
 * takes the TextView branch.
 */
class NavigationLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * The result is the last expression of the chosen branch: a LiveScoreObserverDisposable for
     * kind 0, Unit for kinds 1 and 2, and the new TextView otherwise.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Attaches a lifecycle observer for the view model and hands back the effect's disposable
            val vm = second as LiveScore2ViewModel
            // The observer is built with variant 0, and the disposable below also gets 0, the same
            // view model and this exact observer instance, so both refer to one object.
            val observer = LiveScoreLifecycleObserver(vm, 0)
            val owner = first as LifecycleOwner
            // The observer is passed to the lifecycle's a before the disposable is created, and
            // the disposable is returned without being called here.
            owner.lifecycle.a(observer)
            LiveScoreObserverDisposable(vm, 0, owner, observer)
        }
        1 -> {
            // first must be an f0.b_2 and second an f0.e_2.a_2; second is passed to j on the
            // controller's a member, and value is ignored.
            val controller = first as f0.b_2
            controller.a.j(second as f0.e_2.a_2)
            Unit
        }
        2 -> {
            // Registers every screen and dialog destination of the navigation graph
            val builder = value as z7.r_2
            // Splash and Intro pass NavigationScreens route values directly as content, so neither
            // uses first or second, unlike the s1.d_2-wrapped screens that follow.
            val route = NavigationScreens.sectionScreenRoute
            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Splash::class,
                    route
                ).a()
            )

            val routeForIntro = NavigationScreens.listScreenRoute
            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Intro::class,
                    routeForIntro
                ).a()
            )

            // Home is the only entry that uses second: ClickItemScreen gets the shared
            // MutableState<Int?> and the PlaybackUiState, wrapped by s1.d_2 with an integer
            // constant and true, like the screens after it up to SourceDetail.
            val routeForHome = s1.d_2(
                -111499662,
                ClickItemScreen(
                    first as androidx.compose.runtime.MutableState<Int?>,
                    second as PlaybackUiState,
                ),
                true
            )
            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Home::class,
                    routeForHome
                ).a()
            )

            // From Authors to SourceDetail each screen receives only first, and each s1.d_2 call
            // carries its own integer constant; all twenty-four constants in this branch differ
            // from one another.
            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Authors::class,
                    s1.d_2(
                        -526826479,
                        FavoritesScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            // Each cast of first to MutableState<Int?> checks only MutableState at runtime,
            // because the Int? argument is erased, so a state with another element type still
            // passes the cast.
            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.AuthorArchive::class,
                    s1.d_2(
                        -942153296,
                        AuthorArchiveScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            // The Screen class and the content type often differ in name, e.g. Videos shows
            // NotificationScreen and Galleries shows DownloadsScreen; only the pairing in each
            // call decides which content a destination gets.
            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Videos::class,
                    s1.d_2(
                        -1357480113,
                        NotificationScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Galleries::class,
                    s1.d_2(
                        -1772806930,
                        DownloadsScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Category::class,
                    s1.d_2(
                        2106833549,
                        CategoriesScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.BookmarkArticle::class,
                    s1.d_2(
                        1691506732,
                        BookmarkArticleScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Podcast::class,
                    s1.d_2(
                        1276179915,
                        LiveScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.PodcastCategory::class,
                    s1.d_2(
                        -35671747,
                        PodcastCategoryScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.PodcastDetail::class,
                    s1.d_2(
                        -450998564,
                        PodcastDetailScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Notifications2::class,
                    s1.d_2(
                        -866325381,
                        PlayerScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.VelroNix::class,
                    s1.d_2(
                        -1281652198,
                        VelroNixScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Settings2::class,
                    s1.d_2(
                        -1696979015,
                        HomeTabScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.JwPlayerScreen::class,
                    s1.d_2(
                        -2112305832,
                        JwPlayerContentScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.WebView2::class,
                    s1.d_2(
                        1767334647,
                        WebViewScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Quran::class,
                    s1.d_2(
                        1352007830,
                        ArticleScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Story::class,
                    s1.d_2(
                        936681013,
                        StoryScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            // Search and SearchDetail are separate entries with their own constants, yet
            // SearchScreen and SearchDetailScreen receive the same MutableState object, so a value
            // written through one is the value the other reads.
            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Search::class,
                    s1.d_2(
                        521354196,
                        SearchScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.SearchDetail::class,
                    s1.d_2(
                        -25901186,
                        SearchDetailScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Reels::class,
                    s1.d_2(
                        -441228003,
                        ListScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            // LiveStream shows MenuScreen, Discover shows ProfileScreen and Broadcast shows
            // SettingsScreen, so renaming a screen class here does not change which composable a
            // route gets.
            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.LiveStream::class,
                    s1.d_2(
                        -856554820,
                        MenuScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Discover::class,
                    s1.d_2(
                        -1271881637,
                        ProfileScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.Broadcast::class,
                    s1.d_2(
                        -1687208454,
                        SettingsScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            // SourceDetail is the last s1.d_2-wrapped screen; the entries after it use a different
            // a8 type.
            builder.j.add(
                a8.f_2(
                    builder.g.getNavigator(a8.e_2::class.java),
                    Screen.SourceDetail::class,
                    s1.d_2(
                        -2102535271,
                        SourceDetailScreen(first as androidx.compose.runtime.MutableState<Int?>),
                        true
                    )
                ).a()
            )

            // The last four entries use a8.p_2 with the navigator for a8.o_2 instead of a8.f_2
            // with a8.e_2, take an x3.z_2 argument, and draw content from NavigationScreens
            // fields, so none of them reads first or second.
            builder.j.add(
                a8.p_2(
                    builder.g.getNavigator(a8.o_2::class.java),
                    Screen.FullImage::class,
                    x3.z_2(3),
                    NavigationScreens.fullImageContent
                ).a()
            )

            builder.j.add(
                a8.p_2(
                    builder.g.getNavigator(a8.o_2::class.java),
                    Screen.ErrorDialog::class,
                    x3.z_2(3),
                    NavigationScreens.errorDialogContent
                ).a()
            )

            // PushDialog passes 7 to x3.z_2, while FullImage, ErrorDialog and PlayerDialog pass 3.
            builder.j.add(
                a8.p_2(
                    builder.g.getNavigator(a8.o_2::class.java),
                    Screen.PushDialog::class,
                    x3.z_2(7),
                    NavigationScreens.pushDialogContent
                ).a()
            )

            builder.j.add(
                a8.p_2(
                    builder.g.getNavigator(a8.o_2::class.java),
                    Screen.PlayerDialog::class,
                    x3.z_2(3),
                    NavigationScreens.playerDialogContent
                ).a()
            )

            // The builder is changed in place through builder.j, so the branch only returns Unit.
            Unit
        }
        else -> {
            // Here value must be a Context, first a Config and second a MenuSearch; each call
            // creates a new TextView.
            val view = TextView(value as Context)
            val menuItem = second as MenuSearch
            val config = first as Config
            // The title size goes through quarterUnitsToDp, then dpToSp, then t3.o_2.c; assigning
            // textSize calls setTextSize(float), which reads the number as sp.
            val textSize = t3.o_2.c(config.title.fontSize.quarterUnitsToDp().dpToSp())
            view.textSize = textSize
            // Font type and size both come from config.title, so items built with the same Config
            // share them and differ only in the MenuSearch title.
            val typeface = AppFonts.resolveTypeface(config.title.fontType)
            view.typeface = typeface
            view.text = menuItem.title
            // The color comes from a2.g_2.a0 applied to d2.v_2.j, not from the Config or the menu
            // item.
            val textColor = a2.g_2.a0(d2.v_2.j)
            view.setTextColor(textColor)
            view.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            // The view is returned without a parent or layout parameters; this branch does not
            // attach it anywhere.
            view
        }
    }
}
