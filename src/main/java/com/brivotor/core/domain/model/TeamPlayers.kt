/*
 * Holds a Gson-parsed team roster response: a status flag and a nested widget with a title and a
 * player list.
 */
package com.brivotor.core.domain.model

import com.google.gson.annotations.SerializedName

data class TeamPlayers(
    @SerializedName("Status")
    val status: Boolean?,
    @SerializedName("PlayersWidget")
    val playersWidget: PlayersWidget?
) {
    data class PlayersWidget(
        @SerializedName("Title")
        val title: String?,
        @SerializedName("Players")
        val players: List<Player>?
    ) {
        /**
         * Each player field is nullable, so a key missing from the JSON leaves null instead of a
         * default.
         */
        data class Player(
            @SerializedName("JerseyNumber")
            val jerseyNumber: Int?,
            @SerializedName("Name")
            val name: String?,
            @SerializedName("Position")
            val position: String?,
            @SerializedName("PositionShort")
            val positionShort: String?,
            @SerializedName("Id")
            val id: Int?
        )
    }
}
