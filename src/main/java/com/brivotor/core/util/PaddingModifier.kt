/*
 * Turns a Config.Padding given in quarter units into Compose padding, with left and right as start
 * and end so it mirrors in right-to-left layouts; 8 units give 2% of the shorter screen side.
 */
package com.brivotor.core.util

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.Config

internal class PaddingModifier(
    val padding: Config.Padding
) : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        val padded = with(UiHelper) {
            padding.run {
                modifier.padding(
                    start = left.quarterUnitsToDp().dp,
                    top = top.quarterUnitsToDp().dp,
                    end = right.quarterUnitsToDp().dp,
                    bottom = bottom.quarterUnitsToDp().dp
                )
            }
        }
        return padded
    }
}
