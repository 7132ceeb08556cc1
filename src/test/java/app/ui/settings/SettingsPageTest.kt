package app.ui.settings

import android.app.Application
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionTapCounterTest {
    private val scope = object : PressGestureScope {
        override val density = 1f
        override val fontScale = 1f
        override suspend fun awaitRelease() {}
        override suspend fun tryAwaitRelease() = true
    }

    @Test
    fun tenTapsInsideTheWindowShowTheVersion() = runBlocking {
        val lastTap = Ref.LongRef()
        val count = Ref.IntRef()
        val shown = mutableStateOf(false)
        repeat(9) { scope.onVersionTap(Offset.Zero, lastTap, count, shown) }
        assertFalse(shown.value)
        scope.onVersionTap(Offset.Zero, lastTap, count, shown)
        assertTrue(shown.value)
    }

    @Test
    fun aTapAfterTheWindowStartsTheCountAgain() = runBlocking {
        val lastTap = Ref.LongRef().apply { element = System.currentTimeMillis() - 2100 }
        val count = Ref.IntRef().apply { element = 9 }
        val shown = mutableStateOf(false)
        scope.onVersionTap(Offset.Zero, lastTap, count, shown)
        assertEquals(1, count.element)
        assertFalse(shown.value)
    }
}
