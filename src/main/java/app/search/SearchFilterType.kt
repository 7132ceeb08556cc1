package app.search

import androidx.compose.runtime.MutableState

/**
 * A content type the search can be narrowed to: its chip state, the name shown for it and the
 * label that the chip shows and the search query carries.
 */
sealed class SearchFilterType(val isSelected: MutableState<Boolean>, val title: String, val label: String) {
    class NewsTab(isSelected: MutableState<Boolean>, title: String, label: String) : SearchFilterType(isSelected, title, label)
    class GalleryTab(isSelected: MutableState<Boolean>, title: String, label: String) : SearchFilterType(isSelected, title, label)
    class VideoTab(isSelected: MutableState<Boolean>, title: String, label: String) : SearchFilterType(isSelected, title, label)
    class AuthorTab(isSelected: MutableState<Boolean>, title: String, label: String) : SearchFilterType(isSelected, title, label)
}
