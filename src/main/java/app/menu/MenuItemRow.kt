/*
 * Renders one menu row by calling Composer directly rather than through composable functions. It
 * skips work when allowed, remembers a ClickAction keyed on the item, scope and drawer state, and
 * then opens a reusable node. That node receives a measure policy, the composition locals, the key
 * hash and a clickable background modifier. Inside the node it emits a width spacer and a sized
 * image, and endNode closes it. Every startReplaceGroup and startReusableNode call must be matched
 * by its end call in the same order, or the slot table gets out of step.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import app.ui.theme.LocalAppColors

import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.util.UiHelper

import app.ui.ClickAction
import app.ui.modifier.noRippleClickable

import kotlinx.coroutines.CoroutineScope

/**
 * Hand-written composable body for one drawer row: a Row node holding a leading Spacer and an
 * Image, whose click runs ClickAction (the item's link, then the drawer closes).
 */
class MenuItemRow (
    private val menuItem: MenuItem,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The opt-in is needed because the body uses Composer members marked as internal Compose API.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        flag: Int
    ) {
            // Skipping needs bit 0 of flag to be clear and bit 4 to be set, and the composer must
            // also allow it. For example, flag 16 or 48 can skip, but 17 cannot.
            if ((flag and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val verticalAlignment = Alignment.CenterVertically
                val columnModifier = Modifier
                // columnModifier stays a bare Modifier so the spacer and image can reuse it, while
                // only the row gets the background and the click.
                val fillWidthColumn = columnModifier.background(
                    composer.consume(LocalAppColors).menuBackground,
                    RectangleShape
                )
                // The fixed-key replace group gives the remembered click a stable slot position
                // across recompositions.
                composer.startReplaceGroup(2062974569)
                // The non-short-circuit or runs every changed call, so each argument is recorded
                // in its slot even when an earlier one already differs.
                val changed = composer.changed(menuItem) or
                        composer.changed(scope) or
                        composer.changedInstance(drawerState)
                var rememberedClick = composer.rememberedValue()
                // Composer.Empty marks a slot that has never been filled, which is the case on
                // first composition.
                if (changed || rememberedClick === Composer.Empty) {
                    rememberedClick = ClickAction(menuItem, 1, scope, drawerState)
                    composer.updateRememberedValue(rememberedClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = rememberedClick as () -> Unit
                composer.endReplaceGroup()
                val clickableModifier = fillWidthColumn.noRippleClickable(onClick)
                val columnMeasurePolicy =
                    j0.j1_2.a(Arrangement.Start, verticalAlignment, composer, 48)
                // compoundKeyHash is an Int, so hashCode returns the same number.
                val compositeKeyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val composedModifier = androidx.compose.ui.c_2.d(composer, clickableModifier)
                val nodeFactory = w2.g_2.a_2.b_5
                // Row düğümü elle oluşturulup ölçüm, yerel değerler ve modifier ile güncelleniyor
                if (composer.applier !is Applier<*>) androidx.compose.runtime.y_2.c()
                composer.startReusableNode()
                // On first insertion a node is created from nodeFactory; on recomposition the
                // existing node is reused in place.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                a1.e1_2.E(composer, columnMeasurePolicy, w2.g_2.a_2.f)
                a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
                val setCompositeKeyHash = w2.g_2.a_2.g
                // This branch runs only when inserting or when the remembered value no longer
                // matches compositeKeyHash, so an unchanged key causes no extra work.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    a0.p0_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                a1.e1_2.E(composer, composedModifier, w2.g_2.a_2.d_4)
                // The spacer is 16.25 scaled dp wide when menuItem.image is non-empty and 8.75
                // scaled dp wide when it is empty.
                val imagePadding = UiHelper.scaledDp(16.25f)
                val textPadding = UiHelper.scaledDp(8.75f)
                a2.g_2.l(
                    composer,
                    columnModifier.width(
                        if (menuItem.image.length > 0) imagePadding else textPadding
                    )
                )
                // The image measures 37.5 by 70.4 scaled dp and has an empty content description.
                // Its painter comes from singleImageUrl, not from the image field tested for the
                // spacer width.
                d0.r0_2.a(
                    ImagePainterCalls.rememberImageWithTransform(
                        menuItem.singleImageUrl,
                        composer
                    ),
                    "",
                    columnModifier.size(
                        UiHelper.scaledDp(
                            37.5f
                        ),
                        UiHelper.scaledDp(
                            70.4f
                        )
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    120
                )
                // This closes the node opened by startReusableNode; the spacer and image emitted
                // in between become its children.
                composer.endNode()
            }
    }
}
