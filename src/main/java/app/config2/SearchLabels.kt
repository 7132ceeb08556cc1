package app.config2

/** The names the search filters show: content types and sort orders. */
object SearchLabels {
    const val NEWS = "Haber"
    const val GALLERY = "Galeri"
    const val VIDEO = "Video"
    const val AUTHOR = "Yazar"
    const val NEWEST = "En Yeni"
    const val OLDEST = "En Eski"
}
