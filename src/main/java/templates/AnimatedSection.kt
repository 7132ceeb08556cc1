/*
 * Wraps AnimatedSectionContent for the given SectionState in a lambda usable as AnimatedVisibility
 * content.
 */
package templates

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import state.SectionState

internal fun animatedSection(state: SectionState): @Composable AnimatedVisibilityScope.() -> Unit = {
    AnimatedSectionContent(state)
}
