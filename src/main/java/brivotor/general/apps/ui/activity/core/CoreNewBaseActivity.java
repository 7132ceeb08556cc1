/*
 * Builds content screens from a component list stored in preferences as JSON, sends taps on listed
 * articles to the matching detail screen, and places push dialogs and ads around that content.
 * getAllComponent drives each build: setInit resets counters, ads and the content container,
 * fromJson picks the stored list for the current activityType, and each active entry becomes one
 * widget attached on the UI thread to the top area, the tab bar, the masthead frame or the main
 * content view. Counted widgets answer through status listeners that call checkLoading, which
 * hides the progress bar once the answers reach the count. Widgets hand taps back through
 * onSelect, which chooses a target from the click type, activityType and the article's external
 * prefix and otherwise falls back to open. Subclasses fill the container fields, activityType and
 * tab parameters before calling getAllComponent, and a tab tap updates that shared state and calls
 * it again.
 */
package brivotor.general.apps.ui.activity.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.activity.other.FenbenixPlayer;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.constants.IconTypes;
import brivotor.general.apps.ui.dialog.PushDialog;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.AnalyticsParameters;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.ClickViewType;
import brivotor.general.apps.ui.enums.ComponentType;
import brivotor.general.apps.ui.enums.ExternalTypes;
import brivotor.general.apps.ui.enums.MenuActionType;
import brivotor.general.apps.ui.enums.NewsListType;
import brivotor.general.apps.ui.interfaces.I;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.interfaces.MyInterfaces;
import brivotor.general.apps.ui.model.apimodel.AllAuthors.Response;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.ComponentModel;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.InfinityGalleryModel.ShowGalleryModel;
import brivotor.general.apps.ui.model.generic.other.IntentParam;
import brivotor.general.apps.ui.model.generic.other.Params;
import brivotor.general.apps.ui.player.JWPlayer.JwPlayer;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.widget.Ads.AdsView;
import brivotor.general.apps.ui.widget.Ads.UtilAds;
import brivotor.general.apps.ui.widget.AllAuthors.AllAuthors;
import brivotor.general.apps.ui.widget.AuthorList.AuthorList;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryTabs;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryType;
import brivotor.general.apps.ui.widget.CategoryTabs.ParamTabs;
import brivotor.general.apps.ui.widget.CategoryTitle.CategoryTitle;
import brivotor.general.apps.ui.widget.ColumnistSlider.ColumnistSlider;
import brivotor.general.apps.ui.widget.ColumnistSliderSingle.SingleColumnistSlider;
import brivotor.general.apps.ui.widget.InformationBar.InformationBar;
import brivotor.general.apps.ui.widget.LastMinute.LastMinute;
import brivotor.general.apps.ui.widget.ListenNews.ListenNews;
import brivotor.general.apps.ui.widget.NewsPaperSlider.NewsPaperSlider;
import brivotor.general.apps.ui.widget.Push.PushDialogEvent;
import brivotor.general.apps.ui.widget.Push.PushModel;
import brivotor.general.apps.ui.widget.ScrollList.NewsScrollList;
import brivotor.general.apps.ui.widget.Slider.BrivotorSlider;
import brivotor.general.apps.ui.widget.SpecialContent.SpecialContent;
import brivotor.general.apps.ui.widget.SpecialContent.StaticPageContent;
import brivotor.general.apps.ui.widget.StatusBar.StatusBar;
import brivotor.general.apps.ui.widget.StreamingList.Streaming;
import brivotor.general.apps.ui.widget.SuccessOrErrorBar.LoadStatus;
import brivotor.general.apps.ui.widget.TvStream.TvStreamSlider;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;
import brivotor.general.apps.util.VideoToken;

/**
 * Acts as the OnSelectedNewsListener of every widget it builds, so taps inside a generated screen
 * come back to the two onSelect methods; most fields are public or protected so subclasses can
 * fill containers and page parameters before the first build.
 */
public class CoreNewBaseActivity extends LocalizationActivity implements ICommon.OnSelectedNewsListener {

