/*
 * Reserves room for the bottom bar under the player: while the globals report the layout as
 * expanded, an empty full-width spacer of the bar's height is drawn, and otherwise nothing.
 */
package com.brivotor.core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.Dimens

class PlayerBarContent(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (activity.globals.expanded.value) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.bottomBarHeight)
            )
        }
    }
}
