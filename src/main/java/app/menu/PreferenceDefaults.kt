package app.menu

import com.brivotor.core.util.percentWidthToDp

/** Sizes and flags shared across the app. */
internal object PreferenceDefaults {
    /**
     * Computed once, when the object's properties first initialize; never recomputed.
     */
    internal val smallPadding = percentWidthToDp(14.0f)


    /**
     * Mutable state, shared across the whole process.
     */
    internal var isExpanded = false
    internal var lastIndex = 0
    internal var spanCount = 1

    internal val mediumPadding = 15.0f.percentWidthToDp()
    internal val drawerWidth = percentWidthToDp(78.0f)

    internal var isVisible = false

    internal var isEnabled = false

    internal var isPinned = false

    internal var pendingUrl = ""

    internal var isDismissed = false

    internal var pendingSubtitle = ""

    internal var isLoading = false

    internal var pendingTitle = ""

    internal var isSelected = false

    /** Share of the longer screen side, in percent, that a fling must scroll past to show the sticky bar. */
    internal var stickyShowPercent = 50

    /** Whether the ad schedule is rebuilt when no break is a pre-roll. */
    internal var rescheduleWithoutPreRoll = false
}
