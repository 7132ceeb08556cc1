/*
 * Builds a Home page that holds one single-image section taken from the stored category-world
 * page, turns the image-size setting on, and serves that page from a local server. It then starts
 * the main activity and waits for the size overlay text.
 */
package app.ui

import android.content.Context
import apiserver.ApiServer
import com.brivotor.core.App
import com.brivotor.core.MainActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.config2.getBrand
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import testing.settleUntil
import testing.texts
import testing.withServer

/** The single image widget: the loaded image's size reaches the size overlay through the image's size callback. */
@RunWith(RobolectricTestRunner::class)
class SingleImageSectionTest {

    @Test
    fun loadedImageSizeIsShownOverTheImage() {
        fun page(name: String) = JsonParser.parseString(File(ApiServer.DEFAULT_DATA, "v2/link/$name.json").readText()).asJsonObject
        // World's single image (a 160x90 picture from the server stand-in, configured as 16x9), alone on Home.
        val single = page("category-world").getAsJsonArray("data").first { it.asJsonObject.has("singleImage") }
        // The body keeps Home's meta but swaps its data for a one-element array, so the picked
        // section is the page's only content.
        val body = JsonObject().apply { add("meta", page("home")["meta"]); add("data", JsonArray().apply { add(single) }) }
        // The flag goes into the brand's preference file before the activity starts; commit writes
        // synchronously, so the value is already stored when the page first reads it.
        App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE).edit()
            .putBoolean("SETTINGS_IMAGE_SIZE_IS_ACTIVE", true).commit()

        // Inside the block, Home's link answers with the built body, its {{server}} placeholders
        // replaced by this server's URL.
        withServer { server ->
            server.respond("v2/link/home", 200, body.toString().replace("{{server}}", server.url()))
            val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
            // Only the prefix is matched: pixel size 160x90, then the configured ratio 16x9 inside
            // the brackets.
            val shown = { texts(root).any { it.startsWith("160x90 (16x9, ") } }
            settleUntil { shown() }
            // On failure, the message lists every text found on the screen.
            assertTrue(texts(root).toString(), shown())
        }
    }
}
