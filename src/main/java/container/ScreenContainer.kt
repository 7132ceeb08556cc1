@file:JvmName("ScreenContainers")

package container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Holds one destination's page: it fills the space the scaffold gives it, with an ARGB background
 * when color is not 0.
 */
@Composable
fun ScreenContainer(modifier: Modifier? = null, color: Long = 0L, content: @Composable () -> Unit) {
    val background = if (color != 0L) Modifier.background(Color(color)) else Modifier
    Box((modifier ?: Modifier).fillMaxSize().then(background)) {
        content()
    }
}
