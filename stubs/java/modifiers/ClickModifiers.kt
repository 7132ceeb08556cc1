// Bridge: modifiers.ClickModifiers stands for androidx.compose.foundation.ClickableKt (Compose foundation
// 1.7.6): onClick(modifier, action) is clickable(onClick = action).
package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object ClickModifiers {
    fun onClick(modifier: Modifier, action: () -> Unit): Modifier = modifier.clickable(onClick = action)
}
