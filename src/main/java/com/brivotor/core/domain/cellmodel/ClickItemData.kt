/*
 * Holds values for a clicked item, such as title, external strings, post parameters, a podcast
 * playlist and story parameters, and eight of its ten fields are nullable.
 */
package com.brivotor.core.domain.cellmodel

import com.brivotor.core.domain.model.StoryScreenParams
import app.player.PodcastPlayerItem

data class ClickItemData(
    var title: String? = "",
    var external: String? = "",
    var externalList: List<String>? = null,
    val isActiveTiak: Boolean = false,
    val isComeFromNotify: Boolean? = false,
    var isLive: Boolean? = false,
    var postParams: MutableMap<String, String>? = null,
    var playList: MutableList<PodcastPlayerItem>? = null,
    var storyParams: StoryScreenParams? = null,
    var isVideoPlaylist: Boolean = false,
)
