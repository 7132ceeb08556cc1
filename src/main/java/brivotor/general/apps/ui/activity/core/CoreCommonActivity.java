/*
 * Base screen for the app's activities, building the shared chrome from configuration JSON kept in
 * Preferences and routing taps to other screens. The chrome is a bottom navigation bar, a themed
 * left drawer with an expandable menu, toolbar icons and a social media bar. onCreate sets the
 * subclass layout and then calls setConfig. configurationViews finds the bottom bar, drawer and
 * menu list, and setLeftMenu, setTopRightViews and the click handlers depend on it having run
 * first. Drawer and toolbar taps go through childMenuActions or singleMenuActions to GlobalIntent,
 * and bottom-bar taps go through onNavigationItemSelected to CoreCustomActivity. Lifecycle
 * callbacks keep an "appIsOpen" preference flag and an EventBus registration that onPause removes.
 */
package brivotor.general.apps.ui.activity.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.constants.ApplicationsAppRef;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.IconTypes;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.AnalyticsParameters;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.ExternalTypes;
import brivotor.general.apps.ui.enums.MenuActionType;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.menu.left_menu.ExpandableDrawerAdapter;
import brivotor.general.apps.ui.menu.left_menu.ExpandableDrawerCreate;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.BottomMenu;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.ToolbarMenu;
import brivotor.general.apps.ui.model.apimodel.InfinityGalleryModel.ShowGalleryModel;
import brivotor.general.apps.ui.model.generic.other.IntentParam;
import brivotor.general.apps.ui.widget.Podcast.ui.PodcastMainActivity;
import brivotor.general.apps.ui.widget.Podcast.util.ConstantsPodcast;
import brivotor.general.apps.ui.widget.SocialBar.SocialBar;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

/**
 * Subclasses supply the layout id, setConfig and the fallback navigation item id. Several handlers
 * here cast this to CoreCustomActivity, so they only work when the concrete activity is one.
 */
