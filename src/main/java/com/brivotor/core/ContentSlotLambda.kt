/*
 * Shows the content composable held in globals only while visible is true and isLoading is false.
 */
package com.brivotor.core

import androidx.compose.runtime.Composable

internal class ContentSlotLambda(
    private val activity: MainActivity,
) {
    @Composable
    operator fun invoke() {
        if (activity.globals.visible.value && !activity.globals.isLoading.value) {
            activity.globals.content.value()
        }
    }
}
