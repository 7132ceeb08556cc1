/*
 * Carries the settings one screen section or list needs: API data models, paging and ad flags,
 * layout and click type, and callback listeners, all set and read through plain accessors. Two
 * setters translate server strings: setClickType maps a view-type string to a ClickViewType, and
 * setLayoutType maps a layout string to a numeric layout code and also resets spanCount.
 * getAspectRatio reads that layout code back, so it depends on setLayoutType having run and, for
 * any code other than 2, on a widget having been set. Every other setter assigns its argument as
 * given, with no checks.
 */
package brivotor.general.apps.ui.model.generic.other;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.ClickViewType;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.model.apimodel.ComGridNewsV2.Episode;
import brivotor.general.apps.ui.model.apimodel.ComGridNewsV2.Icon;
import brivotor.general.apps.ui.model.apimodel.ComGridNewsV2.Indicator;
import brivotor.general.apps.ui.model.apimodel.ComGridNewsV2.NewsCategory;
import brivotor.general.apps.ui.model.apimodel.ComGridNewsV2.NewsDate;
import brivotor.general.apps.ui.model.apimodel.ComGridNewsV2.NewsTitle;
import brivotor.general.apps.ui.model.apimodel.ComGridNewsV2.Widget;
import brivotor.general.apps.ui.model.apimodel.ComGridNewsV2.WidgetTitle;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.LeftMenu;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.widget.CategoryTabs.CategoryTabs;

/**
 * Mutable parameter bag shared by reference; a change made through one holder is seen by every
 * other holder of the same instance.
 */
public class Params {

    /**
     * Listener references are only stored and returned here; this class never invokes them, and
     * each stays null until its setter is called.
     */
    private ICommon.OnLoadMoreListener onLoadMoreListener;
    private ICommon.OnSelectedNewsListener onSelectedNewsListener;
    private ICommon.OnStatusListener onStatusListener;
    private ICommon.OnPageOverlayListener onPageOverlayListener;
    private ICommon.OnShareListener onShareListener;
    private ICommon.OnLikeListener onLikeListener;

    private Activity activity;
    private NewsTitle newsTitle;
    private NewsCategory newsCategory;
    private NewsDate newsDate;
    private Widget widget;
    private WidgetTitle widgetTitle;
    /**
     * The list is stored and returned as the same reference, so callers that add items change what
     * every other reader of this Params sees.
     */
    private ArrayList<Article> articles;
    private Icon icon;
    private Indicator indicator;
    private CategoryTabs categoryTabs;
    private Episode episode;
    /**
     * Stays null until setSubTabs is called, so readers must handle a null list as well as an
     * empty one.
     */
    private List<LeftMenu> subTabs = null;
    private ActivityTypes activityType;
    private String nameForUrl;
    private String categoryID;
    private String apiPath;
    private String apiPath2;
    private String queryPath;
    private String articleId;
    /**
     * Starts as an empty string rather than null, so getDataKey returns non-null unless setDataKey
     * is given null.
     */
    private String dataKey = "";
    private String customPageName;
    private String selectedItemType;
    private String searchText;
    private String surmansetType;

    /**
     * Defaults to -1 until setLoadMoreSize is called; mapIndex below uses the same default.
     */
    private int loadMoreSize = -1;
    private int spanCount = 1;
    private int selectedPosition = 0;
    private int takeCountCategory;
    private int takeCountHeadline;
    /**
     * The default 11 is a value setLayoutType never assigns, so it remains only while
     * setLayoutType has not been called.
     */
    private int layoutType = 11;
    private int mapIndex = -1;

    private boolean isPagination;
    private boolean autoSlide;
    private boolean addSlideList;
    private boolean isOpenInfinity;
    private boolean activeMastheadAd;
    private boolean activeShowCaseAd;
    private boolean activeStickyAd;
    private boolean isAdv;
    private boolean isRelatedNews;
    private boolean loadMoreMode;
    /**
     * Starts true; only setFirstCallForBinder changes it.
     */
    private boolean isFirstCallForBinder = true;
    private boolean isFoundNowProgram;

    /**
     * GENERAL is also the fallback setClickType chooses when no keyword matches.
     */
    private ClickViewType clickType = ClickViewType.GENERAL;

    public Params() {
    }

    public ClickViewType getClickType() {
        return clickType;
    }

