package app.ui

/** The corners of an exchange period bar: rounded, fully round, or rounded at the top only. */
enum class BarShape {
    CURVED,
    CIRCULAR_TYPE,
    TOP_CURVED,
}
