package start

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import apiserver.ApiServer
import com.brivotor.core.MainActivity
import com.brivotor.core.service.PodcastPlayerService
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.view.JWPlayerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.step
import testing.tap
import java.io.File

/**
 * The start command (README): starts the app under Robolectric, from App and MainActivity, against the server
 * stand-in, and prints what the screen shows after each step; writes target/start-N.png of each screen.
 *   -Dstart.link=LINK     launch with a link, as a push or shortcut hands it on (the intent's "external" extra)
 *   -Dstart.click=A,B     tap, one after the other, the elements that show these texts (or descriptions), as a finger
 *                         does; the word back presses the device's back key, and type:TEXT taps the screen's text
 *                         field and types TEXT, as the keyboard hands it on
 *   -Dstart.server=off    start with the server stand-in stopped (Splash then shows its retry dialog)
 *   -Dstart.wait=SECONDS  how long each step may take to settle (default 30)
 *   -Dstart.delay=PATH:MS the server answers PATH (e.g. v2/link/search-detail) only after MS milliseconds, so that a
 *                         step shows the page while it loads
 *   -Dstart.screen=QUALIFIERS the device's qualifiers, e.g. h2000dp for a screen tall enough to show a whole page
 *   -Dstart.leave=true    after the clicks, the user leaves the app (the home button): it pauses, and stops unless
 *                         it went picture-in-picture, and the screen shows again
 *   -Dstart.theme=Dark    the theme that the user chose on an earlier run (Dark or Light), as the settings switch stores it
 * Each screen also lists what the media players (the podcast service's, the live stream's, the video pages') have
 * played since the last one, as media3 reports it, the podcast's notification, and whether the activity is in
 * picture-in-picture.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val wait = (System.getProperty("start.wait") ?: "30").toLong()
    private var activity: android.app.Activity? = null
    private var service: PodcastPlayerService? = null
    private val listened = mutableSetOf<Player>()
    private val played = mutableListOf<String>()

    /** Notes each item that [player] starts to play (media3's isPlaying), with the player's name. */
    private fun listen(name: String, player: Player?) {
        if (player == null || !listened.add(player)) return
        if (player.isPlaying) played += "media3 $name PLAYING ${player.currentMediaItem?.localConfiguration?.uri}"
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) played += "media3 $name PLAYING ${player.currentMediaItem?.localConfiguration?.uri}"
            }
        })
    }

    @Test
    fun start() {
        val server = ApiServer.start()
        System.setProperty("app.server", server.url())
        if (System.getProperty("start.server") == "off") server.stop()
        System.getProperty("start.delay")?.split(':')?.let { server.delay(it[0], it[1].toLong()) }
        System.getProperty("start.screen")?.let { org.robolectric.RuntimeEnvironment.setQualifiers("+$it") }
        // Stored as the settings switch stores it, and read as App reads it at a start.
        System.getProperty("start.theme")?.let {
            app.menu.Prefs.putPreference("APP_THEME", it, app.menu.Prefs.getPreferences())
            com.brivotor.core.App.themeMode.value = it
        }
        // A device has an id; Robolectric's has none until one is set.
        android.provider.Settings.Secure.putString(
            org.robolectric.RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "start-device"
        )
        try {
            val intent = Intent(Intent.ACTION_MAIN)
                .setClassName("com.brivotor.core", "com.brivotor.core.MainActivity")
            System.getProperty("start.link")?.let { intent.putExtra("external", it) }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName("com.brivotor.core.MainActivity") as Class<android.app.Activity>
            val app = org.robolectric.RuntimeEnvironment.getApplication()
            // The system's part of a bind, which Robolectric leaves out: the running podcast service hands out its binder.
            service = Robolectric.buildService(PodcastPlayerService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PodcastPlayerService::class.java), service!!.onBind(null))
            // A device that offers picture-in-picture.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
            val controller = Robolectric.buildActivity(cls, intent).setup()
            activity = controller.get()
            val root = activity!!.window.decorView
            settle(root)
            show(root, 0)
            System.getProperty("start.click")?.split(',')?.filter { it.isNotBlank() }?.forEachIndexed { i, text ->
                println("== click \"$text\"")
                if (text.trim() == "back") testing.back()
                else if (text.trim().startsWith("type:")) type(root, text.trim().removePrefix("type:"))
                else if (!click(root, text.trim())) println("   (nothing on the screen shows \"$text\")")
                settle(root)
                show(root, i + 1)
            }
            if (System.getProperty("start.leave") == "true") {
                println("== the user leaves the app")
                // As the system does: the activity pauses, and stops unless it went picture-in-picture.
                controller.userLeaving().pause()
                if (!activity!!.isInPictureInPictureMode) controller.stop()
                settle(root)
                show(root, (System.getProperty("start.click")?.split(',')?.count { it.isNotBlank() } ?: 0) + 1)
            }
        } finally {
            server.stop()
            System.clearProperty("app.server")
        }
    }

    /** Runs the main looper, and gives the background requests real time, until the texts stay the same for 3 s. */
    private fun settle(root: View) {
        val end = System.currentTimeMillis() + wait * 1000
        var last = emptyList<String>()
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < 3000) {
            Thread.sleep(50)
            step(100)
            listen("podcast", service?.playerHelper?.player)
            listen("live stream", (activity as? MainActivity)?.globals?.playerViewModel?.player)
            // The JW players' views (the video pages'), each with its stand-in's media3 player.
            windows(root).flatMap(::views).filterIsInstance<JWPlayerView>().forEach { listen("video", jwMedia3(it)) }
            val now = texts(root)
            if (now != last) since = System.currentTimeMillis()
            last = now
        }
    }

    private fun jwMedia3(view: JWPlayerView): Player? {
        val player = JWPlayerView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(view) ?: return null
        return JWPlayer::class.java.getDeclaredField("exoPlayer").apply { isAccessible = true }.get(player) as Player
    }

    private fun show(root: View, step: Int) {
        println("== screen $step:")
        texts(root).forEach { println("   $it") }
        played.distinct().forEach { println("   ($it)") }
        played.clear()
        service?.let { shadowOf(it).lastForegroundNotification }?.let {
            println("   (notification: ${it.extras.getCharSequence("android.title")}, ${it.actions.joinToString { a -> a.title }})")
        }
        if (activity?.isInPictureInPictureMode == true) println("   (in picture-in-picture)")
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            // The activity's window, then the dialogs, sheets and popups over it, each where it lies on the screen.
            val draw = {
                val canvas = android.graphics.Canvas(bitmap)
                windows(root).filter { it.isShown }.forEach {
                    val at = IntArray(2).also(it::getLocationOnScreen)
                    canvas.save()
                    canvas.translate(at[0].toFloat(), at[1].toFloat())
                    it.draw(canvas)
                    canvas.restore()
                }
            }
            draw()
            // Images fade in from their first draw: let the fade end, then draw again.
            step(300)
            draw()
            val file = File("target/start-$step.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (picture: ${file.path})")
        } catch (e: Throwable) {
            println("   (no picture: $e)")
        }
    }

    /** The screen's windows: the activity's, and the dialogs, sheets and popups over it. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(root: View): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val all = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return (listOf(root) + all).distinct()
    }

    /** Lays each Compose root out first, as a frame would, so that the nodes are the ones on the screen. */
    private fun nodes(root: View): List<SemanticsNode> =
        windows(root).flatMap(::views).filterIsInstance<ViewRootForTest>()
            .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun label(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")).orEmpty()

    private fun texts(root: View): List<String> =
        windows(root).flatMap(::views).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } +
            nodes(root).map(::label).filter { it.isNotBlank() }

    private fun click(root: View, text: String): Boolean {
        // Only what lies on the screen (a closed drawer's items lie off it); the last match is the one drawn on top.
        val all = nodes(root).filter { !it.boundsInWindow.isEmpty && it.boundsInWindow.right > 0 && it.boundsInWindow.left < root.width }
        // Of the elements that show the text, one that takes clicks (a menu's label rather than a caption that repeats it).
        val takesClicks = { n: SemanticsNode -> generateSequence(n) { it.parent }.any { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        val target = all.lastOrNull { label(it) == text && takesClicks(it) } ?: all.lastOrNull { label(it) == text }
            ?: all.lastOrNull { label(it).contains(text) } ?: return clickView(root, text)
        if (takesClicks(target)) return testing.click(target)
        // A caption under an element that takes clicks (a story bubble's name): the nearest such element above it.
        val b = target.boundsInWindow
        return all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.bottom <= b.top }
            .filter { b.center.x in it.boundsInWindow.left..it.boundsInWindow.right }.maxByOrNull { it.boundsInWindow.bottom }
            ?.let { testing.click(it) } ?: false
    }

    /** Taps the last text field on the screen, then hands [text] to the window's view as the keyboard does (its input connection). */
    private fun type(root: View, text: String) {
        val field = nodes(root).lastOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        if (field == null || !testing.click(field)) return println("   (no text field on the screen)")
        settle(root)
        windows(root).flatMap(::views).filterIsInstance<ViewRootForTest>().map { it.view }.firstNotNullOfOrNull {
            it.onCreateInputConnection(android.view.inputmethod.EditorInfo())
        }?.commitText(text, 1) ?: println("   (the text field takes no input)")
    }

    /** A plain Android view that shows [text] (a tab row's label, say): a tap on the nearest clickable view around it, or on its middle. */
    private fun clickView(root: View, text: String): Boolean {
        val label = windows(root).flatMap(::views).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        var v: View? = label
        while (v != null && !v.isClickable) v = v.parent as? View
        if (label == null) return false
        val at = IntArray(2).also { (v ?: label).getLocationOnScreen(it) }
        return tap(at[0] + (v ?: label).width / 2f, at[1] + (v ?: label).height / 2f)
    }
}
