/*
 * Runs one of two click actions chosen by kind, and the four Object fields mean different things
 * in each. With kind 0 it applies a picked city: it writes the city into a Compose state, sets a
 * second state to false, passes the city id to the weather view model and logs the name it reads
 * back. With any other kind it may first send an analytics event, a promotion event for headline
 * templates or an author search event when a user search text exists. It then passes a click item
 * to handleClickItem.
 */
package app.ui;

import app.menu.GlobalsViewModel;
import app.menu.KvkkStatsTracker;
import com.brivotor.core.App;
import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Data;
import com.brivotor.core.domain.model.InfoBar;
import com.brivotor.core.domain.model.Menu;
import com.brivotor.core.util.CommonKt;
import app.home.viewmodel.WeatherViewModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;

public final class CellClickAction implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch of invoke: 0 for city selection, every other value for the card click
     * path.
     */
    public final int kind;
    public final Object config;
    public final Object cellData;
    public final Object state;
    public final Object clickItem;

    /**
     * Arguments are stored untyped, so a value that does not match what its kind's branch casts it
     * to fails with ClassCastException only when invoke runs.
     */
    public CellClickAction(Object config, Object cellData, Object state, Object clickItem, int kind) {
        this.kind = kind;
        this.config = config;
        this.cellData = cellData;
        this.state = state;
        this.clickItem = clickItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.MutableState selectedCity = (androidx.compose.runtime.MutableState) this.state;
                InfoBar.CityList cityList = (InfoBar.CityList) this.config;
                // A null city is stored as it is; only the id passed to the view model gets a
                // fallback.
                selectedCity.setValue(cityList);
                ((androidx.compose.runtime.MutableState) this.clickItem).setValue(Boolean.FALSE);
                Integer id;
                // Falls back to city id 34 when no city is selected
                ((WeatherViewModel) this.cellData).setCityId(cityList != null && (id = cityList.getId()) != null ? id.intValue() : 34);
                // Reads the city back from the state just written, so the log shows the new
                // selection's name, or "null" when there is none.
                InfoBar.CityList cityList2 = (InfoBar.CityList) selectedCity.getValue();
                CommonKt.logDebug(String.valueOf(cityList2 != null ? cityList2.getName() : null));
                return Unit.INSTANCE;
            default:
                CellData cellData = (CellData) this.cellData;
                Config config = (Config) this.config;
                // The check is case-sensitive because ignoreCase is false, and any template
                // containing "headline" anywhere takes the promotion event path.
                if (StringsKt.contains(config.getWidget().getTemplate(), "headline", false)) {
                    String promotionId2 = cellData.getCardData().getId();
                    if (promotionId2 == null) {
                        // Missing id, title and image are sent as empty strings rather than null.
                        promotionId2 = "";
                    }
                    Pair pair = new Pair<>("promotion_id", promotionId2);
                    String name = cellData.getCardData().getTitle();
                    if (name == null) {
                        name = "";
                    }
                    Pair pair2 = new Pair<>("promotion_name", name);
                    String creativeName = cellData.getCardData().getImage();
                    if (creativeName == null) {
                        creativeName = "";
                    }
                    Pair pair3 = new Pair<>("creative_name", creativeName);
                    // The card position is sent as text, so position 3 becomes "3".
                    String index2 = String.valueOf(cellData.getPosition());
                    Pair pair4 = new Pair<>("index", index2);
                    androidx.compose.runtime.MutableState<String> themeMode = App.themeMode;
                    String screenTitle = CommonKt.getScreenTitle(App.getInstance().getState().currentScreen());
                    Pair pair5 = new Pair<>("component", screenTitle);
                    GlobalsViewModel globals = (GlobalsViewModel) this.state;
                    Data data2 = globals.getUiState().getArticle();
                    String menuDetail = "";
                    if (data2 != null) {
                        List<Menu> menus = data2.getMenu();
                        if (menus != null) {
                            androidx.compose.foundation.pager.PagerState pagerState = globals.getUiState().getListState();
                            // The pager's current page is used as the index into the menu list, or
                            // 0 when there is no pager state; page 2 with three menus gives the
                            // third menu's title. The index must lie within the list.
                            Menu menu = menus.get(pagerState != null ? pagerState.getCurrentPage() : 0);
                            if (menu != null) {
                                String menuTitle = menu.getTitle();
                                if (menuTitle != null) {
                                    menuDetail = menuTitle;
                                }
                            }
                        }
                    }
                    Pair pair6 = new Pair<>("component_detay", menuDetail);
                    // Six parameters, all with string values, go into the select_promotion event.
                    Map params = MapsKt.mapOf(pair, pair2, pair3, pair4, pair5, pair6);
                    KvkkStatsTracker event2 = new KvkkStatsTracker("select_promotion", params);
                    CommonKt.sendAnalyticsEvent(event2);
                } else {
                    String searchText = cellData.getCardData().getUserSearchText();
                    // The author search event is sent only when the user search text is non-empty,
                    // yet the logged term comes from the separate search text field, which becomes
                    // an empty string when it is null.
                    if (searchText != null && searchText.length() > 0) {
                        String searchTerm = cellData.getCardData().getSearchText();
                        if (searchTerm == null) {
                            searchTerm = "";
                        }
                        Map map = MapsKt.mapOf(new Pair<>("author_search_term", searchTerm));
                        KvkkStatsTracker kvkkStatsTracker = new KvkkStatsTracker("author_search", map);
                        CommonKt.sendAnalyticsEvent(kvkkStatsTracker);
                    }
                }
                ClickItemData clickItemData = (ClickItemData) this.clickItem;
                // A click item given at construction is used unchanged; only when it is null is
                // one built from the card and widget settings.
                if (clickItemData == null) {
                    String title = cellData.getCardData().getTitle();
                    String external = cellData.getCardData().getExternal();
                    boolean openSlider = config.getWidget().isOpenSlider();
                    List<String> externalList = cellData.getExternalList();
                    // The external list is passed only when the widget opens a slider, otherwise
                    // null; a null title becomes an empty string.
                    clickItemData = new ClickItemData(title == null ? "" : title, external, openSlider ? externalList : null, config.getWidget().isActiveTiak(), false, false, null, null, null, config.getWidget().isPlaylist());
                }
                // This runs on every card click path, after any analytics event has been sent,
                // whether or not one was sent.
                CommonKt.handleClickItem(clickItemData);
                return Unit.INSTANCE;
        }
    }
}
