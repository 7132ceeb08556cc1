package app.ui.skeleton

/**
 * One line of the request log: the text shown in the list and its detail.
 */
data class LogEntry(val logText: String, val detail: String?)
