package story

/**
 * hikayeyi başa alır
 */
suspend fun resumeAnim(viewModel: StoryViewModel) = with(viewModel) {
    // snapTo also zeroes the target, so playAnim restarts with the full duration.
    progressAnimatable.snapTo(0f)
}
