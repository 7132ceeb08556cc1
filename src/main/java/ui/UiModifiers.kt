package ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.TextUnit
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.percentWidthToDp
import com.brivotor.core.util.scaledDp

/** Clips to rounded corners whose radius is a percent of the shorter screen side. */
fun Modifier.rounded(percent: Float): Modifier = clip(RoundedCornerShape(scaledDp(percent)))

/** A percent of the shorter screen side, as a text size. */
fun Float.scaledSp(): TextUnit = percentWidthToDp(this).dpToSp()
