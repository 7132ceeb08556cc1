/*
 * Sends an analytics screen view whenever the index read through PageIndexSource equals screenId.
 * collectScreenClass wraps that source in a snapshotFlow, which emits when the read value changes,
 * and collects it with ScreenClassEmitter. That collector writes screenClass into the screen-view
 * dimensions when they exist and sends the stats either way. The call suspends while collecting.
 */
package com.brivotor.core.ui.templates

import androidx.compose.runtime.snapshotFlow
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.util.sendAnalyticsEvent
import app.menu.StatsEvent
import kotlinx.coroutines.flow.FlowCollector
import lambdas.PageIndexSource
import app.pager.p0_2

class TemplateWebViewStatsJob {
    private val stateHolder: p0_2
    private val screenId: Int?
    private val stats: Stats
    private val screenClass: String

    constructor(
        stateHolder: p0_2,
        screenId: Int?,
        stats: Stats,
        screenClass: String,
    ) {
        this.stateHolder = stateHolder
        this.screenId = screenId
        this.stats = stats
        this.screenClass = screenClass
    }

    class ScreenClassEmitter<T>(
        private val screenId: Int?,
        private val stats: Stats,
        private val screenClass: String,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value that is not a Number throws here. A null screenId never matches, so nothing
            // is sent; with screenId 3, only index 3 fires.
            val position = (value as Number).toInt()
            screenId?.takeIf { it == position }?.let {
                stats.firebase
                    .screenView
                    ?.dimensions
                    ?.screenClass = screenClass

                sendAnalyticsEvent(StatsEvent(stats))
            }
        }
    }

    suspend fun collectScreenClass() {
        val stateFlow = snapshotFlow(PageIndexSource(stateHolder, 2))
        stateFlow.collect(ScreenClassEmitter(screenId, stats, screenClass))
    }
}
