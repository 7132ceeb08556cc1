package com.brivotor.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.brivotor.core.domain.model.StoryScreenParams
import story.storyScreen

/**
 * Composable content that shows the story screen for the given parameters. It is handed to the
 * composition as a plain (Composer, Int) function, the form that a composable lambda has when it
 * runs.
 */
class StoryContent(
    private val storyParams: StoryScreenParams?,
) : (Composer, Int) -> Unit {
    // storyParams must be non-null whenever this is composed, or it throws.
    private val content: @Composable () -> Unit = { storyScreen(storyParams!!) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
