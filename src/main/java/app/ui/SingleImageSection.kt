/*
 * Composes a single image block from data when both data.singleImage and data.config are present;
 * otherwise it emits nothing. Inside a template container it emits a full-width clickable box
 * whose height comes from config.image.size, the network image chosen for the current theme, and
 * an optional overlay. The image load state lives in one remembered MutableState that the network
 * image's callback and the overlay share. Every restart, replace or node group is closed by its
 * matching end, and the restart scope re-runs the function with the same data when it must
 * recompose.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import com.brivotor.core.domain.cellmodel.ClickItemData

import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.SingleImage
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.calculateImageHeight
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.widthFractionToDp
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.isImageSizeActive

fun SingleImageSection(data: Data, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(1362649003)
    // If the caller's bits for data are unset, the instance is compared. With changed=0 and the
    // same data, dirty becomes 2, which allows a skip below; a new instance gives 4 and forces a
    // full pass.
    val dirty = if ((changed and 6) == 0) ((if (restartComposer.changedInstance(data)) 4 else 2) or changed) else changed
    if ((dirty and 3) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val singleImage: SingleImage? = data.singleImage
        // With no singleImage nothing is emitted, but the restart group is still ended below.
        if (singleImage != null) {
            val config: Config? = data.config
            // The replace group wraps the config check, so the group structure is the same whether
            // config is null or not.
            restartComposer.startReplaceGroup(564065149)
            if (config != null) {
                SingleImageCalls.templateContainer(config, s1.e_2.b(-2091878600, { composerArg: Any?, changedArg: Any? ->
                    val innerComposer = composerArg as androidx.compose.runtime.Composer
                    if (((changedArg as Number).toInt() and 3) == 2 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        // For "16x9", sizeParts is [16, 9] and the height comes from
                        // calculateImageHeight(config, 16, 9). For "16x9x2" only the first two
                        // parts are used, and both must parse as integers.
                        val sizeParts = config.image.size.split("x")
                        val hasWidthAndHeight = sizeParts.isNotEmpty() && sizeParts.size > 1

                        // a size without a "width x height" form falls back to a fixed height
                        val imageHeight = if (hasWidthAndHeight) {
                            calculateImageHeight(config, sizeParts[0].toInt(), sizeParts[1].toInt())
                        } else {
                            UiHelper.dpToPx(12.5f)
                        }

                        val fillWidth = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                        val sized = fillWidth.height(imageHeight)
                        innerComposer.startReplaceGroup(-241598457)
                        // The click lambda captures singleImage.external, so it is rebuilt
                        // whenever singleImage changes.
                        val imageChanged = innerComposer.changed(singleImage)
                        var clickAction = innerComposer.rememberedValue()
                        val empty = androidx.compose.runtime.Composer.Empty
                        if (imageChanged || clickAction === empty) {
                            clickAction = { handleClickItem(ClickItemData(external = singleImage.external)) }
                            innerComposer.updateRememberedValue(clickAction)
                        }
                        innerComposer.endReplaceGroup()
                        val boxModifier = sized.clickable(onClick = clickAction as () -> Unit)
                        val boxPolicy = j0.f_2.d(androidx.compose.ui.Alignment.TopStart, false)
                        val keyHash = innerComposer.compoundKeyHash.hashCode()
                        val locals = innerComposer.currentCompositionLocalMap
                        val materialized = androidx.compose.ui.c_2.d(innerComposer, boxModifier)
                        val constructor = w2.g_2.a_2.b_5
                        if (innerComposer.applier == null) {
                            androidx.compose.runtime.y_2.c()
                            throw NullPointerException()
                        }
                        innerComposer.startReusableNode()
                        if (innerComposer.inserting) {
                            innerComposer.createNode(constructor)
                        } else {
                            innerComposer.useNode()
                        }
                        a1.e1_2.E(innerComposer, boxPolicy, w2.g_2.a_2.f)
                        a1.e1_2.E(innerComposer, locals, w2.g_2.a_2.e_4)
                        val setKeyHash = w2.g_2.a_2.g
                        if (innerComposer.inserting || innerComposer.rememberedValue() != keyHash) {
                            a0.p0_2.h(keyHash, innerComposer, keyHash, setKeyHash)
                        }
                        a1.e1_2.E(innerComposer, materialized, w2.g_2.a_2.d_4)

                        innerComposer.startReplaceGroup(1915113001)
                        var rememberedState = innerComposer.rememberedValue()
                        // Created once with null and never keyed, so it outlives changes to the
                        // image link; the same instance is handed to StateUpdateLambda and to
                        // imageOverlay.
                        if (rememberedState === empty) {
                            rememberedState = androidx.compose.runtime.mutableStateOf(null)
                            innerComposer.updateRememberedValue(rememberedState)
                        }
                        val imageState = rememberedState as androidx.compose.runtime.MutableState<Any?>
                        innerComposer.endReplaceGroup()

                        // The dark source wins only in dark theme and only when it is non-empty;
                        // otherwise src is used, even if it is null.
                        val imageLink = if (isDarkTheme() && singleImage.srcDark?.isNotEmpty() == true) singleImage.srcDark
                        else singleImage.src

                        innerComposer.startReplaceGroup(1915120028)
                        // With no link the network image is skipped, but the group is still opened
                        // and closed so later groups keep their position.
                        if (imageLink != null) {
                            val contentScale = androidx.compose.ui.layout.ContentScale.Fit
                            innerComposer.startReplaceGroup(209286331)
                            var onStateChange = innerComposer.rememberedValue()
                            // Remembered without keys, since imageState itself is remembered only
                            // once.
                            if (onStateChange === empty) {
                                onStateChange = StateUpdateLambda(imageState, 1)
                                innerComposer.updateRememberedValue(onStateChange)
                            }
                            innerComposer.endReplaceGroup()
                            SingleImageCalls.networkImage(
                                null, false, imageLink, 0, 0, contentScale, onStateChange as (Any?) -> Any?,
                                null, null, innerComposer, 1769472, 411
                            )
                        }
                        innerComposer.endReplaceGroup()

                        innerComposer.startReplaceGroup(1915130429)
                        // The overlay gets the full width from widthFractionToDp(1f) and the same
                        // height as the box, and it is emitted after the image.
                        if (isImageSizeActive()) {
                            SingleImageCalls.imageOverlay(
                                config.image,
                                widthFractionToDp(1f),
                                imageHeight,
                                imageState,
                                innerComposer,
                                24582
                            )
                        }
                        innerComposer.endReplaceGroup()
                        // Closes the box node opened above; the image and overlay are its
                        // children.
                        innerComposer.endNode()
                    }
                    Unit
                }, restartComposer), restartComposer, 48)
            }
            restartComposer.endReplaceGroup()
        }
    }
    // endRestartGroup returns null when nothing read here can trigger recomposition. Otherwise the
    // registered lambda recomposes with the same data and with the caller's flags with bit 1 set.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> SingleImageSection(data, c, androidx.compose.runtime.h3_2.a(changed or 1)) }
    }
}
