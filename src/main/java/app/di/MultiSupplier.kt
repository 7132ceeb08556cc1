/*
 * Maps a kind number to a value produced on each invoke() call. Nothing is cached, so kinds 3, 4
 * and 5 build a new object every time. Kinds 0 and 2 give Unit and kind 8 gives null, while kind 6
 * reads the app state at call time. Any kind outside 0 through 8 falls to the last branch.
 */
package app.di

import androidx.compose.runtime.x1_2
import com.brivotor.core.App
import com.brivotor.core.ui.navigation.Screens
import kotlinx.serialization.KSerializer
import nv.k1_2
import okhttp3.OkHttpClient
import kotlin.reflect.KClass

/** Zero-argument factories; [kind] selects which value is produced. */
class MultiSupplier(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // In kind 4 the class array and the serializer array are in matching order, 31 entries
        // each, so class n pairs with serializer n. A new destination needs an entry at the same
        // place in both. Destinations passed as values are objects and use the k1_2 form with
        // their full name, while the rest use their generated serializer().
        return when (kind) {
            // App is read only for its evaluation; the value is dropped and the result is
            // Unit.
            0 -> {
                App
                Unit
            }
            1 -> {
                // This read is evaluated and dropped; only the next line's value is returned.
                d1.f_2.a
                d1.d_2.a
            }
            // Returns Unit without reading anything, unlike kind 0.
            2 -> Unit
            // Each call makes a new client with OkHttp defaults, separate from AppModule's shared
            // client and without its interceptors or 30-second timeouts.
            3 -> OkHttpClient()
            // Polymorphic serializer over all navigation destinations.
            4 -> jv.f_2(
                Screens::class,
                arrayOf<KClass<*>>(
                    Screens.AuthorArchive::class,
                    Screens.Authors::class,
                    Screens.BookmarkArticle::class,
                    Screens.Broadcast::class,
                    Screens.Category::class,
                    Screens.VelroNix::class,
                    Screens.Discover::class,
                    Screens.ErrorDialog::class,
                    Screens.FullImage::class,
                    Screens.Galleries::class,
                    Screens.Home::class,
                    Screens.Intro::class,
                    Screens.JwPlayerScreen::class,
                    Screens.LiveStream::class,
                    Screens.Menu::class,
                    Screens.Notifications::class,
                    Screens.PlayerDialog::class,
                    Screens.Podcast::class,
                    Screens.PodcastCategory::class,
                    Screens.PodcastDetail::class,
                    Screens.PushDialog::class,
                    Screens.Quran::class,
                    Screens.Reels::class,
                    Screens.Search::class,
                    Screens.SearchDetail::class,
                    Screens.Settings::class,
                    Screens.SourceDetail::class,
                    Screens.Splash::class,
                    Screens.Story::class,
                    Screens.Videos::class,
                    Screens.WebView2::class
                ),
                arrayOf<KSerializer<*>>(
                    Screens.AuthorArchive.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Authors", Screens.Authors, emptyArray()),
                    Screens.BookmarkArticle.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Broadcast", Screens.Broadcast, emptyArray()),
                    Screens.Category.serializer(),
                    Screens.VelroNix.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Discover", Screens.Discover, emptyArray()),
                    Screens.ErrorDialog.serializer(),
                    Screens.FullImage.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Galleries", Screens.Galleries, emptyArray()),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Home", Screens.Home, emptyArray()),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Intro", Screens.Intro, emptyArray()),
                    Screens.JwPlayerScreen.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.LiveStream", Screens.LiveStream, emptyArray()),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Menu", Screens.Menu, emptyArray()),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Notifications", Screens.Notifications, emptyArray()),
                    Screens.PlayerDialog.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Podcast", Screens.Podcast, emptyArray()),
                    Screens.PodcastCategory.serializer(),
                    Screens.PodcastDetail.serializer(),
                    Screens.PushDialog.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Quran", Screens.Quran, emptyArray()),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Reels", Screens.Reels, emptyArray()),
                    Screens.Search.serializer(),
                    Screens.SearchDetail.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Settings", Screens.Settings, emptyArray()),
                    Screens.SourceDetail.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Splash", Screens.Splash, emptyArray()),
                    Screens.Story.serializer(),
                    k1_2("com.brivotor.core.ui.navigation.Screens.Videos", Screens.Videos, emptyArray()),
                    Screens.WebView2.serializer()
                ),
                emptyArray<Annotation>()
            )
            // Same arguments as the Reels entry in kind 4's list, but a new serializer on each
            // call.
            5 -> k1_2("com.brivotor.core.ui.navigation.Screens.Reels", Screens.Reels, emptyArray())
            // Returns the current app state value, after reading App.
            6 -> {
                App
                // The value is read when invoke runs, so the result is a snapshot and does not
                // follow later state changes.
                App.instance.state.value
            }
            7 -> t1.f_2(0)
            8 -> {
                v1.f_2.a
                null
            }
            else -> x1_2.b(0)
        }
    }
}
