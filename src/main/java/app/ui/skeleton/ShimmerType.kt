package app.ui.skeleton

/**
 * The loading placeholder a page shows while its content loads; [PageContent] draws one for each.
 */
enum class ShimmerType {
    GENERAL,
    HOME,
    VIDEO,
    GALLERY,
    MENU_PAGER,
    CATEGORY,
    NOTIFICATIONS,
    AUTHORS_OF_DAY,
    ALL_AUTHORS,
    AUTHOR_ARCHIVE,
    NEWS_DETAIL,
    GALLERY_DETAIL,
    VIDEO_DETAIL,
    COLUMNIST_DETAIL,
    PODCAST,
    PODCAST_CATEGORY,
    PODCAST_DETAIL,
    DETAIL_SOURCE,
    SEARCH,
    SEARCH_DETAIL,
    LIVE_STREAM,
    DISCOVER,
    BROADCAST,
    BOOKMARK_ARTICLE
}
