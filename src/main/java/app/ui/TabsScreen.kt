/*
 * Builds a horizontally scrolling tab menu from Data and keeps it in step with a PagerState.
 * tabsScreen takes the tab entries from getTabsData, sets the top-level config on each one, and
 * copies them and the pager state into the GlobalsViewModel's uiState. It then draws menuTabs only
 * when the first tab's widget template equals "menuTabs". menuTabs lays the chips out in a LazyRow
 * and reruns CategoryMenuClickAction on every page change. tabCell draws one card whose border
 * depends on whether its index is the current page, and styling for the whole row comes from the
 * first tab's config.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import app.menu.GlobalsViewModel
import app.ui.skeleton.ThemedSurface
import com.brivotor.core.domain.cellmodel.TabData
import com.brivotor.core.domain.cellmodel.getTabsData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getThemeColor

@Composable
fun menuTabs(list: ArrayList<TabData>, pagerState: PagerState) {

    // Tasarım referansı olarak ilk konfigürasyonu kullan
    val design = list[0].config

    // The same scroll state goes to the LazyRow, CategoryMenuClickAction and
    // SuggestionChipsContent.
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current


    // Aktif tab değiştiğinde listeyi otomatik olarak kaydır
    LaunchedEffect(pagerState.currentPage) {

        // Keying on currentPage cancels the previous run and starts a new one on each page change,
        // using the effect's own coroutine scope.
        CategoryMenuClickAction(focusManager,pagerState,listState,list).invoke(this)
    }

    Box(
        modifier = UiHelper.applyThemeBackground(
            Modifier.fillMaxWidth(1f),
            darkColor = design.widget.bgColorDark,
            lightColor = design.widget.bgColorLight
        )

    ) {
        var contentPadding = PaddingValues(
            start = UiHelper.quarterUnitsToDp(design.cell.itemPadding.left),
            top = UiHelper.quarterUnitsToDp(design.cell.itemPadding.top),
            end = UiHelper.quarterUnitsToDp(design.cell.itemPadding.right),
            bottom = UiHelper.quarterUnitsToDp(design.cell.itemPadding.bottom)
        )
        // spacedBy with CenterHorizontally puts cell.spacer between chips and centers the group
        // when it is narrower than the row.
        LazyRow(
            state = listState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(
                UiHelper.quarterUnitsToDp(
                    design.cell.spacer
                ),
                Alignment.CenterHorizontally
            ),
            modifier = UiHelper.applyThemeBackground(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.Center),
                darkColor = design.widget.bgColorDark,
                lightColor = design.widget.bgColorLight
            )
        ) {
            // Menü kategori öğeleri
            SuggestionChipsContent(list, 0, pagerState, listState).invoke(this)
        }
    }
}

/**
 * A tab counts as selected only when pagerState is non-null and its currentPage equals index.
 */
@Composable
fun tabCell(data: TabData, pagerState: PagerState?, index: Int, listState: LazyListState) {
    val design = data.config
    val itemPadding = design.cell
    val isSelected = pagerState != null && pagerState.currentPage == index

    val activeBorderColor = getThemeColor(
        itemPadding.borderColorDark,
        itemPadding.borderColor
    )
    val deselectedBorderColor = getThemeColor(
        itemPadding.borderColorDarkDeselect,
        itemPadding.borderColorDeselect
    )
    val emptyBorder = Color.Transparent

    // Example: with borderIsActive true and currentPage 2, the cell at index 2 gets
    // activeBorderColor and index 3 gets deselectedBorderColor. With borderIsActive false, the
    // stroke keeps its width but is transparent.
    val borderColor = if (itemPadding.borderIsActive) {
        if (isSelected) activeBorderColor else deselectedBorderColor
    } else {
        emptyBorder
    }

    // This cell's coroutine scope goes to CellCardContent together with listState and pagerState.
    val uiState = rememberCoroutineScope()
    Card(
        shape = RoundedCornerShape(UiHelper.quarterUnitsToDp(itemPadding.radius)),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(),
        border = BorderStroke(
            UiHelper.percentWidthToDp(0.25f),
            borderColor
        ),
        content = CellCardContent(
            isSelected,
            itemPadding,
            uiState,
            listState,
            index,
            pagerState,
            design,
            data
        )
    )
}


/**
 * Draws nothing when pagerState is null; the view model is obtained before that check, but uiState
 * is not changed.
 */
@Composable
fun tabsScreen(data: Data?, pagerState: PagerState?) {

    val globalsViewModel = hiltViewModel<GlobalsViewModel>()
    val uiState = globalsViewModel.uiState

    if (pagerState == null) return

    // The pager state is stored on uiState again on every recomposition.
    uiState.listState = pagerState

    // Data
    val allTabs = ArrayList<TabData>()
    if (data != null) {
        val tabData = getTabsData(data)
        val config = data.config
        // The shared config is set only when both it and the tab list are non-null, so later reads
        // of allTabs[0].config see data.config.
        if (config != null && tabData != null) {
            for (ta in tabData) {
                ta.config = config
            }
        }
        // uiState.tabs is cleared before refilling, so each pass replaces the tab list instead of
        // adding duplicates.
        if (tabData != null) {
            allTabs.clear()
            uiState.tabs.clear()
            allTabs.addAll(tabData)
            uiState.tabs.addAll(tabData)
            val designs = allTabs.map { it.config }
        }
    }

    // Composable
    if (allTabs.isNotEmpty()) {
        // Outer padding comes from the first tab's widget padding; when data is null or yields no
        // tabs, nothing is drawn.
        val design = allTabs[0].config
        val itemPadding = design.widget.padding
        ThemedSurface(
            Modifier.composed {
                padding(
                    start = UiHelper.quarterUnitsToDp(itemPadding.left),
                    top = UiHelper.quarterUnitsToDp(itemPadding.top),
                    end = UiHelper.quarterUnitsToDp(itemPadding.right),
                    bottom = UiHelper.quarterUnitsToDp(itemPadding.bottom)
                )
            }
        ) {
            // Menü düzenini doğrudan render ediyoruz
            if (allTabs[0].config.widget.template == "menuTabs")
                // Any other template value leaves the surface empty.
                menuTabs(allTabs, pagerState)
        }
    }
}
