/*
 * Runs a search screen that is opened with intent extras and reruns the search whenever the user
 * submits new text. onCreate finishes at once when there are no extras; otherwise it reads the
 * category id, URL name, search text and a JSON list of sub tabs, works out which ad slots to
 * show, and builds the tab parameters. It then loads the content through getAllComponent and wires
 * the search button, the keyboard search key and pull-to-refresh to checkSearch. checkSearch
 * validates the text and calls runSearch, which updates the shared fields searchText,
 * selectedCategoryPosition and tabApiQueryPath before reloading through getAllComponent.
 */
package brivotor.general.apps.ui.activity.other;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryAdapter;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryType;
import brivotor.general.apps.ui.widget.CategoryTabs.ParamTabs;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class SearchActivity extends CoreToolbarActivity implements ICommon.OnTabListener {

    RelativeLayout relLaySearch, rlSearch, relLayFrames;
    ImageView imgSearch;
    private static String toolbarTitle;

    FrameLayout frameLayout, frameLayoutTop;
    EditText edtSearch;
    View searchBox;

    /**
     * Static, so each new instance replaces the list held for the class.
     */
    private static List<LeftMenu> subTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        relLaySearch = findViewById(R.id.relLaySearch);
        imgSearch = findViewById(R.id.imgSearch);
        txtNotFound = findViewById(R.id.txtNotFound);

        searchBox = findViewById(R.id.searchBox);
        edtSearch = findViewById(R.id.edtSearch);
        relLayFrames = findViewById(R.id.relLayFrames);

        rlSearch = findViewById(R.id.rlSearch);

        prgLoading = findViewById(R.id.prgLoading);
        frmSticky = findViewById(R.id.frameSticky);
        frameLayout = findViewById(R.id.frameContent);
        frameLayoutTop = findViewById(R.id.frameLayoutTop);
        layTabs = findViewById(R.id.ly_categorySlideMenu);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);


        // Pull-to-refresh starts disabled, so the pull gesture does not fire the refresh listener
        // set further down until it is enabled.
        swipeRefreshLayout.setEnabled(false);


        // setStatusBarColor needs API 21; on older devices neither the status bar colour nor the
        // relLaySearch background is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Without the system-bar-backgrounds flag and with translucent status still set,
                // the status bar colour below would not be drawn.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.atv_background));
                relLaySearch.setBackgroundColor(getResources().getColor(R.color.atv_background));
            } else {
                relLaySearch.setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        }

        setOnTabChangeListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            currentCategoryID = extras.getString("categoryID", "");
            toolbarTitle = getResources().getString(R.string.arama);
            nameForUrl = extras.getString("nameForUrl", "");
            selectedCategoryPosition = 0;

            // Each ad flag needs three things: a zone for that ad size in this category, the
            // global switch for the ad type and the search-specific switch. For example, a missing
            // 320x142 zone turns the masthead off whatever the preferences say.
            showMastheadAds = GlobalMethods.getCategoryZone(this,
                    nameForUrl, currentCategoryID, AdsType.ADS_320x142) != null
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType())
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_SEARCH_CATEGORY_MASTHEAD_IS_ACTIVE.getType());

            showCaseAds = GlobalMethods.getCategoryZone(this,
                    nameForUrl, currentCategoryID, AdsType.ADS_300x250) != null
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType())
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_SEARCH_CATEGORY_SHOWCASE_IS_ACTIVE.getType());

            showStickyAds = GlobalMethods.getCategoryZone(this,
                    nameForUrl, currentCategoryID, AdsType.ADS_STICKY) != null
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType())
                    && Preferences.getBoolean(this, ApiListEnums.SETTINGS_SEARCH_CATEGORY_STICKY_IS_ACTIVE.getType());

            changeToolbarTitle(toolbarTitle);

            // The extra is copied only when it is non-empty, so searchText is "" when the screen
            // opens without a query.
            if (extras.getString("searchText") != null && !extras.getString("searchText").equals("")) {
                edtSearch.setText(extras.getString("searchText"));
            }
            searchText = edtSearch.getText().toString();

            Type type = new TypeToken<ArrayList<LeftMenu>>() {
            }.getType();
            // When the extras have no subTabs, the "" default makes Gson return null, and that
            // null is what ParamTabs receives.
            subTabs = new Gson().fromJson(extras.getString("subTabs", ""), type);

            //////////////////////////////////////////////////////////////////////////////////////////////////////////////
            // Set param tab setting
            /////////////////////////////////////////////////////////////////////////////////////////////////////////////
            paramTabs = new ParamTabs();
            paramTabs.setCatType(GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV ? CategoryType.SEARCH_ATV : CategoryType.SEARCH_TAKVIM);
            paramTabs.setContext(this);
            paramTabs.setCid(currentCategoryID);
            paramTabs.setSubTabs(subTabs);
            ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

            new UtilAds(this)
                    .setParentView(frameLayout)
                    .setStickyView(frmSticky)
                    .destroyAds(true);

            activityType = ActivityTypes.CATEGORY_SEARCH;
            contentView = frameLayout;
            contentViewTop = frameLayoutTop;
            // On non-ATV flavors the tab strip stays hidden until runSearch shows it after the
            // first accepted search.
            if (GlobalMethods.getCurrentFlavor(this) != AllFlavors.ATV) {
                layTabs.setVisibility(View.GONE);
            }
            getAllComponent();

            sendAnalytics("", null, false);

            // The button and the keyboard search key both pass false, so a new search always goes
            // back to the first tab.
            rlSearch.setOnClickListener(view -> checkSearch(false));
            edtSearch.setOnEditorActionListener((v, actionId, event) -> {
                boolean handled = false;
                // Only the search action is consumed; any other editor action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    checkSearch(false);
                    handled = true;
                }
                return handled;
            });


            // A refresh puts the last submitted text back into the box, which drops any
            // unsubmitted edits, and passes true so the current tab is kept.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                swipeRefreshLayout.setRefreshing(false);
                edtSearch.setText(searchText);
                checkSearch(true);
            });
        }
    }


    /**
     * Reloads results for the current text, either as a new search that resets to the first tab or
     * as a refresh that keeps the selected tab.
     */
    private void runSearch(boolean isRefresh) {
        searchText = edtSearch.getText().toString();
        GlobalMethods.hideKeyboard(this, edtSearch);
        // A new search resets the selection to tab 0 and scrolls the strip to the start; a refresh
        // keeps the tab and only moves the cursor to the end of the text.
        if (!isRefresh) {
            selectedCategoryPosition = 0;

            if (categoryTabs != null) {
                categoryTabs.scrollToPosition(0);
            }
        } else {
            edtSearch.setSelection(edtSearch.getText().length());
        }


        // The query path is looked up at selectedCategoryPosition, so the sub-tab list must have
        // an entry at that index whenever the adapter is set.
        if (categoryTabs != null && categoryTabs.getAdapter() != null) {
            ((CategoryAdapter) categoryTabs.getAdapter()).notify(selectedCategoryPosition);
            tabApiQueryPath = paramTabs.getSubTabs().get(selectedCategoryPosition).getQueryPath();
        }

        getAllComponent();
        sendAnalytics("", null, false);
        // The strip is shown after every search, which undoes the hiding done in onCreate on
        // non-ATV flavors.
        layTabs.setVisibility(View.VISIBLE);
    }

    /**
     * On non-ATV flavors, empty text is rejected only for a new search, while a single character
     * is rejected even on refresh. For example, "a" shows the one-character toast, "" on refresh
     * runs the search, and "ab" runs it. On ATV every request runs with no checks.
     */
    private void checkSearch(boolean isRefresh) {
        if (GlobalMethods.getCurrentFlavor(this) != AllFlavors.ATV) {
            if (edtSearch.getText().toString() != null && edtSearch.getText().toString().equals("") && !isRefresh) {
                Toast.makeText(SearchActivity.this, getResources().getString(R.string.arama_kelimesi_girin),
                        Toast.LENGTH_SHORT).show();
            } else if (edtSearch.getText().toString() != null && edtSearch.getText().toString().length() == 1) {
                Toast.makeText(SearchActivity.this, getResources().getString(R.string.arama_kelimesi_tek_karakter),
                        Toast.LENGTH_SHORT).show();
            } else {
                runSearch(isRefresh);
            }
        } else {
            runSearch(isRefresh);
        }
    }

    @Override
    public void onTabChange(ActivityTypes activityType, String catId, String tabType) {
        GlobalMethods.hideKeyboard(this, edtSearch);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Ads are destroyed on the same parent and sticky views that onCreate used, before the
        // superclass tears the activity down.
        frameLayoutTop.removeAllViews();
        new UtilAds(this)
                .setParentView(frameLayout)
                .setStickyView(frmSticky)
                .destroyAds(true);
        super.onDestroy();
    }
}
