/*
 * Turns a click callback into a composable Modifier extension and remembers its interaction source
 * across recompositions.
 */
package app.ui.skeleton

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Composed factory: click handling without an indication.
internal class ClickableModifier(private val onClick: () -> Unit) :
    @Composable Modifier.() -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        // The result starts from a fresh Modifier rather than the receiver, so only the click
        // behaviour is returned.
        return Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = remember(onClick) { { onClick() } }
        )
    }
}
