/*
 * Shows a full-screen story viewer with Compose. storyScreen hides the shared global UI, resets
 * every person's story index and passes the params to storyPager, which pages sideways across the
 * persons. storyContent draws one person's current story: an image whose progress animation runs
 * through StoryViewModel, or a video played by a StoryPlayerViewModel keyed to that person and
 * story. Above the media sit a tap and hold layer and a bottom column with the title, a scrollable
 * spot text and an optional show-more button. The pieces share state through StoryViewModel
 * (indexState, progressAnimatable, pageDurationMillis) and through each person's storyIndexState,
 * and that index must be reset before the pager reads it.
 */
package story

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.brivotor.core.R
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.domain.model.StoryScreenParams
import com.brivotor.core.ui.screen.story.StoryPrefHelper
import com.brivotor.core.util.UiHelper
import app.ui.skeleton.ThemedSurface as ContentSurface
import app.ui.image.FullImageScreen as ImageLayout
import app.ui.theme.appFontFamily
import app.menu.GlobalsViewModel
import kotlinx.coroutines.launch
import app.ui.modifier.noRippleClickable
import theme.showMoreBackgroundColor
import theme.showMoreTextColor
import theme.storyTextColor
import theme.storyVideoBackgroundColor

@Composable
fun storyPager(data: StoryScreenParams, prefViewModel: StoryViewModel, prefHelper: StoryPrefHelper) {
    val initialIndex = data.startIndex
    // The page count is read from the lambda each time it is needed, so it follows
    // data.persons.size. One page more than the persons: the last page is the black end page.
    val pagerState = rememberPagerState(initialPage = initialIndex, pageCount = { data.persons.size + 1 })
    ContentSurface {
        // Keep the index of the shown person in the view model
        LaunchedEffect(pagerState) {
            // The effect is keyed on pagerState, so it starts once and runs for as long as this
            // composable stays composed.
            PersonPageCollectJob(pagerState, prefViewModel).collectPages()
        }
    }
    // Every page gets the same pagerState and view model, so all pages share one shown-person
    // index and one progress state.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
    ) { index: Int ->
        ContentSurface {
            StoryPersonPage(
                index = index,
                pagerState = pagerState,
                params = data,
                prefHelper = prefHelper,
                pageState = prefViewModel
            )
        }
    }
}

/**
 * Two Text layers make a fixed-height scroll area: the transparent copy, capped at 3 lines, sets
 * the height, and the visible copy is held to that height and scrolls for the rest of the text.
 * Both layers need the same font size, family and line height, or the measured height will not fit
 * the visible text.
 */
@Composable
fun spotLabel(spot: String) {
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    // This starts at 0.dp, so on the first frame the visible text has no height until
    // onGloballyPositioned reports a size and causes a recomposition.
    var textHeight by remember { mutableStateOf(0.dp) }
    Box {
        // Invisible copy that measures the height the visible text may take
        Text(
            text = spot,
            modifier = Modifier.fillMaxWidth().onGloballyPositioned { coordinates ->
                textHeight = with(density) { coordinates.size.height.toDp() }
            },
            color = Color.Transparent,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(4.0f)),
            fontFamily = appFontFamily("regular"),
            lineHeight = 4f.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        ContentSurface {
            // This copy has no maxLines, so the whole spot is laid out inside the vertical scroll.
            Text(
                text = spot,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(textHeight)
                    .verticalScroll(scrollState, true),
                color = storyTextColor,
                fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(4.0f)),
                fontFamily = appFontFamily("regular"),
                lineHeight = 4f.sp
            )
        }
    }
}

/**
 * Draws the story at storyIndexState.intValue from stories. That index must lie inside the list,
 * because every list[...] read here throws otherwise.
 */
