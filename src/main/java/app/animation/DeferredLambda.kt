/*
 * Bundles four different callbacks into one function object: kind picks the branch that invoke
 * runs, and the meaning of captured, state and input depends on that kind. Kind 0 applies alpha,
 * scale and transform origin from Compose states to a graphics layer. Kind 1 registers a
 * back-press callback for a lifecycle owner and removes it on dispose. Kind 2 applies font size
 * and letter spacing from a div input model, and any other kind applies text alignment from a div
 * text model. Each branch casts the fields to the types it needs, so they must match the kind.
 */
package app.animation

import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.lifecycle.LifecycleOwner
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView
import divbinding.BaseDivViewExtensions
import divbinding.DivTextBinder
import divexpression.ExpressionResolver
import divmodel.DivInput
import divmodel.DivText

/**
 * A field whose type does not fit the kind fails at the cast inside invoke, not at construction.
 */
class DeferredLambda(
    val captured: Any?,
    val kind: Int,
    val state: Any?,
    val input: Any?
) : (Any) -> Any {

    /**
     * The first argument is dropped, the view goes to captured and the resolver to input; kind 2
     * and the other-kind branch cast captured to a more specific view type.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Any?, view: TextView, state: Any?, resolver: ExpressionResolver, kind: Int) :
        this(view, kind, state, resolver)

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                // Null states fall back to alpha 1, scale 1 and a centered origin.
                val alpha = captured as State<*>?
                scope.alpha = if (alpha != null) (alpha.value as Number).toFloat() else 1.0f
                // One scale state drives both axes, so the scaling is always uniform.
                val scale = state as State<*>?
                scope.scaleX = if (scale != null) (scale.value as Number).toFloat() else 1.0f
                scope.scaleY = if (scale != null) (scale.value as Number).toFloat() else 1.0f
                val origin = input as State<*>?
                scope.transformOrigin =
                    if (origin != null) origin.value as TransformOrigin else TransformOrigin.Center
                return Unit
            }
            1 -> {
                val scope = p1 as DisposableEffectScope
                val dispatcher = captured as OnBackPressedDispatcher
                val owner = state as LifecycleOwner
                val callback = input as OnBackPressedCallback
                dispatcher.addCallback(owner, callback)
                // The callback stays registered until the effect is disposed, and invoke returns
                // the result of onDispose.
                return scope.onDispose { callback.remove() }
            }
            2 -> {
                val divInput = state as DivInput
                val resolver = input as ExpressionResolver
                val longValue = divInput.fontSize.evaluate(resolver)
                // Clamps the font size to the Int range.
                val high = longValue shr 31
                // Example: 3,000,000,000 shr 31 is 1, so the value becomes Int.MAX_VALUE; any
                // value inside the Int range shifts to 0 or -1 and converts directly.
                val fontSize = if (high != 0L && high != -1L) {
                    if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    longValue.toInt()
                }
                val unit = divInput.fontSizeUnit.evaluate(resolver)
                val view: TextView = captured as DivInputView
                BaseDivViewExtensions.applyFontSize(view, fontSize, unit)
                // TextView letter spacing is measured in ems, so the resolved spacing is divided
                // by the clamped font size.
                view.letterSpacing = divInput.letterSpacing.evaluate(resolver).toFloat() / fontSize
                return Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 reaches this branch.
                val divText = state as DivText
                val resolver = input as ExpressionResolver
                val horizontal = divText.textAlignmentHorizontal.evaluate(resolver)
                val vertical = divText.textAlignmentVertical.evaluate(resolver)
                // Both alignments are evaluated with the same resolver before they are applied
                // together.
                DivTextBinder.applyTextAlignment(captured as DivLineHeightTextView, horizontal, vertical)
                return Unit
            }
        }
    }
}