    /**
     * Matches by substring with the first hit winning, so branch order decides overlaps:
     * "surmanset_video_slider" contains "manset" and becomes HEADLINE_SLIDER before "video_slider"
     * is tested. viewType must not be null, since contains is called on it directly and would
     * throw NullPointerException.
     */
    public void setClickType(String viewType) {
        if (viewType.contains("full_screen_video")) {
            clickType = ClickViewType.FULL_SCREEN_VIDEO;
        } else if (viewType.contains("series_list")) {
            clickType = ClickViewType.SERIES_LIST;
        } else if (viewType.contains("artist")) {
            clickType = ClickViewType.ARTIST;
        } else if (viewType.contains("streaming")) {
            clickType = ClickViewType.STREAMING;
        } else if (viewType.contains("noAction")) {
            clickType = ClickViewType.NO_ACTION;
        } else if (viewType.contains("milyoner")) {
            // "last" is a short keyword, so any earlier-unmatched string containing it, such as
            // one ending in "_last", becomes MILYONER only if it also holds "milyoner", else
            // LAST_MINUTE.
            clickType = ClickViewType.MILYONER;
        } else if (viewType.contains("last")) {
            clickType = ClickViewType.LAST_MINUTE;
        } else if (viewType.contains("manset")) {
            clickType = ClickViewType.HEADLINE_SLIDER;
        } else if (viewType.contains("video_slider")) {
            clickType = ClickViewType.VIDEO_GALLERY_SLIDER;
        } else if (viewType.contains("video_with_description")) {
            clickType = ClickViewType.VIDEO_WITH_DESCRIPTION;
        } else if (viewType.contains("photo_gallery_slider")) {
            clickType = ClickViewType.PHOTO_GALLERY_SLIDER;
        } else if (viewType.contains("open_video")) {
            clickType = ClickViewType.OPEN_VIDEO;
        } else if (viewType.contains("news_snap")) {
            clickType = ClickViewType.NEWS_SNAP;
        } else if (viewType.contains("actrists_list")) {
            clickType = ClickViewType.ACTRISTS_LIST;
        } else if (viewType.contains("programs_category")) {
            clickType = ClickViewType.PROGRAMS_CATEGORY;
        } else if (viewType.contains("sub_tv_series_category")) {
            clickType = ClickViewType.SUB_TV_SERIES_CATEGORY;
        } else if (viewType.contains("notification")) {
            // Checked before "news_slider", so "notification_news_slider" maps to
            // NOTIFICATIONS_NEWS_LIST.
            clickType = ClickViewType.NOTIFICATIONS_NEWS_LIST;
        } else if (viewType.contains("columnist_slider")) {
            clickType = ClickViewType.COLUMNIST_SLIDER;
        } else if (viewType.contains("columnist_spinner")) {
            clickType = ClickViewType.COLUMNIST_SPINNER;
        } else if (viewType.contains("news_slider")) {
            // "columnist_slider" was tested above, so only other strings containing "news_slider"
            // reach this branch.
            clickType = ClickViewType.ALL_NEWS_SLIDER;
        } else if (viewType.contains("photo_with_description")) {
            clickType = ClickViewType.PHOTO_WITH_DESCRIPTION;
        } else if (viewType.contains("daily_horoscope")) {
            clickType = ClickViewType.DAILY_HOROSCOPE;
        } else if (viewType.contains("tags")) {
            // Last keyword test; any string containing "tags" that matched nothing above, for
            // example "grid_tags", ends here.
            clickType = ClickViewType.TAGS;
        } else {
            clickType = ClickViewType.GENERAL;
        }
    }

    public Widget getWidget() {
        return widget;
    }

    public void setWidget(Widget widget) {
        this.widget = widget;
    }

    public WidgetTitle getWidgetTitle() {
        return widgetTitle;
    }

    public void setWidgetTitle(WidgetTitle widgetTitle) {
        this.widgetTitle = widgetTitle;
    }

    public NewsTitle getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(NewsTitle newsTitle) {
        this.newsTitle = newsTitle;
    }

    public NewsCategory getNewsCategory() {
        return newsCategory;
    }

    public void setNewsCategory(NewsCategory newsCategory) {
        this.newsCategory = newsCategory;
    }

