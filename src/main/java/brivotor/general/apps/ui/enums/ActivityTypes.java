/*
 * Maps each screen kind of the app to a fixed camelCase text key and looks a key back up as its
 * constant.
 */
package brivotor.general.apps.ui.enums;

public enum ActivityTypes {

    HOME_SCREEN("homeScreen"),
    DETAIL_NEWS("detailNews"),
    DETAIL_GALLERY("detailGallery"),
    DETAIL_VIDEO("detailVideo"),
    DETAIL_COLUMNISTS("detailColumnists"),

    CATEGORY_COLUMNISTS_ARCHIVE("categoryColumnistsArchive"),
    CATEGORY_GALLERY("categoryGallery"),
    CATEGORY_VIDEO("categoryVideo"),
    CATEGORY_NEWS("categoryNews"),
    CATEGORY_NEWS_SPORT("categoryNewsSport"),
    CATEGORY_PROGRAMS("categoryPrograms"),
    CATEGORY_SUB_PROGRAMS("categorySubPrograms"),
    CATEGORY_CLIPS("categoryClips"),
    CATEGORY_TV_SERIES("categoryTvSeries"),
    CATEGORY_SUB_TV_SERIES("categorySubTvSeries"),
    CATEGORY_COLUMNISTS("categoryColumnists"),
    CATEGORY_TODAY("categoryToday"),
    CATEGORY_DISCOVER("categoryDiscover"),
    CATEGORY_NOTIFICATION("categoryNotification"),
    CATEGORY_LAST_MINUTE("categoryLastMinute"),
    CATEGORY_NOTIFICATION_SETTINGS("categoryNotificationSettings"),
    CATEGORY_SEARCH("categorySearch"),
    CATEGORY_MYLIST("categoryMyList"),
    CATEGORY_BOOKMARK("categoryBookmark"),
    CATEGORY_MYLIST_BY_ID("categoryMyListById"),
    CATEGORY_STREAMING("categoryStreaming"),
    CATEGORY_LIVE_STREAM("categoryLiveStream"),
    CATEGORY_BROWSER("categoryBrowser"),
    CATEGORY_ALL_CLASSIC_SERIES("categoryAllClassicSeries"),
    CATEGORY_RELATED_NEWS("categoryRelatedNews"),
    CATEGORY_RELATED_VIDEOS("categoryRelatedVideos"),
    CATEGORY_KUNYE("categoryKunye"),
    CATEGORY_VERI_POLITIKASI("categoryVeriPolitikasi"),
    CATEGORY_TAGS("categoryTags"),
    CATEGORY_GIZLILIK_BILDIRIMI("categoryGizlilikBildirimi"),
    CATEGORY_STATIC_PAGES("categoryStaticPages");
    /**
     * Text key given in each constant's declaration; getText returns it unchanged, and fromString
     * matches against it.
     */
    private final String text;

    ActivityTypes(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Scans the constants in declaration order and returns the first whose key equals the argument
     * ignoring case. For example, "DETAILNEWS" and "detailnews" both give DETAIL_NEWS. It returns
     * null for an unknown key and for a null argument, because equalsIgnoreCase(null) is false.
     * Callers must handle null.
     */
    public static ActivityTypes fromString(String text) {
        for (ActivityTypes b : ActivityTypes.values()) {
            if (b.text.equalsIgnoreCase(text)) {
                return b;
            }
        }
        return null;
    }
}
