package ui.screen.builder

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import apiserver.ApiServer
import app.menu.MenuState
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.PlaybackUiState
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import testing.appViewModels
import testing.setContentWithViewModels
import testing.settleUntil
import testing.texts
import testing.withServer

/** The server-driven widget page: each template's content on Home, and the dispatch rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // a screen tall enough that the list composes every widget
class WidgetRendererTest {

    @Test
    fun homePageShowsEachWidgetsContent() {
        // Home's own widgets (text cells, an unknown template, the headline slider, the agenda slider, an ad slot),
        // from its data file.
        val home = JsonParser.parseString(File(ApiServer.DEFAULT_DATA, "v2/link/home.json").readText()).asJsonObject
        val widgets = home.getAsJsonArray("data").map { it.asJsonObject }
        fun widget(template: String, type: String? = null) = widgets.first {
            val widget = it.getAsJsonObject("config").getAsJsonObject("widget")
            widget["template"].asString == template && (type == null || widget["type"]?.asString == type)
        }
        val page = JsonArray().apply {
            add(widget("cardNoImage1"))
            add(JsonParser.parseString("""{"isActiveAndroid":true,"config":{"widget":{"template":"noSuchTemplate"}}}"""))
            add(widget("headlines"))
            add(widget("agenda", "horizontal"))
            add(widget("ads"))
            add(JsonParser.parseString(streamRow))
            add(JsonParser.parseString(columnRow))
        }
        val body = JsonObject().apply { add("meta", home["meta"]); add("data", page) }

        withServer { server ->
            server.respond("v2/link/home", 200, body.toString())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = activity.window.decorView
            val expected = listOf("New phone goes on sale today", "City council approves new metro line", "Internet speeds double in rural areas", "Advertisement", "Market opening", "A season to remember")
            fun shown(texts: List<String>) = expected.all { e -> texts.any { it.contains(e) } }
            settleUntil { shown(texts(root)) }
            assertTrue(texts(root).toString(), shown(texts(root)))
        }
    }

    // A horizontal stream row (the TV schedule slider), drawn through StreamListContent's LazyRow.
    private val streamRow = """{"isActiveAndroid":true,"config":{"widget":{"template":"stream","type":"horizontal"},"widgetTitle":{"text":"Live schedule"},"cell":{"ratio":60},"title":{"isActive":true}},
        "streams":[{"title":"Market opening","text":"09:30","publishDate":"2025-01-21","startTime":"2025-01-21T09:30:00"}]}"""

    // A columnist list drawn by the news cell renderer (renderCell).
    private val columnRow = """{"isActiveAndroid":true,"config":{"widget":{"template":"columnistTopImage1","type":"vertical"},"title":{"isActive":true},"image":{"isActive":false}},
        "columnists":[{"title":"A season to remember","external":"articlesourcedetail://503"}]}"""

    @Test
    fun unknownTemplateIsOneEmptyItem() {
        val scope = CountingScope()
        val before = PlaybackUiState.sequence
        scope.render("""{"config":{"widget":{"template":"noSuchTemplate"}}}""")
        assertEquals(1, scope.items)
        assertEquals(before + 1, PlaybackUiState.sequence)
    }

    @Test
    fun emptyListOrMissingConfigRegistersNothing() {
        val scope = CountingScope()
        scope.render("""{"config":{"widget":{"template":"cardNoImage1"}},"news":[]}""")
        scope.render("""{"config":{"widget":{"template":"agenda"}},"news":[]}""")
        scope.render("""{"news":[{"title":"No config"}]}""")
        assertEquals(0, scope.items)
    }

    @Test
    fun dayTabsWithNoDaysDrawNothing() {
        // A day tabs widget whose day list came empty.
        val data = Gson().fromJson("""{"config":{"widget":{"template":"menuTabsDate","type":"horizontal"}},"menuStream":[]}""", Data::class.java)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { renderTemplateContent(data, MenuState(), null, 0, 0, null, null, null, null) }
        settleUntil(timeoutMillis = 1_000) { false }
        assertEquals(emptyList<String>(), texts(activity.window.decorView))
    }

    @Test
    fun aQueryThatLeavesOneCardKeepsTheWidgetsLayout() {
        val data = Gson().fromJson(
            """{"config":{"widget":{"template":"cardFullImage1","type":"horizontal"}},
            "news":[{"title":"Derby","searchText":"derby"},{"title":"Final","searchText":"final"}]}""", Data::class.java
        )
        // The user types a word that only one card holds, then clears the field.
        for (query in listOf("derby", "")) {
            CountingScope().renderTemplateWidget(data, MainScope(), MenuState(), null, null, 0, searchQuery = mutableStateOf(query))
        }
        assertEquals("horizontal", data.config!!.widget.type)
    }

    @Test
    @Config(qualifiers = "h400dp") // a screen that shows a few of the schedule's rows
    fun aRebuiltListIsNotScrolledBackToTheLiveRow() {
        // A day's schedule whose sixth show is live: the page's list starts at that show.
        val shows = (1..40).joinToString(",") { """{"title":"Show $it","department":"Sport Radio","text":"$it:00","isLive":${it == 6}}""" }
        assertNotScrolledBackOnRebuild("""{"config":{"widget":{"template":"broadcastNoImage","type":"vertical"},"date":{"isActive":true},"category":{"isActive":true}},"streams":[$shows]}""", null)
        // Today's streams, of which the sixth started last (the others start later): the list starts at it.
        val today = String.format("%tF", Calendar.getInstance(TimeZone.getTimeZone("Europe/Istanbul")))
        val streams = (1..40).joinToString(",") { """{"text":"Show $it","publishDate":"$today","startTime":"${if (it <= 6) today + "T00:00:00" else "9999-12-31T00:00:00"}"}""" }
        assertNotScrolledBackOnRebuild("""{"config":{"widget":{"template":"stream","type":"vertical"}},"streams":[$streams]}""", MenuState())
    }

    /** The widget of [json] scrolls the page's list to its live row, and a rebuilt list (a typed search) stays where the user put it. */
    private fun assertNotScrolledBackOnRebuild(json: String, pagerState: PagerState?) {
        val data = Gson().fromJson(json, Data::class.java)
        val listState = LazyListState()
        PlaybackUiState.scope = listState
        val query = mutableStateOf("")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        App.activity = activity
        activity.setContentWithViewModels(appViewModels().first) {
            // The page's list reads the query (as a page with a search field does), so typing rebuilds all of it.
            LazyColumn(state = listState) { query.value; renderTemplateWidget(data, MainScope(), MenuState(), pagerState, null, 0, searchQuery = query) }
        }
        settleUntil { listState.firstVisibleItemIndex > 0 }
        assertTrue(listState.firstVisibleItemIndex > 0)

        // The user scrolls back to the first show, then types in the search field, which rebuilds the list.
        MainScope().launch { listState.scrollToItem(0) }
        settleUntil(timeoutMillis = 1_000) { false }
        val top = listState.firstVisibleItemIndex
        query.value = "s"
        settleUntil(timeoutMillis = 1_000) { false }
        assertEquals(top, listState.firstVisibleItemIndex)
        PlaybackUiState.scope = null
    }

    /** A lazy list that only counts the items a widget registers. */
    @OptIn(ExperimentalFoundationApi::class)
    private class CountingScope : LazyListScope {
        var items = 0

        fun render(json: String) =
            renderTemplateWidget(Gson().fromJson(json, Data::class.java), MainScope(), MenuState(), null, null, 0)

        override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
            items++
        }

        override fun items(
            count: Int,
            key: ((index: Int) -> Any)?,
            contentType: (index: Int) -> Any?,
            itemContent: @Composable LazyItemScope.(index: Int) -> Unit
        ) {
            items += count
        }

        override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
            items++
        }
    }
}
