/*
 * Turns presses on the story screen into navigation. Each press records its start time, pauses the
 * player for mediaType 2 stories and stops the progress through animStop, then waits for release.
 * A press shorter than 300 ms counts as a tap. Its x position over the shorter display side picks
 * a zone: the left third goes back and the right third goes forward, first within the current
 * person's stories and then across the person pager. Long presses and taps in the middle third
 * only log or do nothing, and this handler never restarts the progress itself.
 */
package story

import android.content.res.Resources
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.brivotor.core.domain.model.Stories
import com.brivotor.core.util.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * pressTimeState is shared mutable state, so the press duration is measured against whatever value
 * it holds after the release.
 */
class StoryPressHandler(
    private val pressTimeState: MutableLongState,
    private val stories: List<Stories.Story?>,
    private val storyIndexState: MutableIntState,
    private val viewModel: StoryViewModel,
    private val coroutineScope: CoroutineScope,
    private val pagerPerson: PagerState,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {

        // onPress runs once per press and suspends at awaitRelease. If the gesture is cancelled,
        // awaitRelease throws and the tap handling below is skipped.
        detectTapGestures(
            onPress = { offset ->

                pressTimeState.longValue = System.currentTimeMillis()

                val currentStory = stories[storyIndexState.intValue]
                if (currentStory?.mediaType == 2) {
                    // The player is paused before the progress stops, so video and progress bar
                    // freeze together.
                    viewModel.player?.player?.pause()
                }

                viewModel.animStop(coroutineScope)

                // 2️⃣ Parmak kaldırılmasını bekle
                awaitRelease()

                val duration = System.currentTimeMillis() - pressTimeState.longValue

                if (duration < 300) { // 300 ms'den kısa basıldı => tıklama
                    // The width comes from the system display metrics, not from this composable's
                    // size, and it takes the shorter side. On a 1080×2400 screen it is 1080 in
                    // either orientation.
                    val screenWidth = run {
                        val dm = Resources.getSystem().displayMetrics
                        minOf(dm.widthPixels, dm.heightPixels).toFloat()
                    }

                    val x = offset.x

                    val count = stories.size
                    // Example: a tap at x = 300 gives a ratio of about 0.28, which goes back. A
                    // tap at x = 800 gives about 0.74, which goes forward.
                    val ratio = x / screenWidth



                    // A ratio from 0.33 to 0.66 matches no branch, so a middle tap leaves the
                    // story paused.
                    when {
                        ratio < 0.33f -> { // İlk %33 => geri gitmek istiyor
                            // An index above 0 means an earlier story of the same person exists.
                            if (storyIndexState.intValue > 0) {
                                // Açık bir story varsa geriye git
                                viewModel.animStop(coroutineScope)

                                // The navigation runs in the shared coroutineScope rather than the
                                // gesture's scope.
                                coroutineScope.launch {
                                    previousStory(
                                        viewModel = viewModel,
                                        currentStoryIndex = storyIndexState,
                                    )
                                }

                            } else if (pagerPerson.currentPage > 0) {
                                // İlk storyi gösteriyorsa bir önceki kişiye geçmek istiyor
                                viewModel.animStop(coroutineScope)


                                coroutineScope.launch {
                                    previousPerson(
                                        pagerState = pagerPerson,
                                        viewModel = viewModel,
                                    )
                                }

                            } else {
                                // Zaten ilk kişinin ilk storyi => hiçbir şey yapma
                                logDebug("Story - already first person")
                            }
                        }

                        ratio > 0.66f -> { // Son %33 => ileri gitmek istiyor
                            // count - 1 is the last index. With 5 stories, indexes 0–3 move to the
                            // next story and index 4 falls through to the next person.
                            if (storyIndexState.intValue < count - 1) {
                                // Açık bir story varsa bir sonrakine geç
                                viewModel.animStop(coroutineScope)


                                coroutineScope.launch {
                                    nextStory(
                                        viewModel = viewModel,
                                        currentStoryIndex = storyIndexState,
                                    )
                                }


                            } else if (pagerPerson.currentPage < pagerPerson.pageCount - 1) {
                                // Son storyi gosteriyorsa bir sonraki kisiye gecmis olmali
                                viewModel.animStop(coroutineScope)


                                coroutineScope.launch {
                                    // The progress is reset to 0 before scrolling, so the next
                                    // person's bar starts empty. The page change then animates
                                    // linearly over 300 ms.
                                    viewModel.progressAnimatable.snapTo(0f)
                                    pagerPerson.animateScrollToPage(
                                        pagerPerson.currentPage + 1,
                                        animationSpec = tween(durationMillis = 300, easing = LinearEasing),
                                    )
                                }

                            } else {
                                // Tum storyleri bitirmis ve son kiside => hiçbir şey yapma
                                logDebug("Story - end of all")
                            }
                        }
                    }

                } else {
                    // Uzun basıldı → ekranda bekletme (şu an için boş)
                    logDebug("Uzun basma algılandı, hiçbir işlem yapılmadı")
                }

            }
        )
    }
}
