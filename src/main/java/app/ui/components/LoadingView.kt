package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import app.ui.skeleton.CellContent

/** The centred spinner of a loading page; it shows unless [visible] is false. */
@Composable
fun LoadingView(visible: Boolean? = null) {
    AnimatedVisibility(visible = visible ?: true, content = CellContent.primary)
}
