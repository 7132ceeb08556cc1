/*
 * Builds the shared chrome of the app's screens from JSON stored in preferences: the bottom
 * navigation bar, the toolbar icons, the left drawer menu with its search field, and the social
 * media bar. onCreate inflates the subclass layout and then wires these views in a fixed order,
 * because setToolbarView and setSearchView use views that configurationViews looks up first. Taps
 * on bottom tabs, drawer groups and children, and toolbar icons become calls on CoreHomeActivity
 * or intents through GlobalIntent, chosen by the stored entries' type and action fields. Lifecycle
 * callbacks maintain an "appIsOpen" preference flag and register with EventBus while started. The
 * drawer menu is rebuilt on every resume. One drawer action opens a contact-us URL assembled from
 * device, network and app details.
 */
package brivotor.general.apps.ui.activity.core;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brivotor.general.apps.R;
import brivotor.general.apps.application.CoreApp;
import brivotor.general.apps.cache.MyListAndBookmarkCache;
import brivotor.general.apps.ui.activity.other.SavedNewsActivity;
import brivotor.general.apps.ui.constants.ApplicationsAppRef;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.constants.IconTypes;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.ExternalTypes;
import brivotor.general.apps.ui.enums.MenuActionType;
import brivotor.general.apps.ui.menu.bottom_sheet_menu.BottomSheetMenu;
import brivotor.general.apps.ui.menu.left_menu.ExpandableDrawerAdapter;
import brivotor.general.apps.ui.menu.left_menu.ExpandableDrawerCreate;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.BottomMenu;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.Search;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.ToolbarMenu;
import brivotor.general.apps.ui.model.apimodel.InfinityGalleryModel.ShowGalleryModel;
import brivotor.general.apps.ui.model.generic.other.IntentParam;
import brivotor.general.apps.ui.model.generic.other.Params;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryType;
import brivotor.general.apps.ui.widget.GdprDialog.GdprDialog;
import brivotor.general.apps.ui.widget.Podcast.ui.PodcastMainActivity;
import brivotor.general.apps.ui.widget.Podcast.util.ConstantsPodcast;
import brivotor.general.apps.ui.widget.SocialBar.SocialBar;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

import static brivotor.general.apps.ui.enums.AllFlavors.ANEWS;
import static brivotor.general.apps.ui.enums.AllFlavors.ATV;
import static brivotor.general.apps.ui.enums.AllFlavors.SABAH;
import static brivotor.general.apps.ui.enums.AllFlavors.TAKVIM;
import static brivotor.general.apps.ui.enums.AllFlavors.YENIASIR;


/**
 * Subclasses supply the layout and the default bottom tab id, and that layout must contain the
 * view ids looked up here. Many branches cast this to CoreHomeActivity, so those branches only
 * work when the running subclass is that class.
 */
public abstract class CoreBaseActivity extends CoreNewBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {
    protected BottomNavigationView navigationView;
    public Toolbar toolbar;
    EditText edtSearchTextLeftMenu;
    RelativeLayout relLayImgMainLogo;
    ImageView bookmarkImage;
    ImageView imvSearchLeftMenu;
    public ImageView imgBack;
    public ImageView imgMainLogo;
    public ImageView imgMenu;
    public ImageView imgSearch;
    /**
     * Its visibility is set from the stored bottom bar JSON, and singleMenuActions reads it later
     * to decide whether the authors list opens as a tab or as a separate screen.
     */
    protected RelativeLayout rlBottomNavigationView;
    public RelativeLayout rl_toolbar;
    public TTextView tvTopbarTitle;
    public AppBarLayout app_toolbarMain;
    private ExpandableDrawerAdapter mMenuAdapter;
    private ExpandableListView mDrawer_expandableMenu;
    /**
     * -1 means no drawer group has been expanded yet. The group expand listener overwrites it with
     * each newly expanded group so that it can collapse that group when another one opens.
     */
    private int lastExpandedPosition = -1;
    public LinearLayout linLayContent;
    public RelativeLayout rlMenu;
    /**
     * Parsed from the stored bottom bar JSON in configurationViews, then read again by
     * changeBottomBookmarkIcon and onNavigationItemSelected. It keeps inactive entries too, and
     * stays null when nothing is stored or parsing fails.
     */
    ArrayList<BottomMenu> bottomBarMenuArrayList;
    public LinearLayout rightItems;
    public RelativeLayout topBarLayout, topBarLayout2;
    protected DrawerLayout drawer;

    /**
     * Holds the R.id of the last bottom tab handled by onNavigationItemSelected. 0 means no tab
     * has been chosen yet in this activity; the logo click and changeBottomBookmarkIcon test for
     * that value. A streaming tap does not change it.
     */
    protected int selectedNavigation = 0;

    /**
     * Opens the bottom sheet listing all menu items. configurationViews makes it visible only when
     * an active bottom entry has type 100.
     */
    protected ImageButton imgBtnListIcon;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Read only by updateNavigationBarState, as the tab to check when the bottom navigation view
     * is null.
     */
    abstract protected int getNavigationMenuItemId();

    /**
     * Inflated first in onCreate; every findViewById call in this class depends on this layout.
     */
    abstract protected int getContentViewId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any lookup below, otherwise findViewById finds nothing.
        setContentView(getContentViewId());

        // Cleared on every creation. singleMenuActions sets it before opening a custom page, and
        // onResume uses it to decide whether the icons must be reset.
        Preferences.save(this, "isOpenCustomPage", false);


        IconTypes.resetIcons();
        CoreApp.getInstance().generalControls();

