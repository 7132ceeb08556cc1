package consent

import androidx.compose.runtime.snapshots.Snapshot
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.menu.Prefs
import com.brivotor.core.App
import com.brivotor.core.domain.model.Gdpr
import com.brivotor.core.domain.model.GdprKvkk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ConsentPopupTest {
    private val roots = mutableListOf<ViewRootForTest>()

    @After
    fun forgetRoots() {
        ViewRootForTest.onViewCreatedCallback = null
    }

    private fun idle() = Snapshot.sendApplyNotifications().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all.add(node); node.children.forEach(::walk) }
        roots.forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    @Test
    fun saveStoresTheChoiceAndThatThePopupWasShown() {
        ViewRootForTest.onViewCreatedCallback = { roots.add(it) }
        val popupState = mutableStateOf(true)
        val kvkk = GdprKvkk(gdpr = Gdpr(title = "Privacy"), countryList = "DE")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { if (popupState.value) gdprPopup(kvkk, popupState) {} }
        idle()

        click(nodes().first { "Settings" in texts(it) })
        val all = nodes()
        click(all.subList(0, all.indexOfFirst { "Statistics" in texts(it) })
            .last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
        click(nodes().first { "Kaydet" in texts(it) })

        val preferences = Prefs.getPreferences()
        assertEquals(true, preferences.getBoolean("KVKK_STATS_IS_ACTIVE", false))
        assertFalse(preferences.getBoolean("KVKK_TARGETING_IS_ACTIVE", true))
        assertFalse(preferences.getBoolean("KVKK_IS_FIRST_SHOW", true))
        assertFalse(popupState.value)
    }
}
