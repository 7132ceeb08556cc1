package com.brivotor.core.domain.model

/**
 * The fields that every card of a list carries (news, video, album, live, columnist, source,
 * notification and stream cards extend it); each card kind may derive some of them from its own.
 */
open class CardData {
    open val id: String? = null
    open val title: String? = null
    var spot: String? = null
    open var description: String? = null
    val image: String? = null
    val thumbnailImage: String? = null
    val external: String? = null
    val url: String? = null
    open val createdDateStr: String? = null
    open val dateTime: String? = null
    open val showTitle: Boolean? = null
    val showBookmark: Boolean? = null
    val isLive: Boolean? = null
    val searchText: String? = null
    val searchTexts: List<String>? = null
    var userSearchText: String? = null
    val department: String? = null
}