    private static final String TAG = "CoreNewBaseActivity";
    /**
     * The same object as this, typed as Activity; it is handed to GlobalIntent and widget
     * constructors and stays usable inside anonymous listener classes, where this would mean the
     * listener.
     */
    private final Activity activity = this;
    /**
     * Holds the list widgets whose widget config has isChangeLayout set; setInit clears it at the
     * start of each build, so it only reflects the screen built last.
     */
    public ArrayList<NewsScrollList> newsScrollArray = new ArrayList<>();
    protected FenbenixPlayer fenbenixPlayer;
    protected JwPlayer player;
    /**
     * contentViewTop receives components flagged add-top-of-tab and is also handed to the
     * streaming widget; contentView receives everything else and may be null, in which case
     * ordinary components are built but never attached.
     */
    public ViewGroup contentViewTop, contentView;
    public LinearLayout layTabs;
    /**
     * layTabs2 holds the second tab bar that the scroll listener shows once layTabs leaves the
     * screen, frmSticky hosts the sticky ad, and frmMastedTopOfSlideMenu hosts banner ads placed
     * above the tabs.
     */
    protected FrameLayout layTabs2, frmSticky, frmMastedTopOfSlideMenu;
    /**
     * Written by the ads scroll listener from layTabs' measured height and read by the
     * NestedScrollView listener, so it stays 0 until the first scroll event.
     */
    protected int layTabsHeight = 0;
    /**
     * Ad switches passed to the widgets, to UtilAds and to the attach step; on static pages a
     * banner entry can only narrow the masthead and showcase flags, never turn them on.
     */
    protected boolean showMastheadAds = false, showCaseAds = false, showStickyAds = false;
    protected NestedScrollView nestedScrollView;
    /**
     * Category id and URL name of the current page, handed to lists, author views and ads; the tab
     * listener overwrites both before it rebuilds.
     */
    public String currentCategoryID = null, nameForUrl = "";
    /**
     * Selects which stored component list fromJson reads and drives click routing and analytics;
     * onSelect and the tab listener can change it at run time, and the change lasts for later
     * builds.
     */
    public ActivityTypes activityType = null;
    protected String searchText = "";
    /**
     * Type and item type of the selected tab, written by the tab listener and read by the list
     * exclusion checks and the tab filter; getAllComponent resets both to an empty string at its
     * end, so they only affect the build that follows a tab tap.
     */
    protected String catType = "",
            broadcastType = "";
    public String articleId = "";
    /**
     * API path of the selected tab; list entries with changeApiPath and static page entries use it
     * instead of their own path, and it is cleared at the end of every build.
     */
    protected String tabApiUrl = "";
    /**
     * Query path of the selected tab, passed to lists only while searchText is not empty.
     */
    protected String tabApiQueryPath = "";
    protected TTextView txtNotFound;
    protected ParamTabs paramTabs;
    protected LoadStatus mLoadStatus;
    protected CategoryTabs categoryTabs;
    protected ProgressBar prgLoading;
    /**
     * isAddTopOfTab ends each build holding the value of the last attached component and is then
     * read by setInit; isCategoryAdded lets the tab bar be built once per activity; isCustomPage
     * switches fromJson to the custom lists; isStaticPage lets banner entries narrow the ad flags;
     * isCategoryBar sets tab visibility.
     */
    protected boolean isAddTopOfTab, isSecondToolbarAdded = false, isCategoryAdded = false, isCustomPage,
            isStaticPage,
            isCategoryBar = true;
    /**
     * setInit clears contentView only while this is true; getAllComponent sets it back to true at
     * its end, so setting it false keeps the current views through exactly one rebuild.
     */
    public boolean isRemoveAll = true;
    /**
     * The context passed to attachBaseContext, kept apart from the activity itself; used for
     * preferences, widget title colors, some widget constructors and toasts.
     */
    private Context context;
    /**
     * The list whose widget has isCallbackGrid set; the event bus handler and onActivityResult
     * refresh its adapter. A later matching list replaces it, and it is not cleared between
     * builds.
     */
    NewsScrollList newsScrollListGlobal;
    protected ImageButton btnScrollToTop;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Told true when setInit starts a build and false when getAllComponent finishes it.
     */
    private ICommon.OnRefreshingListener onRefreshingListener;
    /**
     * Index into paramTabs' sub tabs, parsed from the tab listener's position string and used to
     * read that tab's settings and its title for analytics.
     */
    protected int selectedCategoryPosition = 0;
    /**
     * The last AuthorList built; the author spinner reconfigures it when an item is picked,
     * reading the field at tap time.
     */
    AuthorList recAuthorList;
    protected boolean allArticleBtnIsShow = true;
    /**
     * successOrErrorItems counts listener answers and totalItems counts widgets expected to
     * answer; setInit zeroes both and checkLoading compares them.
     */
    private int successOrErrorItems, totalItems;
    /**
     * Tab key matched against each list entry's activeTab; an entry that names a tab also writes
     * it here, which affects the entries after it in the same build.
     */
    protected String activeTab = "";
    /**
     * Second tab bar, built only on CATEGORY_TV_SERIES screens from the same sub tabs and adapter
     * as categoryTabs and added to layTabs2.
     */
    private CategoryTabs categoryTabs2;
    public String categoryPrimaryColor;
    public String categoryImgPath;
    /**
     * Gate for scroll-driven paging: set by a widget's success callback and cleared when the
     * scroll listener asks for the next page, so one page request is made per success.
     */
    protected boolean paginationSuccess;
    protected boolean notifyEdildiMi;
    /**
     * Set by every tab tap and never cleared here; after the first tab tap, list entries whose
     * dataName is "artist" are skipped.
     */
    protected boolean isCallOnce;
    private ICommon.OnTabListener onTabChangeListener;
    public Params categoryParams;
    /**
     * Kept so addRemoveAds can remove the previous listener before adding a new one on each build.
     */
    private ViewTreeObserver.OnScrollChangedListener adsScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picks the dark theme unless isDarkMode has been stored as false; the preference defaults
        // to true, so a fresh install starts dark.
        setTheme(Preferences.getBoolean(getApplicationContext(), "isDarkMode", true) ? R.style.DarkTheme : R.style.LightTheme);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext runs before onCreate, so context is set before any build can read it.
        context = newBase;
    }

    /**
     * Entry for widgets that pass a Params bundle: it takes the tapped article from the bundle's
     * list and position, and forces ALL_NEWS_SLIDER when the bundle asks to add a slide list. The
     * MILYONER and DAILY_HOROSCOPE checks read the bundle's own click type, not the forced one,
     * and overwrite the article's external with apiPath2; for the horoscope the "[URL]" token
     * becomes the article's nameForUrl, so "a/[URL]" with name "b" gives "a/b". Any exception,
     * such as a bad position or a null apiPath2, is printed and swallowed and nothing opens.
     */
    @Override
    public void onSelect(Params params) {
        try {
            int position = params.getSelectedPosition();
            ArrayList<Article> articles = params.getArticles();
            Article article = articles.get(position);
            ClickViewType clickViewType = params.isAddSlideList() ? ClickViewType.ALL_NEWS_SLIDER : params.getClickType();
            if (params.getClickType() == ClickViewType.MILYONER) {
                article.setExternal(params.getApiPath2());
            } else if (params.getClickType() == ClickViewType.DAILY_HOROSCOPE) {
                article.setExternal(params.getApiPath2().replace("[URL]", article.getNameForUrl()));

            }
            onSelect(articles, position, clickViewType);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Routes a tap on articles[position]. An interstitial is requested first, so it shows even
     * when clickViewType is null and the method returns at once. Static page types then become
     * CATEGORY_NEWS on this activity, notification articles get their URL as external, and an
     * external with the EXTERNAL prefix goes straight to open. After that the click type picks the
     * target; CATEGORY_GALLERY is matched on activityType and only when no earlier click type
     * matched, and anything left goes to open.
     */
    @Override
    public void onSelect(ArrayList<Article> articles, int position, ClickViewType clickViewType) {

        Log.i(TAG, "onSelect: "+position +"-> "+ clickViewType);
        final Article article = articles.get(position);

        // AllFlavors.ATV skips the interstitial on the home screen; every other flavor shows it on
        // every tap.
        if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV) {
            if (activityType != ActivityTypes.HOME_SCREEN) {
                GlobalMethods.showInterstitialAd(this);
            }
        } else {
            GlobalMethods.showInterstitialAd(this);
        }

        if (clickViewType == null) return;

        // This rewrites the activity's own activityType, so later builds and routing on this
        // screen treat the page as a news category too.
        if (activityType == ActivityTypes.CATEGORY_KUNYE || activityType == ActivityTypes.CATEGORY_GIZLILIK_BILDIRIMI || activityType == ActivityTypes.CATEGORY_VERI_POLITIKASI)
            activityType = ActivityTypes.CATEGORY_NEWS;

        // Notification items carry their target in url; copying it into external lets the prefix
        // check below and open's handling see it.
        if (activityType == ActivityTypes.CATEGORY_NOTIFICATION)
            article.setExternal(article.getUrl());

        if (article.getExternal() != null && article.getExternal().startsWith(ExternalTypes.EXTERNAL.getType())) {

            open(articles, position, clickViewType);
            return;
        }

        // SERIES_LIST reads the cached left menu JSON and looks for a sub link whose nameForUrl
        // equals the article's; on a match it takes that menu entry's sub tabs. The break leaves
        // only the inner loop, so a later menu entry that also matches replaces subList and the
        // last match wins. A parse error or no match leaves subList null, and the series screen
        // still opens.
        if (clickViewType == ClickViewType.SERIES_LIST) {
            List<LeftMenu> subList = null;

            try {
                String jsonLeftMenu = Preferences.getString(this, ApiListEnums.LEFT_MENU_JSON.getType(), "");
                ArrayList<LeftMenu> leftMenu = new Gson().fromJson(jsonLeftMenu, new TypeToken<ArrayList<LeftMenu>>() { }.getType());

                if (leftMenu != null) {
                    for (int i = 0; i < leftMenu.size(); i++) {
                        if (leftMenu.get(i).getSubLinks() != null) {

                            for (int j = 0; j < leftMenu.get(i).getSubLinks().size(); j++) {
                                if (article.getNameForUrl() != null && leftMenu.get(i).getSubLinks().get(j).getNameForUrl() != null) {

                                    if (leftMenu.get(i).getSubLinks().get(j).getNameForUrl().equals(article.getNameForUrl())) {
                                        subList = leftMenu.get(i).getSubTabs();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            GlobalIntent.openCustomTvSeriesWithCategoryId(activity, ApiListEnums.CUSTOM_TV_SERIES_BOLUM.getApi(this),
                    article.getId(), article.getPrimaryImage(), article.getNameForUrl(),
                    article.getNameForUrl2(), subList);
        } else if (clickViewType == ClickViewType.ARTIST) {
            // Taps on artists open nothing.
            return;
        } else if (clickViewType == ClickViewType.STREAMING) {
            IntentParam intentParam = new IntentParam();
            intentParam.setContext(this);

            // The toolbar title is set only outside AllFlavors.ATV; that flavor opens the
            // streaming screen without one.
            if (GlobalMethods.getCurrentFlavor(this) != AllFlavors.ATV)
                intentParam.setToolbarTitle("Yay\u0131n Ak\u0131\u015f\u0131");

            intentParam.setActivityType(ActivityTypes.CATEGORY_STREAMING.getText());
            GlobalIntent.openCoreNewActivity(intentParam);
        } else if (clickViewType == ClickViewType.PROGRAMS_CATEGORY) {
            // Programs open a sub program screen with tab lists built from the tapped list.
            // Entries without a name or id are dropped, and listPosition moves to where the tapped
            // article lands among the kept entries, found by identity. Example: [A, B with no
            // name, C] tapped at 2 keeps A and C, so listPosition becomes 1 and title, id and
            // nameForUrl come from C.
            ArrayList<String> baslikList = new ArrayList<>();
            ArrayList<String> cidList = new ArrayList<>();
            ArrayList<String> nameForUrlList = new ArrayList<>();

            int listPosition = position;
            for (Article program : articles) {
                if (program != null && program.getName() != null && program.getId() != null) {
                    if (program == article) listPosition = baslikList.size();
                    baslikList.add(program.getName());
                    cidList.add(program.getId());
                    nameForUrlList.add(program.getNameForUrl());
                }
            }

            IntentParam intentParam = new IntentParam();
            intentParam.setContext(this);
            intentParam.setCatType(CategoryType.PROGRAM.getText());
            intentParam.setActivityType(ActivityTypes.CATEGORY_SUB_PROGRAMS.getText());
            intentParam.setToolbarTitle(baslikList.get(listPosition));
            intentParam.setPos(listPosition);
            intentParam.setCategoryBar(true);
            intentParam.setCategoryID(cidList.get(listPosition));
            intentParam.setNameForUrl(nameForUrlList.get(listPosition));
            // The id and title lists travel as Gson JSON strings inside IntentParam, index-aligned
            // with pos.
            intentParam.setCidList(new Gson().toJson(cidList));
            intentParam.setBaslikList(new Gson().toJson(baslikList));

            GlobalIntent.openCoreNewActivity(intentParam);
        } else if (clickViewType == ClickViewType.SUB_TV_SERIES_CATEGORY) {
            IntentParam intentParam = new IntentParam();
            intentParam.setContext(this);
            intentParam.setCatType(CategoryType.TV_SERIES.getText());
            intentParam.setActivityType(ActivityTypes.CATEGORY_SUB_TV_SERIES.getText());
            intentParam.setCategoryBar(true);
            intentParam.setToolbarTitle(article.getName());
            intentParam.setCategoryID(article.getId());
            intentParam.setNameForUrl(article.getNameForUrl());

            GlobalIntent.openCoreNewActivity(intentParam);
        } else if (clickViewType == ClickViewType.ALL_NEWS_SLIDER) {

            // The home flag to set depends on the exact simple class name: CoreHomeActivity sets
            // the home flag and CoreCustomActivity the custom home flag, each true only on the
            // home screen, while CoreNewActivity clears both. Any other subclass, including a
            // subclass of these three, leaves both flags unchanged.
            if (getClass().getSimpleName().equalsIgnoreCase(CoreHomeActivity.class.getSimpleName())) {
                GlobalMethods.setHomePage(activityType == ActivityTypes.HOME_SCREEN);
            } else if (getClass().getSimpleName().equalsIgnoreCase(CoreCustomActivity.class.getSimpleName())) {
                GlobalMethods.setHomePageCustom(activityType == ActivityTypes.HOME_SCREEN);
            } else if (getClass().getSimpleName().equalsIgnoreCase(CoreNewActivity.class.getSimpleName())) {
                GlobalMethods.setHomePageCustom(false);
                GlobalMethods.setHomePage(false);
            }

            // The slider opens with id when it is set and falls back to articleId when id is null.
            String id = (article.getId() == null) ? article.getArticleId() : article.getId();
            GlobalIntent.openNewsWithSlider(activity, id);
        } else if (clickViewType == ClickViewType.PHOTO_GALLERY_SLIDER || clickViewType == ClickViewType.PHOTO_WITH_DESCRIPTION) {
            // Gallery screens need the site domain and icon derived from this app's package name
            // plus the gallery and video detail APIs; the article id selects the album.
            ShowGalleryModel showGallery = new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this),
                    article.getId(), ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName));
            GlobalIntent.openInfinityGallery(activity, showGallery, ExternalTypes.ALBUM);
        } else if (clickViewType == ClickViewType.COLUMNIST_SLIDER || clickViewType == ClickViewType.COLUMNIST_SPINNER) {
            // Columnists open with the whole tapped list and its position rather than a single
            // article.
            GlobalIntent.openAllColumnistWithArticle(activity, articles, position, true);
        } else if (clickViewType == ClickViewType.VIDEO_GALLERY_SLIDER || clickViewType == ClickViewType.VIDEO_WITH_DESCRIPTION) {

            // Articles with any of the three video URLs open the video detail page with the full
            // list; the last argument is false only on search screens. Articles without a URL fall
            // through to open, which routes by external type.
            if (article.getVideoSmilUrl() != null || article.getVideoUrl() != null || article.getVideoMobileUrl() != null) {
                GlobalIntent.openVideoDetailPage(activity, articles, position, "AD_TAG", !(activityType == ActivityTypes.CATEGORY_SEARCH));
            } else {
                open(articles, position, clickViewType);
            }
        }else if (clickViewType == ClickViewType.FULL_SCREEN_VIDEO){

            // Full screen video takes the first non-null of the smil, plain and mobile URLs, with
            // "empty" marking none found. Without a URL it looks for an id in external after the
            // VIDEO prefix, so that prefix followed by "123" gives "123". An id opens the player
            // by id only in AllFlavors.ATV; otherwise the tap goes to open.
            Article item = articles.get(position);

            String videoUrl = "empty";
            String videoId = "empty";
            if(item.getVideoSmilUrl()!=null){
                videoUrl = item.getVideoSmilUrl();
            }else if(item.getVideoUrl()!=null){
                videoUrl = item.getVideoUrl();
            }else if(item.getVideoMobileUrl()!=null){
                videoUrl = item.getVideoMobileUrl();
            }
           if(!videoUrl.equals("empty")){

               GlobalIntent.openVideoWithURL(this, articles,item, position,item.getTitle(), videoUrl,
                       item.getNameForUrl(), item.getArticleId(), item.getId(), true);

           }else{
               String eId=item.getExternal();
               if(eId!=null && !eId.isEmpty() && eId.contains(ExternalTypes.VIDEO.getType())){
                   videoId =  eId.replace(ExternalTypes.VIDEO.getType(), "");
               }
               if(!videoId.equals("empty") && GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV){
                   GlobalIntent.openVideoWithID(this, videoId, ApiListEnums.DETAILS_VIDEO.getApi(this), item.getNameForUrl(), item.getCategoryId(), false);
               }
               else open(articles, position, clickViewType);
           }
        } else if (activityType == ActivityTypes.CATEGORY_GALLERY) {
            ShowGalleryModel showGallery = new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this),
                    articles.get(position).getId(), ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName));
            GlobalIntent.openInfinityGallery(activity, showGallery, ExternalTypes.ALBUM);
        } else if (clickViewType == ClickViewType.TAGS) {
            IntentParam intentParam = new IntentParam();
            intentParam.setContext(CoreNewBaseActivity.this);
            intentParam.setActivityType(ActivityTypes.CATEGORY_TAGS.getText());
            intentParam.setToolbarTitle(article.getTitleShort());
            intentParam.setCategoryID(article.getId());
            intentParam.setNameForUrl(null);
            GlobalIntent.openCoreNewActivity(intentParam);
        } else {
            // Every remaining click type is routed by the article's external type in open.
            open(articles, position, clickViewType);
        }
    }

    /**
     * Opens the target named by the article's external string; each case strips its own prefix
     * first, so a NEWS external made of that prefix plus "42" opens article "42". Search screens
     * and horoscope taps recompute the type and string beforehand; a null type opens nothing, and
     * a type without a case is ignored.
     */
    private void open(ArrayList<Article> articles, int position, ClickViewType clickViewType) {
        Article article = articles.get(position);

        String external = article.getExternal();
        ExternalTypes externalType = article.getExternalType();

        if (activityType == ActivityTypes.CATEGORY_SEARCH) {
            // On search screens the type comes from the article's source type, e.g. "galeri" gives
            // ALBUM. getType in search mode maps any non-null string to a type, defaulting to
            // NEWS, so the selected tab's type is used only when the article has no source type.
            ExternalTypes exType = getType(article.getArticleSourceType(), "search");

            if (exType == null)
                exType = getType(paramTabs.getSubTabs().get(selectedCategoryPosition).getType(), "search");

            externalType = exType;
            // The external string is rebuilt as the type's prefix plus the article id, so the
            // prefix stripping in the switch yields the id.
            external = externalType.getType() + article.getId();
        } else if (clickViewType == ClickViewType.DAILY_HOROSCOPE) {
            // Horoscope taps take their type from the prefix of external, which onSelect(Params)
            // filled from apiPath2; an unmatched prefix gives null and nothing opens.
            externalType = getType(article.getExternal(), "horoscope");
            external = article.getExternal();
        }

        if (externalType == null) return;

        switch (externalType) {
            case EMPTY:
                // EMPTY opens the news detail list with the whole tapped list and position.
                GlobalIntent.openNewsDetailsList(activity, articles, position);
                break;
            case VIDEO:

                // Last minute videos open by id with the video detail API, URL name and category
                // id; other video taps open the detail page by id.
                if (clickViewType == ClickViewType.LAST_MINUTE) {
                    GlobalIntent.openVideoWithID(activity, external.replace(ExternalTypes.VIDEO.getType(), ""), ApiListEnums.DETAILS_VIDEO.getApi(this),
                            articles.get(position).getNameForUrl(), articles.get(position).getCategoryId(), false);
                } else
                    GlobalIntent.openVideoDetailsWithID(activity, external.replace(ExternalTypes.VIDEO.getType(), ""), "AD_TAG");
                break;
            case ALBUM:
                // An album external may carry no id after its prefix; then the article's own id is
                // used, so an external equal to the bare ALBUM prefix becomes "" and then the
                // article id.
                external = external.replace(ExternalTypes.ALBUM.getType(), "");
                external = external.isEmpty() ? article.getId() : external;

                ShowGalleryModel showGallery = new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this),
                        external, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName));
                GlobalIntent.openInfinityGallery(activity, showGallery, ExternalTypes.ALBUM);
                break;
            case NEWS:
                GlobalIntent.openNewsWithID(activity, ApiListEnums.DETAILS_ARTICLE.getApi(this), external.replace(ExternalTypes.NEWS.getType(), ""));
                break;
            case EXTERNAL:
                GlobalIntent.openExternalBrowser(activity, external.replace(ExternalTypes.EXTERNAL.getType(), ""));
                break;
            case INTERNAL:
                GlobalIntent.openInternalBrowser(activity, external.replace(ExternalTypes.INTERNAL.getType(), ""));
                break;
            // HTTP and HTTPS externals are already full web addresses, so they go to the internal
            // browser unchanged.
            case HTTP:
            case HTTPS:
                GlobalIntent.openInternalBrowser(activity, external);
                break;
            // Photo news uses the gallery model plus the article's title, spot and URL, and opens
            // the photo-news variant of the gallery.
            case PHOTO_NEWS:

                ShowGalleryModel showGalleryForFotoHaber = new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(CoreNewBaseActivity.this),
                        external.replace(ExternalTypes.PHOTO_NEWS.getType(), ""), ApiListEnums.DETAILS_VIDEO.getApi(CoreNewBaseActivity.this), IconTypes.getIcon(getApplicationInfo().packageName));
                GlobalIntent.openInfinityGalleryFotoHaber(activity, showGalleryForFotoHaber, article.getTitle(), article.getSpot(), article.getUrl());
                break;
            case LIVE_STREAM:
                // The live stream opens with the article itself and the stream address left after
                // stripping the LIVE_STREAM prefix.
                GlobalIntent.openLiveStreamWithURL(activity, article, "Canlı Yayın", external.replace(ExternalTypes.LIVE_STREAM.getType(), ""), article.getNameForUrl(), article.getCategoryId(), true);
                break;
            case ARTICLE_SOURCE:
                // From a notification screen the columnist is opened by the id in external;
                // elsewhere by the article, with the all-articles button governed by
                // allArticleBtnIsShow.
                if (activityType == ActivityTypes.CATEGORY_NOTIFICATION) {
                    GlobalIntent.openColumnistWithID(activity, ApiListEnums.DETAILS_COLUMNIST.getApi(activity), article.getExternal().replace(ExternalTypes.ARTICLE_SOURCE.getType(), ""));
                } else
                    GlobalIntent.openColumnistWithArticle(activity, article, allArticleBtnIsShow);
                break;
            // PROGRAMME and SERIES read article.getExternal() rather than the local external, so
            // on search screens they use the stored value, not the rebuilt one.
            case PROGRAMME:
                GlobalIntent.openCustomTvSeriesWithCategoryId(CoreNewBaseActivity.this, "",
                        article.getExternal().replace(ExternalTypes.PROGRAMME.getType(), ""),
                        "", article.getNameForUrl(), article.getNameForUrl2(), null);
                break;
            case SERIES:
                GlobalIntent.openCustomTvSeriesWithCategoryId(CoreNewBaseActivity.this, "",
                        article.getExternal().replace(ExternalTypes.SERIES.getType(), ""),
                        "", article.getNameForUrl(), article.getNameForUrl2(), null);

                break;
            // AUTHOR, which search mode derives from "yazar", opens the columnist with the
            // all-articles button hidden.
            case AUTHOR:
                GlobalIntent.openColumnistWithArticle(activity, article, false);
                break;
            default:
                break;
        }
    }

    /**
     * Called once per answer from a counted widget. When the answers reach totalItems the progress
     * bar is hidden, and AllFlavors.SABAH also checks notification settings. Using >= keeps the
     * bar hidden if more answers arrive than widgets were counted; when no widget is counted
     * nothing calls this, so the bar keeps the state setInit gave it.
     */
    private void checkLoading() {
        ++successOrErrorItems;
        if (successOrErrorItems >= totalItems) {

            if (prgLoading != null) {
                prgLoading.setVisibility(View.GONE);

                if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.SABAH)
                    GlobalMethods.checkNotifySettings(this);
            }
        }
    }

    /**
     * Builds or rebuilds the screen from the stored component list. setInit runs first so
     * counters, ads and the container are reset; then each active entry of a known type yields at
     * most one view, and counted types raise totalItems before their widget starts loading. Views
     * are attached in list order through runOnUiThread. After the loop the refresh indicator
     * stops, the sticky ad is hidden so scrolling can show it again, and one-shot tab state is
     * cleared. A malformed stored list throws from fromJson, which runs before the try.
     */
    public void getAllComponent() {
        setInit();
        // fromJson returns null when nothing is stored; then no widget is built but the
        // end-of-build steps below still run.
        ArrayList<ComponentModel> list = fromJson();

        if (list != null) {
            // an error in one component stops building the remaining ones
            try {
                for (int i = 0; i < list.size(); i++) {
                    View view = null;
                    ComponentModel data = list.get(i);
                    // index is captured by the list callbacks to recognize the last entry of the
                    // component list.
                    final int index = i;

                    // Inactive entries are neither built nor counted.
                    if (data.getActive()) {

                        switch (data.getComponentType()) {
                            case COM_AUTO_HORIZONTAL_SLIDER:
                                // The slider always answers through its status listener, so it is
                                // counted.
                                totalItems++;
                                // Nullable Boolean and String config values become false and ""
                                // here so the widget never sees null for them; dataName defaults
                                // to "general" as click type, and masthead ads are always off
                                // inside the slider.
                                Params params = new Params();
                                params.setApiPath(data.getApiPath());
                                params.setApiPath2(data.getApiPath2() != null ? data.getApiPath2() : "");
                                params.setAutoSlide(data.getAutoSlide() != null && data.getAutoSlide());
                                params.setAddSlideList(data.isAddSlideList() != null && data.isAddSlideList());
                                params.setOpenInfinity(data.isOpenInfinity() != null && data.isOpenInfinity());
                                params.setActivity(this);
                                params.setCustomPageName(data.getCustomPageName() != null ? data.getCustomPageName() : "");
                                params.setMapIndex(i);
                                params.setLayoutType(data.getView());
                                params.setIndicator(data.getIndicator());
                                params.setSurmansetType(data.getNewsTitle() != null && data.getNewsTitle().getSurmansetType() != null ? data.getNewsTitle().getSurmansetType() : "");
                                params.setActiveShowCaseAd(showCaseAds);
                                params.setActiveMastheadAd(false);
                                params.setCategoryID(currentCategoryID);
                                params.setWidget(data.getWidget());
                                params.setClickType(data.getDataName() != null ? data.getDataName() : "general");
                                params.setWidgetTitle(data.getWidgetTitle());
                                params.setNewsTitle(data.getNewsTitle());
                                params.setEpisode(data.getEpisode());
                                params.setDataKey(data.getDataKey() != null ? data.getDataKey() : "");
                                params.setNewsDate(data.getNewsDate());
                                params.setOnSelectedNewsListener(this);
                                params.setIcon(data.getIcon());

                                // The shared title-plus-content container is inflated without a
                                // parent, so its layout params come from whichever container it is
                                // later added to.
                                View grid_container = LayoutInflater.from(this).inflate(R.layout.a_grid_container, null);

                                TTextView txtSliderTitle = grid_container.findViewById(R.id.txtTopTitle);
                                RelativeLayout relLayWidgetTitleSlider = grid_container.findViewById(R.id.relLayWidgetTitle);
                                ImageView imvWidgetIcon = grid_container.findViewById(R.id.imvWidgetIcon);
                                View viewTitleLineSlider = grid_container.findViewById(R.id.viewTitleLine);
                                LoadStatus load_status = grid_container.findViewById(R.id.load_status);


                                // INVISIBLE keeps the title's space while loading; success makes
                                // it visible when a title is configured.
                                txtSliderTitle.setVisibility(View.INVISIBLE);

                                // A title needs an active widget title with a name, and the icon
                                // needs an active widget title with showIcon set; the icon can
                                // show without a title.
                                boolean isShowTitle = data.getWidgetTitle() != null && data.getWidgetTitle().isActive() && data.getWidgetTitle().getName() != null;
                                boolean isShowIcon = data.getWidgetTitle() != null && data.getWidgetTitle().isActive() && data.getWidgetTitle().isShowIcon();

                                imvWidgetIcon.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);

                                if (isShowTitle) {

                                    String name = data.getWidgetTitle().getName() != null ? data.getWidgetTitle().getName() : "";
                                    String position = data.getWidgetTitle().getPosition();
                                    String linePostion = data.getWidgetTitle().getLinePosition();

                                    // Colors are chosen for the current theme; Color.parseColor
                                    // throws IllegalArgumentException on an unparsable string,
                                    // which the outer catch receives.
                                    String fontColor = GlobalMethods.getWidgetTitleFontColorByTheme(context, data.getWidgetTitle());

                                    String bgColor = GlobalMethods.getWidgetTitleBgColorByTheme(context, data.getWidgetTitle());

                                    String iconColor = GlobalMethods.getWidgetTitleIconColorByTheme(context, data.getWidgetTitle());

                                    int fontSize = data.getWidgetTitle().getFontSize();
                                    int height = data.getWidgetTitle().getHeight();

                                    // Height is given in dp and converted to pixels; zero or
                                    // negative keeps the layout's own height.
                                    if (height > 0) {
                                        relLayWidgetTitleSlider.getLayoutParams().height = GlobalMethods.dpToPx(this, height);
                                    }

                                    relLayWidgetTitleSlider.setBackgroundColor(Color.parseColor(bgColor));
                                    viewTitleLineSlider.setBackgroundColor(Color.parseColor(iconColor));
                                    imvWidgetIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_IN);

                                    txtSliderTitle.setText(name);
                                    txtSliderTitle.setTextColor(Color.parseColor(fontColor));
                                    txtSliderTitle.setBackgroundColor(Color.parseColor(bgColor));
                                    // A configured font size of zero or less falls back to 18.
                                    txtSliderTitle.setTextSize(fontSize > 0 ? fontSize : 18);

                                    // Known positions match ignoring case; null or any other value
                                    // keeps the layout's gravity. "left" also centers vertically,
                                    // while "right" sets only horizontal gravity.
                                    if (position != null) {
                                        if (position.equalsIgnoreCase("center")) {
                                            relLayWidgetTitleSlider.setGravity(Gravity.CENTER);
                                        } else if (position.equalsIgnoreCase("right")) {
                                            relLayWidgetTitleSlider.setGravity(Gravity.RIGHT);
                                        } else if (position.equalsIgnoreCase("left")) {
                                            relLayWidgetTitleSlider.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                        } else if (position.equalsIgnoreCase("bottom")) {
                                            relLayWidgetTitleSlider.setGravity(Gravity.BOTTOM);
                                        } else if (position.equalsIgnoreCase("top")) {
                                            relLayWidgetTitleSlider.setGravity(Gravity.TOP);
                                        }
                                    }

                                    // With linePosition "top" the divider moves to index 0 of
                                    // llGridNewsV2, so it sits above the title and the content.
                                    if (linePostion != null && linePostion.equalsIgnoreCase("top")) {
                                        ((LinearLayout) grid_container.findViewById(R.id.llGridNewsV2)).removeView(viewTitleLineSlider);
                                        ((LinearLayout) grid_container.findViewById(R.id.llGridNewsV2)).addView(viewTitleLineSlider, 0);
                                    }

                                } else {
                                    relLayWidgetTitleSlider.setVisibility(View.GONE);
                                }

                                // The slider is built with the stored base context, not with the
                                // activity.
                                BrivotorSlider brivotorSlider = new BrivotorSlider(context);

                                // Success marks paging ready, counts the answer and hides the
                                // status view. Line and title bar first follow the icon flag, then
                                // a title forces the bar and text visible; with a title but no
                                // icon the bar ends visible and the line hidden.
                                params.setOnStatusListener(new ICommon.OnStatusListener() {
                                    @Override
                                    public void onSuccess(boolean isFinishMovies) {
                                        paginationSuccess = true;
                                        checkLoading();

                                        load_status.setVisibility(View.GONE);
                                        load_status.loadStatusSuccess();

                                        viewTitleLineSlider.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
                                        relLayWidgetTitleSlider.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);

                                        if (isShowTitle) {
                                            txtSliderTitle.setVisibility(View.VISIBLE);
                                            relLayWidgetTitleSlider.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        checkLoading();

                                        load_status.setVisibility(View.VISIBLE);
                                        load_status.loadStatusError(error);

                                        txtSliderTitle.setVisibility(View.GONE);

                                        if (error.equals(ConstantsCommon.ERROR_TYPE_1)) {
                                            grid_container.findViewById(R.id.llGridNewsV2).setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onStartLoad() {

                                    }

                                });

                                FrameLayout frmGridNews = grid_container.findViewById(R.id.frmGridNews);

                                // Retry reloads the slider itself; the status listener stays
                                // attached and reports the new answer.
                                if (load_status != null)
                                    load_status.setOnLoadTryAgain(brivotorSlider::reload);

                                // Listener and params are in place before init, so the first load
                                // already reports to checkLoading.
                                brivotorSlider.init(params);

                                frmGridNews.addView(brivotorSlider);

                                view = grid_container;
                                break;
                            case COM_LAST_MINUTE:
                                // Not counted: the last-minute strip has no status listener here,
                                // but its taps come back to onSelect with its map index and data
                                // key.
                                LastMinute lastMinute = new LastMinute(activity);
                                lastMinute.setApiPath(data.getApiPath());
                                lastMinute.setNameForUrl(data.getNameForUrl());
                                lastMinute.setCid(data.getCategoryId());
                                lastMinute.setText(data.getText());
                                lastMinute.setOnSelectedNewsListener(this);
                                lastMinute.setAddSlideList(data.isAddSlideList() != null && data.isAddSlideList());
                                lastMinute.setMapIndex(i);
                                lastMinute.setDataKey(data.getDataKey() != null ? data.getDataKey() : "");

                                lastMinute.init();
                                view = lastMinute;
                                break;
                            case COM_LAST_MINUTE_STATUS_BAR:
                                // An entry whose view equals INFO_1x1_BOX becomes an
                                // InformationBar colored by the isDarkMode preference; anything
                                // else, including a null view, becomes a StatusBar whose list
                                // defaults to "" and whose negative selected index becomes -1, so
                                // -5 gives -1 and 3 stays 3.
                                view = data.getView() != null && data.getView().equals(NewsListType.INFO_1x1_BOX.getType()) ?
                                        new InformationBar(activity, data.getApiPath(), data.getApiPath2(), data.getSubActions(), Preferences.getBoolean(this, "isDarkMode", true) ?
                                                data.getBgColorDark() : data.getBgColor()
                                        )
                                        : new StatusBar(activity,
                                        data.getApiPath(), data.getApiPath2(), (data.getList() != null ? data.getList() : ""), (data.getSelectedIndex() >= 0 ? data.getSelectedIndex() : -1),
                                        data.getSubActions());
                                break;
                            case COM_HORIZONTAL_SCROLL_NEWS_LIST:

                                // lists excluded for the selected tab, broadcast type or search state are skipped
                                if (data.getDataName() != null && data.getDataName().equals("artist") && isCallOnce)
                                    break;

                                if (catType != null && catType.equals(CategoryType.MY_LIST.name()) && data.getExceptItem() != null
                                        && broadcastType != null && broadcastType.equalsIgnoreCase(data.getExceptItem()))
                                    break;

                                if (data.getExceptItem() != null && broadcastType != null && broadcastType.equalsIgnoreCase(data.getExceptItem())
                                        && activityType == ActivityTypes.CATEGORY_TV_SERIES)
                                    break;

                                // A null defaultOpen counts as false.
                                boolean defaultOpen = data.isDefaultOpen() != null && data.isDefaultOpen();

                                // Search screens without text show only defaultOpen lists.
                                // Elsewhere, once the entry is defaultOpen or an active tab is
                                // set, the entry must name that same tab. Example: activeTab "a"
                                // skips entries with activeTab "b" or none; with activeTab "" and
                                // defaultOpen false every entry passes.
                                if (searchText.equals("") && activityType == ActivityTypes.CATEGORY_SEARCH) {
                                    if (!defaultOpen)
                                        break;
                                } else if ((defaultOpen || !activeTab.equals(""))
                                        && (data.getActiveTab() == null || !data.getActiveTab().equals(activeTab))) {
                                    break;
                                }

                                // Ad lists have a non-null isAdv and do not report to
                                // checkLoading, so they are not counted; the callbacks below use
                                // the same test.
                                if (data.isAdv() == null)
                                    totalItems++;

                                // Columnist grids store their slider flag under IS_SLIDER, with a
                                // null flag stored as false.
                                if (data.getView().contains("grid_columnists"))
                                    Preferences.save(context, ApiListEnums.IS_SLIDER.getType(), data.isSlider() != null ? data.isSlider() : false);

                                Params param = new Params();
                                // An entry that names a tab makes it the active tab for the rest
                                // of this build, and beyond it on screens with pull to refresh.
                                if (data.getActiveTab() != null)
                                    activeTab = data.getActiveTab();
                                // The tab's path replaces the entry's only when a tab path is set
                                // and the entry has changeApiPath true.
                                param.setApiPath(!tabApiUrl.equals("") && (data.isChangeApiPath()!=null && data.isChangeApiPath()) ? tabApiUrl : data.getApiPath());
                                param.setApiPath2(data.getApiPath2() != null ? data.getApiPath2() : "");
                                // The query path goes along only with search text, so empty
                                // searches load the plain list.
                                param.setQueryPath(searchText.equals("") ? "" : tabApiQueryPath);

                                param.setLayoutType(data.getView());
                                // A missing widget or a span count of 0 gives one column.
                                param.setSpanCount(data.getWidget()!=null && data.getWidget().getSpanCount()!=0 ? data.getWidget().getSpanCount():1);
                                param.setSurmansetType(data.getNewsTitle() != null && data.getNewsTitle().getSurmansetType() != null ? data.getNewsTitle().getSurmansetType() : "");
                                param.setCategoryID(currentCategoryID);
                                param.setNameForUrl(nameForUrl);
                                param.setLoadMoreMode(activityType == ActivityTypes.CATEGORY_SEARCH);
                                param.setCategoryTabs(categoryTabs);
                                param.setActivity(this);
                                param.setActivityType(activityType);
                                param.setActiveShowCaseAd(showCaseAds);
                                param.setActiveMastheadAd(false);
                                param.setArticleId(articleId);
                                param.setAdv(data.isAdv() == null ? false : data.isAdv());
                                param.setFirstCallForBinder(true);
                                param.setSelectedItemType(broadcastType);
                                param.setTakeCountHeadline(data.getTakeCountHeadline());
                                param.setTakeCountCategory(data.getTakeCountCategory());
                                param.setRelatedNews(data.isRelatedNews() != null ? data.isRelatedNews() : false);
                                param.setDataKey(data.getDataKey() != null ? data.getDataKey() : "");
                                param.setAddSlideList(data.isAddSlideList() == null ? false : data.isAddSlideList());
                                param.setOpenInfinity(data.isOpenInfinity() == null ? false : data.isOpenInfinity());
                                param.setWidget(data.getWidget());
                                param.setClickType(data.getDataName() != null ? data.getDataName() : "general");
                                param.setSearchText(searchText);
                                param.setWidgetTitle(data.getWidgetTitle());
                                param.setNewsTitle(data.getNewsTitle());
                                param.setEpisode(data.getEpisode());
                                param.setNewsDate(data.getNewsDate());
                                param.setNewsCategory(data.getNewsCategory());
                                param.setIcon(data.getIcon());
                                param.setIndicator(data.getIndicator());

                                param.setOnSelectedNewsListener(this);
                                // Share taps open the series screen for the article's category and
                                // also show a toast with its title.
                                param.setOnShareListener(article -> {
                                    GlobalIntent.openCustomTvSeriesWithCategoryId(CoreNewBaseActivity.this, "",
                                            article.getCategoryId(),
                                            "", article.getNameForUrl(), article.getNameForUrl2(), null);

                                    Toast.makeText(context, "Share: " + article.getTitle(), Toast.LENGTH_SHORT).show();
                                });


                                View gridContainer = LayoutInflater.from(this).inflate(R.layout.a_grid_container, null);

                                TTextView txtTopTitle1 = gridContainer.findViewById(R.id.txtTopTitle);
                                RelativeLayout relLayWidgetTitle1 = gridContainer.findViewById(R.id.relLayWidgetTitle);
                                ImageView imvWidgetIcon1 = gridContainer.findViewById(R.id.imvWidgetIcon);
                                View viewTitleLine = gridContainer.findViewById(R.id.viewTitleLine);

                                // Ad lists get no status view, so status updates and retry are
                                // skipped for them.
                                LoadStatus load_status1 = data.isAdv()!=null ? null : gridContainer.findViewById(R.id.load_status);

                                txtTopTitle1.setVisibility(View.INVISIBLE);

                                boolean showTitle = data.getWidgetTitle()!=null && data.getWidgetTitle().isActive() && data.getWidgetTitle().getName()!=null;
                                boolean showIcon = data.getWidgetTitle()!=null && data.getWidgetTitle().isActive() && data.getWidgetTitle().isShowIcon();

                                imvWidgetIcon1.setVisibility(showIcon ? View.VISIBLE : View.GONE);

                                if (showTitle) {

                                    String name = data.getWidgetTitle().getName()!=null ? data.getWidgetTitle().getName():"";
                                    String position = data.getWidgetTitle().getPosition();
                                    String linePostion = data.getWidgetTitle().getLinePosition();
                                    String fontColor = GlobalMethods.getWidgetTitleFontColorByTheme(context, data.getWidgetTitle());
                                    String bgColor = GlobalMethods.getWidgetTitleBgColorByTheme(context, data.getWidgetTitle());
                                    String iconColor = GlobalMethods.getWidgetTitleIconColorByTheme(context, data.getWidgetTitle());

                                    int fontSize = data.getWidgetTitle().getFontSize();
                                    int height = data.getWidgetTitle().getHeight();

                                    if (height > 0) {
                                        relLayWidgetTitle1.getLayoutParams().height = GlobalMethods.dpToPx(this, height);
                                    }

                                    relLayWidgetTitle1.setBackgroundColor(Color.parseColor(bgColor));
                                    viewTitleLine.setBackgroundColor(Color.parseColor(iconColor));
                                    imvWidgetIcon1.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_IN);

                                    txtTopTitle1.setText(name);
                                    txtTopTitle1.setTextColor(Color.parseColor(fontColor));
                                    txtTopTitle1.setBackgroundColor(Color.parseColor(bgColor));
                                    txtTopTitle1.setTextSize(fontSize > 0 ? fontSize : 18);

                                    if (position != null) {
                                        if (position.equalsIgnoreCase("center")) {
                                            relLayWidgetTitle1.setGravity(Gravity.CENTER);
                                        } else if (position.equalsIgnoreCase("right")) {
                                            relLayWidgetTitle1.setGravity(Gravity.RIGHT);
                                        } else if (position.equalsIgnoreCase("left")) {
                                            relLayWidgetTitle1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                        } else if (position.equalsIgnoreCase("bottom")) {
                                            relLayWidgetTitle1.setGravity(Gravity.BOTTOM);
                                        } else if (position.equalsIgnoreCase("top")) {
                                            relLayWidgetTitle1.setGravity(Gravity.TOP);
                                        }
                                    }

                                    if (linePostion != null && linePostion.equalsIgnoreCase("top")) {
                                        ((LinearLayout) gridContainer.findViewById(R.id.llGridNewsV2)).removeView(viewTitleLine);
                                        ((LinearLayout) gridContainer.findViewById(R.id.llGridNewsV2)).addView(viewTitleLine, 0);
                                    }


                                } else {
                                    relLayWidgetTitle1.setVisibility(View.GONE);
                                }

                                // Margins are applied once, after the first layout pass, as equal
                                // top and bottom dp margins; the listener removes itself first, so
                                // a container that measures 0 tall then never gets them. The cast
                                // expects the container's parent to hand out LinearLayout params.
                                final int margins = data.getWidget() !=null && data.getWidget().getMargins() > 0 ? data.getWidget().getMargins():0;

                                if(margins > 0){

                                    gridContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {

                                            gridContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            if (gridContainer.getMeasuredHeight() >0) {
                                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridContainer.getLayoutParams();
                                                layoutParams.setMargins(0,GlobalMethods.dpToPx(context,margins),0,GlobalMethods.dpToPx(context,margins));
                                                gridContainer.setLayoutParams(layoutParams);
                                            }
                                        }
                                    });

                                }



                                FrameLayout frmGridNews1 = gridContainer.findViewById(R.id.frmGridNews);

                                NewsScrollList newsScrollList = new NewsScrollList(this);


                                param.setOnStatusListener(new ICommon.OnStatusListener() {
                                    @Override
                                    public void onSuccess(boolean isFinishMovies) {

                                       // For the last entry of the component list whose widget is
                                       // not scrollable, a 100 px bottom padding with
                                       // clipToPadding off lets items draw into that padding
                                       // instead of being clipped.
                                       if(data.getWidget() != null && data.getWidget().isScrollable() == false && index==list.size()-1){
                                           newsScrollList.setPadding(0,0,0,100);
                                           newsScrollList.setClipToPadding(false);
                                       }

                                        paginationSuccess =true;

                                        if (showTitle) {
                                            txtTopTitle1.setVisibility(View.VISIBLE);
                                        }

                                        viewTitleLine.setVisibility(showIcon ? View.VISIBLE : View.GONE);
                                        relLayWidgetTitle1.setVisibility(showTitle ? View.VISIBLE : View.GONE);

                                        // Matches the count made before the build: only non-ad
                                        // lists raise totalItems, so only they answer.
                                        if(data.isAdv() == null)
                                            checkLoading()  ;


                                        if (load_status1 != null) {

                                            load_status1.setVisibility(View.GONE);
                                            load_status1.loadStatusSuccess();
                                        }


                                    }

                                    @Override
                                    public void onError(String error) {

                                        // Search screens keep the status view hidden but still put
                                        // it in the error state.
                                        if(data.isAdv() == null)
                                            checkLoading()  ;

                                        if (load_status1 != null ) {
                                            if (!(activityType == ActivityTypes.CATEGORY_SEARCH))
                                            load_status1.setVisibility(View.VISIBLE);
                                            load_status1.loadStatusError(error);
                                        }

                                        txtTopTitle1.setVisibility(View.GONE);

                                        // ERROR_TYPE_1 hides the whole block, title and list
                                        // together.
                                        if (error.equals(ConstantsCommon.ERROR_TYPE_1)) {
                                            gridContainer.findViewById(R.id.llGridNewsV2).setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onStartLoad() {

                                    }

                                });

                                // Dot indicators appear only when the entry configures an
                                // indicator.
                                if (param.getIndicator() != null) {
                                    gridContainer.findViewById(R.id.linLayRelatedDots).setVisibility(View.VISIBLE);
                                    LinearLayout linLayRelatedDots = gridContainer.findViewById(R.id.linLayRelatedDots);
                                    newsScrollList.setLinLayRelatedDots(linLayRelatedDots);
                                }

                                newsScrollList.setNextSnap(gridContainer.findViewById(R.id.btnNextSnap));
                                newsScrollList.setPreviousSnap(gridContainer.findViewById(R.id.btnPreviousSnap));

                                if (data.getWidget() != null) {

                                    View llGridNewsV2 = gridContainer.findViewById(R.id.llGridNewsV2);
                                    llGridNewsV2.setBackgroundColor(Color.parseColor(GlobalMethods.getWidgetBgColorByTheme(this, data.getWidget())));

                                }

                                // setOnScrollChangeListener replaces any earlier listener, so
                                // after a build only the last list built here drives paging and
                                // the second tab bar.
                                if(nestedScrollView!=null)
                                    nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                                        // layTabs2 shows once layTabs' window y minus its measured
                                        // height is negative. Example: y = 100 and height 150
                                        // gives -50, so the copy shows; y = 200 gives 50 and it
                                        // hides. The location array is shared through
                                        // GlobalMethods.
                                        if (layTabs2 != null) {
                                            layTabs.getLocationInWindow(GlobalMethods.location);

                                            boolean isCategoryTabVisible = (GlobalMethods.location[1] - layTabsHeight) < 0;
                                            layTabs2.setVisibility(isCategoryTabVisible ? View.VISIBLE : View.GONE);
                                        }

                                        // The next page is requested when scrollY passes the
                                        // maximum scroll plus bottom padding minus half the
                                        // screen. Example: content 5000, view 2000, padding 0,
                                        // screen 1800 gives 3000 - 900 = 2100, so scrollY 2101
                                        // triggers. paginationSuccess is cleared so the request is
                                        // made once until a success sets it again.
                                        int halfScreen = GlobalMethods.getScreenHeight(this) / 2;

                                        int contentHeight = v.getChildAt(0).getMeasuredHeight();
                                        int viewHeight = v.getMeasuredHeight();
                                        int bottomPadding = nestedScrollView.getPaddingBottom();

                                        if (scrollY > ((contentHeight - viewHeight) + bottomPadding- halfScreen))
                                            if (paginationSuccess) {
                                                paginationSuccess = false;

                                                GlobalMethods.setHomePage(activityType == ActivityTypes.HOME_SCREEN);

                                                // Before paging, the home flag is reasserted and the
                                                // map index is set to list.size(), one past the last
                                                // component index.
                                                newsScrollList.setMapIndex(list.size());

                                                newsScrollList.onLoadMoreManually();

                                            }
                                    });

                                // onLoad hides the not-found text and re-enables pull to refresh.
                                // Error type 2 on the first page shows the not-found text with the
                                // search text HTML-escaped by TextUtils.htmlEncode and disables
                                // refresh; type 1 and other types change nothing.
                                newsScrollList.setOnNewsLoadListener(new ICommon.OnNewsLoadListener() {
                                    @Override
                                    public void onLoad(int loadType) {

                                        if (txtNotFound != null)
                                            txtNotFound.setVisibility(View.GONE);

                                        if (swipeRefreshLayout != null)
                                            swipeRefreshLayout.setEnabled(true);
                                    }

                                    @Override
                                    public void onError(int errorType) {
                                        switch (errorType) {

                                            case 1:
                                                break;
                                            case 2:

                                                // An empty later page leaves the results already
                                                // shown in place.
                                                if (newsScrollList.getmPageIndex() == 1) {
                                                    txtNotFound.setVisibility(View.VISIBLE);
                                                    txtNotFound.setText(Html.fromHtml("<b><font color=#005a9f>" + "\"" + TextUtils.htmlEncode(String.valueOf(param.getSearchText())) + "\"" + "</font></b>" + "<b><font color=#939393>" + getResources().getString(R.string.arama_icerik_bulunamadi) + "<br/>" + getResources().getString(R.string.arama_tekrar_arama) + "</font></b>"));

                                                    if (swipeRefreshLayout != null)
                                                        swipeRefreshLayout.setEnabled(false);

                                                }

                                                break;
                                        }
                                    }
                                });

                                // On search screens pull to refresh is enabled only while the
                                // first visible item of the first span is at position 0; the cast
                                // requires a StaggeredGridLayoutManager.
                                if (activityType == ActivityTypes.CATEGORY_SEARCH) {
                                    newsScrollList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                            super.onScrolled(recyclerView, dx, dy);

                                            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                                            if (layoutManager != null && swipeRefreshLayout != null) {
                                                (swipeRefreshLayout).setEnabled(layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()])[0] == 0);
                                            }
                                        }
                                    });
                                }

                                // The map index equals the entry's position in the component list.
                                newsScrollList.setMapIndex(i);

                                // A widget of type SIZEOZELSECTIKLERIMIZ is shown only when the
                                // discover cache has items; otherwise view stays null and nothing
                                // is attached for this entry.
                                if (data.getWidget() != null && data.getWidget().getType() != null && data.getWidget().getType().equals(ConstantsCommon.SIZEOZELSECTIKLERIMIZ)) {

                                    if (GlobalMethods.getDiscoverCache(this).getSize() > 0) {
                                        newsScrollList.init(param, nestedScrollView);
                                        frmGridNews1.addView(newsScrollList);

                                        view = gridContainer;
                                    }
                                } else {

                                    // Retry reloads with the same params object, so the reload
                                    // keeps this entry's settings.
                                    if (load_status1 != null)
                                        load_status1.setOnLoadTryAgain(() -> newsScrollList.reload(param));

                                    newsScrollList.init(param, nestedScrollView);

                                    // Only lists with isCallbackGrid become the event target; a
                                    // later one replaces an earlier one.
                                    if (data.getWidget() != null && data.getWidget().isCallbackGrid())
                                        newsScrollListGlobal = newsScrollList;

                                    frmGridNews1.addView(newsScrollList);
                                    view = gridContainer;
                                }

                                // newsScrollArray is public and collects the lists whose widget
                                // has isChangeLayout set.
                                if(param.getWidget()!=null && param.getWidget().isChangeLayout()){
                                    newsScrollArray.add(newsScrollList);
                                }

                                break;
                            case COM_LIST_COLUMNIST_SLIDER:

                                // The slider flag is stored, null as false, before the spinner is
                                // built.
                                Preferences.save(context, ApiListEnums.IS_SLIDER.getType(), data.isSlider() != null ? data.isSlider() : false);
                                AllAuthors spinnerAuthors = new AllAuthors(activity);

                                spinnerAuthors.setApiUrl(data.getApiPath());
                                spinnerAuthors.init();
                                // Picking an author first resets the author list to page 1. A real
                                // author id opens that author's archive from the spinner data, or
                                // a toast when the data is empty, and then flags the author list
                                // to open all articles. "None" instead points the author list back
                                // at the page's category with apiPath2 and no author filter.
                                // recAuthorList is read at tap time, so it is whichever AuthorList
                                // the latest build created.
                                spinnerAuthors.setOnSpinnerItemClickListener((position, str, apiID) -> {
                                    if (recAuthorList != null)
                                        recAuthorList.setmPageIndex(1);

                                    if (!apiID.equals("None")) {
                                        ArrayList<Response> spinnerAdapter = spinnerAuthors.getData();

                                        if (spinnerAdapter.size() > 0 && spinnerAdapter.get(position) != null) {

                                            GlobalIntent.openAuthorsArchive(activity,
                                                    ApiListEnums.COLUMNIST_BY_SOURCE.getApi(activity),
                                                    spinnerAdapter.get(position).getId(),
                                                    spinnerAdapter.get(position).getSource(),
                                                    spinnerAdapter.get(position).getPrimaryImage(), "", "");
                                        } else {
                                            Toast.makeText(CoreNewBaseActivity.this, "Yazara Ait Yazı Bulunamadı", Toast.LENGTH_SHORT).show();
                                        }

                                        if (recAuthorList != null)
                                            recAuthorList.setTumYazilariEkraniAc(true);

                                    } else if (recAuthorList != null) {
                                        recAuthorList.setNameForUrl(nameForUrl);
                                        recAuthorList.setmCategoryID(currentCategoryID);
                                        recAuthorList.setTumYazilariEkraniAc(false);
                                        recAuthorList.setApiPath(data.getApiPath2());
                                        recAuthorList.setAuthorsID(null);
                                    }

                                });
                                view = spinnerAuthors;
                                break;
                            case COM_SINGLE_COLUMNIST_SLIDER:

                                // Same slider flag as above, written with a null-safe check.
                                Preferences.save(context, ApiListEnums.IS_SLIDER.getType(), data.isSlider() != null && data.isSlider());

                                // singleType true builds the single slider and leaves the case
                                // early; otherwise a ColumnistSlider is built, showing dates
                                // unless dateShow is false.
                                if (data.getSingleType() != null && data.getSingleType()) {
                                    SingleColumnistSlider singleColumnistSlider = new SingleColumnistSlider(activity);
                                    singleColumnistSlider.setApiPath(data.getApiPath());
                                    singleColumnistSlider.setOnSelectedNewsListener(this);
                                    singleColumnistSlider.setAddSlideList(data.isAddSlideList() != null && data.isAddSlideList());
                                    singleColumnistSlider.setMapIndex(i);
                                    singleColumnistSlider.setDataKey(data.getDataKey() != null ? data.getDataKey() : "");
                                    singleColumnistSlider.setView(data.getView() != null ? data.getView() : "");
                                    singleColumnistSlider.init();

                                    view = singleColumnistSlider;
                                    break;
                                }

                                ColumnistSlider columnistSlider = new ColumnistSlider(activity);
                                columnistSlider.setDateShow(data.getDateShow() != null ? data.getDateShow() : true);
                                columnistSlider.setApiPath(data.getApiPath());
                                // Row count defaults to 2 when numberOfLine is 0 or less, so 0
                                // gives 2 and 3 gives 3.
                                columnistSlider.setRowCount(data.getNumberOfLine() > 0 ? data.getNumberOfLine() : 2);
                                columnistSlider.setOnSelectedNewsListener(this);
                                columnistSlider.setAddSlideList(data.isAddSlideList() != null && data.isAddSlideList());
                                columnistSlider.setMapIndex(i);
                                columnistSlider.setDataKey(data.getDataKey() != null ? data.getDataKey() : "");
                                columnistSlider.init();
                                view = columnistSlider;
                                break;
                            case COM_AUTHORS:
                                // Author lists report success and error, so they are counted.
                                totalItems++;

                                // Replacing recAuthorList here changes which list the columnist
                                // spinner reconfigures.
                                recAuthorList = new AuthorList(activity);
                                recAuthorList.setApiPath(data.getApiPath());
                                recAuthorList.setTumYazilariEkraniAc(false);

                                recAuthorList.setOnSelectedNewsListener(this);

                                recAuthorList.setNameForUrl(nameForUrl);
                                recAuthorList.setmCategoryID(currentCategoryID);

                                // The list is handed a reference to itself.
                                recAuthorList.setAuthorList(recAuthorList);

                                recAuthorList.setPaddingCustom(0, 0, 0, 20);

                                recAuthorList.setOnStatusListener(new MyInterfaces.OnStatusListener() {
                                    @Override
                                    public void onSuccess() {

                                        checkLoading();
                                    }

                                    @Override
                                    public void onError(String error) {

                                        checkLoading();
                                    }

                                });
                                // init runs after the status listener is set, so the first load
                                // reaches checkLoading.
                                recAuthorList.init();

                                view = recAuthorList;
                                break;
                            case COM_NEWS_PAPER_SLIDER:
                                NewsPaperSlider newsPaperSlider = new NewsPaperSlider(this);
                                // Paper taps open the paper viewer directly instead of going
                                // through onSelect.
                                newsPaperSlider.setOnSelectedNewsListener(paper -> GlobalIntent.openNewsPaper(this, paper));
                                newsPaperSlider.init(this);
                                view = newsPaperSlider;
                                break;
                            case COM_STREAMING:
                                // Streaming answers through its listener, so it is counted; it
                                // also gets contentViewTop and the sticky ad switch.
                                totalItems++;

                                Streaming streaming = new Streaming(activity);
                                streaming.setNameForUrl(data.getNameForUrl());
                                streaming.setCid(data.getCategoryId());
                                streaming.setShowStickyAds(showStickyAds);
                                streaming.setFrameContentTop(contentViewTop);
                                streaming.setOnStatusListener(new MyInterfaces.OnStatusListener() {
                                    @Override
                                    public void onSuccess() {

                                        checkLoading();
                                    }

                                    @Override
                                    public void onError(String error) {

                                        checkLoading();
                                    }

                                });
                                streaming.init();

                                view = streaming;

                                break;
                            case COM_STATIC_PAGE_CONTENT:
                                // Entries without an API path are skipped and not counted. A tab
                                // path replaces the entry's path by writing into this
                                // ComponentModel, which lasts only for this build because fromJson
                                // parses fresh objects each time. Paths containing "v1/link/"
                                // switch the widget's data model.
                                if (data.getApiPath() != null && !data.getApiPath().isEmpty()) {

                                    if (tabApiUrl != null && !(tabApiUrl.equals(""))) {
                                        data.setApiPath(tabApiUrl);
                                    }

                                    totalItems++;
                                    StaticPageContent staticPageContent = new StaticPageContent(this);
                                    staticPageContent.setUrl(data.getApiPath());
                                    staticPageContent.seDataModel(data.getApiPath().contains("v1/link/"));
                                    staticPageContent.init();
                                    staticPageContent.setOnStatusListener(new MyInterfaces.OnStatusListener() {
                                        @Override
                                        public void onSuccess() {

                                            checkLoading();
                                        }

                                        @Override
                                        public void onError(String error) {

                                            checkLoading();
                                        }

                                    });
                                    view = staticPageContent;
                                }
                                break;

                            case COM_SPECIAL_CONTENTS:
                                SpecialContent specialContent = new SpecialContent(activity);
                                // Scroll types above 1 use apiPath2 when it is set, otherwise
                                // apiPath, so scrollType 2 with a null apiPath2 uses apiPath; the
                                // type defaults to "external".
                                specialContent.setData(data.getScrollType()>1 && data.getApiPath2()!=null ? data.getApiPath2():data.getApiPath());
                                specialContent.setSize(data.getSize());
                                specialContent.setScrollType(data.getScrollType());
                                specialContent.setType(data.getType()!=null?data.getType():"external");
                                specialContent.init();
                                view = specialContent;

                                break;

                            case COM_CATEGORY_TABS:
                                // The tab bar is built on the first build only; later builds,
                                // including those started by a tab tap, skip this entry and keep
                                // the existing bar.
                                if (!isCategoryAdded) {
                                    isCategoryAdded = true;

                                    // Sub tabs already set on paramTabs win over the entry's sub
                                    // links.
                                    if (paramTabs.getSubTabs() == null)
                                        paramTabs.setSubTabs(data.getSubLinks());

                                    if (paramTabs.getSubTabs() != null) {
                                        // Removes the first sub tab whose except item, second or
                                        // third except item equals broadcastType ignoring case;
                                        // only one tab is removed even if several match.
                                        for (int j = 0; j < paramTabs.getSubTabs().size(); j++) {
                                            if ((paramTabs.getSubTabs().get(j).getExceptItem() != null && paramTabs.getSubTabs().get(j).getExceptItem().equalsIgnoreCase(broadcastType)) ||
                                                    (paramTabs.getSubTabs().get(j).getExceptItem2() != null && paramTabs.getSubTabs().get(j).getExceptItem2().equalsIgnoreCase(broadcastType)) ||
                                                    (paramTabs.getSubTabs().get(j).getExceptItem3() != null && paramTabs.getSubTabs().get(j).getExceptItem3().equalsIgnoreCase(broadcastType))) {
                                                paramTabs.getSubTabs().remove(j);
                                                break;
                                            }
                                        }
                                    }

                                    // The first remaining tab supplies the API path, the search
                                    // query path and the active tab for this build.
                                    if (paramTabs.getSubTabs() != null && paramTabs.getSubTabs().get(0).getApiUrl() != null) {
                                        tabApiUrl = paramTabs.getSubTabs().get(0).getApiUrl();
                                    }

                                    if (activityType == ActivityTypes.CATEGORY_SEARCH && paramTabs.getSubTabs() != null)
                                        tabApiQueryPath = paramTabs.getSubTabs().get(0).getQueryPath();

                                    // activeTab is cleared before reading the first tab, so the
                                    // equals("") test below always holds.
                                    activeTab = "";

                                    if (paramTabs.getSubTabs() != null) {
                                        if (paramTabs.getSubTabs().get(0).getActiveTab() != null && activeTab.equals(""))
                                            activeTab = paramTabs.getSubTabs().get(0).getActiveTab();
                                    }

                                    if (data.getView() != null && !(data.getView().equals(""))) {
                                        // A non-empty view string sets the tab category type.
                                        paramTabs.setCatType(CategoryType.fromString(data.getView()));
                                    }

                                    paramTabs.setContext(activity);

                                    categoryTabs = new CategoryTabs(this);

                                    // The tab action type follows the screen type; TV series use a
                                    // different action in AllFlavors.ATV, and other screen types
                                    // keep the bar's default.
                                    switch (activityType) {
                                        case CATEGORY_PROGRAMS:
                                        case CATEGORY_SUB_PROGRAMS:
                                            categoryTabs.setActionType(MenuActionType.CATEGORY_PROGRAMS);
                                            break;
                                        case CATEGORY_VIDEO:
                                            categoryTabs.setActionType(MenuActionType.CATEGORY_VIDEO);
                                            break;
                                        case CATEGORY_GALLERY:
                                            categoryTabs.setActionType(MenuActionType.CATEGORY_PHOTO_GALLERY);
                                            break;
                                        case CATEGORY_SUB_TV_SERIES:
                                            categoryTabs.setActionType(MenuActionType.CATEGORY_SUB_TV_SERIES);
                                            break;
                                        case CATEGORY_TV_SERIES:
                                            categoryTabs.setActionType(GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV ? MenuActionType.LIST_DIZI_BY_CATEGORY : MenuActionType.CATEGORY_TV_SERIES);
                                            break;
                                        default:
                                            break;
                                    }

                                    categoryTabs.setSelectedCategoryPosition(selectedCategoryPosition);
                                    // This id is what the attach step uses to place the view into
                                    // layTabs instead of the content view.
                                    categoryTabs.setId(R.id.slide_menu_default);
                                    categoryTabs.init(paramTabs);

                                    categoryTabs.setVisibility(isCategoryBar ? View.VISIBLE : View.GONE);

                                    // On a tab tap the category, position, tab paths, item types
                                    // and active tab are stored, isCallOnce is set and the outside
                                    // tab listener is told. The screen type can then change:
                                    // selectedItemType "tümü" gives CATEGORY_MYLIST, a MY_LIST
                                    // item type gives CATEGORY_MYLIST_BY_ID, and a tab
                                    // typeCategory overrides both. Analytics are sent and the
                                    // screen rebuilds with the new state. position must parse as
                                    // an integer, or NumberFormatException leaves the listener.
                                    categoryTabs.setCategoryListener((name, cid, title, position, apiUrl, apiUrl2, queryPath, selectedItemType, itemType) -> {


                                        currentCategoryID = cid;
                                        nameForUrl = name;

                                        selectedCategoryPosition = Integer.parseInt(position);
                                        tabApiUrl = apiUrl2;
                                        tabApiQueryPath = queryPath;
                                        isCallOnce = true;
                                        catType = itemType;
                                        broadcastType = selectedItemType;

                                        if (paramTabs.getSubTabs() != null) {
                                            if (paramTabs.getSubTabs().get(selectedCategoryPosition).getActiveTab() != null) {
                                                activeTab = paramTabs.getSubTabs().get(selectedCategoryPosition).getActiveTab();
                                            }
                                        }

                                        if (this.onTabChangeListener != null)
                                            this.onTabChangeListener.onTabChange(activityType, name, cid);

                                        if (selectedItemType != null && selectedItemType.equalsIgnoreCase("tümü")) {
                                            activityType = ActivityTypes.CATEGORY_MYLIST;
                                        } else if (itemType != null && itemType.equals(CategoryType.MY_LIST.name())) {
                                            activityType = ActivityTypes.CATEGORY_MYLIST_BY_ID;
                                        }

                                        if (paramTabs.getSubTabs() != null && paramTabs.getSubTabs().get(selectedCategoryPosition).getTypeCategory() != null) {
                                            activityType = ActivityTypes.fromString((paramTabs.getSubTabs().get(selectedCategoryPosition).getTypeCategory()));
                                        }

                                        // && binds tighter than ||, so CATEGORY_SUB_TV_SERIES
                                        // always reports "tab title - title", CATEGORY_TV_SERIES
                                        // does so except in AllFlavors.TAKVIM and
                                        // AllFlavors.YENIASIR, and other screens report the plain
                                        // title; tabs "Shows" and tap "Drama" give "Shows -
                                        // Drama".
                                        this.sendAnalytics(GlobalMethods.getCurrentFlavor(this) != AllFlavors.TAKVIM && GlobalMethods.getCurrentFlavor(this) != AllFlavors.YENIASIR && activityType == ActivityTypes.CATEGORY_TV_SERIES || activityType == ActivityTypes.CATEGORY_SUB_TV_SERIES ? paramTabs.getTitle() + " - " + title : title, null,false);
                                        // The rebuild skips the tab entry because isCategoryAdded
                                        // is already true.
                                        getAllComponent();
                                    });

                                    // The second bar shares the first bar's adapter, id and action
                                    // type; the attach step adds it to layTabs2 when layTabs2
                                    // exists.
                                    if (activityType == ActivityTypes.CATEGORY_TV_SERIES) {
                                        categoryTabs2 = new CategoryTabs(this);
                                        categoryTabs2.setSelectedCategoryPosition(selectedCategoryPosition);
                                        categoryTabs2.setId(R.id.slide_menu_default);
                                        categoryTabs2.setActionType(categoryTabs.getActionType());
                                        categoryTabs2.init(paramTabs);
                                        categoryTabs2.setAdapter(categoryTabs.getAdapter());
                                        categoryTabs2.setVisibility(isCategoryBar ? View.VISIBLE : View.GONE);
                                    }

                                    view = categoryTabs;
                                    break;
                                } else break;

                            case COM_LAST_DATA_TITLE:
                                // Not counted: a static title built from the entry's text and
                                // view.
                                CategoryTitle categoryTitle = new CategoryTitle(activity);
                                categoryTitle.setTitle(data.getText());
                                categoryTitle.setView(data.getView());
                                categoryTitle.init();
                                view = categoryTitle;
                                break;
                            // Not counted: the stream slider has no status listener here.
                            case COM_TV_STREAM:
                                TvStreamSlider tvStreamSlider = new TvStreamSlider(activity);
                                tvStreamSlider.setApiPath(data.getApiPath());
                                tvStreamSlider.setNameForUrl(data.getNameForUrl());
                                tvStreamSlider.setCid(data.getCategoryId());
                                tvStreamSlider.init();
                                view = tvStreamSlider;
                                break;

                            case COM_LISTEN_NEWS:
                                ListenNews listenNews = new ListenNews(activity);
                                listenNews.setTitle(data.getText());
                                listenNews.setView(data.getView());
                                listenNews.setApiPath(data.getApiPath());
                                listenNews.setFontSize(data.getFontSize());
                                listenNews.setFontType(data.getFontType());

                                // Each color uses the dark variant while isDarkMode is true, which
                                // is its default.
                                listenNews.setIconColor(Preferences.getBoolean(this, "isDarkMode", true) ? data.getIconColorDark() : data.getIconColor());
                                listenNews.setFontColor(Preferences.getBoolean(this, "isDarkMode", true) ? data.getFontColorDark() : data.getFontColor());
                                listenNews.setBgColor(Preferences.getBoolean(this, "isDarkMode", true) ? data.getBgColorDark() : data.getBgColor());

                                listenNews.setMargins(data.getMargins());
                                // init runs 2000 ms later on the current thread's looper rather
                                // than during the build.
                                new Handler(Looper.myLooper()).postDelayed(listenNews::init, 2000);
                                view = listenNews;
                                break;

                            case COM_BANNER_ADS:
                                // Only "320x142" and "300x250" make an ad view; any other size
                                // leaves view null. On static pages the matching show flag is
                                // ANDed with the entry's active flag.
                                if (data.getSize().equals("320x142")) {

                                    if (isStaticPage)
                                        showMastheadAds = showMastheadAds && data.getActive();

                                    // The top-of-tab flag decides between a fully initialized ad
                                    // and a view with only its type set; see getAds.
                                    view = getAds(AdsType.ADS_320x142, data.isAddTopOfTab() != null && data.isAddTopOfTab());
                                } else if (data.getSize().equals("300x250")) {

                                    if (isStaticPage)
                                        showCaseAds = showCaseAds && data.getActive();

                                    view = getAds(AdsType.ADS_300x250, data.isAddTopOfTab() != null && data.isAddTopOfTab());
                                }
                                break;
                            case COM_MINI_PLAYER:
                                // One flavor uses FenbenixPlayer and the others use JwPlayer.
                                if (GlobalMethods.getCurrentFlavor(context) == AllFlavors.ATV) {

                                    fenbenixPlayer = new FenbenixPlayer(activity);
                                    fenbenixPlayer.setActivity(this);
                                    fenbenixPlayer.setFullScreen(false);

                                    String liveStreamURL = data.getApiPath();

                                    // Streams on this host need a token: VideoToken fetches it and
                                    // the callback sets the tokenized URL, marks the stream live
                                    // and starts the player, while other URLs play directly as
                                    // non-live.
                                    if (liveStreamURL.contains("ercdn.net")) {

                                        // For FenbenixPlayer one specific stream URL is replaced by
                                        // another before the token is requested.
                                        String videoURL = liveStreamURL.replace("https://trkvz-live.ercdn.net/atvhd/atvhd.m3u8", "https://trkvz.daioncdn.net/atv/atv.m3u8");

                                        VideoToken videoToken = new VideoToken().getVideoToken(videoURL, this);
                                        videoToken.setVideoComplated(url -> {
                                            fenbenixPlayer.setVideoURL(url);
                                            fenbenixPlayer.setLive(true);
                                            fenbenixPlayer.init();

                                        });
                                    } else {
                                        fenbenixPlayer.setVideoURL(liveStreamURL);
                                        fenbenixPlayer.setLive(false);
                                        fenbenixPlayer.init();
                                    }
                                    // The view is returned before the token arrives, so the player
                                    // can be attached before its callback starts it.
                                    view = fenbenixPlayer;

                                } else {

                                    player = new JwPlayer(activity);
                                    player.setActivity(this);
                                    player.setFullScreen(false);

                                    player.setActivityTypes(activityType);
                                    player.setNameForUrl(data.getNameForUrl());
                                    player.setCategoryId(data.getCategoryId());

                                    String liveStreamURL = data.getApiPath();

                                    if (liveStreamURL.contains("ercdn.net")) {

                                        // Same token flow as above, without swapping the stream
                                        // address.
                                        VideoToken videoToken = new VideoToken().getVideoToken(liveStreamURL, this);
                                        videoToken.setVideoComplated(url -> {
                                            player.setVideoURL(url);
                                            player.setLive(true);
                                            player.init();

                                        });

                                    } else {

                                        // Without a token the URL is handed to the player as its
                                        // video id.
                                        player.setVideoID(liveStreamURL);
                                        player.setLive(false);
                                        player.init();
                                    }

                                    view = player;

                                }

                                break;
                            // Closes this screen and opens the entry's path in the internal
                            // browser; the loop keeps going over the remaining entries.
                            case COM_GO_TO_BACK_SCREEN:
                                finish();
                                GlobalIntent.openInternalBrowser(activity, data.getApiPath());
                                break;
                            case COM_UNKNOWN:
                                // Unknown types are logged and add nothing.
                                Log.e("COMPONENT", "COM_UNKNOWN");
                                break;
                            default:
                                break;

                        }

                        // Placement: a top-of-tab banner goes into the masthead frame only when
                        // its size's show flag is on, and is otherwise dropped; any other
                        // top-of-tab view goes into contentViewTop; the tab bar, found by its id,
                        // goes into layTabs and the TV series copy into layTabs2; the rest go into
                        // contentView when it exists. runOnUiThread runs at once when already on
                        // the main thread.
                        if (view != null) {
                            View componentView = view;
                            runOnUiThread(() -> {
                                // This field keeps the last component's value after the build,
                                // which setInit reads before deciding whether to clear contentView
                                // on the next build.
                                isAddTopOfTab = data.isAddTopOfTab() != null && data.isAddTopOfTab();

                                if (data.getComponentType() == ComponentType.COM_BANNER_ADS && frmMastedTopOfSlideMenu != null && isAddTopOfTab) {
                                    // && binds tighter than ||, so this reads as (320x142 with
                                    // masthead on) or (300x250 with showcase on).
                                    if (data.getSize().equals("320x142") && showMastheadAds || data.getSize().equals("300x250") && showCaseAds)
                                        frmMastedTopOfSlideMenu.addView(componentView);
                                } else if (isAddTopOfTab) {
                                    contentViewTop.addView(componentView);
                                } else if (componentView.getId() == R.id.slide_menu_default) {
                                    layTabs.addView(componentView);

                                    if (layTabs2 != null && categoryTabs2 != null)
                                        layTabs2.addView(categoryTabs2);
                                } else if (contentView != null) {
                                    contentView.addView(componentView);
                                }
                            });
                        }

                    }
                }

            } catch (Exception e) {
                Log.i(TAG, "getAllComponent: "+e.getMessage());
                e.printStackTrace();
            }
        }

        // Ends the refresh started in setInit, whether or not a list was found.
        if (onRefreshingListener != null) {
            onRefreshingListener.onRefreshing(false);
        }

        // Hidden so the scroll listener can show it again and re-add the sticky ad after
        // scrolling.
        if (frmSticky != null) {
            frmSticky.setVisibility(View.GONE);
        }

        // Re-registers the scroll listener so ad placement and the scroll-to-top button follow the
        // new content.
        addRemoveAds();
        // Tab path and item types are one-shot: cleared here so a build not started by a tab tap
        // uses the entries' own paths.
        tabApiUrl = "";
        // activeTab survives only on screens with pull to refresh, so a refresh rebuilds with the
        // same tab.
        activeTab = swipeRefreshLayout == null ? "" : activeTab;


        catType = "";
        broadcastType = "";
        isRemoveAll = true;
    }

    /**
     * Maps activityType to a page-view event name and, for several screen types, sets the toolbar
     * title from string resources and category. An empty category is replaced by the selected sub
     * tab's title before the event is sent with that category as parameter. activityType must be
     * set, since switching on null throws NullPointerException.
     */
    public void sendAnalytics(String category, String articleTitle,boolean showGallery) {
        String event = "";
        switch (activityType) {
            case HOME_SCREEN:
                event = AnalyticsEvents.HOME_PAGE.getEventName();
                break;
            case CATEGORY_NEWS_SPORT:
                event = AnalyticsEvents.NEWS_SPORT_CATEGORY.getEventName();
                // With showGallery and a non-empty article title the gallery toolbar is set; this
                // cast requires the activity to be a CoreNewActivity.
                if(showGallery){
                if (articleTitle != null && !articleTitle.isEmpty())
                    ((CoreNewActivity)this).setGalleryToolBar(articleTitle,category,showGallery);
                }
                // The news title resource is prefixed to the category.
                setToolbarTitle(getString(R.string.haber_title) + category);
                break;
            case CATEGORY_NEWS:
                event = AnalyticsEvents.NEWS_CATEGORY.getEventName();
                if(showGallery){
                if (articleTitle != null && !articleTitle.isEmpty())
                    ((CoreNewActivity)this).setGalleryToolBar(articleTitle,category,showGallery);
                }
                // AllFlavors.SABAH shows the bare category; other flavors add the news prefix.
                setToolbarTitle(GlobalMethods.getCurrentFlavor(this) == AllFlavors.SABAH ? category : getString(R.string.haber_title) + category);
                break;
            case CATEGORY_VIDEO:
                event = AnalyticsEvents.VIDEO_CATEGORY.getEventName();
                // The conditional binds before +, so AllFlavors.SABAH shows only the second video
                // title and other flavors show the first video title plus category.
                setToolbarTitle(GlobalMethods.getCurrentFlavor(this) == AllFlavors.SABAH ? getString(R.string.video_title2) : getString(R.string.video_title) + category);
                break;
            case CATEGORY_CLIPS:
                event = AnalyticsEvents.CLIPS_CATEGORY.getEventName();
                setToolbarTitle(getString(R.string.clips_title));
                break;
            case CATEGORY_GALLERY:
                event = AnalyticsEvents.GALLERY_CATEGORY.getEventName();
                setToolbarTitle(getString(R.string.galeri_title) + category);
                break;
            case CATEGORY_COLUMNISTS:
                event = AnalyticsEvents.COLUMNISTS_CATEGORY.getEventName();
                break;
            case CATEGORY_PROGRAMS:
                event = AnalyticsEvents.PROGRAM_CATEGORY.getEventName();
                // The program title is set only while the category bar is on.
                if (isCategoryBar)
                    setToolbarTitle(getString(R.string.program_title) + category);
                break;
            case CATEGORY_SUB_PROGRAMS:
                event = AnalyticsEvents.PROGRAM_SUB_CATEGORY.getEventName();
                // Titles already holding "-", such as the "tab title - title" built by the tab
                // listener, get no prefix.
                setToolbarTitle((!category.contains("-") ? getString(R.string.program_title) : "") + category);
                break;
            case CATEGORY_TV_SERIES:
                event = AnalyticsEvents.TV_SERIES.getEventName();
                // AllFlavors.TAKVIM, AllFlavors.YENIASIR and dashed titles show the category as
                // is; others add the series prefix.
                if(GlobalMethods.getCurrentFlavor(this) == AllFlavors.TAKVIM || GlobalMethods.getCurrentFlavor(this) == AllFlavors.YENIASIR || category.contains("-"))
                    setToolbarTitle(category);
                else
                setToolbarTitle(getString(R.string.tv_series_title) + category);
                break;

            case CATEGORY_SUB_TV_SERIES:
                event = AnalyticsEvents.SUB_TV_SERIES.getEventName();
                if(GlobalMethods.getCurrentFlavor(this) == AllFlavors.TAKVIM || GlobalMethods.getCurrentFlavor(this) == AllFlavors.YENIASIR || category.contains("-"))
                    setToolbarTitle(category);
                else
                setToolbarTitle(getString(R.string.tv_series_title) + category);
                break;
            case CATEGORY_DISCOVER:
                event = AnalyticsEvents.DISCOVER_CATEGORY.getEventName();
                break;
            case CATEGORY_MYLIST:
            case CATEGORY_MYLIST_BY_ID:
                event = AnalyticsEvents.MYLIST_CATEGORY.getEventName();
                break;
            case CATEGORY_BOOKMARK:
                event = AnalyticsEvents.BOOKMARK_CATEGORY.getEventName();
                break;
            case CATEGORY_STREAMING:
                event = AnalyticsEvents.STREAMING_CATEGORY.getEventName();
                break;
            case CATEGORY_SEARCH:
                event = AnalyticsEvents.SEARCH_PAGE.getEventName();
                break;
            case CATEGORY_BROWSER:
                event = AnalyticsEvents.BROWSER_PAGE.getEventName();
                break;
            case CATEGORY_NOTIFICATION:
                event = AnalyticsEvents.NOTIFY_CATEGORY.getEventName();
                break;
            case CATEGORY_NOTIFICATION_SETTINGS:
                event = AnalyticsEvents.NOTIFICATION_SETTINGS_PAGE.getEventName();
                break;
            case CATEGORY_TODAY:
                event = AnalyticsEvents.TODAY.getEventName();
                break;
            case CATEGORY_TAGS:
                event = AnalyticsEvents.TAGS_CATEGORY.getEventName();
                break;
            case CATEGORY_LIVE_STREAM:
                event = AnalyticsEvents.LIVE_STREAM.getEventName();
                break;
            case CATEGORY_LAST_MINUTE:
                event = AnalyticsEvents.LAST_MINUTE.getEventName();
                break;
            case CATEGORY_KUNYE:
            case CATEGORY_VERI_POLITIKASI:
            case CATEGORY_GIZLILIK_BILDIRIMI:
                event = AnalyticsEvents.BROWSER_PAGE.getEventName();
                setToolbarTitle(category);
                break;
            default:
                break;
        }

        String catgoryTitle = category;

        // Only an exact empty string is replaced and a null category stays null; the null check
        // looks at the first sub tab but the title comes from the one at selectedCategoryPosition.
        if (catgoryTitle != null && catgoryTitle.equals("")) {
            if (this.paramTabs != null &&
                    this.paramTabs.getSubTabs() != null &&
                    this.paramTabs.getSubTabs().get(0) != null)
                catgoryTitle = this.paramTabs.getSubTabs().get(selectedCategoryPosition).getTitle();
        }

        // Every call sends a page view with logging on.
        BrivotorAnalytic analytic = new BrivotorAnalytic(this)
                .setIsPageView(true)
                .setLoggable(true);

        analytic.setEventName(event)
                .addParameter(AnalyticsParameters.CATEGORY.getParametersName(), catgoryTitle)
                .sendEvent();
    }

    private void setToolbarTitle(String title) {

        // Only toolbar activities have a title to change; other subclasses ignore title updates.
        if (this instanceof CoreToolbarActivity)
            ((CoreToolbarActivity) this).changeToolbarTitle(title);
    }

    /**
     * EventBus matches on the event's class and generic types are erased, so any posted ArrayList
     * reaches this handler on the main thread. The articles go to the callback grid adapter's
     * update; with no such grid, no adapter or a null list nothing happens, and exceptions are
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArrayList<Article> articles) {

        try {
            if (newsScrollListGlobal != null && articles != null) {
                if (newsScrollListGlobal.getmAdapter() != null)
                    newsScrollListGlobal.getmAdapter().update(articles,this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A push arriving while the screen is open becomes a dialog; choosing to open it closes the
     * dialog and routes through openPush. The dialog is not shown if the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PushDialogEvent pushDialogModel) {

        try {
            Log.d("Push-geldi", "uygulama açıkken");

            PushDialog pushDialog = new PushDialog(this);
            pushDialog.setPushModel(pushDialogModel.getPushModel());
            pushDialog.setOnPushDialog(new PushDialog.onPushDialog() {
                @Override
                public void openNews(PushModel pushModel) {

                    if (pushDialog.isShowing()) {
                        pushDialog.closeDialog();
                    }

                    Log.d("Push-açıldı", "uygulama açıkken");

                    CoreNewBaseActivity.this.openPush(pushModel);

                }

                @Override
                public void closeDialog() {

                }
            });

            if (!isFinishing())
                pushDialog.showDialog();
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the push id as opened, then opens the screen for its type using refid, u, excurl or
     * cid depending on the type; a null model does nothing and unlisted types are ignored.
     * LIVE_STREAM passes no article, and PROGRAMME and SERIES open by category id alone.
     */
    private void openPush(PushModel pushModel) {

        if (pushModel != null) {
            GlobalMethods.setOpenedPush(activity, pushModel.getPid());
            switch (pushModel.getTypestr()) {
                case NEWS:
                    GlobalIntent.openNewsWithID(activity, ApiListEnums.DETAILS_ARTICLE.getApi(activity), pushModel.getRefid());
                    break;
                case VIDEO:
                    GlobalIntent.openVideoDetailsWithID(activity, pushModel.getRefid(), "AD_TAG");
                    break;
                case AUTHOR:
                    GlobalIntent.openColumnistWithID(activity, ApiListEnums.DETAILS_COLUMNIST.getApi(activity), pushModel.getRefid());
                    break;
                case GALLERY:

                    ShowGalleryModel showGallery = new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(activity),
                            pushModel.getRefid(), ApiListEnums.DETAILS_VIDEO.getApi(activity), IconTypes.getIcon(getApplicationInfo().packageName));
                    GlobalIntent.openInfinityGallery(activity, showGallery, ExternalTypes.ALBUM);

                    break;
                case PHOTO_NEWS:

                    ShowGalleryModel showGalleryForFotoHaber = new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(activity),
                            pushModel.getRefid(), ApiListEnums.DETAILS_VIDEO.getApi(activity), IconTypes.getIcon(getApplicationInfo().packageName));
                    // Photo news from a push uses the plain gallery with the PHOTO_NEWS type, not
                    // the photo-news screen that open uses.
                    GlobalIntent.openInfinityGallery(activity, showGalleryForFotoHaber, ExternalTypes.PHOTO_NEWS);

                    break;
                case BROWSER:
                    GlobalIntent.openInternalBrowser(activity, pushModel.getU());
                    break;
                case LIVE_STREAM:
                    GlobalIntent.openLiveStreamWithURL(activity, null, "Canlı Yayın", pushModel.getExcurl(), "", pushModel.getCid(), true);
                    break;
                case PROGRAMME:
                    GlobalIntent.openCustomTvSeriesWithCategoryId(activity, "", pushModel.getCid(), "", "", "", null);
                    break;
                case SERIES:
                    GlobalIntent.openCustomTvSeriesWithCategoryId(activity, "", pushModel.getCid(), "", "", "", null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles a push that launched this activity: the "pushData" extra is read as a PushModel and
     * opened, after 2000 ms on the main looper in AllFlavors.ATV and at once elsewhere. Errors
     * such as an extra of another type are printed.
     */
    public void checkNotification() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("pushData")) {
            try {
                Log.d("Push-geldi ve açıldı", "uygulama kapalıyken");
                if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        openPush((PushModel) getIntent().getExtras().get("pushData"));
                    }, 2000);
                } else
                    openPush((PushModel) getIntent().getExtras().get("pushData"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prepares a build: sets the global home flag, removes ads from contentView and the sticky
     * frame, starts the refresh indicator, clears contentView unless the last component was
     * top-of-tab, a second toolbar was added or isRemoveAll is false, zeroes both counters, shows
     * progress, empties newsScrollArray and may show an interstitial.
     */
    private void setInit() {
        GlobalMethods.setHomePage(activityType == ActivityTypes.HOME_SCREEN);
        new UtilAds(this).setParentView(contentView).setStickyView(frmSticky).destroyAds(true);

        if (onRefreshingListener != null)
            onRefreshingListener.onRefreshing(true);

        if (!isAddTopOfTab && !isSecondToolbarAdded && contentView != null && isRemoveAll)
            contentView.removeAllViews();

        totalItems = 0;
        successOrErrorItems = 0;

        // On search screens progress shows only while the tab bar is visible; elsewhere it always
        // shows when a bar exists.
        if (activityType == ActivityTypes.CATEGORY_SEARCH) {
            if (prgLoading != null && layTabs != null && layTabs.getVisibility() == View.VISIBLE) {
                prgLoading.setVisibility(View.VISIBLE);
            } else {
                if (prgLoading != null)
                    prgLoading.setVisibility(View.GONE);
            }
        } else {
            if (prgLoading != null) prgLoading.setVisibility(View.VISIBLE);
        }

        newsScrollArray.clear();

        // An interstitial shows on every non-home build except live stream screens in
        // AllFlavors.ATV; for example AllFlavors.ATV on a live stream shows none, while
        // AllFlavors.SABAH on a live stream shows one.
        if ((GlobalMethods.getCurrentFlavor(this) != AllFlavors.ATV || activityType != ActivityTypes.CATEGORY_LIVE_STREAM) && activityType != ActivityTypes.HOME_SCREEN) {
            GlobalMethods.showInterstitialAd(this);
        }
    }

    /**
     * Adds the sticky ad to the scroll view's sticky frame for the current category and tag; the
     * two bottom paddings are handed to UtilAds.
     */
    private void addSticky() {
        new UtilAds(this)
                .setStickyParentView(nestedScrollView)
                .setStickyView(frmSticky)
                .setNameForUrl(nameForUrl)
                .setCID(currentCategoryID)
                .setActiveSticky(showStickyAds)
                .setTag(getLocalClassName())
                .setPd(0, 0, 0, 52)
                .setPd2(0, 0, 0, 105)
                .addSticky();
    }

    /**
     * Replaces the scroll-changed listener; removing the old one first keeps rebuilds from
     * stacking listeners. Each scroll updates layTabsHeight, shows the sticky ad once scrollY
     * passes HEIGHT_FOR_STICKY while the frame is hidden, lets UtilAds add or remove inline ads in
     * contentView, and shows the scroll-to-top button after one screen height. Without a scroll
     * view nothing is registered.
     */
    private void addRemoveAds() {
        if (nestedScrollView != null) {
            if (adsScrollListener != null)
                nestedScrollView.getViewTreeObserver().removeOnScrollChangedListener(adsScrollListener);
            adsScrollListener = () -> {

                int screenHeight = GlobalMethods.getScreenHeight(CoreNewBaseActivity.this);

                layTabsHeight = layTabs != null ? layTabs.getMeasuredHeight() : 0;

                int scrollY = nestedScrollView.getScrollY();

                // The GONE check makes addSticky run once per build; the next build hides the
                // frame again at its end.
                if (frmSticky != null && frmSticky.getVisibility() == View.GONE && scrollY > ConstantsCommon.HEIGHT_FOR_STICKY) {
                    addSticky();
                    frmSticky.setVisibility(View.VISIBLE);
                }

                // Home screens get 8 above and 8 below, except AllFlavors.SABAH with 0 below;
                // other screens get 10 and 10.
                UtilAds utilAds = new UtilAds(this);
                utilAds.setParentView(contentView)
                        .setNameForUrl(nameForUrl)
                        .setCID(currentCategoryID)
                        .setActiveMasthead(showMastheadAds)
                        .setActiveShowCase(showCaseAds)
                        .setTag(getLocalClassName())
                        .setPd(0, activityType == ActivityTypes.HOME_SCREEN ? 8 : 10, 0, activityType == ActivityTypes.HOME_SCREEN ? GlobalMethods.getCurrentFlavor(this) == AllFlavors.SABAH ? 0 : 8 : 10)
                        .setPd2(0, 5, 0, 5)
                        .addRemoveAds();

                if (btnScrollToTop != null) {
                    btnScrollToTop.setVisibility(scrollY > screenHeight ? View.VISIBLE : View.GONE);
                }

            };
            nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(adsScrollListener);
        }
    }

    /**
     * Reads the stored component list for the current activityType, using the custom key when
     * isCustomPage is set for types that have one; a type without a mapping passes a null key.
     * Gson returns null for an empty string, so an unset list yields null, while malformed JSON
     * throws JsonSyntaxException out of this method because only the key lookup sits inside the
     * try.
     */
    private ArrayList<ComponentModel> fromJson() {

        String data = null;

        try {

            ApiListEnums componentEnum = null;

            if (activityType == ActivityTypes.HOME_SCREEN) {
                componentEnum = !isCustomPage ? ApiListEnums.HOME_SCREEN_COMPONENT_JSON : ApiListEnums.CUSTOM_HOME_SCREEN_COMPONENT_JSON;

            } else if (activityType == ActivityTypes.CATEGORY_NEWS) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_NEWS_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_NEWS_COMPONENT_JSON;

            } else if (activityType == ActivityTypes.CATEGORY_COLUMNISTS) {
                componentEnum = ApiListEnums.CATEGORY_COLUMNISTS_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_NEWS_SPORT) {
                componentEnum = ApiListEnums.CATEGORY_NEWS_SPORT_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_VIDEO) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_VIDEO_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_VIDEO_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_CLIPS) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_CLIPS_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_CLIPS_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_PROGRAMS) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_PROGRAMS_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_PROGRAMS_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_SUB_PROGRAMS) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_SUB_PROGRAMS_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_SUB_PROGRAMS_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_GALLERY) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_GALLERY_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_GALLERY_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_TV_SERIES) {
                componentEnum = ApiListEnums.CATEGORY_TV_SERIES_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_SUB_TV_SERIES) {
                componentEnum = ApiListEnums.CATEGORY_SUB_TV_SERIES_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_TODAY) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_TODAY_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_TODAY_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_SEARCH) {
                componentEnum = ApiListEnums.CATEGORY_SEARCH_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_DISCOVER) {
                componentEnum = ApiListEnums.CATEGORY_DISCOVER_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_MYLIST) {
                componentEnum = ApiListEnums.CATEGORY_MYLIST_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_MYLIST_BY_ID) {
                componentEnum = ApiListEnums.CATEGORY_MYLIST_BY_ID_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_BOOKMARK) {
                componentEnum = ApiListEnums.CATEGORY_BOOKMARK_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_TAGS) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_TAGS_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_TAGS_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_STREAMING) {
                componentEnum = ApiListEnums.CATEGORY_STREAMING_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_LIVE_STREAM) {
                componentEnum = ApiListEnums.CATEGORY_LIVE_STREAM_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_NOTIFICATION) {
                componentEnum = ApiListEnums.CATEGORY_NOTIFICATION_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_LAST_MINUTE) {
                componentEnum = ApiListEnums.CATEGORY_LAST_MINUTE_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_RELATED_NEWS) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_RELATED_NEWS_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_RELATED_NEWS_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_RELATED_VIDEOS) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_RELATED_VIDEOS_COMPONENT_JSON : ApiListEnums.CUSTOM_CATEGORY_RELATED_VIDEOS_COMPONENT_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_KUNYE) {
                componentEnum = !isCustomPage ? ApiListEnums.STATIC_KUNYE_JSON : ApiListEnums.CUSTOM_STATIC_KUNYE_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_VERI_POLITIKASI) {
                componentEnum = !isCustomPage ? ApiListEnums.STATIC_VERI_POLITIKASI_JSON : ApiListEnums.CUSTOM_STATIC_VERI_POLITIKASI_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_GIZLILIK_BILDIRIMI) {
                componentEnum = !isCustomPage ? ApiListEnums.STATIC_GIZLILIK_BILDIRIMI_JSON : ApiListEnums.CUSTOM_STATIC_GIZLILIK_BILDIRIMI_JSON;
            } else if (activityType == ActivityTypes.CATEGORY_STATIC_PAGES) {
                componentEnum = !isCustomPage ? ApiListEnums.CATEGORY_STATIC_PAGES_JSON : ApiListEnums.CUSTOM_CATEGORY_STATIC_PAGES_JSON;
            }else if (activityType == ActivityTypes.CATEGORY_ALL_CLASSIC_SERIES) {
                componentEnum = ApiListEnums.CATEGORY_ALL_CLASSIC_SERIES_COMPONENT_JSON;
            }

            data = Preferences.getString(CoreNewBaseActivity.this, componentEnum != null ? componentEnum.getType() : null, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new Gson().fromJson(data, new TypeToken<ArrayList<ComponentModel>>() {
        }.getType());

    }

    /**
     * Opens the gallery slider over the ids of the non-null articles, starting at the tapped id.
     * The index counts within the filtered ids, so null entries before the tap shift it: [A, null,
     * C] tapped at 2 gives ids [A, C] and index 1. An id not found gives an index equal to the id
     * count.
     */
    private void openNewsListWithSlider(ArrayList<Article> articleList, int position) {
        String articleId = articleList.get(position).getId();

        ArrayList<String> newsIdList = new ArrayList<>();

        for (int i = 0; i < articleList.size(); i++) {
            if (articleList.get(i) != null) {
                newsIdList.add(articleList.get(i).getId());
            }
        }

        int index = 0;

        for (String s : newsIdList) {
            if (s.equals(articleId)) break;
            ++index;
        }

        GlobalIntent.openInfinityGalleryWithSlider(this, new ShowGalleryModel("", ApplicationsWebUrls.getDomain(getApplicationInfo().packageName), ApiListEnums.DETAILS_GALLERY.getApi(this),
                newsIdList, ApiListEnums.DETAILS_VIDEO.getApi(this), IconTypes.getIcon(getApplicationInfo().packageName)), ExternalTypes.ALBUM, index, articleList);
    }



    /**
     * The listener is told true when a build starts and false when it ends.
     */
    public void setOnRefreshingListener(ICommon.OnRefreshingListener listener) {
        this.onRefreshingListener = listener;
    }

    /**
     * The listener is told the screen type, name and category id on every tab tap, before the
     * rebuild.
     */
    public void setOnTabChangeListener(ICommon.OnTabListener listener) {
        this.onTabChangeListener = listener;
    }

    /**
     * After REQUEST_CODE returns, the callback grid's adapter is told to refresh its items 100 ms
     * later, with the adapter checked again at that time. REQUEST_CODE_FOR_SAVED with isRefreshing
     * true forces the home screen open; other codes and any exceptions change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            if (requestCode == ConstantsCommon.REQUEST_CODE && newsScrollListGlobal != null && newsScrollListGlobal.getmAdapter() != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    try {
                        if (newsScrollListGlobal.getmAdapter() != null)
                            newsScrollListGlobal.getmAdapter().notifyItem();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, 100);

            } else if (requestCode == ConstantsCommon.REQUEST_CODE_FOR_SAVED) {
                if (data != null && data.hasExtra("isRefreshing") && data.getBooleanExtra("isRefreshing", false)) {
                    GlobalIntent.openForceHome(this, true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For top-of-tab placement returns an ad set up with category data, paddings and a logging
     * status listener and already initialized; otherwise a view with only its type set, not
     * initialized here.
     */
    private AdsView getAds(AdsType adsType, boolean isAddTopOfTab) {

        return isAddTopOfTab ? new AdsView(this)
                .setType(adsType)
                .setNameForUrl(nameForUrl)
                .setCID(currentCategoryID)
                .setShow(true)
                .setPd(0, 0, 0, 2)
                .setPd2(0, 0, 0, 10)
                .setAdStatusListener(new I.AdStatusListener() {
                    @Override
                    public void onAdsSuccess(int type) {
                        // Type 0 is logged as masthead and any other type as showcase.
                        Log.d(TAG, (type == 0 ? "masthead" : "showcase") + " reklam eklendi");
                    }

                    @Override
                    public void onAdsError(String err) {

                    }

                }).init() : new AdsView(this).setType(adsType);
    }

    /**
     * The home flag lives in GlobalMethods and is shared by all screens, so each screen sets its
     * own value again when resumed; before activityType is set it is left untouched.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (activityType != null) {
            GlobalMethods.setHomePage(activityType == ActivityTypes.HOME_SCREEN);
        }

    }

    /**
     * Maps a string to an ExternalTypes value. In "search" mode, ignoring case, "video" gives
     * VIDEO, "galeri" ALBUM, "yazar" AUTHOR and anything else NEWS. In "horoscope" mode the HTTPS,
     * EXTERNAL and INTERNAL prefixes are checked in that order. A null string, another mode or an
     * unmatched prefix gives null.
     */
    private ExternalTypes getType(String external, String controlType) {

        if (controlType.equals("search") && external != null) {
            return external.equalsIgnoreCase("video") ? ExternalTypes.VIDEO : external.equalsIgnoreCase("galeri") ? ExternalTypes.ALBUM : external.equalsIgnoreCase("yazar") ? ExternalTypes.AUTHOR : ExternalTypes.NEWS;
        }

        if (controlType.equals("horoscope") && external != null) {

            if (external.startsWith(ExternalTypes.HTTPS.getType())) {
                return ExternalTypes.HTTPS;
            } else if (external.startsWith(ExternalTypes.EXTERNAL.getType())) {
                return ExternalTypes.EXTERNAL;
            } else if (external.startsWith(ExternalTypes.INTERNAL.getType())) {
                return ExternalTypes.INTERNAL;
            }
        }
        return null;
    }
}
