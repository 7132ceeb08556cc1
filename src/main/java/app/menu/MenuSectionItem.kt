/*
 * Lazy-list item content for one menu section. If the list has items, it emits, in order: a 4.5
 * scaled-dp height call, a call with a 0.25 scaled-dp value and the theme's dividerColor, and
 * another 4.5 call. It then emits an inline row node whose content is a 7.8 scaled-dp width call
 * followed by MenuFlowRowContent, and ends with a final 4.5 call. The items, coroutine scope and
 * drawer state are passed unchanged to MenuFlowRowContent, which builds the click actions. The
 * startReusableNode/endNode pair must stay balanced around the row's content.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import app.ui.theme.AppColors
import app.ui.theme.LocalAppColors
import app.menu.DrawerState as MenuDrawerState
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.scaledDp
import kotlinx.coroutines.CoroutineScope

class MenuSectionItem(
    val items: ArrayList<MenuItem>,
    val scope: CoroutineScope,
    val drawerState: MenuDrawerState
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(
        lazyItemScope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        // Same skip rule as in MenuFlowRowContent: mask 17 with the 16 bit set and composer.skipping true.
        if (!((changed and 17) == 16 && composer.skipping)) {
            // An empty list emits nothing inside the item, not even the separating calls.
            if (items.isNotEmpty()) {
                val modifier = androidx.compose.ui.Modifier

                a2.g_2.l(
                    composer,
                    modifier.height(scaledDp(4.5f))
                )

                // Consuming LocalAppColors records a read, so this content recomposes when the
                // provided AppColors changes.
                val color = (composer.consume(LocalAppColors) as AppColors).dividerColor
                i1.t4_2.a(
                    null,
                    scaledDp(.25f),
                    color,
                    composer,
                    0,
                    1
                )

                a2.g_2.l(
                    composer,
                    modifier.height(scaledDp(4.5f))
                )

                // Row node emitted inline: measure policy, composition locals and modifier are set on the node
                val rowPolicy = j0.j1_2.a(Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                // The key hash, the current locals and the processed modifier are captured before
                // startReusableNode, then written onto the node below.
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val rowModifier = androidx.compose.ui.c_2.d(composer, modifier)
                val nodeFactory = w2.g_2.a_2.b_5
                // Throws before any node is started when composer.applier is null.
                if (composer.applier == null) {
                    androidx.compose.runtime.y_2.c()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // When composer.inserting is true the node is created from nodeFactory; otherwise useNode() is called
                // and nothing is created.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                a1.e1_2.E(composer, rowPolicy, w2.g_2.a_2.f)
                a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
                val setKeyHash = w2.g_2.a_2.g
                // The key hash is written on insertion, or when the remembered value differs from
                // the current hash, so a reused node picks up a changed key.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    a0.p0_2.h(keyHash, composer, keyHash, setKeyHash)
                }
                a1.e1_2.E(composer, rowModifier, w2.g_2.a_2.d_4)

                a2.g_2.l(
                    composer,
                    modifier.width(scaledDp(7.8f))
                )

                // fillMaxWidth(1.0f) lets the content use all the width left after the 7.8
                // scaled-dp call.
                val flowModifier = modifier.fillMaxWidth(1.0f)
                val itemSpacing = Arrangement.spacedBy(scaledDp(4.5f))
                // Both arrangement arguments space entries by 4.5 scaled dp. The content is
                // wrapped by s1.e_2.b under a fixed key, with a MenuFlowRowContent that holds this
                // item's list, scope and drawer state.
                j0.c0_2.b(
                    flowModifier,
                    Arrangement.spacedBy(scaledDp(4.5f), androidx.compose.ui.Alignment.Start),
                    itemSpacing,
                    null,
                    2,
                    0,
                    s1.e_2.b(-1527962772, MenuFlowRowContent(items, scope, drawerState), composer),
                    composer,
                    1597446,
                    40
                )

                // Pairs with startReusableNode() above; the spacer and the flow row between the two calls are the
                // row's content.
                composer.endNode()

                a2.g_2.l(
                    composer,
                    modifier.height(scaledDp(4.5f))
                )
            }
        }
        else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
