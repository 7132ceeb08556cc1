// Bridge helper: basicMarquee (Compose foundation 1.7.6) with its defaults, for b_2 (its JVM name is mangled).
@file:JvmName("Marquees")

package androidx.compose.foundation

import androidx.compose.ui.Modifier

fun marquee(modifier: Modifier): Modifier = modifier.basicMarquee()
