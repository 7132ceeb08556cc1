/*
 * Nullable payload holding optional metadata and a list of entries, each with a config, a flag and
 * a player.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

data class VideoContent(
    var meta: Meta? = null,
    var data: List<Data>? = null,

    ) {
    data class Data(
        val config: Config? = null,
        @SerializedName(value = "isActiveAndroid") val isActive: Boolean? = null,
        val videoPlayer: VideoPlayerModel? = null


        )

}
