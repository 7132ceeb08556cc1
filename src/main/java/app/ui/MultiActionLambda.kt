/*
 * Holds three callbacks keyed by kind. Kinds 0 and 1 compose a content section or a width label
 * with the composer taken from the first argument. Kind 2, built by the secondary constructor,
 * adds a drag delta to two float states.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.Config
import components.ImageLayout

class MultiActionLambda(
    private val value1: Any?,
    ignored: Int,
    private val kind: Int,
    private val value2: Any?
) : Function2<Any?, Any?, Any?> {

    constructor(offsetX: MutableFloatState, offsetY: MutableFloatState) : this(offsetX, 0, 2, offsetY)

    override fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = a as Composer
                // updateChangedFlags receives 1, the force bit, as the changed flags.
                addContentSection(value1 as CellData, value2 as Boolean, composer, updateChangedFlags(1))
            }
            1 -> {
                val composer = a as Composer
                ImageLayout.widthLabel(value1 as Config, value2 as s1.d_2, composer, updateChangedFlags(49))
            }
            else -> {
                val offset = b as Offset
                // Drag delta: x in the high 32 bits, y in the low 32 bits.
                val x = value1 as MutableFloatState
                x.floatValue = x.floatValue + Float.fromBits((offset.packedValue shr 32).toInt())
                val y = value2 as MutableFloatState
                // The mask keeps only the low 32 bits. For example, an Offset of (2f, -1f) adds 2
                // to the x state and -1 to the y state.
                y.floatValue = y.floatValue + Float.fromBits((offset.packedValue and 0xFFFFFFFFL).toInt())
            }
        }
        return Unit
    }
}
