package app.menu

import widgets.SpringTracker

/**
 * The measurement of the playing stream: which player reports it, the measured viewing and whether
 * it is paused. The Spring session and its tracking state are SpringTracker's.
 */
object PlaybackTracker {
    enum class SourceType { FENBENIX }

    /** What the player reports of itself and its stream when a viewing starts. */
    class Info(
        val playerName: String,
        val playerVersion: String,
        val width: Int,
        val height: Int,
        val position: Int,
        val duration: Int,
        val screenWidth: Int,
        val screenHeight: Int,
        val isLive: Boolean
    )

    /** One measured viewing of a stream; position is the last one reported, in seconds. */
    class Session(
        val playerName: String,
        val playerVersion: String,
        val isLive: Boolean,
        val duration: Int,
        val title: String
    ) {
        var position = 0
    }

    var sourceType: SourceType? = null
    var paused = false
    var session: Session? = null
    val springStreams get() = SpringTracker.springStreams

    fun buildInfo(
        playerName: String,
        playerVersion: String,
        width: Int,
        height: Int,
        position: Int,
        duration: Int,
        screenWidth: Int,
        screenHeight: Int,
        isLive: Boolean
    ) = Info(playerName, playerVersion, width, height, position, duration, screenWidth, screenHeight, isLive)

    fun buildSession(playerName: String, playerVersion: String, isLive: Boolean, duration: Int, title: String) =
        Session(playerName, playerVersion, isLive, duration, title)

    fun start(info: Info, session: Session) {
        this.session = session
        session.position = info.position
        paused = false
        SpringTracker.startTime = System.currentTimeMillis()
        SpringTracker.lastPosition = info.position.toLong()
        SpringTracker.isTracking = true
    }

    fun updatePosition(position: Int, duration: Int, isLive: Boolean) {
        session?.position = position
        SpringTracker.lastPosition = position.toLong()
    }

    fun stop() {
        session = null
        SpringTracker.stopTracking()
    }
}