@Composable
fun storyContent(
    stories: List<Stories.Story?>,
    index: Int,
    pagerState: PagerState,
    storiesList: Stories,
    storyIndexState: MutableIntState,
    prefViewModel: StoryViewModel,
    prefHelper: StoryPrefHelper
) {
    // coroutineScope serves the gesture handlers and the show-more stop, and animationScope drives
    // the progress animation. Both scopes are cancelled when storyContent leaves composition.
    var coroutineScope = rememberCoroutineScope()
    var animationScope = rememberCoroutineScope()
    val list = stories
    val story = list[storyIndexState.intValue]
    // A null story or a null duration falls back to 10 seconds; for example, a duration of 5 gives
    // 5000 ms.
    val duration = story?.duration ?: 10
    var storyCount = duration * 1000
    // This is written during composition, so it is refreshed on every recomposition with the
    // current story's duration.
    prefViewModel.pageDurationMillis = storyCount

    ContentSurface {
        StoryIndexEffect(storyIndexState, pagerState, index, prefHelper, storiesList, list)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // 1 draws an image and 2 draws a video. Any other value draws no media, only the overlays
        // below.
        val mediaType = list[storyIndexState.intValue]?.mediaType
        val element = prefViewModel.indexState
        if (mediaType == 1) {
            val imageSource = list[storyIndexState.intValue]?.sourceUrl
            imageSource?.let { ImageLayout(it) }
            // The pager also composes neighbouring pages, so only the page whose index matches the
            // view model's shown person starts the progress. Since an image has no player, the
            // view model's player is cleared first.
            if (index == element.intValue) {
                prefViewModel.player = null
                prefViewModel.startAnimation(animationScope, pagerState, list.size, storyIndexState)
            }

        } else if (mediaType == 2) {
            // Use a unique key for the viewModel factory to ensure a new instance for each story item
            val videoViewModelKey = "${index}-${storyIndexState.intValue}"
            val viewModel: StoryPlayerViewModel = hiltViewModel(key = videoViewModelKey)
            // These are set on every recomposition, and both flows below compare against them.
            viewModel.currentPageIndex = storyIndexState.intValue
            viewModel.currentStoryIndex = index

            // A new key brings a new view model, which restarts this effect and cancels the old
            // one.
            LaunchedEffect(viewModel) {
            // Pause the video once another story of this person is shown
            launch {
                try {
                // snapshotFlow emits the current index first, then each later change.
                snapshotFlow { storyIndexState.intValue }.collect { storyIndex ->
                    if (storyIndex != viewModel.currentPageIndex) {
                        viewModel.player.pause()
                    }
                }
                } finally {
                    // This runs when the effect is cancelled, for example when the view model
                    // changes or the page leaves composition, so the player is left paused.
                    viewModel.player.pause()
                }
            }
            // Play the video only while this person's page is the shown one
            launch {
                // For example, with currentStoryIndex 1, indexState turning to 1 while the story
                // index is unchanged plays the video, and swiping on to 2 pauses it.
                snapshotFlow { element.intValue }.collect { personIndex ->
                    if (personIndex == viewModel.currentStoryIndex && storyIndexState.intValue == viewModel.currentPageIndex) {
                        viewModel.player.play()
                    } else {
                        viewModel.player.pause()
                    }
                }
            }
            }

            Box(modifier = Modifier.fillMaxSize().background(storyVideoBackgroundColor, RectangleShape)) {
                val exoPlayer = viewModel.player

                // Prepare media item only once
                if (exoPlayer.mediaItemCount == 0) {
                    val videoUrl = list[storyIndexState.intValue]?.sourceUrl
                    val mediaItem = MediaItem.fromUri(videoUrl ?: "")
                    exoPlayer.setMediaItem(mediaItem)
                    exoPlayer.prepare()
                }

                // This is the Player for the Media3
                AndroidView(
                    factory = { context ->
                        PlayerView(context).apply {
                            // factory runs once for each AndroidView, and update sets the player
                            // again on each recomposition.
                            player = viewModel.player
                            // With no controller, touches pass through to the gesture layers drawn
                            // above.
                            useController = false
                            setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { it.player = viewModel.player }
                )
            }

            ContentSurface {
                StoryPagerItemContent(index, prefViewModel, viewModel, animationScope, pagerState, list, storyIndexState)
            }
        }

        // The press start time is remembered so it survives the recompositions that happen between
        // press and release.
        val pressStartTime = remember { mutableLongStateOf(0L) }
        // A press stops the progress (and a video); a short tap on the left or right third moves to
        // the previous or next story, and past either end to the previous or next person. Lifting
        // the finger lets the progress run on.
        val pressHandler = StoryPressHandler(pressStartTime, list, storyIndexState, prefViewModel, coroutineScope, pagerState)
        val holdHandler = StoryHoldHandler(prefViewModel, list, storyIndexState, coroutineScope, pagerState)
        // The same two handlers go on the full-screen Box and on the bottom Column, because the
        // Column sits above the Box and would otherwise hide gestures over the text.
        val tapModifier = Modifier
            .pointerInput(Unit) { with(pressHandler) { invoke() } }
            .pointerInput(Unit) { with(holdHandler) { invoke() } }
        // Its place after the media and before the Column puts it above the image or video but
        // below the text.
        Box(modifier = Modifier.fillMaxSize().then(tapModifier))

        // Darken the bottom only when there is text to show
        val hasText = list[storyIndexState.intValue]?.title != null || list[storyIndexState.intValue]?.spot != null
        Column(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, if (hasText) Color.Black else Color.Transparent)
                    )
                )
                .padding(UiHelper.percentWidthToDp(3.0f))
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .then(tapModifier),
            verticalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(5.0f)),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title becomes an empty string, and the Text still takes part in the Column
            // layout.
            Text(
                text = list[storyIndexState.intValue]?.title ?: "",
                color = storyTextColor,
                fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(6.5f)),
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily("bold"),
                lineHeight = 6.5f.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // An empty spot still composes spotLabel, which then measures an empty text.
            spotLabel(
                list[storyIndexState.intValue]?.spot ?: ""
            )
            val external = list[storyIndexState.intValue]?.external
            // The show-more button appears only when the story has an external value.
            if (external != null) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .background(showMoreBackgroundColor, RoundedCornerShape(UiHelper.percentWidthToDp(8.0f)))
                            .padding(
                                horizontal = UiHelper.percentWidthToDp(3.5f),
                                vertical = UiHelper.percentWidthToDp(2.0f)
                            )
                            .noRippleClickable {
                                // The progress is stopped before openExternal runs. stop is a
                                // suspend call, so it is launched in the scope.
                                coroutineScope.launch { prefViewModel.progressAnimatable.stop() }
                                prefViewModel.openExternal(prefHelper, storiesList, external)
                            }
                    ) {
                        Text(
                            text = stringResource(R.string.show_more),
                            color = showMoreTextColor,
                            fontSize = UiHelper.dpToSp(
                                UiHelper.percentWidthToDp(
                                    4.5f
                                )
                            ),
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily("bold")
                        )
                    }
                }
            }
            // This zero-height Spacer adds one more spacedBy gap below the last visible item.
            Spacer(modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * This is the entry point for the stories screen. It wires the view models, the back handler and
 * the lifecycle observer around storyPager.
 */
@Composable
fun storyScreen(data: StoryScreenParams) {
    var prefViewModel: StoryViewModel

        var globalViewModel: GlobalsViewModel = hiltViewModel()
        // This runs during composition, so it hides the global UI on every recomposition of this
        // screen.
        globalViewModel.uiState.visible.value = false
        var coroutineScope = rememberCoroutineScope()
        var prefHelper = remember { StoryPrefHelper }
        prefViewModel = hiltViewModel()
    // Back presses go to the view model and not to the default back handling.
    BackHandler { prefViewModel.onBackPressed() }

    // Follow the lifecycle of the screen while it is shown
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        // When the screen pauses, the progress snaps back to its start value.
                        coroutineScope.launch { prefViewModel.progressAnimatable.snapTo(0f) }
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        // When the screen resumes, the global UI is hidden again.
                        globalViewModel.uiState.visible.value = false
                    }
                    else -> {}
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // The shared global UI shows again on the screen that follows the stories.
                globalViewModel.uiState.visible.value = true
            }
        }

        // Every person starts at the first story
        remember(data) {
        (0 until data.persons.size).forEach { i ->
            data.persons.get(i)?.let {
                // This runs once for each data object. Each person gets a fresh state
                // object at the first story.
                it.storyIndexState = mutableIntStateOf(0)
            }
        }
        }
        // The persons' states are reset in the block above before storyPager first composes, so
        // each page first reads story 0.
        ContentSurface {
            storyPager(data, prefViewModel, prefHelper)
        }


}
