/*
 * Handles a tap on a top-level menu item. It toggles which index is selected, launches
 * LeftMenuItemCoroutine with the item list state and the index, and then acts on the item. An item
 * with a non-empty type is treated as a route. An item without a type but with sub-items stops
 * after the toggle. Any other item is passed to handleClickItem. Both acting paths record the
 * title in the navigator's state and send a navigation_menu analytics event before closing the
 * drawer through a delayed coroutine.
 */
package app.menu;

import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.domain.model.MenuItem;
import com.brivotor.core.domain.model.MenuSubItem;
import com.brivotor.core.ui.navigation.Screen;
import com.brivotor.core.util.CloseDrawerAfterDelay;
import com.brivotor.core.util.CloseDrawerAfterDelayAlt;
import com.brivotor.core.util.CommonKt;
import com.brivotor.core.util.LeftMenuItemCoroutine;
import com.brivotor.core.util.UiHelper;

import kotlin.Unit;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeHolder;

import kotlin.jvm.functions.Function0;

import helpers.SpacerHelper;

import java.util.Collection;
import java.util.Map;

import lazylayout.ContentHolder;

public final class MenuItemClickAction implements Function0 {
    public final androidx.compose.runtime.MutableIntState selectedIndexState;
    public final int index;
    public final CoroutineScopeHolder scope;
    public final MenuItem menuItem;
    public final GlobalsViewModel navigator;
    public final ContentHolder menuItemsState;
    public final DrawerState viewModel;

    public MenuItemClickAction(androidx.compose.runtime.MutableIntState selectedIndexState, int index, CoroutineScopeHolder scope, MenuItem menuItem, GlobalsViewModel navigator, ContentHolder menuItemsState, DrawerState viewModel) {
        this.selectedIndexState = selectedIndexState;
        this.index = index;
        this.scope = scope;
        this.menuItem = menuItem;
        this.navigator = navigator;
        this.menuItemsState = menuItemsState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Tapping the already selected item collapses it.
        boolean alreadySelected = this.selectedIndexState.getIntValue() == this.index;
        // For example, with 3 selected, tapping index 3 stores -1 and tapping index 5 stores 5.
        Number newIndex = (Number) (alreadySelected ? -1 : this.index);
        this.selectedIndexState.a(newIndex.intValue());
        // Launched on every tap, including the collapsing one and the early return below.
        BuildersKt.b(this.scope, null, null, new LeftMenuItemCoroutine(this.menuItemsState, this.index, null), 3);
        MenuItem item = this.menuItem;
        String title;
        if (item.getType().length() > 0) {
            title = item.getTitle();
            this.navigator.state.selectedCategoryTitle = title;
            Map params = SpacerHelper.mapOf("category_name", title);
            CommonKt.sendAnalyticsEvent(new KvkkStatsTracker("navigation_menu", params));
            // The screen lookup uses the type as the route, with an empty second argument. When no
            // screen matches, there is no navigation, but the drawer still closes.
            Screen screen = Screen.ScreenCompanion.findByRoute(item.getType(), "");
            if (screen != null) {
                UiHelper.INSTANCE.navigateToScreen(screen, 2);
            }

            BuildersKt.b(this.scope, null, null, new CloseDrawerAfterDelay(this.viewModel, null), 3);
        } else {
            // A null sub-item list counts as empty, so such an item goes on to handleClickItem.
            Collection<MenuSubItem> subItems = (Collection<MenuSubItem>) item.getSubItems();
            if (subItems != null && !subItems.isEmpty()) {
                return Unit.INSTANCE;
            }

            title = item.getTitle();
            this.navigator.state.selectedCategoryTitle = title;
            Map params = SpacerHelper.mapOf("category_name", title);
            CommonKt.sendAnalyticsEvent(new KvkkStatsTracker("navigation_menu", params));
            // Only the title and external value come from the item; the remaining ClickItemData
            // fields are fixed.
            CommonKt.handleClickItem(new ClickItemData(item.getTitle(), item.getExternal(), null, false, false, false, null, null, null, false));
            BuildersKt.b(this.scope, null, null, new CloseDrawerAfterDelayAlt(this.viewModel, null), 3);
        }

        return Unit.INSTANCE;
    }
}