        // Order matters: configurationViews assigns rlMenu, drawer, the drawer search field and
        // imgSearch, which setToolbarView and setSearchView then use. Running those two earlier
        // would throw on the null views.
        configurationViews();
        setToolbarView();
        setSocialMediaView(null);
        checkNotification();
        checkGdprKvkk();
        checkDeepLinkControl();
        setSearchView();
    }

    /**
     * Looks up the bottom bar and drawer views, fills the bottom bar from stored JSON, colors it
     * from theme attributes, and sizes the drawer list to the space under its header.
     */
    private void configurationViews() {
        navigationView = findViewById(R.id.bottom_nav_view);
        rlBottomNavigationView = findViewById(R.id.rlBottomNavigationView);
        imgBtnListIcon = findViewById(R.id.imgBtnListIcon);

        navigationView.setOnNavigationItemSelectedListener(this);
        navigationView.setOnNavigationItemReselectedListener(this);
        imgSearch = findViewById(R.id.imgSearch);
        rlMenu = findViewById(R.id.rlMenu);

        // bottom sheet for show all menu items
        imgBtnListIcon.setOnClickListener(view -> {
            BottomSheetMenu bottomSheetMenu = BottomSheetMenu.newInstance();
            bottomSheetMenu.show(getSupportFragmentManager(), "bottom_sheet_menu");
        });

        imgSearch.setOnClickListener(view -> GlobalIntent.openSearchActivity(CoreBaseActivity.this, "", "", "", "", null));

        // A malformed stored string lands in the outer catch and hides the whole bar. A null or
        // empty parsed list skips the block and leaves the layout's own visibility unchanged.
        try {
            String getWsJson = Preferences.getString(this, ApiListEnums.BOTTOM_BAR_MENU_JSON.getType(), "");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<BottomMenu>>() {
            }.getType();
            bottomBarMenuArrayList = gson.fromJson(getWsJson, type);
            if (bottomBarMenuArrayList != null && bottomBarMenuArrayList.size() > 0) {
                rlBottomNavigationView.setVisibility(View.VISIBLE);
                MenuItem homeWithFlagItem;
                // Clearing the inflated menu means the bar shows only the stored active entries,
                // in list order.
                navigationView.getMenu().clear();

                // Get resource IDs from array
                TypedArray menuIconIds = getResources().obtainTypedArray(R.array.navigation_ids);

                // Only active entries become menu items. The list index itself is not used for
                // ids; each item's id comes from its type, as below.
                for (int i = 0; i < bottomBarMenuArrayList.size(); i++) {
                    if (bottomBarMenuArrayList.get(i).getIsActive()) {
                        try {
                            // add tab bar viewList
                            int tMenuItemId = menuIconIds.getResourceId(bottomBarMenuArrayList.get(i).getType(), 0);
                            // The item id is read from R.array.navigation_ids at the index equal
                            // to the entry's type, so that array's order decides which tab id, and
                            // therefore which onNavigationItemSelected case, each type gets. The
                            // icon is looked up by drawable name. If that lookup fails, the item
                            // has already been added and stays without an icon, because the catch
                            // only skips the rest of this entry.
                            homeWithFlagItem = navigationView.getMenu().add(0, tMenuItemId, 0, bottomBarMenuArrayList.get(i).getDisplayName());
                            homeWithFlagItem.setIcon(ResourcesCompat.getDrawable(getResources(), getResources().getIdentifier(bottomBarMenuArrayList.get(i).getIcon(), "drawable", getPackageName()), null));

                            // if it is more menu
                            if (bottomBarMenuArrayList.get(i).getType() == 100) {
                                imgBtnListIcon.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returns the TypedArray to the resources pool. It is done after the loop because
                // every entry reads from it.
                menuIconIds.recycle();

                // smaller icons in ATV only
                if (GlobalMethods.getCurrentFlavor(this) == ATV) {
                    navigationView.setItemIconSize(GlobalMethods.dpToPx(this, 18));
                }

                // notification badge on the third item
                if (bottomBarMenuArrayList.size() > 2 && bottomBarMenuArrayList.get(2).getType() == 5) {
                    // The badge layout is inflated into the third item view with its count preset
                    // to "3" but set to GONE, so it stays hidden until other code shows it.
                    BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
                    BottomNavigationItemView bItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
                    View badgeView = LayoutInflater.from(this).inflate(R.layout.notify_icon_layout, bottomNavigationMenuView, false);
                    TTextView badge = (TTextView) badgeView.findViewById(R.id.badgeCount);
                    badge.setText("3");
                    badge.setVisibility(View.GONE);
                    bItemView.addView(badgeView);
                }
            }
        } catch (Exception e) {
            rlBottomNavigationView.setVisibility(View.GONE);
        }

        //set bottom tab bar view
        TypedValue typedValue = new TypedValue();
        TypedValue typedValueUn = new TypedValue();
        getTheme().resolveAttribute(R.attr.bottom_bar_selected, typedValue, true);

        getTheme().resolveAttribute(R.attr.bottom_bar_unselected, typedValueUn, true);
        // ColorStateList uses the first state set that a view's state matches, so the empty set
        // must come last. It matches anything and gives the unselected color, while selected, or
        // focused and pressed together, give the selected color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused, android.R.attr.state_pressed},
                new int[]{}
        };

        // Colors pair with the state sets above by position: the first two use the selected
        // attribute and the last uses the unselected one.
        int[] colors = new int[]{
                ContextCompat.getColor(this, typedValue.resourceId),
                ContextCompat.getColor(this, typedValue.resourceId),
                ContextCompat.getColor(this, typedValueUn.resourceId)
        };

        ColorStateList myList = new ColorStateList(states, colors);
        navigationView.setItemTextColor(myList);
        navigationView.setItemIconTintList(myList);

        // Runs after the bar is filled so that the bookmark-type item exists. onMessageEvent runs
        // it again on every ActivityTypes event.
        changeBottomBookmarkIcon();


        /***
         *
         * Start left Menu items
         *
         */
        drawer = findViewById(R.id.drawer_layout);
        // Only the closed callback does any work; the other three are required by the interface
        // and left empty.
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer hides a soft keyboard that may have been opened from the
                // search field in the drawer header.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // If the layout has no nav_view, this stays 0 and the menu list below takes the full
        // screen height.
        int height = 0;
        NavigationView navigationViewLeft = findViewById(R.id.nav_view);
        if (navigationViewLeft != null) {
            LinearLayout imgHeaderLayout = navigationViewLeft.getHeaderView(0).findViewById(R.id.ly_headerBackHome);
            RelativeLayout headerSearchLayout = navigationViewLeft.getHeaderView(0).findViewById(R.id.relLayLeftMenuSearch);
            RelativeLayout relLayLeftMenu = findViewById(R.id.relLayLeftMenu);
            imvSearchLeftMenu = navigationViewLeft.getHeaderView(0).findViewById(R.id.imvBtnSearch);
            edtSearchTextLeftMenu = navigationViewLeft.getHeaderView(0).findViewById(R.id.edtSearchNavBar);
            // The same SEARCH_SETTINGS_JSON is read by setSearchView; here only its leftMenu flag
            // matters. Missing settings or a null flag leave the header exactly as laid out.
            String jsonF = Preferences.getString(this, ApiListEnums.SEARCH_SETTINGS_JSON.getType(), "");
            Gson gsonF = new Gson();
            Search search = gsonF.fromJson(jsonF, Search.class);
            if (search != null) {
                if (search.getLeftMenu() != null) {
                    if (search.getLeftMenu()) {
                        headerSearchLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Without the search row, the header shrinks by the row's height and the
                        // menu's top margin follows it. For example, a 200 px header with a 50 px
                        // search row becomes 150 px, and relLayLeftMenu then starts 150 px down.
                        imgHeaderLayout.getLayoutParams().height = imgHeaderLayout.getLayoutParams().height - headerSearchLayout.getLayoutParams().height;

                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) relLayLeftMenu.getLayoutParams();
                        mlp.topMargin = imgHeaderLayout.getLayoutParams().height;
                        relLayLeftMenu.setLayoutParams(mlp);
                        headerSearchLayout.setVisibility(View.GONE);
                    }
                }
            }

            // resolve left menu header colors
            TypedValue typedValue2 = new TypedValue();
            TypedValue typedValue3 = new TypedValue();
            getTheme().resolveAttribute(R.attr.left_menu_top_back, typedValue2, true);

            getTheme().resolveAttribute(R.attr.left_menu_top_title, typedValue3, true);
            // Read after the possible shrink above, so the list height computed below uses the
            // final header height.
            height = imgHeaderLayout.getLayoutParams().height;

            TextView textViewMenuHeader = navigationViewLeft.getHeaderView(0).findViewById(R.id.textView);
            imgHeaderLayout.setOnClickListener(v -> goHome());
            if (textViewMenuHeader != null) {
                // The theme attribute points to a string resource holding a color, which
                // Color.parseColor parses, so that string must be a form such as "#RRGGBB".
                textViewMenuHeader.setTextColor(Color.parseColor(getString(typedValue3.resourceId)));
            }
        }
        mDrawer_expandableMenu = findViewById(R.id.navLeftMenu);
        mDrawer_expandableMenu.setDividerHeight(0);

        // Keeps at most one group open through user taps. For example, with group 1 open,
        // expanding group 3 collapses group 1 and stores 3.
        mDrawer_expandableMenu.setOnGroupExpandListener(groupPosition -> {
            if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                mDrawer_expandableMenu.collapseGroup(lastExpandedPosition);
            }

            lastExpandedPosition = groupPosition;
        });

        // Sizes the list to fill the screen below the header; for example, a 1920 px screen with a
        // 150 px header gives a 1770 px list.
        int screenHeight = GlobalMethods.getScreenHeight(this);
        mDrawer_expandableMenu.getLayoutParams().height = screenHeight - height;
    }

    /**
     * Any ActivityTypes event posted while this activity is registered, from onStart or onResume
     * until onPause, refreshes the bookmark tab icon. It runs on the main thread because it
     * changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityTypes activityTypes) {
        try {
            changeBottomBookmarkIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first active type-9 entry and uses its position among the active entries as both
     * the menu item index and the bar child index. An empty list shows the disabled icon and makes
     * the tab unclickable. A missing
     * or null list falls through to the enabled icon.
     */
    public void changeBottomBookmarkIcon() {
        if (bottomBarMenuArrayList != null) {
            // Counts the active entries before the type-9 one. For example, entries [type 0
            // active, type 2 inactive, type 5 active, type 9 active] give menuIndex 2, so the
            // third menu item and the third bar child are the ones updated.
            int menuIndex = 0;
            for (int i = 0; i < bottomBarMenuArrayList.size(); i++) {
                if (bottomBarMenuArrayList.get(i).getType() == 9 && Boolean.TRUE.equals(bottomBarMenuArrayList.get(i).getIsActive())) {
                    //mylist icon change with selector
                    BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
                    BottomNavigationItemView bItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(menuIndex);
                    MyListAndBookmarkCache myListAndBookmarkCache = GlobalMethods.getMyListAndBookmark(this);
                    if (myListAndBookmarkCache != null && myListAndBookmarkCache.getList() != null && myListAndBookmarkCache.getList().size() == 0) {
                        navigationView.getMenu().getItem(menuIndex).setIcon(R.drawable.selector_mylist_disabled_sabah);
                        bItemView.setClickable(false);
                        if (navigationView != null) {
                            // After disabling the tab, the bar moves to the home tab unless no tab
                            // has been chosen yet or home is already selected, so the disabled tab
                            // is not left selected.
                            if (selectedNavigation == 0 || selectedNavigation == R.id.navigation_home) {
                                return;
                            }
                            navigationView.setSelectedItemId(R.id.navigation_home);
                        }
                    } else {
                        navigationView.getMenu().getItem(menuIndex).setIcon(R.drawable.selector_mylist_sabah);
                        bItemView.setClickable(true);
                    }
                    // Only the first active type-9 entry is updated.
                    break;
                }
                if (Boolean.TRUE.equals(bottomBarMenuArrayList.get(i).getIsActive())) {
                    menuIndex++;
                }
            }
        }
    }

    /**
     * Sets a background from the social_bar_back theme attribute and wires each icon to open the
     * matching profile. Each one tries the app link first and falls back to the web address when
     * startActivity throws. A null argument means the layout's own social_bar is used; any
     * failure, including a layout without one, is caught and logged.
     */
    public void setSocialMediaView(SocialBar bar) {
        try {
            SocialBar socialBar = bar == null ? findViewById(R.id.social_bar) : bar;
            TypedValue typedValue2 = new TypedValue();
            getTheme().resolveAttribute(R.attr.social_bar_back, typedValue2, true);

            int[] colors = new int[]{
                    ContextCompat.getColor(this, typedValue2.resourceId),
                    ContextCompat.getColor(this, typedValue2.resourceId),
                    ContextCompat.getColor(this, typedValue2.resourceId)
            };

            // All three gradient stops are the same color, so the linear gradient paints a solid
            // fill.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            socialBar.setBackgroundDrawable(gradientDrawable);
            socialBar.setSocialMediaClickListener(new SocialBar.socialMediaClickListener() {
                @Override
                public void onClickFacebook() {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(getFacebookPageURL(CoreBaseActivity.this)));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClickTwitter() {
                    // The stored value is appended as the screen name. The app scheme is tried
                    // first; if no activity handles it, startActivity throws and the web profile
                    // opens instead.
                    String twitterUrl = Preferences.getString(CoreBaseActivity.this, ApiListEnums.TWITTER_URL.getType(), "");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + twitterUrl));
                        startActivity(intent);

                    } catch (Exception e) {

                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://twitter.com/" + twitterUrl)));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onClickInstagram() {
                    String instagramUrl = Preferences.getString(CoreBaseActivity.this, ApiListEnums.INSTAGRAM_URL.getType(), "");
                    Uri uri = Uri.parse("http://instagram.com/_u/" + instagramUrl);
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    // Restricting the intent to that package makes startActivity throw when the
                    // app is absent, which sends control to the plain web address in the catch.
                    likeIng.setPackage("com.instagram.android");
                    try {
                        startActivity(likeIng);
                    } catch (Exception e) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://instagram.com/" + instagramUrl)));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onClickYouTube() {
                    // Channel addresses are built first from the YOUTUBE_URL value. A non-empty
                    // stored user value then replaces both with user addresses, so the user form
                    // wins when both are set. The app scheme is tried before the web address.
                    String instagramUrl = Preferences.getString(CoreBaseActivity.this, ApiListEnums.YOUTUBE_URL.getType(), "");
                    String webUrl = "https://www.youtube.com/channel/" + instagramUrl;
                    String appUrl = "vnd.youtube://www.youtube.com/channel/" + instagramUrl;

                    String instagramUserUrl = Preferences.getString(CoreBaseActivity.this, ApiListEnums.YOUTUBE_USER_URL.getType(), "");
                    if (!instagramUserUrl.equals("")) {
                        webUrl = "https://www.youtube.com/user/" + instagramUserUrl;
                        appUrl = "vnd.youtube://www.youtube.com/user/" + instagramUserUrl;
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(appUrl)));
                    } catch (Exception e) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(webUrl)));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFacebookPageURL(Context context) {
        String FACEBOOK_URL = "https://www.facebook.com/";
        String FACEBOOK_PAGE_ID = Preferences.getString(this, ApiListEnums.FACEBOOK_URL.getType(), "");
        FACEBOOK_URL += FACEBOOK_PAGE_ID;
        String FACEBOOK_PAGE_NAME = FACEBOOK_URL;
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            packageManager.getApplicationInfo("com.facebook.katana", 0);
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else {
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_PAGE_NAME;
        }
    }

    //deep link identifier
    private void checkDeepLinkControl() {
        // Reads only the intent that created this activity. Both an "id" extra and a non-empty
        // "type" extra are needed, and an unknown type maps to -1 and opens nothing. For example,
        // type "gallery" with id "42" opens the infinity gallery as ALBUM, while "fotohaber" opens
        // it as PHOTO_NEWS.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("id")) {
                try {
                    new SimpleDateFormat("yyyyMMdd_HH:mm:ss", Locale.getDefault());
                    String newsId = getIntent().getExtras().getString("id");
                    String type = getIntent().getExtras().getString("type");

                    if (newsId == null || newsId.equals("") || type == null || type.equals("")) {
                        return;
                    }
                    int tType = -1;
                    // The string switch first maps type names to small codes, and the second
                    // switch dispatches on those codes.
                    switch (type) {
                        case "news":
                            tType = 0;
                            break;
                        case "video":
                            tType = 1;
                            break;
                        case "articlesource":
                            tType = 2;
                            break;
                        case "gallery":
                            tType = 3;
                            break;
                        case "fotohaber":
                            tType = 4;
                            break;
                    }
                    switch (tType) {
                        case 0:
                            GlobalIntent.openNewsWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), newsId);
                            break;
                        case 1:

                            GlobalIntent.openVideoDetailsWithID(this, newsId, "AD_TAG");
                            break;
                        case 2:
                            GlobalIntent.openColumnistWithID(this, ApiListEnums.DETAILS_ARTICLE.getApi(this), newsId);
                            break;
                        case 3:
                            // Both gallery cases build the same model from the app's package name:
                            // domain, gallery and video detail endpoints, the id and the app icon.
                            // Only the ExternalTypes value differs between them.
                            GlobalIntent.openInfinityGallery(this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this), newsId, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.ALBUM);
                            break;
                        case 4:
                            GlobalIntent.openInfinityGallery(this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this), newsId, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.PHOTO_NEWS);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the home screen builds the consent dialog. It is built when either the GDPR or the KVKK
     * flag is stored as active and a privacy policy URL is stored, and both flags are passed on to
     * the dialog.
     */
    private void checkGdprKvkk() {
        if (this instanceof CoreHomeActivity) {
            boolean gdpr = Preferences.getBoolean(this, ApiListEnums.GDPR_IS_ACTIVE.getType(), false);
            boolean kvkk = Preferences.getBoolean(this, ApiListEnums.KVKK_IS_ACTIVE.getType(), false);
            String privacyPolicyUrl = Preferences.getString(this, ApiListEnums.PRIVACY_POLICY_URL.getType(), "");
            String privacyPolicyText = Preferences.getString(this, ApiListEnums.PRIVACY_POLICY_TITLE.getType(), "");


            if (gdpr || kvkk) {
                if (privacyPolicyUrl != null && !TextUtils.isEmpty(privacyPolicyUrl)) {
                    GdprDialog gdprDialog;
                    // The second argument is "234" for the ANEWS flavor and "168" for every other
                    // flavor.
                    gdprDialog = new GdprDialog(this, GlobalMethods.getCurrentFlavor(this) != ANEWS ? "168" : "234", privacyPolicyUrl, privacyPolicyText, 1, 1, gdpr, kvkk, false);
                    if (!gdprDialog.isShowing()) {
                        gdprDialog.create();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the drawer menu from the stored LEFT_MENU_JSON. onResume calls this for every
     * flavor except SABAH, so changes to the stored menu appear on the next resume. Any parse or
     * build failure is caught and logged.
     */
    private void setLeftMenu() {
        String getleftMenuJson = Preferences.getString(this, ApiListEnums.LEFT_MENU_JSON.getType(), "");
        Gson gson = new Gson();
        Type tMenuType = new TypeToken<ArrayList<LeftMenu>>() {
        }.getType();
        ArrayList<LeftMenu> menuItemArrayList = null;
        ArrayList<Integer> indexArrayList = new ArrayList<>();
        try {
            menuItemArrayList = gson.fromJson(getleftMenuJson, tMenuType);
            if (menuItemArrayList != null) {
                for (int i = 0; i < menuItemArrayList.size(); i++) {
                    // A null isOpenDefault counts as false, so only entries explicitly flagged
                    // true are recorded.
                    if (menuItemArrayList.get(i).getIsOpenDefault() != null && menuItemArrayList.get(i).getIsOpenDefault()) {
                        indexArrayList.add(i);
                    }
                }
            }

            // The click lambdas capture this copy, which is the same list passed to the adapter,
            // so group and child positions map straight to its entries.
            ArrayList<LeftMenu> finalMenuItemArrayList = menuItemArrayList;
            mDrawer_expandableMenu.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                if (finalMenuItemArrayList.get(groupPosition).getType() != null) {
                    singleMenuActions(finalMenuItemArrayList.get(groupPosition));
                }
                // Returning false lets the list still expand or collapse the group after the
                // action runs.
                return false;
            });
            mMenuAdapter = ExpandableDrawerCreate.createLeftMenu(this, menuItemArrayList, mDrawer_expandableMenu, true);
            mDrawer_expandableMenu.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                // Only children with a non-null action type do anything. On any screen other than
                // home, an interstitial ad is attempted before the action.
                if (mMenuAdapter.getChild(groupPosition, childPosition) != null) {
                    if (finalMenuItemArrayList.get(groupPosition).getSubLinks().get(childPosition).getMenuActionType() != null) {
                        if (activityType != ActivityTypes.HOME_SCREEN)
                            GlobalMethods.showInterstitialAd(CoreBaseActivity.this);
                        childMenuActions(finalMenuItemArrayList.get(groupPosition).getSubLinks().get(childPosition), childPosition, finalMenuItemArrayList.get(groupPosition));
                    }
                }

                return false;
            });
            mDrawer_expandableMenu.setAdapter(mMenuAdapter);
            // On ATV, or when any entry is flagged open by default, expandGroup is called only for
            // the flagged groups, so ATV with no flags expands nothing. Otherwise the first group
            // is expanded. For example, flags on groups 1 and 4 lead to expandGroup(1) and
            // expandGroup(4), while no flags on another flavor lead to expandGroup(0).
            if (GlobalMethods.getCurrentFlavor(this) == ATV || indexArrayList.size() != 0) {
                for (int i = 0; i < indexArrayList.size(); i++) {
                    mDrawer_expandableMenu.expandGroup(indexArrayList.get(i));
                }
            } else {
                mDrawer_expandableMenu.expandGroup(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a drawer child's action. Category id, URL name and title come from the child and fall
     * back to the parent when the child's value is null, and isIcon defaults to true. After
     * dispatch the drawer closes whether or not a branch matched.
     */
    public void childMenuActions(LeftMenu leftMenu, int position, LeftMenu parentMenu) {

        try {
            MenuActionType menuActionType = leftMenu.getMenuActionType();
            String externalUrl = leftMenu.getApiUrl();
            String categoryId;
            if (leftMenu.getCid() != null) {
                categoryId = leftMenu.getCid();
            } else {
                categoryId = parentMenu.getCid();
            }
            String nameForUrl;
            if (leftMenu.getNameForUrl() != null) {
                nameForUrl = leftMenu.getNameForUrl();
            } else {
                nameForUrl = parentMenu.getNameForUrl();
            }
            String title;
            if (leftMenu.getTitle() != null) {
                title = leftMenu.getTitle();
            } else {
                title = parentMenu.getTitle();
            }

            String iconUrl = leftMenu.getImgPath() != null && !leftMenu.getImgPath().isEmpty() && leftMenu.getImgPath().startsWith("http") ? leftMenu.getImgPath() : leftMenu.getMenuIcon();
            boolean isIcon = leftMenu.isIcon() != null ? leftMenu.isIcon() : true;
            if (menuActionType == MenuActionType.CATEGORY_NEWS) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_NEWS.getText());
                intentParams.setToolbarTitle(title);
                intentParams.setPos(position);
                intentParams.setCategoryBar(true);
                intentParams.setIcon(isIcon);
                intentParams.setIconUrl(iconUrl);
                intentParams.setCategoryID(categoryId);
                intentParams.setNameForUrl(nameForUrl);
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.SUB_PODCAST) {
                startActivity(new Intent(this, PodcastMainActivity.class).putExtra(ConstantsPodcast.PC_CID, categoryId).putExtra(ConstantsPodcast.PC_TITLE, title + ConstantsPodcast.LISTEN).putExtra(ConstantsPodcast.PC_SUB_LINK, true));
            }
            else if (menuActionType == MenuActionType.PODCAST) {
                startActivity(new Intent(this, PodcastMainActivity.class).putExtra(ConstantsPodcast.PC_TITLE, getString(R.string.listenKuran)));
            }
            else if (menuActionType == MenuActionType.COLUMNIST_LIST) {
                // Selecting the tab runs onNavigationItemSelected just as a tap would.
                navigationView.setSelectedItemId(R.id.navigation_authors);
            }  else if (menuActionType == MenuActionType.CATEGORY_VIDEO) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_VIDEO.getText());
                intentParams.setToolbarTitle(title);
                intentParams.setPos(position);
                intentParams.setCategoryBar(true);
                intentParams.setCategoryID(categoryId);
                intentParams.setNameForUrl(nameForUrl);
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.CATEGORY_PROGRAMS) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_PROGRAMS.getText());
                intentParams.setToolbarTitle(title);
                intentParams.setPos(position);
                intentParams.setCategoryBar(true);
                intentParams.setCategoryID(categoryId);
                intentParams.setNameForUrl(nameForUrl);
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.CATEGORY_PHOTO_GALLERY) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_GALLERY.getText());
                intentParams.setToolbarTitle(title);
                intentParams.setPos(position);
                intentParams.setCategoryBar(true);
                intentParams.setCategoryID(categoryId);
                intentParams.setNameForUrl(nameForUrl);
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.LIVE_STREAM) {
                // Unlike the category branches, live stream and external links take the URL name
                // and category id straight from the parent, without the child fallback.
                GlobalIntent.openLiveStreamWithURL(CoreBaseActivity.this, null, "Canlı Yayın", leftMenu.getExternalUrl(), parentMenu.getNameForUrl(), parentMenu.getCid(), true);
            } else if (menuActionType == MenuActionType.EXTERNAL) {
                GlobalIntent.openExternal(CoreBaseActivity.this, leftMenu.getExternalUrl(), parentMenu.getNameForUrl(), parentMenu.getCid());
            } else if (menuActionType == MenuActionType.STREAMING) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                if (GlobalMethods.getCurrentFlavor(this) != ATV)
                    intentParams.setToolbarTitle(title);
                intentParams.setActivityType(ActivityTypes.CATEGORY_STREAMING.getText());
                intentParams.setCategoryID(categoryId);
                intentParams.setNameForUrl(nameForUrl);

                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.CATEGORY_TV_SERIES) {
                String tSubTabsDataKey;
                // The data key comes from the sub-link at this position, then from the parent,
                // then "". For clicks from setLeftMenu, the sub-link at this position is the
                // tapped child itself.
                if (parentMenu.getSubLinks() != null && parentMenu.getSubLinks().get(position) != null && parentMenu.getSubLinks().get(position).getDataKey() != null) {
                    tSubTabsDataKey = parentMenu.getSubLinks().get(position).getDataKey();
                } else if (parentMenu != null && parentMenu.getDataKey() != null) {
                    tSubTabsDataKey = parentMenu.getDataKey();
                } else {
                    tSubTabsDataKey = "";
                }
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_TV_SERIES.getText());
                intentParams.setCategoryBar(true);
                // Only TAKVIM and YENIASIR open at the tapped child's tab; every other flavor
                // starts at tab 0.
                intentParams.setPos(GlobalMethods.getCurrentFlavor(this) == TAKVIM || GlobalMethods.getCurrentFlavor(this) == YENIASIR ? position : 0);
                intentParams.setCatType(CategoryType.TV_SERIES.getText());
                intentParams.setToolbarTitle(title);
                intentParams.setCategoryID(categoryId);
                intentParams.setNameForUrl(nameForUrl);
                intentParams.setSubTabs(parentMenu.getSubTabs());
                intentParams.setDataKey(tSubTabsDataKey);

                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.LIST_DIZI_BY_CATEGORY) {
                // Uses the first sub-tab's API URL. An empty or null sub-tab list throws, and the
                // catch below logs it.
                GlobalIntent.openCustomTvSeriesWithCategoryId(this, parentMenu.getSubTabs().get(0).getApiUrl(), categoryId, "", leftMenu.getNameForUrl(), "", parentMenu.getSubTabs());
            } else if (menuActionType == MenuActionType.CONTACT_US) {
                // The page ids come from preferences and default to 0 when unset; mGetContactUsURL
                // picks the phone or tablet id.
                GlobalIntent.openInternalBrowser(this, mGetContactUsURL(Preferences.getInt(this, "pidIdPhone", 0), Preferences.getInt(this, "pidIdTablet", 0)));
            } else if (menuActionType == MenuActionType.STATIC_PAGE) {
                if (externalUrl != null && !TextUtils.isEmpty(externalUrl)) {
                    GlobalIntent.openInternalBrowser(this, externalUrl);
                }
            } else if (menuActionType == MenuActionType.CATEGORY_TODAY) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_TODAY.getText());
                intentParams.setToolbarTitle(title);
                intentParams.setCategoryID(categoryId);
                intentParams.setNameForUrl(nameForUrl);
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.ALL_CLASSIC_SERIES) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_ALL_CLASSIC_SERIES.getText());
                intentParams.setToolbarTitle(title);
                intentParams.setCategoryID("");
                intentParams.setNameForUrl(nameForUrl);
                GlobalIntent.openCoreNewActivity(intentParams);
            }

            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a top-level drawer entry's action; the checks run in order and the first match wins.
     * The "readConfig" substring test comes before every action type, and the sport category is
     * matched on typeCategory rather than on the action type. getType() must not be null: the
     * group click listener checks this, and any other caller would land in the catch.
     */
    public void singleMenuActions(LeftMenu menuItem) {
        try {
            // The ad attempt comes before every branch, so it happens even for entries that match
            // none of them.
            if (activityType != ActivityTypes.HOME_SCREEN)
                GlobalMethods.showInterstitialAd(CoreBaseActivity.this);
            MenuActionType menuActionType = menuItem.getMenuActionType();

            if (menuItem.getType().contains("readConfig")) {
                // When this activity resumes after the custom page, onResume sees this flag,
                // clears it and resets the icons that setIcon changes below.
                Preferences.save(this, "isOpenCustomPage", true);
                // The stored API link is the type with the marker removed, for example
                // "readConfigxyz" becomes "xyz". The title is stored as "A" + "haber_" + title,
                // for example "Dorrara_Spor", or as "" when the title is null.
                Preferences.save(this, "customPageApiLink", menuItem.getType().replace("readConfig", ""));
                Preferences.save(this, "customPageCid", menuItem.getCid());
                Preferences.save(this, "customPageTitle", menuItem.getTitle() != null ? "a".toUpperCase() + "haber_" + menuItem.getTitle() : "");
                IconTypes.setIcon(this, getApplicationInfo().packageName, menuItem.getTitle() != null ? menuItem.getTitle() : "", R.drawable.sabahspor_toolbar_icon);
                Intent intent = new Intent(this, CoreCustomActivity.class);
                intent.putExtra("firstCall", true);
                startActivity(intent);
            } else if (menuActionType == MenuActionType.HOME_PAGE) {
                if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                // The tab switch is posted to run 200 ms later, rather than at once, after the
                // drawer has begun closing.
                new Handler(Looper.myLooper()).postDelayed(() -> navigationView.setSelectedItemId(R.id.navigation_home), 200);
            } else if (menuItem.getType().contains("savedNews")) {
                startActivityForResult(new Intent(getApplicationContext(), SavedNewsActivity.class), ConstantsCommon.REQUEST_CODE_FOR_SAVED);
            } else if (menuItem.getTypeCategory() != null && menuItem.getTypeCategory().equals(MenuActionType.CATEGORY_NEWS_SPORT.getType())) {
                // On SABAH the category opens inside the current screen through CoreHomeActivity,
                // so the cast requires that class. The color defaults to "d10c06", and sub-tabs
                // are passed only for entries with the category bar on. Other flavors open a new
                // screen, where a null isIcon or isCategoryBar defaults to true.
                if (GlobalMethods.getCurrentFlavor(this) == SABAH) {
                    String iconUrl = menuItem.getImgPath() != null && !menuItem.getImgPath().isEmpty() && menuItem.getImgPath().startsWith("http") ? menuItem.getImgPath() : menuItem.getMenuIcon();
                    String colorStr = menuItem.getPrimaryColor() != null ? menuItem.getPrimaryColor() : "d10c06";
                    Params params = new Params();
                    if (menuItem.isCategoryBar())
                        params.setSubTabs(menuItem.getSubTabs());
                    ((CoreHomeActivity) this).getCategoryWithNavBar(ActivityTypes.CATEGORY_NEWS_SPORT, menuItem.getNameForUrl(), menuItem.getCid(), colorStr, iconUrl, params);
                } else {
                    IntentParam intentParams = new IntentParam();
                    intentParams.setContext(this);
                    intentParams.setActivityType(ActivityTypes.CATEGORY_NEWS_SPORT.getText());
                    intentParams.setToolbarTitle(menuItem.getTitle());
                    intentParams.setIconUrl(menuItem.getImgPath() != null && !menuItem.getImgPath().isEmpty() && menuItem.getImgPath().startsWith("http") ? menuItem.getImgPath() : menuItem.getMenuIcon());
                    intentParams.setIcon(menuItem.isIcon() != null ? menuItem.isIcon() : true);
                    intentParams.setCategoryBar(menuItem.isCategoryBar() != null ? menuItem.isCategoryBar() : true);
                    intentParams.setCategoryID(menuItem.getCid());
                    intentParams.setNameForUrl(menuItem.getNameForUrl());
                    GlobalIntent.openCoreNewActivity(intentParams);
                }
            } else if (menuActionType == MenuActionType.CATEGORY_NEWS) {
                if (GlobalMethods.getCurrentFlavor(this) == SABAH) {
                    String iconUrl = menuItem.getImgPath() != null && !menuItem.getImgPath().isEmpty() && menuItem.getImgPath().startsWith("http") ? menuItem.getImgPath() : menuItem.getMenuIcon();
                    String colorStr = menuItem.getPrimaryColor() != null ? menuItem.getPrimaryColor() : "d10c06";
                    ((CoreHomeActivity) this).getCategoryWithNavBar(ActivityTypes.CATEGORY_NEWS, menuItem.getNameForUrl(), menuItem.getCid(), colorStr, iconUrl, null);
                } else {
                    IntentParam intentParams = new IntentParam();
                    intentParams.setContext(this);
                    intentParams.setActivityType(ActivityTypes.CATEGORY_NEWS.getText());
                    intentParams.setToolbarTitle(menuItem.getTitle());
                    intentParams.setIconUrl(menuItem.getImgPath() != null && !menuItem.getImgPath().isEmpty() && menuItem.getImgPath().startsWith("http") ? menuItem.getImgPath() : menuItem.getMenuIcon());
                    intentParams.setIcon(menuItem.isIcon() != null ? menuItem.isIcon() : true);
                    intentParams.setCategoryBar(menuItem.isCategoryBar() != null ? menuItem.isCategoryBar() : true);
                    intentParams.setCategoryID(menuItem.getCid());
                    intentParams.setNameForUrl(menuItem.getNameForUrl());
                    GlobalIntent.openCoreNewActivity(intentParams);
                }
            } else if (menuActionType == MenuActionType.COLUMNIST_LIST) {
                // When the bottom bar is shown, the authors tab is selected; otherwise a separate
                // columnists screen opens with a fixed title.
                if (rlBottomNavigationView.getVisibility() == View.VISIBLE) {
                    navigationView.setSelectedItemId(R.id.navigation_authors);
                } else {
                    IntentParam intentParams = new IntentParam();
                    intentParams.setContext(this);
                    intentParams.setActivityType(ActivityTypes.CATEGORY_COLUMNISTS.getText());
                    intentParams.setToolbarTitle("Yazarlar");
                    intentParams.setCategoryID(menuItem.getCid());
                    intentParams.setNameForUrl(menuItem.getNameForUrl());
                    GlobalIntent.openCoreNewActivity(intentParams);
                }
            } else if (menuActionType == MenuActionType.CATEGORY_VIDEO) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_VIDEO.getText());
                intentParams.setToolbarTitle(menuItem.getTitle());
                intentParams.setCategoryBar(menuItem.isCategoryBar() != null ? menuItem.isCategoryBar() : true);
                intentParams.setCategoryID(menuItem.getCid());
                intentParams.setNameForUrl(menuItem.getNameForUrl());
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.CATEGORY_CLIPS) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_CLIPS.getText());
                intentParams.setToolbarTitle(menuItem.getTitle());
                intentParams.setCategoryBar(menuItem.isCategoryBar() != null ? menuItem.isCategoryBar() : true);
                intentParams.setCategoryID(menuItem.getCid());
                intentParams.setNameForUrl(menuItem.getNameForUrl());
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.CATEGORY_PROGRAMS) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setToolbarTitle(menuItem.getTitle());
                intentParams.setActivityType(ActivityTypes.CATEGORY_PROGRAMS.getText());
                intentParams.setCategoryID(menuItem.getCid());
                intentParams.setNameForUrl(menuItem.getNameForUrl());
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.CATEGORY_PHOTO_GALLERY) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setActivityType(ActivityTypes.CATEGORY_GALLERY.getText());
                intentParams.setToolbarTitle(menuItem.getTitle());
                intentParams.setCategoryBar(menuItem.isCategoryBar() != null ? menuItem.isCategoryBar() : true);
                intentParams.setCategoryID(menuItem.getCid());
                intentParams.setNameForUrl(menuItem.getNameForUrl());
                GlobalIntent.openCoreNewActivity(intentParams);
            }
            else if (menuActionType == MenuActionType.STATIC_KUNYE || menuActionType == MenuActionType.STATIC_VERI_POLITIKASI || menuActionType == MenuActionType.STATIC_GIZLILIK_BILDIRIMI) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                // This local variable shadows the inherited activityType field inside this branch
                // only.
                String activityType = "";
                if (menuActionType == MenuActionType.STATIC_KUNYE) {
                    activityType = ActivityTypes.CATEGORY_KUNYE.getText();
                } else if (menuActionType == MenuActionType.STATIC_VERI_POLITIKASI) {
                    activityType = ActivityTypes.CATEGORY_VERI_POLITIKASI.getText();
                } else if (menuActionType == MenuActionType.STATIC_GIZLILIK_BILDIRIMI) {
                    activityType = ActivityTypes.CATEGORY_GIZLILIK_BILDIRIMI.getText();
                }
                intentParams.setActivityType(activityType);
                intentParams.setToolbarTitle(menuItem.getTitle());
                intentParams.setCategoryID(menuItem.getCid());
                intentParams.setNameForUrl(menuItem.getNameForUrl());
                intentParams.setStaticPage(true);
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.PODCAST) {
                startActivity(new Intent(this, PodcastMainActivity.class));
            }
            else if (menuActionType == MenuActionType.EXTERNAL) {
                // A null external URL is passed on as "".
                GlobalIntent.openExternal(CoreBaseActivity.this, menuItem.getExternalUrl() != null ? menuItem.getExternalUrl() : "", menuItem.getNameForUrl(), menuItem.getCid());
            } else if (menuActionType == MenuActionType.STREAMING) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                if (GlobalMethods.getCurrentFlavor(this) != ATV)
                    intentParams.setToolbarTitle(menuItem.getTitle());
                intentParams.setActivityType(ActivityTypes.CATEGORY_STREAMING.getText());
                intentParams.setCategoryID(menuItem.getCid());
                intentParams.setNameForUrl(menuItem.getNameForUrl());
                GlobalIntent.openCoreNewActivity(intentParams);
            } else if (menuActionType == MenuActionType.CATEGORY_TODAY) {
                // Follows the same split as CATEGORY_NEWS: on SABAH it opens in place through
                // CoreHomeActivity, and on other flavors it opens a new screen.
                if (GlobalMethods.getCurrentFlavor(this) == SABAH) {
                    String iconUrl = menuItem.getImgPath() != null && !menuItem.getImgPath().isEmpty() && menuItem.getImgPath().startsWith("http") ? menuItem.getImgPath() : menuItem.getMenuIcon();
                    String colorStr = menuItem.getPrimaryColor() != null ? menuItem.getPrimaryColor() : "d10c06";
                    ((CoreHomeActivity) this).getCategoryWithNavBar(ActivityTypes.CATEGORY_TODAY, menuItem.getNameForUrl(), menuItem.getCid(), colorStr, iconUrl, null);
                } else {
                    IntentParam intentParams = new IntentParam();
                    intentParams.setContext(this);
                    intentParams.setToolbarTitle(menuItem.getTitle());
                    intentParams.setActivityType(ActivityTypes.CATEGORY_TODAY.getText());
                    intentParams.setCategoryID(menuItem.getCid());
                    intentParams.setNameForUrl(menuItem.getNameForUrl());
                    GlobalIntent.openCoreNewActivity(intentParams);
                }
            }else if (menuActionType == MenuActionType.CATEGORY_SUB_PROGRAMS) {
                IntentParam intentParams = new IntentParam();
                intentParams.setContext(this);
                intentParams.setToolbarTitle(menuItem.getTitle());
                intentParams.setCatType(CategoryType.PROGRAM.getText());
                intentParams.setActivityType(ActivityTypes.CATEGORY_SUB_PROGRAMS.getText());
                intentParams.setCategoryID(menuItem.getCid());
                intentParams.setNameForUrl(menuItem.getNameForUrl());
                GlobalIntent.openCoreNewActivity(intentParams);
            }

            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * REORDER_TO_FRONT brings an existing home activity in the task to the top instead of creating
     * a second one, and NO_ANIMATION skips the transition.
     */
    public void goHome() {
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        startActivity(new Intent(this, CoreHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    public void clickToolbarLogo(View view) {
        GlobalIntent.openForceHome(this, true);
    }

    /**
     * Looks up the toolbar views, adapts them per flavor, wires the menu, logo and drawer search
     * actions, and adds one icon per active stored toolbar entry. Everything runs in one try, so
     * the first failure skips the rest of the setup and is only logged.
     */
    public void setToolbarView() {
        try {
            rightItems = findViewById(R.id.llRightItems);
            topBarLayout = findViewById(R.id.topBarLayout);
            topBarLayout2 = findViewById(R.id.topBarLayout2);
            app_toolbarMain = findViewById(R.id.app_toolbarMain);
            toolbar = findViewById(R.id.toolbar);
            rl_toolbar = findViewById(R.id.rl_toolbar);
            imgMainLogo = findViewById(R.id.imgMainLogo);
            relLayImgMainLogo = findViewById(R.id.relLayImgMainLogo);
            imgMenu = findViewById(R.id.imgMenu);
            imgBack = findViewById(R.id.imgBack);
            tvTopbarTitle = findViewById(R.id.tvTopbarTitle);
            linLayContent = findViewById(R.id.linLayContent);

            // for show app icon
            imgMainLogo.setImageResource(IconTypes.getIcon(getApplicationInfo().packageName));

            // for atv
            if (GlobalMethods.getCurrentFlavor(this) == ATV) {
                // On ATV the menu button is hidden, the logo is pinned left with 7 dp padding, and
                // the toolbar is made flat and transparent. On the home screen the app bar
                // background is removed as well.
                rlMenu.setVisibility(View.GONE);
                imgMainLogo.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgMainLogo.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                imgMainLogo.setLayoutParams(layoutParams);
                imgMainLogo.setPadding(GlobalMethods.dpToPx(this, 7), GlobalMethods.dpToPx(this, 7), GlobalMethods.dpToPx(this, 7), GlobalMethods.dpToPx(this, 7));
                imgMainLogo.setScaleType(ImageView.ScaleType.FIT_START);
                // StateListAnimator requires API 21. A single animator on the empty state set
                // holds the elevation at 0 in every state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    StateListAnimator stateListAnimator = new StateListAnimator();
                    stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(app_toolbarMain, "elevation", 0f));
                    app_toolbarMain.setStateListAnimator(stateListAnimator);
                }
                toolbar.setBackgroundColor(0);
                if (this instanceof CoreHomeActivity) {
                    app_toolbarMain.setBackground(null);
                }
            } else {
                // Other flavors place the content below the toolbar row; the rule is added to the
                // existing layout params object in place.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linLayContent.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, rl_toolbar.getId());
            }

            // On SABAH the button toggles the stored grid flag instead of opening the drawer. The
            // flag is read before it is flipped, so a stored true becomes false, the button shows
            // svg_change_lay_1 and every news list gets layout 1. onResume uses the same pairing:
            // true with 2, false with 1.
            rlMenu.setOnClickListener(view -> {
                if (GlobalMethods.getCurrentFlavor(CoreBaseActivity.this) == SABAH) {
                    GlobalMethods.showToast(this, "TASARIM DEĞİŞTİRİLDİ", R.drawable.shape_added_list, 0);
                    boolean isSelectedGrid = Preferences.getBoolean(this, "isSelectedGrid", true);
                    Preferences.save(this, "isSelectedGrid", !isSelectedGrid);
                    imgMenu.setImageResource(isSelectedGrid ? R.drawable.svg_change_lay_1 : R.drawable.svg_change_lay_2);
                    for (int i = 0; i < newsScrollArray.size(); i++) {
                        newsScrollArray.get(i).refreshLayoutManager(isSelectedGrid ? 1 : 2);
                    }
                } else {
                    if (drawer != null) {
                        if (!drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.openDrawer(GravityCompat.START);
                        }
                    }
                }
            });

            // SABAH also locks the drawer closed, so it cannot be swiped open either.
            if (drawer != null) {
                if (GlobalMethods.getCurrentFlavor(CoreBaseActivity.this) == SABAH)
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            // On the home screen with contentType 10, the logo reloads the current category with
            // its nav bar from inherited state. Otherwise, with no tab chosen yet it forces the
            // home screen, on the home tab it does nothing, and on any other tab it switches back
            // to home.
            imgMainLogo.setOnClickListener(view -> {
                if (CoreBaseActivity.this instanceof CoreHomeActivity && ((CoreHomeActivity) CoreBaseActivity.this).contentType == 10) {
                    ((CoreHomeActivity) CoreBaseActivity.this).getCategoryWithNavBar(activityType, nameForUrl, currentCategoryID, categoryPrimaryColor, categoryImgPath, categoryParams);
                } else {
                    if (selectedNavigation == 0 || selectedNavigation == R.id.navigation_home) {
                        if (selectedNavigation == 0)
                            GlobalIntent.openForceHome(this, true);
                    } else {
                        navigationView.setSelectedItemId(R.id.navigation_home);
                    }
                }
            });
            // Only the keyboard's search action runs the search and is consumed; other actions
            // return false and get default handling.
            edtSearchTextLeftMenu.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    runSearch();
                    return true;
                }
                return false;
            });
            imvSearchLeftMenu.setOnClickListener(view -> runSearch());

            // Icons are added to rightItems in list order right away, so their order follows the
            // stored list even though each image loads later. With no stored JSON, nothing is
            // added.
            String getWsJson = Preferences.getString(this, ApiListEnums.TOOLBAR_MENU_JSON.getType(), "");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ToolbarMenu>>() {
            }.getType();
            ArrayList<ToolbarMenu> toolbarMenuArrayList = gson.fromJson(getWsJson, type);
            if (toolbarMenuArrayList != null) {
                for (int i = 0; i < toolbarMenuArrayList.size(); i++) {
                    if (toolbarMenuArrayList.get(i).getIsActive()) {

                        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        final View item = inflater.inflate(R.layout.top_bar_item, null, false);

                        rightItems.addView(item);
                        // With dark mode on (the flag defaults to true) and primaryColor unset or
                        // false, each image URL gets "_dark" inserted before its extension; for
                        // example ".../share.png" becomes ".../share_dark.png". Every match of the
                        // three extensions in the URL is replaced.
                        if (Preferences.getBoolean(CoreBaseActivity.this, "isDarkMode", true) &&
                                ((toolbarMenuArrayList.get(i).getPrimaryColor() == null) ||
                                        (toolbarMenuArrayList.get(i).getPrimaryColor() != null && !toolbarMenuArrayList.get(i).getPrimaryColor()))) {
                            toolbarMenuArrayList.get(i).setImgUrl(toolbarMenuArrayList.get(i).getImgUrl().replace(".png", "_dark.png").replace(".jpg", "_dark.jpg").replace(".svg", "_dark.svg"));
                        }
                        final int index = i;
                        // submit() starts the load without a view target, so the listener alone
                        // applies the bitmap. Returning false in both callbacks leaves Glide's own
                        // handling in place.
                        Glide.with(CoreBaseActivity.this).asBitmap().load(toolbarMenuArrayList.get(i).getImgUrl()).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Glide may call the listener off the main thread, so the view
                                // changes are posted to the UI thread.
                                CoreBaseActivity.this.runOnUiThread(() -> {
                                    try {
                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                                        ((ImageView) item).setImageDrawable(drawable);
                                        // The entry's size is in dp, defaulting to 31, and is
                                        // converted to px with rounding. At density 3 a null size
                                        // gives 31 × 3 + 0.5 = 93.5, truncated to 93 px.
                                        item.getLayoutParams().height = (int) (((toolbarMenuArrayList.get(index).getSize() != null ? toolbarMenuArrayList.get(index).getSize() : 31) * getResources().getDisplayMetrics().density) + 0.5f);
                                        if (GlobalMethods.getCurrentFlavor(CoreBaseActivity.this) == ATV) {
                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item.getLayoutParams();
                                            layoutParams.setMargins(0, 0, GlobalMethods.dpToPx(CoreBaseActivity.this, 15), 0);
                                            item.setLayoutParams(layoutParams);
                                        }
                                        // Entries with primaryColor true are tinted with the
                                        // toolbar_item theme color. These are the same entries
                                        // excluded from the dark-image swap above.
                                        if (toolbarMenuArrayList.get(index).getPrimaryColor() != null && toolbarMenuArrayList.get(index).getPrimaryColor()) {
                                            TypedValue typedValue2 = new TypedValue();
                                            getTheme().resolveAttribute(R.attr.toolbar_item, typedValue2, true);
                                            ((ImageView) item).setColorFilter(Color.parseColor(getString(typedValue2.resourceId)), PorterDuff.Mode.SRC_IN);
                                        }
                                        item.setVisibility(View.VISIBLE);
                                        // Removing the ExternalTypes.PAGE marker from the external
                                        // URL gives the command word. "menu", "bookmark" and
                                        // "search" act locally, and anything else goes to
                                        // GlobalIntent.openExternal with the full URL.
                                        String cType = toolbarMenuArrayList.get(index).getExternalUrl().replace(ExternalTypes.PAGE.getType(), "");
                                        if (cType.equals("bookmark")) {
                                            // The bookmark icon is kept in a field so that
                                            // checkBookmarkImage can update it again later.
                                            CoreBaseActivity.this.bookmarkImage = (ImageView) item;
                                            checkBookmarkImage();
                                        }
                                        item.setOnClickListener(v1 -> {
                                            if (cType.equals("menu")) {
                                                if (drawer != null) {
                                                    if (!drawer.isDrawerOpen(GravityCompat.START)) {
                                                        drawer.openDrawer(GravityCompat.START);
                                                    }
                                                }
                                            } else if (cType.equals("bookmark")) {
                                                startActivityForResult(new Intent(getApplicationContext(), SavedNewsActivity.class), ConstantsCommon.REQUEST_CODE_FOR_SAVED);
                                            } else if (cType.equals("search")) {
                                                GlobalIntent.openSearchActivity(CoreBaseActivity.this, "", "", "", "", null);
                                            } else {
                                                GlobalIntent.openExternal(CoreBaseActivity.this, toolbarMenuArrayList.get(index).getExternalUrl(), toolbarMenuArrayList.get(index).getNameForUrl(), toolbarMenuArrayList.get(index).getCategoryId());
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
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
     * Shows the active bookmark icon tinted "#D6AC5E" when any saved news exists, and the passive
     * icon in black otherwise. It does nothing until the bookmark toolbar icon has loaded.
     */
    public void checkBookmarkImage() {
        if (bookmarkImage != null) {
            boolean isBookmark = GlobalMethods.getSaveNewsCache(CoreBaseActivity.this).getAllNewsList().size() > 0;
            bookmarkImage.setImageResource(isBookmark ? R.drawable.ic_bookmark_active : R.drawable.ic_bookmark_passive);
            bookmarkImage.setColorFilter(Color.parseColor(isBookmark ? "#D6AC5E" : "#000000"), PorterDuff.Mode.SRC_IN);
        }
    }

    private void runSearch() {
        // Empty text and single characters only show a toast. Anything of two or more characters,
        // spaces included, closes the drawer, hides the keyboard, opens the search screen and
        // clears the field.
        if (edtSearchTextLeftMenu != null && edtSearchTextLeftMenu.getText().toString().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.arama_kelimesi_girin), Toast.LENGTH_SHORT).show();
        } else if (edtSearchTextLeftMenu != null && edtSearchTextLeftMenu.getText().toString().length() == 1) {
            Toast.makeText(this, getResources().getString(R.string.arama_kelimesi_tek_karakter), Toast.LENGTH_SHORT).show();
        } else if (edtSearchTextLeftMenu != null && !edtSearchTextLeftMenu.getText().toString().equals("")) {
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
            GlobalMethods.hideKeyboard(this, edtSearchTextLeftMenu);
            GlobalIntent.openSearchActivity(CoreBaseActivity.this, edtSearchTextLeftMenu.getText().toString(), "", "", "", null);
            edtSearchTextLeftMenu.setText("");
        }
    }

    /**
     * Only the home screen shows the toolbar search icon, and only when the stored search settings
     * parse and are active. Elsewhere imgSearch keeps its layout visibility.
     */
    private void setSearchView() {
        if (this instanceof CoreHomeActivity) {
            String jsonF = Preferences.getString(this, ApiListEnums.SEARCH_SETTINGS_JSON.getType(), "");
            Gson gsonF = new Gson();
            Search search = gsonF.fromJson(jsonF, Search.class);
            if (search != null && search.isActive()) {
                Drawable mDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_search);
                imgSearch.setImageDrawable(mDrawable);
                imgSearch.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each case records the tab and looks up its stored entry by type number (home 0, authors 1,
     * video 2, photo 3, discover 4, notify 5, live 6, my list 7, streaming 8, bookmark 9), then
     * passes on that entry's URL name and category id. getMenuByType falls back to the first
     * entry, and a null result becomes "". Most cases cast to CoreHomeActivity, so on other
     * screens the cast throws and is caught. Returning true marks the item selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        try {
            // get on click menu icon
            int id = item.getItemId();
            // Every tap resets the selected category position, and every tap except streaming,
            // which opens a separate screen, also clears the category-added flag.
            if (id != R.id.navigation_streaming) {
                isCategoryAdded = false;
            }
            selectedCategoryPosition = 0;

            switch (id) {
                case R.id.navigation_home:
                    selectedNavigation = R.id.navigation_home;
                    getMenuByType(bottomBarMenuArrayList, 0);
                    ((CoreHomeActivity) CoreBaseActivity.this).startHomeActivity();
                    break;
                case R.id.navigation_video_gallery:
                    selectedNavigation = R.id.navigation_video_gallery;
                    BottomMenu videoGalleryBottomMenu = getMenuByType(bottomBarMenuArrayList, 2);
                    ((CoreHomeActivity) CoreBaseActivity.this).getVideoList(videoGalleryBottomMenu != null ? videoGalleryBottomMenu.getNameForUrl() : "", videoGalleryBottomMenu != null ? videoGalleryBottomMenu.getCid() : "");
                    break;
                case R.id.navigation_photo_gallery:
                    selectedNavigation = R.id.navigation_photo_gallery;
                    BottomMenu photoGalleryBottomMenu = getMenuByType(bottomBarMenuArrayList, 3);
                    ((CoreHomeActivity) CoreBaseActivity.this).getPhotoList(photoGalleryBottomMenu != null ? photoGalleryBottomMenu.getNameForUrl() : "", photoGalleryBottomMenu != null ? photoGalleryBottomMenu.getCid() : "");
                    break;
                case R.id.navigation_live:
                    selectedNavigation = R.id.navigation_live;
                    BottomMenu liveBottomMenu = getMenuByType(bottomBarMenuArrayList, 6);
                    GlobalIntent.openLiveStreamWithURL(CoreBaseActivity.this, null, getResources().getString(R.string.canli_yayin), Preferences.getString(CoreBaseActivity.this, ApiListEnums.LIVE_STREAM_URL.getType(), ""), liveBottomMenu != null ? liveBottomMenu.getNameForUrl() : "", liveBottomMenu != null ? liveBottomMenu.getCid() : "", true);
                    break;
                case R.id.navigation_notify:
                    selectedNavigation = R.id.navigation_notify;
                    BottomMenu notifyListBottomMenu = getMenuByType(bottomBarMenuArrayList, 5);
                    ((CoreHomeActivity) CoreBaseActivity.this).getNotifyList(notifyListBottomMenu != null ? notifyListBottomMenu.getNameForUrl() : "", notifyListBottomMenu != null ? notifyListBottomMenu.getCid() : "");
                    break;
                case R.id.navigation_mylist:
                    selectedNavigation = R.id.navigation_mylist;
                    BottomMenu myListBottomMenu = getMenuByType(bottomBarMenuArrayList, 7);
                    ((CoreHomeActivity) CoreBaseActivity.this).getMyList(myListBottomMenu != null ? myListBottomMenu.getNameForUrl() : "", myListBottomMenu != null ? myListBottomMenu.getCid() : "");
                    break;
                case R.id.navigation_authors:
                    selectedNavigation = R.id.navigation_authors;
                    BottomMenu authorsBottomMenu = getMenuByType(bottomBarMenuArrayList, 1);
                    ((CoreHomeActivity) CoreBaseActivity.this).getAuthorList(authorsBottomMenu != null ? authorsBottomMenu.getNameForUrl() : "", authorsBottomMenu != null ? authorsBottomMenu.getCid() : "");
                    break;
                case R.id.navigation_bookmark:
                    selectedNavigation = R.id.navigation_bookmark;
                    BottomMenu bookmarkBottomMenu = getMenuByType(bottomBarMenuArrayList, 9);
                    ((CoreHomeActivity) CoreBaseActivity.this).getBookmark(bookmarkBottomMenu != null ? bookmarkBottomMenu.getNameForUrl() : "", bookmarkBottomMenu != null ? bookmarkBottomMenu.getCid() : "");
                    break;
                case R.id.navigation_discover:
                    selectedNavigation = R.id.navigation_discover;
                    BottomMenu discoverBottomMenu = getMenuByType(bottomBarMenuArrayList, 4);
                    ((CoreHomeActivity) CoreBaseActivity.this).getDiscover(discoverBottomMenu != null ? discoverBottomMenu.getNameForUrl() : "", discoverBottomMenu != null ? discoverBottomMenu.getCid() : "");
                    break;
                case R.id.navigation_streaming:
                    // All items are made non-checkable around the launch, then every item except
                    // streaming is made checkable again, so the streaming item itself cannot show
                    // as checked.
                    Menu menu = navigationView.getMenu();
                    for (int i = 0; i < menu.size(); i++) {
                        menu.getItem(i).setCheckable(false);
                    }
                    BottomMenu streamingBottomMenu = getMenuByType(bottomBarMenuArrayList, 8);
                    IntentParam intentParams = new IntentParam();
                    intentParams.setContext(this);
                    // The toolbar title is set only outside ATV. A missing streaming entry gives
                    // an empty category id and URL name.
                    if (streamingBottomMenu != null && GlobalMethods.getCurrentFlavor(CoreBaseActivity.this) != ATV)
                        intentParams.setToolbarTitle(streamingBottomMenu.getDisplayName());
                    intentParams.setActivityType(ActivityTypes.CATEGORY_STREAMING.getText());
                    intentParams.setCategoryID(streamingBottomMenu != null ? streamingBottomMenu.getCid() : "");
                    intentParams.setNameForUrl(streamingBottomMenu != null ? streamingBottomMenu.getNameForUrl() : "");

                    GlobalIntent.openCoreNewActivity(intentParams);
                    for (int i = 0; i < menu.size(); i++) {
                        if (menu.getItem(i).getItemId() != R.id.navigation_streaming) {
                            menu.getItem(i).setCheckable(true);
                        }
                    }
                    break;
            }
            // Zero animations suppress the transition for any screen started in the cases above.
            overridePendingTransition(0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Marks the app open, re-checks the current tab, and registers for EventBus events. The guard
     * matters because EventBus throws when the same subscriber registers twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Preferences.save(this, "appIsOpen", true);
        updateNavigationBarState();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Registration is repeated here because onPause unregisters, and onStart does not run again
     * after a pause that did not stop the activity.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            Preferences.save(this, "appIsOpen", true);
            // Undoes the icon change made for a custom page once this screen is shown again.
            if (Preferences.getBoolean(this, "isOpenCustomPage", false)) {
                Preferences.save(this, "isOpenCustomPage", false);
                IconTypes.resetIcons();
            }
            Preferences.removeCustomKeys(this);

            // Non-SABAH flavors rebuild the drawer menu. SABAH instead restores the grid state: a
            // stored true shows svg_change_lay_2 and layout 2, false shows svg_change_lay_1 and
            // layout 1.
            if (GlobalMethods.getCurrentFlavor(this) != SABAH)
                setLeftMenu();
            if (GlobalMethods.getCurrentFlavor(this) == SABAH) {
                boolean isSelectedGrid = Preferences.getBoolean(this, "isSelectedGrid", true);
                imgMenu.setImageResource(isSelectedGrid ? R.drawable.svg_change_lay_2 : R.drawable.svg_change_lay_1);
                imgMenu.getLayoutParams().height = GlobalMethods.dpToPx(this, 20);
                for (int i = 0; i < newsScrollArray.size(); i++) {
                    newsScrollArray.get(i).refreshLayoutManager(isSelectedGrid ? 2 : 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Events posted while this activity is paused are not delivered to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when no drawer is open is the app marked closed
        // and the default back handling run.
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


    /**
     * Returns the first entry with the given type. With no match it returns the first entry. A
     * null or empty list gives null.
     */
    public BottomMenu getMenuByType(ArrayList<BottomMenu> bottomMenuArrayList, int type) {
        if (bottomMenuArrayList == null || bottomMenuArrayList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < bottomMenuArrayList.size(); i++) {
            if (bottomMenuArrayList.get(i).getType() == type) {
                return bottomMenuArrayList.get(i);
            }
        }
        return bottomMenuArrayList.get(0);
    }

    /**
     * Same lookup as getMenuByType but returns the display name, with the same behaviour on no
     * match. An empty list throws IndexOutOfBoundsException and a null list throws
     * NullPointerException.
     */
    public String getNameByType(ArrayList<BottomMenu> bottomMenuArrayList, int type) {
        for (int i = 0; i < bottomMenuArrayList.size(); i++) {
            if (bottomMenuArrayList.get(i).getType() == type) {
                return bottomMenuArrayList.get(i).getDisplayName();
            }
        }
        return bottomMenuArrayList.get(0).getDisplayName();
    }


    //region contact us
    private String mGetContactUsURL(int usPageIdPhone, int usPageIdTablet) {

        // The page id is the phone or tablet one depending on isPhone. The URL joins, each after
        // its own string resource and in this order: page id, operator, push token ("NONE" when
        // unset), "v"-prefixed version, device model, app ref with "-hms" appended when the isHms
        // flag is set, network type, OS name, ANDROID_ID and screen size.
        String returnUrl;

        int pageId;
        if (isPhone()) {
            pageId = usPageIdPhone;
        } else {
            pageId = usPageIdTablet;
        }

        returnUrl = getString(R.string.contact_us_url_pid) + String.valueOf(pageId) + getString(R.string.contact_us_operator) + mGetOperator() + getString(R.string.contact_us_push_token) + Preferences.getString(this, ApiListEnums.DEVICE_PUSH_TOKEN.getType(), "NONE") +
                getString(R.string.contact_us_app_version) + mGetAppVersion() + getString(R.string.contact_us_device_model) + Build.MODEL + getString(R.string.contact_us_app_ref) + ApplicationsAppRef.getAppRef(getApplicationInfo().packageName) + (Preferences.getBoolean(this, "isHms", false) ? "-hms" : "") + getString(R.string.contact_us_internet) + mGetNetworkType() + getString(R.string.contact_us_os) + mGetAndroidNameOS(android.os.Build.VERSION.SDK_INT) + getString(R.string.contact_us_device_id) +
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) +
                getString(R.string.contact_us_screen_size) + mGetDeviceScreenSizes();

        return returnUrl;
    }

    /**
     * Returns the SIM operator name, or the contact_us_operator_non string when that name is
     * empty.
     */
    private String mGetOperator() {
        String op = "";
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (manager.getSimOperatorName().equals("")) {
            op = getString(R.string.contact_us_operator_non);
        } else {
            op = manager.getSimOperatorName();
        }
        return op;
    }

    private String mGetAppVersion() {
        // A failed package lookup gives "vnull"; a versionName of "1.2.3" gives "v1.2.3".
        String version = "null";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "v" + version;
    }

    /**
     * Wi-Fi gives contact_us_internet_wifi and mobile data gives the literal "unknown". Any other
     * network type, or no active network, gives contact_us_internet_non.
     */
    private String mGetNetworkType() {

        String informationNetWork;

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                informationNetWork = getString(R.string.contact_us_internet_wifi);
            } else {
                if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                    informationNetWork = "unknown";
                } else {
                    informationNetWork = getString(R.string.contact_us_internet_non);
                }
            }
        } else {
            informationNetWork = getString(R.string.contact_us_internet_non);
        }

        return informationNetWork;
    }

    /**
     * Maps an SDK level to a name from the table below, or to the level itself when unlisted, then
     * appends the release string. For example, level 28 with release "9" gives "Pie 9", and level
     * 30 with release "11" gives "30 11".
     */
    private String mGetAndroidNameOS(int os_code) {

        String os_android = "N/A";
        switch (os_code) {
            case 10:
                os_android = "Gingerbread";
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                os_android = "Ice Cream Sandwich";
                break;
            case 16:
            case 17:
            case 18:
                os_android = "Jelly Bean";
                break;
            case 19:
                os_android = "KitKat";
                break;
            case 20:
            case 21:
            case 22:
                os_android = "Lollipop";
                break;
            case 23:
                os_android = "Marshmallow";
                break;
            case 24:
            case 25:
                os_android = "Nougat";
                break;
            case 26:
            case 27:
                os_android = "Oreo";
                break;
            case 28:
                os_android = "Pie";
                break;
            default:
                os_android = String.valueOf(os_code);
                break;
        }
        return os_android + " " + Build.VERSION.RELEASE;
    }

    private String mGetDeviceID() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        return "NONE";
    }


    /**
     * Returns width "x" height in px from the default display, for example "1080x1920".
     */
    private String mGetDeviceScreenSizes() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        return String.valueOf(size.x) + "x" + String.valueOf(size.y);
    }

    /**
     * A device counts as a phone when it reports any phone type other than PHONE_TYPE_NONE; every
     * other device gets the tablet page id.
     */
    private boolean isPhone() {
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        return ((telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) ? true : false);
    }
    //endregion


    @Override
    protected void onDestroy() {
        // Cleared here and on back, and set again by onStart and onResume.
        Preferences.save(this, "appIsOpen", false);
        super.onDestroy();
    }

    // Bottom navigation item selected and backpressed
    private void updateNavigationBarState() {
        try {
            // Falls back to the subclass's tab id only when the bar is missing; otherwise the
            // bar's current selection is checked again.
            int actionId = navigationView != null ? navigationView.getSelectedItemId() : getNavigationMenuItemId();
            selectBottomNavigationBarItem(actionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * findItem returns null for an id that is not in the menu; the resulting exception is caught
     * and logged.
     */
    private void selectBottomNavigationBarItem(int itemId) {
        try {
            MenuItem item = navigationView.getMenu().findItem(itemId);
            item.setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
