/*
 * Emits the splash screen by hand against the Composer inside a restart group. It builds a
 * full-size box with a background taken from `ThemeLocals.localColors`, showing the splash icon,
 * and then adds an `AppSurface` that hosts the given content. Each call either skips or rebuilds,
 * then registers a restart block.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.theme2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.f_2
import androidx.compose.ui.graphics.RectangleShape
import app.compat.e1_2
import androidx.compose.runtime.Composer
import com.brivotor.core.R
import com.brivotor.core.util.SizeUtils
import components.AppSurfaces
import d0.r0_2
import app.ui.theme.AppColors
import theme.ThemeLocals
import w2.g_2

/**
 * SplashScreen - tema arka planı üzerinde splash ikonunu ve verilen içeriği gösterir.
 */
fun SplashScreen(
    content: s1.d_2,
    composer: Composer,
    changed: Int,
) {
    // The group key must stay the same across recompositions so the composer matches this group's
    // stored slots; changing it makes the group count as new.
    val restartComposer = composer.startRestartGroup(1979023827)
    // Skips only when the low two bits of `changed` equal 2 and the composer allows skipping.
    if ((changed and 3) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val alignment = androidx.compose.ui.Alignment.Center
        val modifier = androidx.compose.ui.Modifier
        val backgroundModifier = f_2.e(1.0F, modifier).background((restartComposer.consume(ThemeLocals.localColors) as AppColors).background, RectangleShape)
        val measurePolicy = j0.f_2.d(alignment, false)
        val hashCode = restartComposer.compoundKeyHash.hashCode()
        val localMap = restartComposer.currentCompositionLocalMap
        val materialized = androidx.compose.ui.c_2.d(restartComposer, backgroundModifier)
        val nodeFactory = g_2.a_2.b_5
        // A new node is created on first insertion and the existing one is reused afterwards. Its
        // measure policy, locals, hash and modifier are set before the icon child is emitted.
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        e1_2.E(restartComposer, measurePolicy, g_2.a_2.f)
        e1_2.E(restartComposer, localMap, g_2.a_2.e_4)
        val setHash = g_2.a_2.g
        // The compound hash is written only on insertion or when the remembered value differs,
        // which avoids a redundant write on each recomposition.
        if (restartComposer.inserting || restartComposer.rememberedValue() != hashCode) {
            a0.d_2.k(hashCode, restartComposer, hashCode, setHash)
        }
        e1_2.E(restartComposer, materialized, g_2.a_2.d_4)
        val painter = c3.b_2.a(R.drawable.splash_icon, 0, restartComposer)
        val contentScale = androidx.compose.ui.layout.ContentScale.FillHeight
        val logoModifier = f_2.e(1.0F, modifier)
        // The icon is sized through `SizeUtils.scaled(22.75F)` and scaled with
        // `ContentScale.FillHeight`.
        r0_2.a(painter, "Logo",
            androidx.compose.foundation.layout.e_2.g(SizeUtils.scaled(22.75F), logoModifier),
            null, contentScale, 0.0F, null, restartComposer, 24624, 104)
        // endNode() closes the background box before AppSurface, so the surface is emitted after the
        // box, not within it.
        restartComposer.endNode()
        // `content` is wrapped in `SplashContent` under key 164488543, so the surface invokes it
        // with its own composer and `changed` value.
        AppSurfaces.AppSurface(null, 0L, s1.e_2.b(164488543, SplashContent(content), restartComposer), restartComposer, 384, 3)
    }

    // endRestartGroup() may return null. When present, its updateScope block re-runs SplashScreen with
    // the same content and changed.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restart, _ -> SplashScreen(content, restart as Composer, changed) }
    }
}
