package app.ui

import androidx.compose.foundation.lazy.LazyListState
import app.home.viewmodel.LiveScore2ViewModel
import com.brivotor.core.domain.model.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Scrolls the list to pageIndex. With autoSlide on, it also schedules one step forward after 5 s.
 */
suspend fun LiveScoreAutoSlide(
    sliderState: LiveScore2ViewModel,
    pagerState: LazyListState,
    config: Config,
    coroutineScope: CoroutineScope,
) {
    // Aktif öğeden sonra daha fazla öğe varsa loadingState true
    sliderState.loadingState.value = sliderState.pageIndex.intValue < sliderState.matchList.count() - 1
    // True on every page except the first.
    sliderState.refreshingState.value = sliderState.pageIndex.intValue > 0

    sliderState.pageIndex.intValue.let { pageIndex ->
        // Sayfa değiştiğinde listeyi hemen o sayfaya kaydır - kaydırma açık olsun veya olmasın
        pagerState.scrollToItem(pageIndex)
        
        // Kaydırma açık olduğunda otomatik sayfa geçişini de başlat
        if (config.widget.autoSlide) {
            // Cancel first so that repeated calls never leave two timers advancing the page.
            sliderState.refreshJob?.cancel()
            sliderState.refreshJob = coroutineScope.launch {
                delay(5000)
                if (sliderState.loadingState.value) {
                    // There is no wrap-around. With 4 matches, index 3 gives 3 < 3, which is
                    // false, so nothing moves.
                    sliderState.pageIndex.intValue = pagerState.firstVisibleItemIndex + 1
                }
            }
        }
    }

}
