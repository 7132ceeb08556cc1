/*
 * Composable content lambda that emits one entry per menu item, unless the composer is allowed to
 * skip. Each entry gets a painter remembered from the item's image, a fixed scaled size and a
 * click action kept in a replace group. The click action is a MenuItemClickAction2 of kind 0.
 * Tapping therefore logs the item title, runs onClickItem and closes the drawer through
 * DelayedCloseCoroutine. MenuSectionItem builds this lambda with the same items, scope and drawer
 * state it holds.
 */
package app.menu

import app.menu.DrawerState as MenuDrawerState
import com.brivotor.core.domain.model.MenuItem
import app.menu.ImagePainterCalls.rememberImagePainter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import com.brivotor.core.util.scaledDp
import kotlinx.coroutines.CoroutineScope

class MenuFlowRowContent(
    val items: ArrayList<MenuItem>,
    val scope: CoroutineScope,
    val drawerState: MenuDrawerState
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(
        flowRowScope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        // When the 16 bit alone of mask 17 is set and composer.skipping is true, nothing is emitted and
        // skipToGroupEnd() runs instead.
        if (!((changed and 17) == 16 && composer.skipping)) {
            items.forEach { item ->
                val painter = rememberImagePainter(item.image, composer)
                val modifier = androidx.compose.ui.Modifier.size(scaledDp(25f), scaledDp(11f))

                // Remembered click action, recreated when the item, scope or drawer state changes
                composer.startReplaceGroup(123410083)
                // Uses `or`, not `||`, so all three changed checks run every time. The composer
                // reads slots in order, so a short-circuited check would shift the slots read
                // after it.
                val invalid = composer.changedInstance(item) or composer.changedInstance(scope) or composer.changed(drawerState)
                var onClick = composer.rememberedValue()
                // The sentinel Composer.Empty means nothing has been stored yet.
                if (invalid || onClick == androidx.compose.runtime.Composer.Empty) {
                    // Kind 0 selects the MenuItem branch of MenuItemClickAction2: log,
                    // onClickItem, then the delayed drawer close.
                    onClick = MenuItemClickAction2(item, 0, scope, drawerState)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickAction = onClick as () -> Any?
                composer.endReplaceGroup()

                // The painter, an empty string and the size modifier extended with clickable are
                // passed here; the click calls the remembered action.
                d0.r0_2.a(
                    painter,
                    "",
                    modifier.clickable { clickAction() },
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    48,
                    120
                )
            }
        }
        else {
            // Skipping leaves the entries from the last composition in place.
            composer.skipToGroupEnd()
        }
        return Unit


    }
}
