/*
 * Lists the string prefixes that mark each kind of link. prefix returns value unchanged.
 */
package app.config2

/**
 * Link schemes (deep link types)
 */
enum class LinkScheme(val value: String) {
    NEWS("news://"),
    ALBUM("album://"),
    FOTO_HABER("fotohaber://"),
    VIDEO("video://"),
    ARTICLE_SOURCE("articlesource://"),
    /**
     * The prefix holds three slashes, so a link needs the third slash to start with it.
     */
    API_LINK("apilink:///"),
    POPUP_API_LINK("popupapilink:///"),
    PDCATEGORY("pdcategory://"),
    PODCAST("podcast://"),
    MP3("mp3://"),
    STORY("story://"),
    ARTICLE_SOURCE_DETAIL("articlesourcedetail://"),
    BOOKMARK_ARTICLE("bookmarkarticle://"),
    LIVE_STREAM("livestream://"),
    POPUP_VIDEO("popupvideo://"),
    ASTROLOGY("astrology://"),
    IMAGE("image://"),
    INTERNAL("internal://"),
    EXTERNAL("external://"),
    PAGE("page://"),
    DEEP_LINK("deeplink://"),
    /**
     * Unlike most entries, this prefix has no slashes.
     */
    MAIL_TO("mailto:"),
    HTTP("http"),
    SEARCH("search://"),
    SEARCH_DETAIL("searchdetail://"),
    TIMECODE("timecode://"),
    ERROR("error://"),
    SELECTED("selected://"),
    EDITOR("editor://"),
    /**
     * The prefix includes the "v1" path segment as well as the scheme.
     */
    REELS("reels://v1");

    /** The scheme as a link starts with it. */
    val prefix: String get() = value
}
