package app.menu

import de.spring.mobile.SpringStreams
import widgets.SpringTracker

/** The Tiak (Spring) stream measurement: its one instance, made once by initialize. */
object TiakTracker {
    val instance: SpringStreams? get() = SpringTracker.springStreams

    fun initialize() {
        SpringTracker.springStreams = SpringStreams()
    }
}
