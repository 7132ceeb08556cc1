package widgets

import de.spring.mobile.SpringStreams

/**
 * The live stream's Spring measurement: the session, when the tracked stream started, the last
 * position reported, and whether a stream is being tracked.
 */
object SpringTracker {
    var springStreams: SpringStreams? = null
    var startTime: Long = 0
    var lastPosition: Long = 0
    var isTracking: Boolean = false

    /** Stops tracking the current stream; the session stays loaded until it is unloaded. */
    fun stopTracking() {
        isTracking = false
    }
}
