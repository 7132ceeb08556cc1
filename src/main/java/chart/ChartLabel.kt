package chart

/**
 * A label on a chart axis; points and values are matched to each other by [text].
 */
sealed class ChartLabel(val text: String) {
    /** A date on the x axis, as the history entry writes it. */
    class DateLabel(text: String) : ChartLabel(text)
}
