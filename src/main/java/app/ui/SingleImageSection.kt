package app.ui

import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.SingleImage
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.calculateImageHeight
import com.brivotor.core.util.imageOverlaySettings
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.isImageOverlayEnabled
import components.NetworkImage
import components.TemplateContainer
import modifiers.ClickModifiers
import overlay.ImageOverlay

fun SingleImageSection(data: Data, composer: androidx.compose.runtime.k_2, changed: Int) {
    val restartComposer = composer.v(1362649003)
    val dirty = if ((changed and 6) == 0) ((if (restartComposer.I(data)) 4 else 2) or changed) else changed
    if ((dirty and 3) == 2 && restartComposer.c()) {
        restartComposer.k()
    } else {
        val singleImage: SingleImage? = data.singleImage
        if (singleImage != null) {
            val config: Config? = data.config
            restartComposer.p(564065149)
            if (config != null) {
                TemplateContainer.show(config, s1.e_2.b(-2091878600, { p1: Any?, p2: Any? ->
                    val innerComposer = p1 as androidx.compose.runtime.k_2
                    if (((p2 as Number).toInt() and 3) == 2 && innerComposer.c()) {
                        innerComposer.k()
                    } else {
                        val imageThan = config.image.size.split("x")
                        val hasAlpha = imageThan.isNotEmpty() && imageThan.size > 1

                        // a size without a "width x height" form falls back to a fixed height
                        val imageHeight = if (hasAlpha) {
                            calculateImageHeight(config, imageThan[0].toInt(), imageThan[1].toInt())
                        } else {
                            UiHelper.dpToPx(12.5f)
                        }

                        val fillWidth = androidx.compose.foundation.layout.f_2.g(1.0f, androidx.compose.ui.d_2.a_2.a)
                        val sized = androidx.compose.foundation.layout.f_2.i(imageHeight, fillWidth)
                        innerComposer.p(-241598457)
                        val imageChanged = innerComposer.o(singleImage)
                        var clickAction = innerComposer.G()
                        val empty = androidx.compose.runtime.k_2.a_2.a
                        if (imageChanged || clickAction === empty) {
                            clickAction = a1.j_2(singleImage, 2)
                            innerComposer.A(clickAction)
                        }
                        innerComposer.m()
                        val boxModifier = ClickModifiers.clickable(sized, clickAction as () -> Unit)
                        val boxPolicy = j0.f_2.d(w1.c_2.a_2.a, false)
                        val keyHash = innerComposer.d().hashCode()
                        val locals = innerComposer.e()
                        val materialized = androidx.compose.ui.c_2.d(innerComposer, boxModifier)
                        val constructor = w2.g_2.a_2.b_5
                        if (innerComposer.w() == null) {
                            androidx.compose.runtime.y_2.c()
                            throw NullPointerException()
                        }
                        innerComposer.i()
                        if (innerComposer.u()) {
                            innerComposer.j(constructor)
                        } else {
                            innerComposer.f()
                        }
                        a1.e1_2.E(innerComposer, boxPolicy, w2.g_2.a_2.f)
                        a1.e1_2.E(innerComposer, locals, w2.g_2.a_2.e_4)
                        val setKeyHash = w2.g_2.a_2.g
                        if (innerComposer.u() || innerComposer.G() != keyHash) {
                            a0.p0_2.h(keyHash, innerComposer, keyHash, setKeyHash)
                        }
                        a1.e1_2.E(innerComposer, materialized, w2.g_2.a_2.d_4)

                        innerComposer.p(1915113001)
                        var rememberedState = innerComposer.G()
                        if (rememberedState === empty) {
                            rememberedState = androidx.compose.runtime.v3_2.f(null)
                            innerComposer.A(rememberedState)
                        }
                        val imageState = rememberedState as androidx.compose.runtime.u1_2<Any?>
                        innerComposer.m()

                        val imageLink = if (isDarkTheme() && singleImage.srcDark?.isNotEmpty() == true) singleImage.srcDark
                        else singleImage.src

                        innerComposer.p(1915120028)
                        if (imageLink != null) {
                            val contentScale = u2.g_2.a_2.b
                            innerComposer.p(209286331)
                            var onStateChange = innerComposer.G()
                            if (onStateChange === empty) {
                                onStateChange = StateUpdateLambda(imageState, 1)
                                innerComposer.A(onStateChange)
                            }
                            innerComposer.m()
                            NetworkImage.show(
                                null, false, imageLink, 0, 0, contentScale, onStateChange as (Any?) -> Any?,
                                null, null, innerComposer, 1769472, 411
                            )
                        }
                        innerComposer.m()

                        innerComposer.p(1915130429)
                        if (isImageOverlayEnabled()) {
                            ImageOverlay.show(
                                config.image,
                                imageOverlaySettings(config),
                                imageHeight,
                                imageState,
                                innerComposer,
                                24582
                            )
                        }
                        innerComposer.m()
                        innerComposer.g()
                    }
                    Unit
                }, restartComposer), restartComposer, 48)
            }
            restartComposer.U(false)
        }
    }
    val scope = restartComposer.W()
    if (scope != null) {
        scope.d = RestartLambda(data, changed, 3)
    }
}
