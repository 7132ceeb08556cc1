package testing

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import apiserver.ApiServer
import app.di.AppModule
import app.di.ComponentFactory
import app.di.ComponentModule
import bt.j_2
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.ui.navigation.Screen
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Starts the server stand-in and points the app at it (the app.server setting); the UI dispatcher is re-armed first. */
fun startServer(): ApiServer {
    rearmUiDispatcher()
    return ApiServer.start().also { System.setProperty("app.server", it.url()) }
}

/** Stops the server stand-in and clears the app.server setting. */
fun stopServer(server: ApiServer) {
    server.stop()
    System.clearProperty("app.server")
}

/** Runs [block] against the server stand-in, which is stopped (and the setting cleared) afterwards. */
fun <T> withServer(block: (ApiServer) -> T): T {
    val server = startServer()
    try {
        return block(server)
    } finally {
        stopServer(server)
    }
}

/**
 * Compose's UI dispatcher is one for the whole JVM. A task that reaches it as a test ends (the app's
 * status-bar effect wakes from delay(1000) on the wall clock) leaves its callback in the main looper,
 * which Robolectric empties before the next test; marked as posted, the dispatcher posts none again
 * and no screen recomposes. Clearing the marks and dispatching makes it post afresh.
 */
fun rearmUiDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true } }
    synchronized(field("lock").get(dispatcher)!!) {
        field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
    }
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}

/** Starts the app and waits for Home's items; gives the activity and its window's root view. */
fun startAtHome(): Pair<MainActivity, View> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val root = activity.window.decorView
    settleUntil { "City council approves new metro line" in texts(root) }
    return activity to root
}

/** Gives the device an ANDROID_ID (Robolectric's has none until one is set), as links need. */
fun setDeviceId(id: String) {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, id)
}

/** Runs the main looper, [sleepMillis] of the wall clock then [idleMillis] of the looper's clock at a time, until [done] or [timeoutMillis] pass. */
fun settleUntil(timeoutMillis: Long = 30_000, sleepMillis: Long = 50, idleMillis: Long = 100, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(sleepMillis)
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMillis))
    }
}

/** As [settleUntil] in short steps, then fails the test when [done] is still not reached. */
fun await(sleepMillis: Long = 5, idleMillis: Long = 5, done: () -> Boolean) {
    settleUntil(sleepMillis = sleepMillis, idleMillis = idleMillis, done = done)
    assertTrue("not reached", done())
}

/** The view and every view under it. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** The root views of every window (dialogs and sheets are windows of their own), from WindowManagerGlobal. */
@Suppress("UNCHECKED_CAST")
fun windows(): Array<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toTypedArray()
}

/** The Compose semantics nodes under [roots], each compose root laid out first as a frame would. */
@OptIn(ExperimentalComposeUiApi::class)
fun nodes(vararg roots: View, mergingEnabled: Boolean = true): List<SemanticsNode> = roots.flatMap(::views)
    .filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled) }

/** A node's texts joined by spaces, or null when it has none. */
fun text(node: SemanticsNode): String? = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

/** A node's texts joined by spaces, or "" when it has none. */
fun label(node: SemanticsNode): String = text(node).orEmpty()

/** The texts that the nodes under [roots] show. */
fun texts(vararg roots: View, mergingEnabled: Boolean = true): List<String> = nodes(*roots, mergingEnabled = mergingEnabled).mapNotNull(::text)

/** Taps the middle of [node] as a finger does, so that [node], or what takes clicks around it, takes the tap. */
fun click(node: SemanticsNode) = tap(node.positionOnScreen.x + node.size.width / 2f, node.positionOnScreen.y + node.size.height / 2f)

/**
 * A finger's press and lift at ([x], [y]) of the screen, as the device hands it on: to the top window that holds the
 * point, or to a window over it that takes every touch (a dialog's). False when no window is shown.
 */
fun tap(x: Float, y: Float): Boolean {
    val modal = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    val window = windows().filter { it.isShown }.lastOrNull {
        val at = IntArray(2).also(it::getLocationOnScreen)
        x - at[0] in 0f..it.width.toFloat() && y - at[1] in 0f..it.height.toFloat() ||
            ((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: modal) and modal == 0
    } ?: return false
    val at = IntArray(2).also(window::getLocationOnScreen)
    val time = SystemClock.uptimeMillis()
    window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0))
    step(20)
    window.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0))
    step(20)
    return true
}

/** Clicks the last element on the screen that shows [text] or is described so (the one drawn on top), once there is one. */
fun click(root: View, text: String) {
    val shows = { node: SemanticsNode ->
        node.boundsInWindow.right > 0 && text in listOf(label(node), node.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull())
    }
    settleUntil { nodes(root, mergingEnabled = false).any(shows) }
    click(nodes(root, mergingEnabled = false).last(shows))
}

/** The device's back key, pressed and released on the top window, which hands it to its dialog or activity. */
fun back() {
    val top = windows().last { it.isShown }
    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
}

/** Clicks [text], then waits for a text that holds [shown]. */
fun open(root: View, text: String, shown: String) {
    click(root, text)
    settleUntil { texts(root).any { shown in it } }
    assertTrue("$text: ${texts(root)}", texts(root).any { shown in it })
}

/** An AppCompatActivity as App.activity, and App.instance.navController on a graph of Home and the [routes] that it adds. */
fun activityWithRoutes(routes: NavGraphBuilder.() -> Unit): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    App.activity = activity
    App.instance.navController = NavHostController(activity).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
        graph = createGraph(startDestination = Screen.Home) {
            composable<Screen.Home> {}
            routes()
        }
    }
    return activity
}

/** A ViewModelStoreOwner, and a ViewModelProvider on it that makes each view model with the app's own providers (ComponentModule). */
fun appViewModels(): Pair<ViewModelStoreOwner, ViewModelProvider> {
    val module = AppModule(j_2(App.instance))
    val providers = ComponentModule(module, ComponentFactory(module)).buildMap()
    val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
    return owner to ViewModelProvider(owner, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = providers[modelClass]!!.get() as T
    })
}

/** Shows [content] in the activity with [owner] as the LocalViewModelStoreOwner, where hiltViewModel() looks view models up. */
fun ComponentActivity.setContentWithViewModels(owner: ViewModelStoreOwner, content: @Composable () -> Unit) =
    setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner, content) }

/**
 * Runs the main looper's tasks for [millis] of the clock, one at a time, moving the clock only up to the next due
 * task. Robolectric's Choreographer moves the clock by itself on each frame, so idleFor() would never return while
 * an endless animation (a spinner, a shimmer) asks for frames.
 */
fun step(millis: Long) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = SystemClock.uptimeMillis() + millis
    var tasks = 0
    while (SystemClock.uptimeMillis() < end) {
        val next = looper.nextScheduledTaskTime.toMillis()
        if (next != 0L && next <= SystemClock.uptimeMillis() && tasks++ < 1000) looper.runOneTask()
        else ShadowSystemClock.advanceBy(Duration.ofMillis((if (next > SystemClock.uptimeMillis()) minOf(next, end) else end) - SystemClock.uptimeMillis()))
    }
}
