/*
 * Composable content lambda that passes its captured fields to LabelContent.show. It skips the
 * call when the caller's change flags report nothing changed and the composer allows skipping.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import components.LabelContent
import model.LabelSource

class LabelContentLambda(
    private val isSelected: Boolean,
    private val title: String?,
    private val timestamp: Long,
    private val maxLines: Int,
    private val subtitle: String?,
    private val description: String?,
    private val enabled: Boolean,
    private val count: Int,
    private val state: PagerState,
    private val labelSource: LabelSource<Any?>?
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The two null arguments are fixed, and a missing labelSource or text becomes an empty
            // string.
            LabelContent.show(
                isSelected,
                title,
                timestamp,
                maxLines,
                subtitle,
                description,
                enabled,
                null,
                null,
                count,
                state,
                labelSource?.text ?: "",
                composer,
                113246208,
                0
            )
        }
        return Unit
    }
}
