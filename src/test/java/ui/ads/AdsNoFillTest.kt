/*
 * Checks how ad widgets behave when every request ends in "No fill": slots show their placeholder,
 * interstitial requests fail through their callback, and banners ask for their ad both alone and
 * after the screen resumes. Each test assigns App.activity, and composed tests also build view
 * models with appViewModels and show content through setContentWithViewModels. ShadowLog entries,
 * matched by tag and exact message, are the evidence that a request was made and answered. Because
 * logs persist within a test, ShadowLog.clear() is called wherever a later check must see only new
 * entries.
 */
package ui.ads

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.menu.GlobalsViewModel
import app.menu.Prefs
import com.brivotor.core.App
import com.brivotor.core.domain.model.AdUnit
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Interstitial
import com.brivotor.core.domain.model.PeriodSec
import com.brivotor.core.domain.model.Url
import com.brivotor.core.util.PlaybackUiState
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowLog
import ui.screen.builder.renderTemplateContent
import testing.appViewModels
import testing.await
import testing.setContentWithViewModels
import testing.settleUntil
import testing.views

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = App::class)
class AdsNoFillTest {
    /**
     * Matches the message alone, whatever the tag, so any earlier "No fill" counts unless the log
     * was cleared.
     */
    private fun noFillLogged() = ShadowLog.getLogs().any { it.msg == "No fill" }

    @Test
    fun anAdsWidgetShowsThePlaceholderWhileNothingLoads() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        App.activity = activity
        // The page's GlobalsViewModel, held where hiltViewModel() looks it up.
        val (owner, models) = appViewModels()
        // The result is discarded; the call only creates the instance and stores it in owner's
        // store before composition. A missing provider fails here on `!!`.
        models[GlobalsViewModel::class.java]
        val unit = AdUnit(type = "BANNER", url = Url(huawei = "/6499/example/banner"), width = 320, height = 50)
        // A banner ("ads") and an advertorial: each slot shows the placeholder while nothing loads.
        val pages = listOf(
            Data(config = Config(widget = Config.Widget(template = "ads")), adUnit = unit),
            Data(config = Config(widget = Config.Widget(template = "advertorial")), advertorial = unit.copy()),
        )
        activity.setContentWithViewModels(owner) {
            // The advertorial is the list's item 1, the index its slot waits for (the page count passed here).
            val listState = rememberLazyListState()
            LazyColumn(state = listState) { items(pages.size) { renderTemplateContent(pages[it], rememberPagerState { 1 }, null, 0, 1, null, null, null, listState) } }
        }
        // Once on screen, the advertorial asks for its unit's native ad, which the stand-in answers with "No fill".
        await { ShadowLog.getLogs().any { it.tag == "AdLoader" && it.msg == "/6499/example/banner: No fill" } }

        // Reads merged semantics from every compose root under the decor view, so a slot's text
        // counts once per merged node.
        val texts = views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        // Two means one "Advertisement" per page. The message lists every text seen, for
        // diagnosis.
        assertEquals(texts.toString(), 2, texts.count { it == "Advertisement" })
    }

    @Test
    fun anInterstitialRequestEndsInItsFailureCallbackWithoutHoldingTheCaller() {
        // Built without setup(), so the activity is never created or shown; it is only assigned as
        // App.activity.
        App.activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val globals = GlobalsViewModel(PlaybackUiState())
        // Ad Manager, then AppLovin MAX: both answer "No fill" later, on the main thread.
        for (type in listOf("INTERSTITIAL", "INTERSTITIAL_APPLOVIN")) {
            // Written before each type, so both requests start from the same stored value.
            Prefs.putPreference("INTERSTITIAL_TIME_CACHE", "0", Prefs.getPreferences())
            // Without this, the first type's log would satisfy the second type's check.
            ShadowLog.clear()
            globals.showInterstitial(
                Interstitial(type = type, url = Url(huawei = "/6499/example/interstitial"), periodSec = PeriodSec(huawei = 30), applovinAdType = null)
            )
            // Checked before the looper runs: showInterstitial has returned and the failure has
            // not yet arrived, so it must come through posted main-looper work.
            assertFalse(noFillLogged())
            // Runs every task already due on the main looper without moving its clock.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(type, noFillLogged())
        }
        // After both failures the full-screen flag is still false.
        assertFalse(globals.adState.isFullScreenAdShowing.value)
    }

    /**
     * Example: requested("/6499/example/alone") matches only the message "/6499/example/alone: No
     * fill" under tag AdManagerAdView.
     */
    private fun requested(unit: String) = ShadowLog.getLogs().any { it.tag == "AdManagerAdView" && it.msg == "$unit: No fill" }

    @Test
    fun aBannerShownWithoutAListAsksForItsAd() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        App.activity = activity
        val (owner, models) = appViewModels()
        models[GlobalsViewModel::class.java]
        val unit = AdUnit(type = "BANNER", url = Url(huawei = "/6499/example/alone"), width = 320, height = 50, config = Config())
        // No list state is passed: the banner stands on its own.
        activity.setContentWithViewModels(owner) { AdUnitBanner<Any>(unit, null, false, 0) }

        await { requested("/6499/example/alone") }
    }

    @Test
    fun aBannerAsksAgainForItsAdWhenTheScreenComesBack() {
        // The controller is kept so the test can drive pause() and resume() later.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        App.activity = activity
        val (owner, models) = appViewModels()
        models[GlobalsViewModel::class.java]
        val unit = AdUnit(type = "BANNER", url = Url(huawei = "/6499/example/resume"), width = 320, height = 50, config = Config())
        activity.setContentWithViewModels(owner) {
            val listState = rememberLazyListState()
            LazyColumn(state = listState) { item { AdUnitBanner<Any>(unit, null, false, 0, 0, listState) } }
        }
        await { requested("/6499/example/resume") }
        shadowOf(Looper.getMainLooper()).idle()
        // The banner's view gets its ad.
        val view = views(activity.window.decorView).filterIsInstance<AdManagerAdView>().single()
        // A child view plus a direct call to the listener's onAdLoaded puts the banner in its
        // loaded state without a real load.
        view.addView(View(activity))
        view.adListener.onAdLoaded()

        // The screen pauses (its ad view goes) and comes back.
        controller.pause()
        // settleUntil does not fail on timeout, so the test goes on even if the ad view is still
        // present after two seconds.
        settleUntil(timeoutMillis = 2_000) { views(activity.window.decorView).none { it is AdManagerAdView } }
        // Clearing here makes the next await pass only on a request made after resume.
        ShadowLog.clear()
        controller.resume()

        await { requested("/6499/example/resume") }
    }
}
