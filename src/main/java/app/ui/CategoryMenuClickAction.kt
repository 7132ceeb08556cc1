package app.ui

import com.brivotor.core.domain.cellmodel.TabData
import com.brivotor.core.util.logEvent
import common.AnalyticsEvent
import common.ScrollToTabTask

class CategoryMenuClickAction(
    private val pagerState: b2.m_2,
    private val selectedTabState: n0.p0_2,
    private val listState: l0.k0_2,
    private val tabs: ArrayList<TabData>
) {
    suspend fun invoke(scope: yu.c0_2) {
        try {
            pagerState.t(false)

            if (selectedTabState.k() != -1) {
                val index = selectedTabState.k()
                // scrolls the tab list to the selected tab in a new coroutine
                yu.f_2.b(scope, null, null, ScrollToTabTask(listState, index, null), 3)
            }

            val title = tabs[selectedTabState.k()].title
            logEvent(
                AnalyticsEvent(
                    "header_menu",
                    mapOf("header_category_name" to title),
                    false
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
