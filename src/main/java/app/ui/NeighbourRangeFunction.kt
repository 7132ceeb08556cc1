package app.ui

class NeighbourRangeFunction : (ut.n_2, Int, Int) -> Int {
    // Keeps the target page within one page of the center page.
    override fun invoke(
        unused: ut.n_2,
        centerIndex: Int,
        pageCount: Int
    ): Int {
        // For example, centerIndex 4 with pageCount 9 gives 5, and with pageCount 2 it gives 3.
        return pageCount.coerceIn(centerIndex - 1, centerIndex + 1)
    }
}
