package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.applyThemeBackground

/**
 * The paging agenda: one card a page, each drawn by the agenda's card cell ([CellContent2]) through
 * [CardPagerContent]. Nothing is drawn without cards or a config.
 */
@Composable
fun AgendaPagerContent(data: Data) {
    val cards = data.cardData
    val config = data.config
    if (cards.isNullOrEmpty() || config == null) return
    // Null externals become "" so entry i lines up with card i.
    val externalList = ArrayList(cards.map { it.external ?: "" })
    val pagerState = rememberPagerState { cards.size }
    val pageHeight = remember { mutableStateOf(0.dp) }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
            .applyPadding(config.widget.padding)
            .fillMaxWidth(),
        pageContent = CardPagerContent(
            cards, pagerState, LocalDensity.current, config.widget.padding, pageHeight, config, externalList
        ) { CellContent2()(it) }
    )
}
