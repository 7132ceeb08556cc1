package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsNode
import apiserver.ApiServer
import app.home.viewmodel.LiveScoreViewModel
import app.menu.GlobalsViewModel
import com.brivotor.core.App
import com.brivotor.core.ThemeColorSets
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.LiveScore
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config as RobolectricConfig
import testing.appViewModels
import testing.click
import testing.label
import testing.nodes
import testing.setContentWithViewModels
import testing.startServer
import testing.step
import testing.stopServer
import testing.texts
import testing.windows
import ui.screen.builder.renderTemplateContent

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = App::class)
class LiveScoreWidgetsTest {
    private val server = startServer()
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)

    @After
    fun stop() {
        // Destroyed, so that its widget's refresh timer stops with the test.
        controller.pause().stop().destroy()
        stopServer(server)
        App.themeMode.value = ""
    }

    private val liveScore = LiveScore(
        showFixture = true, showLiveScore = true, showStandings = true, showPlayers = true, teamId = 1,
        tournaments = listOf(LiveScore.Tournament(52, "National League"), LiveScore.Tournament(53, "National Cup")),
        tournamentId = 52,
    )

    /** The activity showing the [template] widget of the server's Live Scores page. */
    private fun show(template: String, interval: Int = 30): AppCompatActivity {
        controller.create()
        val activity = controller.get()
        App.activity = activity
        val (owner, models) = appViewModels()
        models[GlobalsViewModel::class.java]
        models[LiveScoreViewModel::class.java]
        val data = Data(config = Config(widget = Config.Widget(template = template, interval = interval)), liveScore = liveScore)
        activity.setContentWithViewModels(owner) {
            ThemeColorSets { renderTemplateContent(data, rememberPagerState { 1 }, null, 0, 1, null, null, null, null) }
        }
        // Shown after the content is set, so that the window's layout holds it (the steps here draw no frame).
        controller.start().postCreate(null).resume().visible()
        return activity
    }

    /** Runs the main looper in steps (the marquee texts animate without end) until [done], for at most 30 s. */
    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            Snapshot.sendApplyNotifications()
            step(100)
        }
    }

    private fun screenTexts(activity: AppCompatActivity) = texts(activity.window.decorView)

    /** The texts of the open drop-down menus (popups have windows of their own). */
    private fun menuTexts(activity: AppCompatActivity) =
        windows().filter { it !== activity.window.decorView }.flatMap { texts(it) }

    private fun node(text: String): SemanticsNode = nodes(*windows()).last { label(it) == text }

    @Test
    fun standingsShowTheGroupsTeams() {
        val activity = show("fullStandings")
        settleUntil { "Harbour FC" in screenTexts(activity) }
        assertTrue(screenTexts(activity).containsAll(listOf("Harbour FC", "City United", "River Rovers", "Hill Athletic")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inDarkModeTheFollowedTeamsStandingsRowReads() {
        App.themeMode.value = "Dark"
        val activity = show("fullStandings")
        settleUntil { "Harbour FC" in screenTexts(activity) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The followed team's name: its row's background is the commonest colour in its box, its letters the one
        // furthest from it in lightness.
        val box = node("Harbour FC").boundsInWindow
        val colours = (box.left.toInt() until box.right.toInt()).flatMap { x ->
            (box.top.toInt() until box.bottom.toInt()).map { y -> Color(bitmap.getPixel(x, y)) }
        }
        val background = colours.groupingBy { it }.eachCount().maxBy { it.value }.key
        val text = colours.maxBy { kotlin.math.abs(it.luminance() - background.luminance()) }
        val contrast = (maxOf(text.luminance(), background.luminance()) + 0.05f) /
            (minOf(text.luminance(), background.luminance()) + 0.05f)
        assertTrue("$text on $background", contrast >= 4.5f)
    }

    @Test
    fun aFixtureRowShowsBothTeams() {
        val activity = show("fullFixture")
        // Week 2, the current one: Harbour FC at home to City United, River Rovers to Hill Athletic.
        settleUntil { "City United" in screenTexts(activity) }
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Harbour FC", "City United", "River Rovers", "Hill Athletic")))
    }

    /** Tournament 52's fixture with week 2's first match, River Rovers against Hill Athletic, not yet dated. */
    private fun answerWithAnUndatedMatch() {
        val fixture = File(ApiServer.DEFAULT_DATA, "sport/fixture/tournamentId=52.json").readText()
        server.respond("sport/fixture", 200, fixture.replace("{{server}}", server.url()).replaceFirst("2025-01-20T19:00:00", ""))
    }

    @Test
    fun aFixtureMatchWithoutItsDateStillShows() {
        answerWithAnUndatedMatch()
        val activity = show("fullFixture")
        settleUntil { "Hill Athletic" in screenTexts(activity) }
        assertTrue(screenTexts(activity).toString(), screenTexts(activity).containsAll(listOf("River Rovers", "Hill Athletic")))
    }

    @Test
    fun theFixtureTabShowsAMatchWithoutItsDate() {
        answerWithAnUndatedMatch()
        val activity = show("liveScore")
        settleUntil { "Fixture" in screenTexts(activity) }
        click(node("Fixture"))
        settleUntil { "Hill Athletic" in screenTexts(activity) }
        assertTrue(screenTexts(activity).toString(), screenTexts(activity).containsAll(listOf("River Rovers", "Hill Athletic")))
    }

    @Test
    fun aWidgetWithARefreshIntervalOfZeroStillShows() {
        // An interval of 0: the widget shows, and is not refreshed.
        val activity = show("liveScore", interval = 0)
        settleUntil { "Fixture" in screenTexts(activity) }
        assertTrue(screenTexts(activity).toString(), "Fixture" in screenTexts(activity))
    }

    @Test
    fun aTournamentChoiceShowsItsWeeks() {
        val activity = show("liveScore")
        settleUntil { "Fixture" in screenTexts(activity) }
        click(node("Fixture"))
        settleUntil { "2" in screenTexts(activity) }
        click(node("2"))
        settleUntil { menuTexts(activity).isNotEmpty() }
        assertEquals(listOf("1", "2", "3"), menuTexts(activity))
        click(node("2"))
        settleUntil { menuTexts(activity).isEmpty() }

        // The tab and week choices recomposed the widget's content: each tournament is offered once.
        click(node("National League"))
        settleUntil { "National Cup" in menuTexts(activity) }
        assertEquals(listOf("National League", "National Cup"), menuTexts(activity))
        click(node("National Cup"))
        settleUntil { menuTexts(activity).isEmpty() && "5" in screenTexts(activity) }
        click(node("5"))
        settleUntil { menuTexts(activity).isNotEmpty() }
        assertEquals(listOf("4", "5", "6"), menuTexts(activity))
    }
}
