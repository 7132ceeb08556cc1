package app.menu

import com.brivotor.core.util.percentWidthToDp

/**
 * Computed once, when the file's top-level properties first initialize; never recomputed.
 */
internal val smallPadding = percentWidthToDp(14.0f)


/**
 * Mutable top-level state, shared across the whole process.
 */
internal var isExpanded = false
internal var lastIndex = 0
internal var spanCount = 1

internal val mediumPadding = percentWidthToDp(15.0f)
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
