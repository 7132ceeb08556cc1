// Bridge helper for p9.r_2.a: coil's rememberAsyncImagePainter(model) (coil-compose 2.7.0), whose JVM
// name Java can't call.
@file:JvmName("r_2Painter")

package p9

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

@Composable
fun asyncImagePainter(model: Any?): Painter = rememberAsyncImagePainter(model)
