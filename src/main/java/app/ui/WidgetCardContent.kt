/*
 * Composes a card's content from the config's widgetMore settings: a full-width node with a themed
 * background and padding, joined with a remembered ConfigActionLambda, holding the header text
 * followed by a tinted icon. The layout node is built by hand. It starts a reusable node and
 * either creates it or reuses it. It then sets the node's measure policy, composition locals, key
 * hash and modifier, emits the two children, and ends the node.
 */
package app.ui

import actions.ConfigActionLambda
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.R
import app.ui.theme.appFontFamily

public class WidgetCardContent(
    public val config: Config,
) : Function3<Any?, Any?, Any?, Any?> {

    public override fun invoke(
        `$this$Card`: Any?,
        `$composer`: Any?,
        `$changed`: Any?,
    ): Any? {
        val cardScope = `$this$Card` as j0.q_2
        val composer = `$composer` as Composer
        // Skips only when the flag bits under 0x11 equal 16 and the composer is skipping. For
        // example, flags of 17 always recompose.
        if (((`$changed` as Number).toInt() and 0x11) != 16 || !composer.skipping) {
            val modifier = Modifier
            val fillModifier = modifier.fillMaxWidth(1.0f)
            val config = config
            val themedModifier = UiHelper.applyThemeBackground(
                fillModifier,
                config.widgetMore.bgColorDark,
                config.widgetMore.bgColorLight,
            )
            // Horizontal padding is twice the vertical padding: 2.5% against 1.25% of the width.
            val verticalPadding = UiHelper.percentWidthToDp(1.25f)
            val edgeModifier = themedModifier.padding(horizontal = UiHelper.percentWidthToDp(2.5f), vertical = verticalPadding)
            composer.startReplaceGroup(1196384191)
            val configChanged = composer.changedInstance(config)
            var clickAction = composer.rememberedValue()
            // The action is rebuilt when the config is a different instance from the last
            // composition, or when nothing is remembered yet (Composer.Companion.a). Otherwise the
            // remembered action is reused.
            if (configChanged || clickAction == Composer.Companion.a) {
                clickAction = ConfigActionLambda(config, 1)
                composer.updateRememberedValue(clickAction)
            }
            val onClick = clickAction as Function0<*>
            composer.endReplaceGroup()
            val rowModifier = gj.b_2.B(edgeModifier, onClick)
            // The measure policy is built with vertical centering for the children.
            val measurePolicy = j0.j1_2.a(j0.b_2.g, androidx.compose.ui.Alignment.CenterVertically, composer, 54)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c_2.d(composer, rowModifier)
            val nodeFactory = w2.g_2.a_2.b_5
            // Throws NullPointerException when composer.applier is null, before any node is started.
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A node is created only while inserting new content; on recomposition the existing
            // node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, measurePolicy, w2.g_2.a_2.f)
            a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
            val setKeyHash = w2.g_2.a_2.g
            // The compound key hash is written only on insertion, or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                a0.p0_2.h(keyHash, composer, keyHash, setKeyHash)
            }
            a1.e1_2.E(composer, materializedModifier, w2.g_2.a_2.d_4)
            val headerText: String = config.widgetMore.text
            val textColor = getThemeColor(
                config.widgetMore.fontColorDark,
                config.widgetMore.fontColorLight,
            )
            // The header text uses widgetMore's text, theme color and font type. Its font size is
            // passed through quarterUnitsToDp and then dpToSp.
            i1.qb_2.b(
                headerText,
                null,
                textColor,
                UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.widgetMore.fontSize)),
                null,
                appFontFamily(config.widgetMore.fontType),
                0L,
                s3.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                130482,
            )
            // The icon is tinted with the same dark and light font colors as the text.
            val iconPainter = c3.b_2.a(R.drawable.exchange_right, 0, composer)
            val tint = getThemeColor(config.widgetMore.fontColorDark, config.widgetMore.fontColorLight)
            val colorFilter = d2.o_2(tint, 5)
            val contentScale = androidx.compose.ui.layout.ContentScale.Fit
            // The icon's size is widthFractionToDp(config.cell.ratio / 25); a ratio of 5 gives a
            // fraction of 0.2. The icon has an empty content description.
            d0.r0_2.a(
                iconPainter,
                "",
                modifier.size(UiHelper.widthFractionToDp(config.cell.ratio / 25.0f)),
                null,
                contentScale,
                0.0f,
                colorFilter,
                composer,
                0x6030,
                40,
            )
            // Closes the node opened by composer.startReusableNode() above.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
