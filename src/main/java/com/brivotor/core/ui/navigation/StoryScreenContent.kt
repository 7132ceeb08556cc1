package com.brivotor.core.ui.navigation

import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.StoryScreenParams
import story.storyScreen

/**
 * Composable content that shows the story screen for the given parameters.
 */
class StoryContent(
    private val storyParams: StoryScreenParams?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // storyParams must be non-null whenever this is composed, or it throws.
        storyScreen(storyParams!!)
    }
}