    public Episode getEpisode() {
        return episode;
    }

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public NewsDate getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(NewsDate newsDate) {
        this.newsDate = newsDate;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * Returns the stored list itself, null until setArticles is called.
     */
    public ArrayList<Article> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<Article> articles) {
        this.articles = articles;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public CategoryTabs getCategoryTabs() {
        return categoryTabs;
    }

    public void setCategoryTabs(CategoryTabs categoryTabs) {
        this.categoryTabs = categoryTabs;
    }

    /**
     * Sets two fields from one string: layoutType from the first matching keyword and spanCount
     * from whether "2x2_box" appears. Because spanCount is overwritten here, a value from
     * setSpanCount only survives if set afterwards. Example: "2x2_box" matches no layout keyword
     * so layoutType becomes 2, and spanCount becomes 2; "1x1_list" gives layoutType 3 and
     * spanCount 1.
     */
    public void setLayoutType(String layoutType) {
        if (layoutType != null) {

            if (layoutType.contains("1x1_list")) {
                this.layoutType = 3;
            } else if (layoutType.contains("1x1_box")) {
                this.layoutType = 1;
            } else if (layoutType.contains("grid_tags")) {
                this.layoutType = 4;
            } else if (layoutType.contains("grid_columnists_list")) {
                // Must stay before the "grid_columnists" test, because "grid_columnists_list"
                // contains that shorter string and would otherwise get code 5.
                this.layoutType = 6;
            } else if (layoutType.contains("grid_columnists")) {
                this.layoutType = 5;
            } else if (layoutType.contains("advertorial")) {
                // Any non-null string without a listed keyword falls through to code 2.
                this.layoutType = 7;
            } else
                this.layoutType = 2;
        } else {
            // A null string also yields code 2, the same code getAspectRatio turns into a fixed
            // ratio.
            this.layoutType = 2;
        }
        // Logs both the raw string and the resulting code, which helps trace which keyword
        // matched.
        Log.i("TAG", "setLayoutType: " + layoutType + " " + this.layoutType);
        if (layoutType != null) {
            if (layoutType.contains("2x2_box")) {
                this.spanCount = 2;
            } else {
                this.spanCount = 1;
            }
        } else {
            // A null string yields two columns, unlike a non-null string without "2x2_box", which
            // yields one.
            this.spanCount = 2;
        }
    }

    public String getNameForUrl() {
        return this.nameForUrl;
    }

    public void setNameForUrl(String nameForUrl) {
        this.nameForUrl = nameForUrl;
    }

    public String getCategoryID() {
        return this.categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public boolean isPagination() {
        return this.isPagination;
    }

    public void setPagination(boolean pagination) {
        this.isPagination = pagination;
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public String getApiPath2() {
        return apiPath2;
    }

    public void setApiPath2(String apiPath2) {
        this.apiPath2 = apiPath2;
    }

    public String getQueryPath() {
        return queryPath;
    }

    public void setQueryPath(String queryPath) {
        this.queryPath = queryPath;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Overrides the span count chosen by setLayoutType only if called after it.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTakeCountCategory(int takeCountCategory) {
        this.takeCountCategory = takeCountCategory;
    }

    public int getTakeCountCategory() {
        return takeCountCategory;
    }

    public void setTakeCountHeadline(int takeCountHeadline) {
        this.takeCountHeadline = takeCountHeadline;
    }

    public int getTakeCountHeadline() {
        return takeCountHeadline;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public boolean isAddSlideList() {
        return addSlideList;
    }

    public void setAddSlideList(boolean addSlideList) {
        this.addSlideList = addSlideList;
    }

    public boolean isOpenInfinity() {
        return isOpenInfinity;
    }

    public void setOpenInfinity(boolean openInfinity) {
        isOpenInfinity = openInfinity;
    }

    public boolean isActiveMastheadAd() {
        return activeMastheadAd;
    }

    public void setActiveMastheadAd(boolean activeMastheadAd) {
        this.activeMastheadAd = activeMastheadAd;
    }

    public boolean isActiveShowCaseAd() {
        return activeShowCaseAd;
    }

    public void setActiveShowCaseAd(boolean activeShowCaseAd) {
        this.activeShowCaseAd = activeShowCaseAd;
    }

    public boolean isActiveStickyAd() {
        return activeStickyAd;
    }

    public void setActiveStickyAd(boolean activeStickyAd) {
        this.activeStickyAd = activeStickyAd;
    }

    public boolean isAdv() {
        return isAdv;
    }

    public void setAdv(boolean adv) {
        isAdv = adv;
    }

    public boolean isRelatedNews() {
        return isRelatedNews;
    }

    public void setRelatedNews(boolean relatedNews) {
        isRelatedNews = relatedNews;
    }

    public boolean isLoadMoreMode() {
        return loadMoreMode;
    }

    public void setLoadMoreMode(boolean loadMoreMode) {
        this.loadMoreMode = loadMoreMode;
    }

    public boolean isFirstCallForBinder() {
        return isFirstCallForBinder;
    }

    /**
     * Setting false is the only way to leave the initial true state; the flag is never reset
     * automatically.
     */
    public void setFirstCallForBinder(boolean firstCallForBinder) {
        isFirstCallForBinder = firstCallForBinder;
    }

    public boolean isFoundNowProgram() {
        return isFoundNowProgram;
    }

    public void setFoundNowProgram(boolean foundNowProgram) {
        isFoundNowProgram = foundNowProgram;
    }

    public String getSurmansetType() {
        return surmansetType;
    }

    public void setSurmansetType(String surmansetType) {
        this.surmansetType = surmansetType;
    }

    public int getLoadMoreSize() {
        return loadMoreSize;
    }

    public void setLoadMoreSize(int loadMoreSize) {
        this.loadMoreSize = loadMoreSize;
    }

    /**
     * Reads the layout code from the params argument, not from this instance, so the answer
     * follows whichever Params is passed. Code 2 returns a fixed 0.5 without touching the widget;
     * any other code, including the default 11, calls getWidget(), which must be non-null.
     * Example: after setLayoutType("1x1_box") the code is 1, so the widget's own ratio is
     * returned.
     */
    public float getAspectRatio(Params params) {
        if (params.getLayoutType() == 2) {
            return 0.5F;
        } else {
            return params.getWidget().getAspectRatio();
        }
    }

    public String getCustomPageName() {
        return customPageName;
    }

    public void setCustomPageName(String customPageName) {
        this.customPageName = customPageName;
    }

    public String getSelectedItemType() {
        return selectedItemType;
    }

    public void setSelectedItemType(String selectedItemType) {
        this.selectedItemType = selectedItemType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public boolean isAutoSlide() {
        return autoSlide;
    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getMapIndex() {
        return mapIndex;
    }

    public void setMapIndex(int mapIndex) {
        this.mapIndex = mapIndex;
    }

    /**
     * Stored as given; null is accepted and returned unchanged by getActivityType.
     */
    public void setActivityType(ActivityTypes activityType) {
        this.activityType = activityType;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataKey() {
        return dataKey;
    }

    public ActivityTypes getActivityType() {
        return activityType;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
    }

    /**
     * Stores the caller's list reference directly, replacing the null default.
     */
    public void setSubTabs(List<LeftMenu> leftMenuSubCategories) {
        this.subTabs = leftMenuSubCategories;
    }

    public List<LeftMenu> getSubTabs() {
        return subTabs;
    }

    // Listeners

    public ICommon.OnLoadMoreListener getLoadMoreListener() {
        // Getter names for the first three listeners drop the "On" prefix that their setters keep,
        // so search by both forms when tracing uses.
        return onLoadMoreListener;
    }

    public void setOnLoadMoreListener(ICommon.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public ICommon.OnSelectedNewsListener getSelectedNewsListener() {
        return onSelectedNewsListener;
    }

    public void setOnSelectedNewsListener(ICommon.OnSelectedNewsListener onSelectedNewsListener) {
        this.onSelectedNewsListener = onSelectedNewsListener;
    }

    public ICommon.OnStatusListener getStatusListener() {
        return onStatusListener;
    }

    public void setOnStatusListener(ICommon.OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }

    /**
     * From this listener on, getters keep the "On" prefix, matching their setters.
     */
    public ICommon.OnPageOverlayListener getOnPageOverlayListener() {
        return onPageOverlayListener;
    }

    public void setOnPageOverlayListener(ICommon.OnPageOverlayListener onPageOverlayListener) {
        this.onPageOverlayListener = onPageOverlayListener;
    }

    public void setOnShareListener(ICommon.OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public ICommon.OnShareListener getOnShareListener() {
        return onShareListener;
    }

    public void setOnLikeListener(ICommon.OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    /**
     * Returns null if setOnLikeListener was never called, so callers must check before invoking.
     */
    public ICommon.OnLikeListener getOnLikeListener() {
        return onLikeListener;
    }

}
