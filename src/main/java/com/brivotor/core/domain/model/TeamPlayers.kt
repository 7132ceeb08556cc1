package com.brivotor.core.domain.model

import yj.b_2

/**
 * Every field here and in the nested classes is nullable, so consumers must handle a missing
 * status, widget, title or player list.
 */
data class TeamPlayers(
    @b_2("Status")
    val status: Boolean?,
    @b_2("PlayersWidget")
    val playersWidget: PlayersWidget?
) {
    data class PlayersWidget(
        @b_2("Title")
        val title: String?,
        @b_2("Players")
        val players: List<Player>?
    ) {
        /**
         * Jersey number and id may be null independently of name.
         */
        data class Player(
            @b_2("JerseyNumber")
            val jerseyNumber: Int?,
            @b_2("Name")
            val name: String?,
            @b_2("Position")
            val position: String?,
            @b_2("PositionShort")
            val positionShort: String?,
            @b_2("Id")
            val id: Int?
        )
    }
}
