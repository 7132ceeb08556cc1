/*
 * StreamAdapter that never reports casting. Its size and meta come from constructor fields, while
 * position and duration are read from the shared StreamPlaybackState.
 */
package app.menu

import de.spring.mobile.Meta
import de.spring.mobile.StreamAdapter

class StreamInfo(
    @JvmField val title: String,
    @JvmField val author: String,
    @JvmField val metaCount: Int,
    @JvmField val metaIndex: Int,
    @JvmField val width: Int,
    @JvmField val height: Int
) : StreamAdapter {
    override fun isCasting(): Boolean = false

    // Held while paused; follows the wall clock (in seconds) for live streams.
    override fun getPosition(): Int =
        if (StreamPlaybackState.isPaused) StreamPlaybackState.position
        else if (StreamPlaybackState.isLive) (System.currentTimeMillis() / 1000).toInt().also { StreamPlaybackState.position = it }
        else StreamPlaybackState.position

    /**
     * Read from StreamPlaybackState on every call rather than stored on this object.
     */
    override fun getDuration(): Int = StreamPlaybackState.duration

    /**
     * A new Meta is built on each call from the four stored constructor values.
     */
    override fun getMeta(): StreamAdapter.Meta = Meta(
        title, author, metaCount, metaIndex
    )

    override fun getWidth(): Int = width
    override fun getHeight(): Int = height
}
