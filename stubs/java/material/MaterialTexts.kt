// Bridge helper: material3 Text and LinearProgressIndicator (Compose material3 1.3.1) with their value-class
// arguments taken as Any? (Color/TextUnit or the raw long), for the Java bridges of this package.
@file:JvmName("MaterialTexts")

package material

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import t3.colorOf
import t3.textUnitOf

@Composable
fun label(text: String, modifier: Modifier, color: Any?, fontSize: Any?, fontFamily: Any?, lineHeight: Any?) {
    Text(
        text,
        modifier,
        color = colorOf(color),
        fontSize = textUnitOf(fontSize),
        fontFamily = fontFamily as FontFamily?,
        lineHeight = textUnitOf(lineHeight)
    )
}

@Composable
fun linearProgress(progress: () -> Float, modifier: Modifier, color: Any?, trackColor: Any?) {
    LinearProgressIndicator(progress, modifier, color = colorOf(color), trackColor = colorOf(trackColor))
}
