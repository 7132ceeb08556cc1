/*
 * One-argument function whose kind picks one of ten actions on the cast target: conversions of
 * packed 64-bit values (0 and 6), semantics and layer updates, trigger and identity predicates,
 * picker and tab refreshes, and a semantics description for the default kind. Argument and target
 * are cast on each call, so mismatched types fail only when invoked. Setters return Unit,
 * predicates a Boolean, kind 0 a PackedOffset and the default kind whatever describe returns.
 */
package app.animation

import android.content.res.Resources
import androidx.compose.runtime.q3_2
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import divmodel.ChangeScope
import divmodel.TriggerKind
import graphics.LayerModifierNode
import graphics.LayerScope
import items.ItemHolder
import logging.CompositeLogId
import material.PickerState
import material.WidthTracker
import modifiers.SemanticsApplier
import modifiers.SemanticsSource
import platform.SemanticsText
import records.IdentifiedItem
import semantics.NodeInfo
import semantics.SemanticsReceiver
import tags.ViewTag
import units.PackedOffset
import units.PackedSize

class MultiTaskFunction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val obj = arg
        return when (kind) {
            0 -> {
                // Lower half of the packed size
                val height = ((obj as PackedSize).packedValue and 0xffffffffL).toInt()
                // The target function maps the low half to a value; packed (100 shl 32) or 200
                // passes 200, and a result of -100 is masked to 32 bits.
                val offset = ((target as (Any?) -> Any?).invoke(height) as Number).toInt()
                // The upper half is always zero, so only the lower half of the returned offset
                // carries the computed value.
                val packed = (0L shl 32) or (offset.toLong() and 0xffffffffL)
                PackedOffset(packed)
            }
            1 -> {
                SemanticsApplier.applyTo(obj as SemanticsReceiver, target as SemanticsSource)
                Unit
            }
            2 -> {
                // Each call copies the node's scales, alpha, vertical translation, elevation, Z
                // rotation, camera distance, origin, shape, clip and shadow colours. Horizontal
                // translation and X/Y rotation are set to zero, and the render effect, blend mode
                // and colour filter are reset.
                val layer = obj as LayerScope
                val node = target as LayerModifierNode
                layer.setScaleX(node.scaleX)
                layer.setScaleY(node.scaleY)
                layer.setAlpha(node.alpha)
                layer.setTranslationX(0.0f)
                layer.setTranslationY(node.translationY)
                layer.setShadowElevation(node.shadowElevation)
                layer.setRotationX(0.0f)
                layer.setRotationY(0.0f)
                layer.setRotationZ(node.rotationZ)
                layer.setCameraDistance(node.cameraDistance)
                layer.setTransformOrigin(node.transformOrigin)
                layer.setShape(node.shape)
                layer.setClip(node.clip)
                layer.clearRenderEffect()
                layer.setAmbientShadowColor(node.ambientShadowColor)
                layer.setSpotShadowColor(node.spotShadowColor)
                layer.resetBlendMode()
                layer.setCompositingStrategy(node.compositingStrategy)
                layer.resetColorFilter()
                Unit
            }
            3 -> {
                val holder = obj as ItemHolder
                val triggers = holder.div.base().triggers()
                val contains: Boolean
                if (triggers != null) {
                    // An item's own trigger list decides first, and counts only if it contains
                    // DATA_CHANGE.
                    contains = triggers.contains(TriggerKind.DATA_CHANGE)
                } else {
                    // Without own triggers the innermost enclosing scope decides
                    val changeScope = (target as ArrayDeque<*>).lastOrNull() as ChangeScope?
                    contains = if (changeScope != null) {
                        when (changeScope) {
                            // DATA_CHANGE and ANY_CHANGE both accept; an empty deque or any other
                            // scope gives false.
                            ChangeScope.DATA_CHANGE, ChangeScope.ANY_CHANGE -> true
                            else -> false
                        }
                    } else {
                        false
                    }
                }
                contains
            }
            4 -> {
                val compositeLogId = obj as CompositeLogId
                val id = (target as ViewTag).id
                // True when the log id's dataTag equals the view tag's id.
                compositeLogId.dataTag == id
            }
            5 -> {
                val millis = (obj as Number).toLong()
                (target as PickerState).updateDisplayedMonth(millis)
                Unit
            }
            6 -> {
                // Upper half of the packed size
                val width = ((obj as PackedSize).packedValue shr 32).toInt().toFloat()
                ((target as WidthTracker).widthState as q3_2).j(width)
                Unit
            }
            7 -> {
                val divTabsAdapter = (target as DivTabsLayout).divTabsAdapter
                // Without an adapter there is nothing to refresh, and the call returns Unit.
                if (divTabsAdapter != null) {
                    divTabsAdapter.refresh()
                }
                Unit
            }
            8 -> {
                val item = obj as IdentifiedItem
                // Compares the item's id with the target string, which may be null.
                item.id == target as String?
            }
            else -> SemanticsText.describe(obj as NodeInfo, target as Resources)
        }
    }
}
