/*
 * Holds one Gson-deserialized response payload in which every field is nullable and defaults to
 * null, so a payload usually fills only the few fields its screen needs. The JSON key
 * "isActiveAndroid" is read into isActive. genericMenu nests further Data objects of the same
 * shape. Callers that render cards read cardData, which picks a single list out of the many
 * card-bearing fields.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName
import com.brivotor.core.domain.cellmodel.Album
import com.brivotor.core.domain.cellmodel.Columnist
import com.brivotor.core.domain.cellmodel.Live
import com.brivotor.core.domain.cellmodel.News
import com.brivotor.core.domain.cellmodel.Notifications
import com.brivotor.core.domain.cellmodel.Source
import com.brivotor.core.domain.cellmodel.Video

data class Data(
    @SerializedName("isActiveAndroid")
    val isActive: Boolean? = null,
    val config: Config? = null,
    val adUnit: AdUnit? = null,
    val advertorial: AdUnit? = null,
    val albums: List<Album>? = null,
    val articleSource: Source? = null,
    val articleSources: List<Source>? = null,
    val astrology: List<Astrology>? = null,
    val columnists: List<Columnist>? = null,
    val exchange: List<InfoBar.Exchange>? = null,
    val exchangePeriod: ExchangePeriod? = null,
    val exchangeGraphics: List<ExchangeGraphics>? = null,
    val genericMenu: List<com.brivotor.core.domain.model.Data>? = null,
    val infoBar: List<InfoBar>? = null,
    val listenArticle: ArticleSound? = null,
    val live: List<Live>? = null,
    val liveScore: LiveScore? = null,
    val liveStreamPlayer: List<LiveStreamPlayerModel>? = null,
    val teamInfo: TeamInfo? = null,
    val todayOnTv: List<TodayOnTvData>? = null,
    val menu: List<Menu>? = null,
    val menuSearch: List<MenuSearch>? = null,
    val menuStream: List<MenuStream>? = null,
    val news: List<News>? = null,
    val nextMatch: NextMatchData? = null,
    val notifications: List<Notifications>? = null,
    val privacy: Static? = null,
    val ramadanTimer: List<RamadanTimer>? = null,
    val suggestedSearchList: List<SuggestedSearchItem>? = null,
    val searchOptions: List<SearchOption>? = null,
    val share: ShareModel? = null,
    val singleImage: SingleImage? = null,
    val sourcesInfo: DetailSources? = null,
    val stories: List<Stories>? = null,
    val streams: List<Stream>? = null,
    val webView: WebViewData? = null,
    val videoPlayer: VideoPlayerModel? = null,
    val videos: List<Video>? = null,
    val detailImage: DetailImageModel? = null,
    val detailTitle: DetailTitleModel? = null,
    val detailDate: DetailDateModel? = null,
    val detailSpot: DetailSpotModel? = null,
    val detailDescription: DetailDescriptionModel? = null,
    val detailAlbum: DetailAlbumMediasModel? = null,
    val intro: List<IntroImageModel>? = null,
    val categories: List<IntroNotificationModel>? = null
) {

    // Copy of the first present card list, checked in a fixed order.
    val cardData: List<CardData>?
        get() {
            // The first non-null branch wins. A payload carrying both news and videos yields only
            // news, and a non-null but empty news list returns an empty list instead of falling
            // through to videos.
            when {
                news != null -> return news.toMutableList()
                videos != null -> return videos.toMutableList()
                live != null -> return live.toMutableList()
                albums != null -> return albums.toMutableList()
                columnists != null -> return columnists.toMutableList()
                articleSources != null -> return articleSources.toMutableList()
                // A lone source is wrapped in a one-element list so callers can treat it like the
                // list cases.
                articleSource != null -> return arrayListOf<CardData>(articleSource)
                // This branch can still return null, when articleSourceInfo is absent. A non-null
                // sourcesInfo stops the search here, so notifications and streams are then never
                // checked.
                sourcesInfo != null -> return sourcesInfo.articleSourceInfo?.toMutableList()
                notifications != null -> return notifications.toMutableList()
                // Each stream is cast to CardData element by element before the mapped list is
                // copied.
                streams != null -> return streams.map { it as CardData }.toMutableList()
            }
            // Reached only when all ten checked fields are null. Other fields, such as config or
            // menu, do not affect the result.
            return null
        }
}
