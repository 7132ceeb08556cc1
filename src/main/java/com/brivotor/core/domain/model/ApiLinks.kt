/*
 * Holds one optional string for each named screen, detail view and category, encoded and decoded
 * through kotlinx.serialization. Nothing here checks or changes the values; callers read them as
 * plain properties.
 */
package com.brivotor.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding input that lacks a key still succeeds and leaves
 * that property null. Properties declared var can be reassigned after decoding; the val ones stay
 * fixed for the instance.
 */
@Serializable
data class ApiLinks(
    val homeScreen: String? = null,
    val menu: String? = null,
    val detailGallery: String? = null,
    val detailFotohaber: String? = null,
    val detailVideo: String? = null,
    val detailNews: String? = null,
    val detailColumnist: String? = null,
    var detailPodcast: String? = null,
    val detailSearchScreen: String? = null,
    var detailSeries: String? = null,
    var detailSource: String? = null,
    val categoryVideos: String? = null,
    val categoryGallery: String? = null,
    val categoryAuthors: String? = null,
    val categorySettings: String? = null,
    val categoryNotifications: String? = null,
    val categoryLiveStream: String? = null,
    val categoryDiscover: String? = null,
    val categoryBroadcast: String? = null,
    var authorArchive: String? = null,
    val detailVideoPopup: String? = null,
    val internalPage: String? = null,
    val splashScreen: String? = null,
    var allConfig: String? = null,
    var quranPage: String? = null,
    var homeScreenPodcast: String? = null,
    var categoryPodcast: String? = null,
    var searchScreen: String? = null,
    var introScreen: String? = null,
    var introNotificationSettings: String? = null,
    var reelsScreen: String? = null,
)