public abstract class CoreCommonActivity extends CoreNewBaseActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {
    /**
     * Group index of the drawer group expanded most recently, or -1 before any expansion; the
     * group-expand listener uses it to keep one group open at a time.
     */
    private int                     lastExpandedPosition = -1;
    /**
     * Records the bottom-bar item last handled by onNavigationItemSelected, starting at home.
     */
    private int                     selectedNavigation   = R.id.navigation_home;
    protected BottomNavigationView  navigationView;
    protected RelativeLayout        rlBottomNavigationView;
    /**
     * Parsed from stored JSON in configurationViews; it stays null when nothing is stored, which
     * getMenuByType and onNavigationItemSelected both tolerate.
     */
    ArrayList<BottomMenu>           bottomBarMenuArrayList;
    private DrawerLayout            drawer;
    /**
     * Expandable left-menu list found in configurationViews; setLeftMenu attaches its adapter and
     * click listeners.
     */
    private ExpandableListView      mDrawer_expandableMenu;
    /**
     * Created in setLeftMenu; childMenuActions reads children from it, so it is expected to hold
     * the same order as the item list passed to that method.
     */
    private ExpandableDrawerAdapter mMenuAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setConfig so that subclass configuration can find its
        // views with findViewById.
        setContentView(getContentViewId());
        setConfig();
    }

    protected abstract int getContentViewId();

    protected abstract void setConfig();

    /**
     * Builds the bottom bar from stored JSON, applies theme colors to it, themes the drawer header
     * and sizes the menu list. It must run after the layout is set and before setLeftMenu, which
     * uses the list view found here.
     */
    public void configurationViews() {
        navigationView         = findViewById(R.id.bottom_nav_view);
        rlBottomNavigationView = findViewById(R.id.rlBottomNavigationView);
        navigationView.setOnNavigationItemSelectedListener(this);
        navigationView.setOnNavigationItemReselectedListener(this);

        try {
            // An empty stored string makes Gson return null, so the bar is then left at its layout
            // visibility with no items added.
            String json = Preferences.getString(this, ApiListEnums.BOTTOM_BAR_MENU_JSON.getType(), "");
            bottomBarMenuArrayList = new Gson().fromJson(json, new TypeToken<ArrayList<BottomMenu>>() {
            }.getType());
            // Only a non-empty list shows the bar and replaces the menu items declared in the
            // layout.
            if(bottomBarMenuArrayList != null && bottomBarMenuArrayList.size() > 0) {
                rlBottomNavigationView.setVisibility(View.VISIBLE);
                navigationView.getMenu().clear();
                // Maps each entry's integer type to a menu item id by index;
                // onNavigationItemSelected pairs home with type 0, authors with 1, video with 2
                // and photos with 3.
                TypedArray icons = getResources().obtainTypedArray(R.array.navigation_ids);
                try {
                    for(int i = 0; i < bottomBarMenuArrayList.size(); i++) {
                        if (bottomBarMenuArrayList.get(i).getIsActive()) {
                            // The icon is looked up by drawable name at run time; a name with no
                            // matching drawable makes getDrawable throw, which the outer catch
                            // turns into a hidden bar.
                            navigationView.getMenu().add(Menu.NONE, icons.getResourceId(bottomBarMenuArrayList.get(i).getType(), 0), Menu.NONE, bottomBarMenuArrayList.get(i).getDisplayName()).setIcon(ResourcesCompat.getDrawable(getResources(), getResources().getIdentifier(bottomBarMenuArrayList.get(i).getIcon(), "drawable", getPackageName()), null));
                        }
                    }
                } finally {
                    // Recycling in finally returns the typed array even when building an item
                    // throws.
                    icons.recycle();
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or building hides the whole bar, including items already
            // added.
            rlBottomNavigationView.setVisibility(View.GONE);
        }

        TypedValue normalTxtClrVal   = new TypedValue();
        TypedValue selectedTxtClrVal = new TypedValue();
        // The attributes are read through resourceId, so each must point at a color resource
        // rather than hold an inline color.
        getTheme().resolveAttribute(R.attr.bottom_bar_selected, normalTxtClrVal, true);
        getTheme().resolveAttribute(R.attr.bottom_bar_unselected, selectedTxtClrVal, true);
        // ColorStateList uses the first state set that matches, so the empty catch-all set has to
        // stay last.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused, android.R.attr.state_pressed},
                new int[]{} // default should always be the last one
        };
        // Parallel to states: selected and focused-plus-pressed items use the color from
        // bottom_bar_selected, every other item uses bottom_bar_unselected.
        final int[] colors = new int[]{
                ContextCompat.getColor(this, normalTxtClrVal.resourceId),
                ContextCompat.getColor(this, normalTxtClrVal.resourceId),
                ContextCompat.getColor(this, selectedTxtClrVal.resourceId)
        };
        final ColorStateList colorStateList = new ColorStateList(states, colors);
        navigationView.setItemIconTintList(colorStateList);
        navigationView.setItemTextColor(colorStateList);

        //Hamburger menu
        drawer = findViewById(R.id.drawer_layout);
        // This local shadows the bottom-bar field of the same name and refers to the drawer's
        // NavigationView.
        NavigationView navigationView        = findViewById(R.id.nav_view);
        // Stays 0 when the layout has no NavigationView, so the menu list then gets the full
        // screen height.
        int            lyHeaderBackHomeHeigth = 0;
        if (navigationView != null) {
            LinearLayout headerBackHome = navigationView.getHeaderView(0).findViewById(R.id.ly_headerBackHome);
            // Taken from the header's layout params, so it is the height declared in the layout
            // rather than a measured size.
            lyHeaderBackHomeHeigth = headerBackHome.getLayoutParams().height;
            TextView textView = navigationView.getHeaderView(0).findViewById(R.id.textView);
            TypedValue leftMenuTopBackVal  = new TypedValue();
            TypedValue leftMenuTitleColor = new TypedValue();
            getTheme().resolveAttribute(R.attr.left_menu_top_back, leftMenuTopBackVal, true);
            getTheme().resolveAttribute(R.attr.left_menu_top_title, leftMenuTitleColor, true);

            if (headerBackHome != null) {
                // The theme attribute points at a string resource whose text Color.parseColor must
                // accept, such as a "#RRGGBB" value.
                headerBackHome.setBackgroundColor(Color.parseColor(getString(leftMenuTopBackVal.resourceId)));
                // Tapping the header closes the drawer and returns to the home screen.
                headerBackHome.setOnClickListener(view -> goHome());
            }
            if (textView != null) {
                textView.setTextColor(Color.parseColor(getString(leftMenuTitleColor.resourceId)));
            }
        }

        mDrawer_expandableMenu = findViewById(R.id.navLeftMenu);
        mDrawer_expandableMenu.setDividerHeight(0);
        // Keeps one user-expanded group open: expanding group 2 and then group 5 collapses 2 and
        // stores 5.
        mDrawer_expandableMenu.setOnGroupExpandListener(groupPosition -> {
            if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                mDrawer_expandableMenu.collapseGroup(lastExpandedPosition);
            }
            lastExpandedPosition = groupPosition;
        });
        // The list fills the screen height minus the header height, for example 1920 - 180 = 1740
        // pixels.
        mDrawer_expandableMenu.getLayoutParams().height = GlobalMethods.getScreenHeight(this) - lyHeaderBackHomeHeigth;

    }

    public void checkDeepLinkControl() {
        // Opens the content given by the "id" and "type" intent extras
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("id")) {
            // Both extras must be present and non-empty; a type not listed in the switch opens
            // nothing, and any exception is only printed.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH:mm:ss", Locale.getDefault());
                String           id  = getIntent().getExtras().getString("id");
                String           t   = getIntent().getExtras().getString("type");
                if (id != null && !id.equals("") && t != null && !t.equals("")) {
                    switch (t) {
                        case "news":
                            GlobalIntent.openNewsWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), id);
                            break;
                        case "video":
                            // The video screen gets the fixed tag text "AD_TAG" alongside the id.
                            GlobalIntent.openVideoDetailsWithID(this, id, "AD_TAG");
                            break;
                        case "articlesource":
                            GlobalIntent.openColumnistWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), id);
                            break;
                        case "gallery":
                            // The two gallery cases build the same ShowGalleryModel from the
                            // package's domain and icon and differ only in the ExternalTypes value
                            // passed.
                            GlobalIntent.openInfinityGallery(this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this), id, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.ALBUM);
                            break;
                        case "fotohaber":
                            GlobalIntent.openInfinityGallery(this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this), id, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.PHOTO_NEWS);
                            break;

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the drawer menu from stored JSON, attaches group and child click routing, and expands
     * the default groups. It relies on configurationViews having found mDrawer_expandableMenu;
     * without it the failure is caught and printed.
     */
    public void setLeftMenu() {
        String                  json                                 = Preferences.getString(this, ApiListEnums.CUSTOM_LEFT_MENU_JSON.getType(), "");
        ArrayList<LeftMenu>     leftMenuItemArrayList                = new ArrayList<>();
        ArrayList<Integer>      openDefaultMenuItemArrayListPositions = new ArrayList<>();
        try {
            // An empty stored string gives null here, so no default positions are collected.
            leftMenuItemArrayList = new Gson().fromJson(json, new TypeToken<ArrayList<LeftMenu>>() {
            }.getType());

            if (leftMenuItemArrayList != null) {
                // Collects the indexes of items marked open by default; a null flag counts as not
                // open.
                for (int i = 0; i < leftMenuItemArrayList.size(); i++) {
                    //Menu açılsın mı açılmasın mı belliyor
                    if (leftMenuItemArrayList.get(i).getIsOpenDefault() != null &&
                            leftMenuItemArrayList.get(i).getIsOpenDefault()) {
                        openDefaultMenuItemArrayListPositions.add(i);
                    }
                }
            }

            // Lambdas need an effectively final reference, so the list is copied into a final
            // local before being captured.
            ArrayList<LeftMenu> finalLeftMenuItemArrayList = leftMenuItemArrayList;
            // Only groups with a non-null type trigger an action; returning false lets the list
            // still expand or collapse the group as usual.
            mDrawer_expandableMenu.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                if (finalLeftMenuItemArrayList.get(groupPosition).getType() != null) {
                    singleMenuActions(finalLeftMenuItemArrayList.get(groupPosition));
                }
                return false;
            });
            mMenuAdapter = ExpandableDrawerCreate.createLeftMenu(this, finalLeftMenuItemArrayList, mDrawer_expandableMenu, false);
            ArrayList<LeftMenu> finalLeftMenuItemArrayList1 = leftMenuItemArrayList;
            // Child taps are routed by position; returning false leaves the list's default
            // child-click handling in place.
            mDrawer_expandableMenu.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                childMenuActions(groupPosition, childPosition, finalLeftMenuItemArrayList1);
                return false;
            });
            mDrawer_expandableMenu.setAdapter(mMenuAdapter);
            // Outside the ATV flavor, when no group is marked open by default, group 0 is
            // expanded. Otherwise the marked groups are expanded, so in the ATV flavor with none
            // marked, nothing is expanded.
            if (GlobalMethods.getCurrentFlavor(this) != AllFlavors.ATV && openDefaultMenuItemArrayListPositions.size() == 0) {
                mDrawer_expandableMenu.expandGroup(0);
            } else {
                for (int j = 0; j < openDefaultMenuItemArrayListPositions.size(); j++) {
                    mDrawer_expandableMenu.expandGroup(openDefaultMenuItemArrayListPositions.get(j));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles a tap on a drawer sub-item: it checks the child through the adapter, then reads the
     * sub-link from items at the same positions and dispatches on its action type. The drawer is
     * then closed, even when the child was null.
     */
    private void childMenuActions(int groupPosition, int childPosition, ArrayList<LeftMenu> items) {
        try {
            if (mMenuAdapter.getChild(groupPosition, childPosition) != null) {
                // An interstitial ad is requested before any navigation for every non-null child.
                GlobalMethods.showInterstitialAd(this);

                if(((LeftMenu) mMenuAdapter.getChild(groupPosition, childPosition)).getMenuActionType() != null){
                    LeftMenu childItem      = items.get(groupPosition).getSubLinks().get(childPosition);
                    MenuActionType menuActionType = childItem.getMenuActionType();
                    String                   extrenal  = childItem.getApiUrl();
                    String categoryId;
                    String nameForUrl;
                    String title;
                    // Category id, url name and title come from the sub-link when the group has
                    // sub-links, otherwise from the group itself.
                    if (items.get(groupPosition).getSubLinks() != null) {
                        categoryId = items.get(groupPosition).getSubLinks().get(childPosition).getCid();
                        nameForUrl = items.get(groupPosition).getSubLinks().get(childPosition).getNameForUrl();
                        title      = items.get(groupPosition).getSubLinks().get(childPosition).getTitle();
                    } else {
                        categoryId = items.get(groupPosition).getCid();
                        nameForUrl = items.get(groupPosition).getNameForUrl();
                        title      = items.get(groupPosition).getTitle();
                    }
                    // A path starting with "http" is used as the icon URL; anything else, such as
                    // a relative path or an empty value, falls back to the menu icon field.
                    String iconUrlTemp = (childItem.getImgPath() != null && !childItem.getImgPath().isEmpty() && childItem.getImgPath().startsWith("http")) ? childItem.getImgPath() : childItem.getMenuIcon();
                    // A missing isIcon value defaults to showing the icon.
                    boolean isIcon        = childItem.isIcon() != null ? childItem.isIcon() : true;
                    if (menuActionType == MenuActionType.CATEGORY_NEWS) {
                        IntentParam intentParam = new IntentParam();
                        intentParam.setContext(this);
                        intentParam.setActivityType(ActivityTypes.CATEGORY_NEWS.getText());
                        intentParam.setToolbarTitle(title);
                        // The child's position is passed as the tab position the category screen
                        // opens on.
                        intentParam.setPos(childPosition);
                        intentParam.setCategoryBar(true);
                        intentParam.setIcon(isIcon);
                        intentParam.setIconUrl(iconUrlTemp);
                        intentParam.setCategoryID(categoryId);
                        intentParam.setNameForUrl(nameForUrl);
                        intentParam.setCustomPage(true);
                        GlobalIntent.openCoreNewActivity(intentParam);
                    } else if (menuActionType == MenuActionType.SUB_PODCAST) {
                        Intent intent = new Intent(getApplicationContext(), PodcastMainActivity.class);
                        intent.putExtra(ConstantsPodcast.PC_CID, categoryId);
                        // The podcast screen title is the category title followed by the LISTEN
                        // suffix, and the sub-link flag marks it as opened from a sub-menu.
                        intent.putExtra(ConstantsPodcast.PC_TITLE, title + ConstantsPodcast.LISTEN);
                        intent.putExtra(ConstantsPodcast.PC_SUB_LINK, true);
                        startActivity(intent);
                    } else if (menuActionType == MenuActionType.PODCAST) {
                        Intent intent = new Intent(getApplicationContext(), PodcastMainActivity.class);
                        // A plain PODCAST entry opens the podcast screen with a fixed title from
                        // resources and no category id.
                        intent.putExtra(ConstantsPodcast.PC_TITLE, getString(R.string.listenKuran));
                        startActivity(intent);
                    } else if (menuActionType == MenuActionType.COLUMNIST_LIST) {
                        // Switching the bottom bar to the authors item makes
                        // onNavigationItemSelected load the author list.
                        navigationView.setSelectedItemId(R.id.navigation_authors);
                    } else if (menuActionType == MenuActionType.CATEGORY_VIDEO) {
                        IntentParam intentParam = new IntentParam();
                        intentParam.setContext(this);
                        intentParam.setActivityType(ActivityTypes.CATEGORY_VIDEO.getText());
                        intentParam.setToolbarTitle(title);
                        intentParam.setPos(childPosition);
                        intentParam.setCategoryBar(true);
                        intentParam.setCategoryID(categoryId);
                        intentParam.setNameForUrl(nameForUrl);
                        intentParam.setCustomPage(true);
                        GlobalIntent.openCoreNewActivity(intentParam);
                    } else if (menuActionType == MenuActionType.CATEGORY_PROGRAMS) {
                        IntentParam intentParam = new IntentParam();
                        intentParam.setContext(this);
                        intentParam.setActivityType(ActivityTypes.CATEGORY_SUB_PROGRAMS.getText());
                        intentParam.setToolbarTitle(title);
                        intentParam.setPos(childPosition);
                        intentParam.setCategoryBar(true);
                        intentParam.setCategoryID(categoryId);
                        intentParam.setNameForUrl(nameForUrl);
                        intentParam.setCustomPage(true);
                        GlobalIntent.openCoreNewActivity(intentParam);
                    } else if (menuActionType == MenuActionType.CATEGORY_PHOTO_GALLERY) {
                        IntentParam intentParam = new IntentParam();
                        intentParam.setContext(this);
                        intentParam.setActivityType(ActivityTypes.CATEGORY_GALLERY.getText());
                        intentParam.setToolbarTitle(title);
                        intentParam.setPos(childPosition);
                        intentParam.setCategoryBar(true);
                        intentParam.setCategoryID(categoryId);
                        intentParam.setNameForUrl(nameForUrl);
                        intentParam.setCustomPage(true);
                        GlobalIntent.openCoreNewActivity(intentParam);
                    } else if (menuActionType == MenuActionType.CATEGORY_TODAY) {
                        IntentParam intentParam = new IntentParam();
                        intentParam.setContext(this);
                        intentParam.setActivityType(ActivityTypes.CATEGORY_TODAY.getText());
                        intentParam.setToolbarTitle(title);
                        intentParam.setCategoryID(categoryId);
                        intentParam.setNameForUrl(nameForUrl);
                        intentParam.setCustomPage(true);
                        GlobalIntent.openCoreNewActivity(intentParam);
                    } else if (menuActionType == MenuActionType.LIVE_STREAM) {
                        // The stream URL comes from the sub-link, while the url name and category
                        // id come from the parent group.
                        GlobalIntent.openLiveStreamWithURL(this, null, "Canlı Yayın", items.get(groupPosition).getSubLinks().get(childPosition).getExternalUrl(), items.get(groupPosition).getNameForUrl(), items.get(groupPosition).getCid(), true);
                    } else if (menuActionType == MenuActionType.EXTERNAL) {
                        GlobalIntent.openExternal(this, items.get(groupPosition).getSubLinks().get(childPosition).getExternalUrl(), items.get(groupPosition).getNameForUrl(), items.get(groupPosition).getCid());
                    } else if (menuActionType == MenuActionType.STREAMING) {
                        IntentParam intentParam = new IntentParam();
                        intentParam.setContext(this);
                        // In the ATV flavor no toolbar title is set on the streaming screen.
                        if (GlobalMethods.getCurrentFlavor(this) != AllFlavors.ATV)
                            intentParam.setToolbarTitle(title);
                        intentParam.setActivityType(ActivityTypes.CATEGORY_STREAMING.getText());
                        intentParam.setCategoryID(categoryId);
                        intentParam.setNameForUrl(nameForUrl);
                        GlobalIntent.openCoreNewActivity(intentParam);
                    } else if (menuActionType == MenuActionType.CATEGORY_TV_SERIES) {
                        String dataKey;
                        if (items.get(groupPosition).getSubLinks() != null && items.get(groupPosition).getSubLinks().get(childPosition) != null && items.get(groupPosition).getSubLinks().get(childPosition).getDataKey() != null) {
                            dataKey = items.get(groupPosition).getSubLinks().get(childPosition).getDataKey();
                        } else {
                            dataKey = items.get(groupPosition) != null ? items.get(groupPosition).getDataKey() : null;
                        }
                    } else if (menuActionType == MenuActionType.LIST_DIZI_BY_CATEGORY) {
                        // The category URL is taken from the group's first sub-tab and the title
                        // from the child's url name; all of the group's sub-tabs are passed on.
                        String categoryUrl = items.get(groupPosition).getSubTabs().get(0).getApiUrl();
                        String cid         = categoryId;
                        String title1      = items.get(groupPosition).getSubLinks().get(childPosition).getNameForUrl();
                        GlobalIntent.openCustomTvSeriesWithCategoryId(this, categoryUrl, cid, "", title1, "", items.get(groupPosition).getSubTabs());
                    } else if (menuActionType == MenuActionType.CONTACT_US) {
                        // Phone and tablet ids default to 0 when not stored; mGetContactUsURL
                        // picks one according to isPhone.
                        GlobalIntent.openInternalBrowser(this, mGetContactUsURL(Preferences.getInt(this, "pidIdPhone", 0), Preferences.getInt(this, "pidIdTablet", 0)));
                    } else if (menuActionType == MenuActionType.STATIC_PAGE) {
                        // A static page opens in the internal browser only when the child's API
                        // URL is non-empty.
                        if (extrenal != null && !TextUtils.isEmpty(extrenal))
                            GlobalIntent.openInternalBrowser(this, extrenal);
                    }
                }
            }
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles a tap on a top-level drawer group. HOME_PAGE is checked first; after that a
     * typeCategory equal to the sports news type takes priority over the item's action type, and
     * action types not listed do nothing.
     */
    private void singleMenuActions(LeftMenu item) {
        try {
            GlobalMethods.showInterstitialAd(this);

            MenuActionType menuActionType = item.getMenuActionType();
            if (menuActionType == MenuActionType.HOME_PAGE) {
                // Selecting the home item lets onNavigationItemSelected start the home content.
                navigationView.setSelectedItemId(R.id.navigation_home);
            } else if (item.getTypeCategory() != null && item.getTypeCategory().equals(MenuActionType.CATEGORY_NEWS_SPORT.getType())) {
                IntentParam intentParam = new IntentParam();
                intentParam.setContext(this);
                intentParam.setActivityType(ActivityTypes.CATEGORY_NEWS_SPORT.getText());
                intentParam.setToolbarTitle(item.getTitle());
                // Same icon rule as for children: an "http" image path wins, otherwise the menu
                // icon is used.
                String iconUrlTemp = (item.getImgPath() != null && !item.getImgPath().isEmpty() && item.getImgPath().startsWith("http")) ? item.getImgPath() : item.getMenuIcon();
                intentParam.setIconUrl(iconUrlTemp);
                intentParam.setIcon(item.isIcon() != null ? item.isIcon() : true);
                // Missing isIcon and isCategoryBar values both default to true.
                intentParam.setCategoryBar(item.isCategoryBar() != null ? item.isCategoryBar() : true);
                intentParam.setCategoryID(item.getCid());
                intentParam.setNameForUrl(item.getNameForUrl());
                intentParam.setCustomPage(true);
                GlobalIntent.openCoreNewActivity(intentParam);
            } else if (menuActionType == MenuActionType.CATEGORY_NEWS) {
                IntentParam intentParam = new IntentParam();
                intentParam.setContext(this);
                intentParam.setActivityType(ActivityTypes.CATEGORY_NEWS.getText());
                intentParam.setToolbarTitle(item.getTitle());
                String iconUrlTemp = (item.getImgPath() != null && !item.getImgPath().isEmpty() && item.getImgPath().startsWith("http")) ? item.getImgPath() : item.getMenuIcon();
                intentParam.setIconUrl(iconUrlTemp);
                intentParam.setIcon(item.isIcon() != null ? item.isIcon() : true);
                intentParam.setCategoryBar(item.isCategoryBar() != null ? item.isCategoryBar() : true);
                intentParam.setCategoryID(item.getCid());
                intentParam.setNameForUrl(item.getNameForUrl());
                intentParam.setCustomPage(true);
                GlobalIntent.openCoreNewActivity(intentParam);
            } else if (menuActionType == MenuActionType.COLUMNIST_LIST) {
                // With the bottom bar shown, the authors tab is selected; otherwise the columnist
                // screen opens with a fixed toolbar title.
                if (rlBottomNavigationView.getVisibility() == View.VISIBLE) {
                    navigationView.setSelectedItemId(R.id.navigation_authors);
                }else{
                    IntentParam intentParam = new IntentParam();
                    intentParam.setContext(this);
                    intentParam.setActivityType(ActivityTypes.CATEGORY_COLUMNISTS.getText());
                    intentParam.setToolbarTitle("Yazarlar");
                    intentParam.setCategoryID(item.getCid());
                    intentParam.setNameForUrl(item.getNameForUrl());
                    GlobalIntent.openCoreNewActivity(intentParam);
                }
            } else if (menuActionType == MenuActionType.CATEGORY_VIDEO) {
                IntentParam intentParam = new IntentParam();
                intentParam.setContext(this);
                intentParam.setActivityType(ActivityTypes.CATEGORY_VIDEO.getText());
                intentParam.setToolbarTitle(item.getTitle());
                intentParam.setCategoryBar(item.isCategoryBar() != null ? item.isCategoryBar() : true);
                intentParam.setCategoryID(item.getCid());
                intentParam.setNameForUrl(item.getNameForUrl());
                intentParam.setCustomPage(true);
                GlobalIntent.openCoreNewActivity(intentParam);
            } else if (menuActionType == MenuActionType.CATEGORY_PROGRAMS) {
                IntentParam intentParam = new IntentParam();
                intentParam.setContext(this);
                intentParam.setActivityType(ActivityTypes.CATEGORY_SUB_PROGRAMS.getText());
                intentParam.setToolbarTitle(item.getTitle());
                intentParam.setCategoryBar(item.isCategoryBar() != null ? item.isCategoryBar() : true);
                intentParam.setCategoryID(item.getCid());
                intentParam.setNameForUrl(item.getNameForUrl());
                intentParam.setCustomPage(true);
                GlobalIntent.openCoreNewActivity(intentParam);
            } else if (menuActionType == MenuActionType.CATEGORY_PHOTO_GALLERY) {
                IntentParam intentParam = new IntentParam();
                intentParam.setContext(this);
                intentParam.setActivityType(ActivityTypes.CATEGORY_GALLERY.getText());
                intentParam.setToolbarTitle(item.getTitle());
                intentParam.setCategoryBar(item.isCategoryBar() != null ? item.isCategoryBar() : true);
                intentParam.setCategoryID(item.getCid());
                intentParam.setNameForUrl(item.getNameForUrl());
                intentParam.setCustomPage(true);
                GlobalIntent.openCoreNewActivity(intentParam);
            }else  if (menuActionType == MenuActionType.STATIC_KUNYE || menuActionType == MenuActionType.STATIC_VERI_POLITIKASI || menuActionType == MenuActionType.STATIC_GIZLILIK_BILDIRIMI) {
                IntentParam intentParam = new IntentParam();
                intentParam.setContext(this);
                String activityTypes = "";
                if (menuActionType == MenuActionType.STATIC_KUNYE) {
                    activityTypes = ActivityTypes.CATEGORY_KUNYE.getText();
                } else if (menuActionType == MenuActionType.STATIC_VERI_POLITIKASI) {
                    activityTypes = ActivityTypes.CATEGORY_VERI_POLITIKASI.getText();
                } else if (menuActionType == MenuActionType.STATIC_GIZLILIK_BILDIRIMI) {
                    activityTypes = ActivityTypes.CATEGORY_GIZLILIK_BILDIRIMI.getText();
                }
                intentParam.setActivityType(activityTypes);
                intentParam.setToolbarTitle(item.getTitle());
                intentParam.setCategoryID(item.getCid());
                intentParam.setNameForUrl(item.getNameForUrl());
                intentParam.setStaticPage(true);
                intentParam.setCustomPage(true);
                GlobalIntent.openCoreNewActivity(intentParam);
            } else if (menuActionType == MenuActionType.PODCAST) {
                startActivity(new Intent(getApplicationContext(), PodcastMainActivity.class));
            } else if (menuActionType == MenuActionType.EXTERNAL) {
                // A null external URL is passed on as an empty string.
                GlobalIntent.openExternal(this, item.getExternalUrl() != null ? item.getExternalUrl() : "", item.getNameForUrl(), item.getCid());
            } else if (menuActionType == MenuActionType.STREAMING) {
                IntentParam intentParam = new IntentParam();
                intentParam.setContext(this);
                if (GlobalMethods.getCurrentFlavor(this) != AllFlavors.ATV)
                    intentParam.setToolbarTitle(item.getTitle());
                intentParam.setActivityType(ActivityTypes.CATEGORY_STREAMING.getText());
                intentParam.setCategoryID(item.getCid());
                intentParam.setNameForUrl(item.getNameForUrl());
                GlobalIntent.openCoreNewActivity(intentParam);
            } else if (menuActionType == MenuActionType.CATEGORY_TODAY) {
                IntentParam intentParam = new IntentParam();
                intentParam.setContext(this);
                intentParam.setToolbarTitle(item.getTitle());
                intentParam.setActivityType(ActivityTypes.CATEGORY_TODAY.getText());
                intentParam.setCategoryID(item.getCid());
                intentParam.setNameForUrl(item.getNameForUrl());
                intentParam.setCustomPage(true);
                GlobalIntent.openCoreNewActivity(intentParam);
            }else  if (menuActionType == MenuActionType.CATEGORY_SUB_PROGRAMS) {
                IntentParam intentParam = new IntentParam();
                intentParam.setContext(this);
                intentParam.setToolbarTitle(item.getTitle());
                intentParam.setActivityType(ActivityTypes.CATEGORY_SUB_PROGRAMS.getText());
                intentParam.setCategoryID(item.getCid());
                intentParam.setNameForUrl(item.getNameForUrl());
                GlobalIntent.openCoreNewActivity(intentParam);
            }

            // The drawer is closed after every handled or ignored group action.
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes the drawer if there is one and starts the home activity with FLAG_ACTIVITY_CLEAR_TOP,
     * so any activities above an existing home instance in the task are closed.
     */
    public void goHome() {
        if(drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        startActivity(new Intent(this, CoreHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Forces navigation to home through GlobalIntent; the view argument is not used.
     */
    public void clickToolbarLogo(View view) {
        GlobalIntent.openForceHome(this, true);
    }

    /**
     * Wires the menu button and logo, then adds one toolbar icon per active entry in the stored
     * toolbar JSON. Icons are appended to llRightItems without clearing it, so each call adds
     * another set.
     */
    public void setTopRightViews() {
        try {
            ImageView    imgMainLogo = findViewById(R.id.imgMainLogo);
            ImageView    imgMenu     = findViewById(R.id.imgMenu);
            RelativeLayout rlMenu      = findViewById(R.id.rlMenu);
            // The drawer is opened only when it exists and is not already open.
            rlMenu.setOnClickListener(view -> {
                if (drawer != null && !drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.openDrawer(GravityCompat.START);
                }
            });
            // When the bottom bar is shown, home is also selected on it before the home content is
            // started.
            imgMainLogo.setOnClickListener(view -> {
                if(rlBottomNavigationView.getVisibility() == View.VISIBLE) {
                    navigationView.setSelectedItemId(R.id.navigation_home);
                    ((CoreCustomActivity) this).startHomeActivity();
                }else
                    ((CoreCustomActivity) this).startHomeActivity();
            });
            LinearLayout                   llRightItems                    = findViewById(R.id.llRightItems);
            String                         json                            = Preferences.getString(this, ApiListEnums.CUSTOM_TOOLBAR_MENU_JSON.getType(), "");
            ArrayList<ToolbarMenu> toolbarMenuArrayList = new Gson().fromJson(json, new TypeToken<ArrayList<ToolbarMenu>>() {
            }.getType());
            if (toolbarMenuArrayList != null) {
                for (int i = 0; i < toolbarMenuArrayList.size(); i++) {
                    // Inactive entries get no view at all.
                    if (toolbarMenuArrayList.get(i).getIsActive()) {
                        // The loop index is copied into a final local so that the image callback
                        // and click listener read the entry they were made for.
                        int                       finalI   = i;
                        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated without a parent and then added, so the row supplies default
                        // layout params; the view is later cast to ImageView, so the layout's root
                        // must be one.
                        View                      item     = layoutInflater.inflate(R.layout.top_bar_item, null, false);
                        llRightItems.addView(item);
                        //Set icon
                        Glide.with(this)
                                .asBitmap()
                                .load(toolbarMenuArrayList.get(i).getImgUrl())
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // On failure the item keeps its inflated look and gets no
                                        // click listener.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // View changes are posted with runOnUiThread so they
                                        // happen on the main thread whichever thread calls the
                                        // listener.
                                        runOnUiThread(() -> {
                                            try {
                                                BitmapDrawable background = new BitmapDrawable(getResources(), resource);
                                                ((ImageView) item).setImageDrawable(background);
                                                //set size
                                                float density = getResources().getDisplayMetrics().density;
                                                // Converts 31 dp to pixels with rounding: at density
                                                // 2.75, 31 * 2.75 + 0.5 = 85.75, which truncates to
                                                // 85 px.
                                                item.getLayoutParams().height = (int) (31 * density + 0.5f);
                                                item.getLayoutParams().width  = (int) (31 * density + 0.5f);
                                                // Setting the params again makes the view request a
                                                // new layout with the changed size.
                                                item.setLayoutParams(item.getLayoutParams());
                                                // When primaryColor is true, the icon is tinted with
                                                // the theme's toolbar_item color using SRC_IN, which
                                                // keeps the icon's shape and replaces its color.
                                                if (toolbarMenuArrayList.get(finalI).getPrimaryColor() != null && toolbarMenuArrayList.get(finalI).getPrimaryColor()) {
                                                    TypedValue typedValue = new TypedValue();
                                                    getTheme().resolveAttribute(R.attr.toolbar_item, typedValue, true);
                                                    ((ImageView) item).setColorFilter(Color.parseColor(getString(typedValue.resourceId)), PorterDuff.Mode.SRC_IN);
                                                }
                                                item.setVisibility(View.VISIBLE);
                                                // With the ExternalTypes.PAGE text removed, the
                                                // remainder decides the action: "menu" opens the
                                                // drawer, "search" opens search, and anything else
                                                // opens the full external URL.
                                                String externalType = toolbarMenuArrayList.get(finalI).getExternalUrl().replace(ExternalTypes.PAGE.getType(), "");
                                                //Click Events
                                                item.setOnClickListener(v -> {
                                                    if (externalType.equals("menu")) {
                                                        if (drawer != null && !drawer.isDrawerOpen(GravityCompat.START)) {
                                                            drawer.openDrawer(GravityCompat.START);
                                                        }
                                                    } else if (externalType.equals("search")) {
                                                        GlobalIntent.openSearchActivity(CoreCommonActivity.this, "", "", "", "", null);
                                                    } else {
                                                        GlobalIntent.openExternal(CoreCommonActivity.this, toolbarMenuArrayList.get(finalI).getExternalUrl(), toolbarMenuArrayList.get(finalI).getNameForUrl(), toolbarMenuArrayList.get(finalI).getCategoryId());
                                                    }
                                                });
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        });
                                        // Returning false lets Glide finish the request normally
                                        // after the view has been updated.
                                        return false;
                                    }
                                }).submit();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Paints the social bar with the theme color and opens the app or the web page of each service
     * from handles stored in Preferences.
     */
    public void setSocialMediaView() {
        try {
            SocialBar  socialBar = findViewById(R.id.social_bar);
            TypedValue value     = new TypedValue();
            getTheme().resolveAttribute(R.attr.social_bar_back, value, true);
            GradientDrawable gradient = new GradientDrawable();
            // All three gradient stops use the same color, so the background is a flat fill.
            gradient.setColors(new int[]{ContextCompat.getColor(this, value.resourceId), ContextCompat.getColor(this, value.resourceId), ContextCompat.getColor(this, value.resourceId)});
            gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradient.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            socialBar.setBackgroundDrawable(gradient);
            socialBar.setSocialMediaClickListener(new SocialBar.socialMediaClickListener() {
                @Override
                public void onClickFacebook() {
                    try{
                        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                        // The URL depends on whether the Facebook app is installed; see
                        // getFacebookPageURL.
                        facebookIntent.setData(Uri.parse(getFacebookPageURL(CoreCommonActivity.this)));
                        startActivity(facebookIntent);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onClickTwitter() {
                    String screenName = Preferences.getString(CoreCommonActivity.this, ApiListEnums.CUSTOM_TWITTER_URL.getType(), "");
                    try {
                        // The app's URI scheme is tried first; when no activity handles it,
                        // startActivity throws and the web profile opens instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + screenName)));
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + screenName)));
                    }
                }

                @Override
                public void onClickInstagram() {
                    String screenNameInstagram = Preferences.getString(CoreCommonActivity.this, ApiListEnums.CUSTOM_INSTAGRAM_URL.getType(), "");
                    Uri uri = Uri.parse("http://instagram.com/_u/" + screenNameInstagram);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Limiting the intent to the Instagram package makes startActivity throw when
                    // that app is missing, which triggers the plain web fallback.
                    intent.setPackage("com.instagram.android");
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + screenNameInstagram)));
                    }
                }

                @Override
                public void onClickYouTube() {
                    String youtubeURL = "https://www.youtube.com/channel/" + Preferences.getString(CoreCommonActivity.this, ApiListEnums.CUSTOM_YOUTUBE_URL.getType(), "");
                    String webURL     = "vnd.youtube://www.youtube.com/channel/" + Preferences.getString(CoreCommonActivity.this, ApiListEnums.CUSTOM_YOUTUBE_URL.getType(), "");
                    String youtubeURL2 = "https://www.youtube.com/user/" + Preferences.getString(CoreCommonActivity.this, ApiListEnums.CUSTOM_YOUTUBE_USER_URL.getType(), "");
                    // A non-empty stored user name takes priority over the channel id for both the
                    // app URI and the web URL.
                    if(!Preferences.getString(CoreCommonActivity.this, ApiListEnums.CUSTOM_YOUTUBE_USER_URL.getType(), "").equals("")){
                        youtubeURL = youtubeURL2;
                        webURL = "vnd.youtube://www.youtube.com/user/" + Preferences.getString(CoreCommonActivity.this, ApiListEnums.CUSTOM_YOUTUBE_USER_URL.getType(), "");
                    }
                    try {
                        // The vnd.youtube URI opens the YouTube app if one handles it; otherwise
                        // the https URL is used.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webURL)));
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeURL)));
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a link to the stored Facebook page: the web URL when the app is not installed,
     * otherwise an app URI chosen by the app's version code. The package manager is taken from the
     * context argument, while the page id is read with this activity.
     */
    public String getFacebookPageURL(Context context) {
        String FACEBOOK_PAGE_ID = Preferences.getString(CoreCommonActivity.this, ApiListEnums.FACEBOOK_URL.getType(), "");
        String FACEBOOK_URL     = "https://www.facebook.com/" + FACEBOOK_PAGE_ID;
        String facebookURL;
        try {
            // NameNotFoundException here means the app is not installed, which selects the plain
            // web URL below.
            int versionCode = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (versionCode >= 3002850) { //newer versions of fb app
                facebookURL = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                facebookURL = "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            facebookURL = FACEBOOK_URL; //normal web url
        }
        return facebookURL;
    }

    /**
     * Each known item records the selection, finds its configuration entry by type, asks
     * CoreCustomActivity to load that content and, for all items except home, logs a page-view
     * analytics event. Missing entries pass empty strings. It returns true even after an
     * exception, so the tapped item is still shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        try {
            String defaultValue="";
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    selectedNavigation = R.id.navigation_home;
                    // The home entry is looked up, but the result is not passed on to
                    // startHomeActivity.
                    getMenuByType(bottomBarMenuArrayList,0);
                    ((CoreCustomActivity) this).startHomeActivity();
                    break;
                case R.id.navigation_photo_gallery:
                    selectedNavigation = R.id.navigation_photo_gallery;
                    BottomMenu itemG = getMenuByType(bottomBarMenuArrayList,3);
                    ((CoreCustomActivity) this).getPhotoList(itemG != null ? itemG.getNameForUrl() : "", itemG != null ? itemG.getCid() : defaultValue);
                    new BrivotorAnalytic(this)
                            .setIsPageView(true)
                            .setLoggable(true)
                            .setEventName(AnalyticsEvents.GALLERY_CATEGORY_SABAH_SPOR.getEventName())
                            .addParameter(AnalyticsParameters.CATEGORY.getParametersName(), Preferences.getString(this, SettingsTypes.DEFAULT_GALLERY_CATEGORY.getType(), "None"))
                            .sendEvent();
                    break;
                case R.id.navigation_authors:
                    selectedNavigation = R.id.navigation_authors;
                    BottomMenu itemA = getMenuByType(bottomBarMenuArrayList,1);
                    ((CoreCustomActivity) this).getAuthorList(itemA != null ? itemA.getNameForUrl() : "", itemA != null ? itemA.getCid() : defaultValue);
                    new BrivotorAnalytic(this)
                            .setIsPageView(true)
                            .setLoggable(true)
                            .setEventName(AnalyticsEvents.COLUMNIST_PAGE.getEventName())
                            .sendEvent();
                    break;
                case R.id.navigation_video_gallery:
                    selectedNavigation = R.id.navigation_video_gallery;
                    BottomMenu itemV = getMenuByType(bottomBarMenuArrayList,2);
                    ((CoreCustomActivity) this).getVideoList(itemV != null ? itemV.getNameForUrl() : "", itemV != null ? itemV.getCid() : defaultValue);
                    new BrivotorAnalytic(this)
                            .setIsPageView(true)
                            .setLoggable(true)
                            .setEventName(AnalyticsEvents.VIDEO_CATEGORY.getEventName())
                            .addParameter(AnalyticsParameters.CATEGORY.getParametersName(), Preferences.getString(this, SettingsTypes.DEFAULT_VIDEO_CATEGORY.getType(), "None"))
                            .sendEvent();
                    break;
            }
            // Zero animations suppress the transition for any activity started by the handlers
            // above.
            overridePendingTransition(0, 0);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Returns the first entry with the given type, or the first entry when none matches. A null
     * or empty list gives null.
     */
    private BottomMenu getMenuByType(ArrayList<BottomMenu> bottomBarMenuArrayList, int i) {
        if (bottomBarMenuArrayList == null || bottomBarMenuArrayList.isEmpty()) {
            return null;
        }
        for (int k = 0;k < bottomBarMenuArrayList.size();k++) {
            if(bottomBarMenuArrayList.get(k).getType() == i){
                return bottomBarMenuArrayList.get(k);
            }
        }
        // When no entry matches, the first entry is used: with types [2, 5] and a request for 3,
        // the entry of type 2 is returned.
        return bottomBarMenuArrayList.get(0);
    }

    /**
     * Used by updateNavigationBarState when the bottom navigation view has not been found.
     */
    protected abstract int getNavigationMenuItemId();

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set true on start and resume and cleared on back exit and destroy.
        Preferences.save(this, "appIsOpen", true);

        // Re-checks the bottom-bar item when the screen becomes visible again.
        updateNavigationBarState();

        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Preferences.save(this, "appIsOpen", true);
        // Registration is repeated here because onPause unregisters, and a pause followed by
        // resume does not go through onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration made in onStart or onResume is removed here, on pause.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the flag clear and
        // the default back handling run.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Preferences.save(this, "appIsOpen", false);
            super.onBackPressed();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //Contact us url
    private String mGetContactUsURL(int pidPhone, int pidTablet) {
        // Devices with a telephony radio use the phone id and the others use the tablet id.
        int    pid    = isPhone() ? pidPhone : pidTablet;
        // Each string resource is a label that precedes its value, so the URL is the labels and
        // values joined in this fixed order. The push token defaults to "NONE", and "-hms" is
        // appended to the app reference when the isHms preference is true.
        String result = getString(R.string.contact_us_url_pid) + String.valueOf(pid) +
                getString(R.string.contact_us_operator) + mGetOperator() +
                getString(R.string.contact_us_push_token) + Preferences.getString(this, ApiListEnums.DEVICE_PUSH_TOKEN.getType(), "NONE") +
                getString(R.string.contact_us_app_version) + mGetAppVersion() +
                getString(R.string.contact_us_device_model) + Build.MODEL +
                getString(R.string.contact_us_app_ref) + ApplicationsAppRef.getAppRef(getApplicationInfo().packageName) + (Preferences.getBoolean(this, "isHms", false) ? "-hms" : "") +
                getString(R.string.contact_us_internet) + mGetNetworkType() +
                getString(R.string.contact_us_os) + mGetAndroidNameOS(Build.VERSION.SDK_INT) +
                getString(R.string.contact_us_device_id) + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) +
                getString(R.string.contact_us_screen_size) + mGetDeviceScreenSizes();
        return result;
    }

    //Contact us telefon operatörü
    private String mGetOperator() {
        TelephonyManager telephonyManager = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE));
        String           operatorName     = telephonyManager.getSimOperatorName();
        // An empty SIM operator name, for example on a device with no SIM, is replaced by the
        // resource text for no operator.
        return operatorName.equals("") ? getString(R.string.contact_us_operator_non) : telephonyManager.getSimOperatorName();
    }

    //Contact us app version
    private String mGetAppVersion() {
        // If the package lookup fails, the result is the text "vnull".
        String versionName = "null";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "v" + versionName;
    }

    //Contact us network type
    private String mGetNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo         activeNetworkInfo   = connectivityManager.getActiveNetworkInfo();

        // Wi-Fi gives the Wi-Fi resource text, mobile data gives "unknown", and any other network
        // type or no active network gives the no-connection resource text.
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return getString(R.string.contact_us_internet_wifi);
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "unknown";
            } else {
                return getString(R.string.contact_us_internet_non);
            }
        } else {
            return getString(R.string.contact_us_internet_non);
        }
    }

    //Contact us Android versiyonu
    private String mGetAndroidNameOS(int apiLevel) {
        // Versions not listed keep their numeric level: API 28 gives "Pie 9", while API 30 gives
        // "30 11".
        String androidOs = String.valueOf(apiLevel);
        switch (apiLevel) {
            case Build.VERSION_CODES.GINGERBREAD_MR1:
                androidOs = "Gingerbread";
                break;
            case Build.VERSION_CODES.HONEYCOMB:
            case Build.VERSION_CODES.HONEYCOMB_MR1:
            case Build.VERSION_CODES.HONEYCOMB_MR2:
                androidOs = "Honeycomb";
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                androidOs = "Ice Cream Sandwich";
                break;
            case Build.VERSION_CODES.JELLY_BEAN:
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                androidOs = "Jelly Bean";
                break;
            case Build.VERSION_CODES.KITKAT:
            case Build.VERSION_CODES.KITKAT_WATCH:
                androidOs = "KitKat";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                androidOs = "Lollipop";
                break;
            case Build.VERSION_CODES.M:
                androidOs = "Marshmallow";
                break;
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                androidOs = "Nougat";
                break;
            case Build.VERSION_CODES.O:
            case Build.VERSION_CODES.O_MR1:
                androidOs = "Oreo";
                break;
            case Build.VERSION_CODES.P:
                androidOs = "Pie";
                break;
            default:
                break;
        }
        return androidOs + " " + Build.VERSION.RELEASE;
    }

    //Contact us Cihaz ekran boyutu
    private String mGetDeviceScreenSizes() {
        // Display.getSize reports the area available to the app, which can exclude system
        // decoration such as the navigation bar.
        Display display = getWindowManager().getDefaultDisplay();
        Point   size    = new Point();
        display.getSize(size);
        // Formatted as width x height in pixels, for example "1080x1920".
        return String.valueOf(size.x) + "x" + String.valueOf(size.y);
    }

    //Phone or tablet
    private boolean isPhone() {
        TelephonyManager manager = (TelephonyManager) getSystemService(getApplicationContext().TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE, as on a Wi-Fi-only tablet, classifies the device as a tablet.
        return manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ? true : false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the activity also clears the open flag.
        Preferences.save(this, "appIsOpen", false);
    }

    private void updateNavigationBarState() {
        try {
            // Uses the bottom bar's current selection when the view exists, otherwise the
            // subclass's navigation item id.
            int actionId = navigationView != null ? navigationView.getSelectedItemId() : getNavigationMenuItemId();
            selectBottomNavigationBarItem(actionId);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void selectBottomNavigationBarItem(int itemId) {
        try {
            // findItem returns null for an id not in the menu; the resulting exception is caught
            // and printed, so nothing is checked.
            MenuItem item = navigationView.getMenu().findItem(itemId);
            item.setChecked(true);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
