/*
 * Composes one cell by passing data to CellComposables.cellItem, and skips that call when data is
 * known to be unchanged and the composer can skip.
 */
package app.ui

import com.brivotor.core.domain.cellmodel.CellData
import screen.CellComposables

class CellDataLambda : (CellData, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(data: CellData, composer: androidx.compose.runtime.Composer, changed: Int) {
        var dirty = changed
        // When no change bits arrive for data, they are computed: 4 when the composer reports a
        // change, 2 when it does not.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(data) else composer.changedInstance(data)) 4 else 2)
        }

        // For example, dirty 18 skips, while dirty 20 composes because 20 and 19 gives 16.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CellComposables.cellItem.invoke(data, composer, (dirty and 14) or CellData.`$stable`)
        }
    }
}
