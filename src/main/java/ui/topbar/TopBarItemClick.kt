package ui.topbar

import androidx.compose.runtime.MutableState
import app.menu.GlobalsViewModel
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.TopBarItems
import com.brivotor.core.util.activeContentId
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.updateBookmark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A click on a top bar item. menu: opens or closes the bar's own menu when it has one, otherwise
 * opens the left menu. navigateBack, navigateForward: a shown web page steps through its history;
 * otherwise navigateBack goes back. bookmark: on a content, saves it or removes it
 * from the saved news; elsewhere it opens its link, as every other item with a link does.
 * onClick hears the new state: the menu open, the content saved.
 */
internal fun handleTopBarItemClick(
    item: TopBarItems,
    menuOpen: MutableState<Boolean>?,
    scope: CoroutineScope,
    contains: MutableState<Boolean>,
    globalsVM: GlobalsViewModel,
    onClick: (Boolean) -> Unit,
) {
    when {
        item.type == "menu" && menuOpen != null -> {
            menuOpen.value = !menuOpen.value
            onClick(menuOpen.value)
        }
        item.type == "menu" -> scope.launch { LogoOpenAnimation(globalsVM) }
        globalsVM.uiState.navBarActions?.invoke(item.type) == true -> Unit
        item.type == "navigateBack" -> App.instance.state.popBackStack()
        item.type == "bookmark" && activeContentId.value.isNotEmpty() -> {
            updateBookmark(activeContentId.value, contains.value)
            contains.value = !contains.value
            onClick(contains.value)
        }
        item.external.isNotEmpty() -> handleClickItem(ClickItemData(item.title, item.external))
    }
}
