package app.search

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.SuggestedSearchItem
import com.brivotor.core.util.getApiLinks
import com.brivotor.core.util.handleClickItem
import app.menu.DateUtils
import app.config2.LinkScheme
import app.config2.SearchLabels
import app.util.DateFormatter
import java.util.ArrayList
import java.util.Calendar

class SearchViewModel2 : ViewModel() {

    companion object {
        /**
         * Nothing happens when detailSearchScreen is null; the item title is searchText uppercased
         * with DateUtils.locale.
         */
        @JvmStatic
        fun submitSearch(searchText: String) {
            getApiLinks().detailSearchScreen?.let {
                val apiUrl = "${LinkScheme.SEARCH_DETAIL.value}$it?key=$searchText"

                handleClickItem(
                    ClickItemData(searchText.uppercase(DateUtils.locale), apiUrl)
                )
            }
        }
    }

    // main search bar
    val searchText: MutableState<String> = mutableStateOf("")

    /** The query the results screen last reported in its search event. */
    var searchQuery: String = ""

    // Each filter tab's selection state under its own name, set as filterTypes is built.
    lateinit var isGallerySelected: MutableState<Boolean>
    lateinit var isNewsSelected: MutableState<Boolean>
    lateinit var isVideoSelected: MutableState<Boolean>
    lateinit var isAuthorSelected: MutableState<Boolean>

    // logic filter content
    val isDateExpanded: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Each tab's isSelected reference is also stored in its own field, so both names point to one
     * MutableState and a chip toggle shows through either.
     */
    val filterTypes = listOf(
        SearchFilterType.NewsTab(mutableStateOf(false), SearchLabels.NEWS, "HABER").apply { isNewsSelected = isSelected }, SearchFilterType.GalleryTab(mutableStateOf(false), SearchLabels.GALLERY, "GALERI").apply { isGallerySelected = isSelected },
        SearchFilterType.VideoTab(mutableStateOf(false), SearchLabels.VIDEO, "VIDEO").apply { isVideoSelected = isSelected }, SearchFilterType.AuthorTab(mutableStateOf(false), SearchLabels.AUTHOR, "YAZAR").apply { isAuthorSelected = isSelected },
    )

    // content (HABER, GALERI, VIDEO, YAZAR) 4 data
    val selectedTypes: ArrayList<String> = ArrayList()

    /** The filter sheet's type chips: each filter tab's label. */
    val searchTypes: List<String> get() = filterTypes.map { it.label }

    /** The type chosen in the filter sheet; applyFilters makes it the one selected type. */
    val selectedSearchType: MutableState<String?> = mutableStateOf(null)

    // content (birinci tarih)
    val startDateText: MutableState<String> = mutableStateOf(DateUtils.displayDateFormat.format(DateUtils.currentDate()))
    /**
     * Today is kept in two formats: display format in startDateText and query format here.
     * startDate and endDate hold yesterday the same way.
     */
    val endDateText: MutableState<String> = mutableStateOf(DateUtils.toQueryDate(DateUtils.currentDate()))

    // content (ikinci tarih)
    val startDate: MutableState<String> = mutableStateOf(DateUtils.displayDateFormat.format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time))
    val endDate: MutableState<String> = mutableStateOf(
        DateUtils.toQueryDate(
            Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time
        )
    )

    // content (Tüm Tarihler row)
    val isAllDates: MutableState<Boolean> = mutableStateOf(true)

    // tarih filtresi için gerekenler
    val isAdvanced: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Counts active filter groups, from 0 to 2: types and dates.
     */
    val activeFilterCount = mutableIntStateOf(0)


    // type filtresi için gerekenler
    val isTypeExpanded: MutableState<Boolean> = mutableStateOf(false)

    // sort filtresi için gerekenler
    val sortOptions = listOf(
        Pair(SearchLabels.NEWEST, "desc"),
        Pair(SearchLabels.OLDEST, "asc")
    )
    val isSortExpanded: MutableState<Boolean> = mutableStateOf(false)
    val selectedSort = mutableStateOf(Pair(SearchLabels.NEWEST, "desc"))


    /** A suggested search's chip: its text goes into the bar and its search is opened. */
    fun dispatch(item: SuggestedSearchItem) {
        searchText.value = item.text ?: ""
        updateActiveFilterCount()
        submitSearch(item.external?.removePrefix(LinkScheme.SEARCH.value) ?: "")
    }

    /** The filter sheet's apply: the chosen type becomes the selection, and the search is reloaded with it. */
    fun applyFilters() {
        selectedTypes.clear()
        filterTypes.forEach { it.isSelected.value = it.label == selectedSearchType.value }
        selectedSearchType.value?.let { selectedTypes.add(it) }
        isAdvanced.value = true
    }

    /** The sort sheet's apply: the search is reloaded with selectedSort. */
    fun applySorting() {
        isSortExpanded.value = true
    }

    /** A start date picked in the filter sheet, kept in display format (startDate) and query format (endDate). */
    fun onStartDateSelected(millis: Long?) {
        millis ?: return
        startDate.value = DateFormatter.toDisplayDate(millis)
        endDate.value = DateFormatter.toQueryDate(millis)
    }

    /** An end date picked in the filter sheet, kept in display format (startDateText) and query format (endDateText). */
    fun onEndDateSelected(millis: Long?) {
        millis ?: return
        startDateText.value = DateFormatter.toDisplayDate(millis)
        endDateText.value = DateFormatter.toQueryDate(millis)
    }

    // tarih filtresi activeFilterCount save
    fun updateActiveFilterCount() {
        // It restarts from zero so repeated calls recount instead of piling up.
        activeFilterCount.intValue = 0

        // Tür seçimi varsa sayaç artar
        if (selectedTypes.isNotEmpty()) activeFilterCount.intValue++

        // Eğer "Tüm Tarihler" seçili değilse sayaç artar
        if (!isAllDates.value) {
            activeFilterCount.intValue++
        }
    }


    // search sayfası için url oluşturuyoruz
    fun buildSearchUrl(currentUrl: String): String {
        val urlBuilder = StringBuilder()

        // URL'den `path` kısmını ekle
        val uri = Uri.parse(currentUrl)
        // Only the path and the key parameter are kept; the scheme, the host and any other query
        // parameters are dropped.
        uri.path?.let { urlBuilder.append(it) }

        // URL'den `key` parametresini ekle
        uri.getQueryParameter("key")?.let { key ->
            urlBuilder.append("?key=${Uri.encode(key)}")
        }

        // Tarih filtresini ekle
        updateActiveFilterCount()
        if (!isAllDates.value) {
            urlBuilder.append("&startDate=${endDate.value}")
            urlBuilder.append("&endDate=${endDateText.value}")
        }

        // Seçilen türleri ekle
        if (selectedTypes.isNotEmpty()) {
            // selectedTypes kadar
            urlBuilder.append("&type=")
            // Types are joined with ";", with none after the last. For example, ["A", "B"] gives
            // "&type=A;B".
            for ((index, item) in selectedTypes.withIndex()) {
                urlBuilder.append(item)
                if (index < selectedTypes.size - 1) {
                    urlBuilder.append(";")
                }
            }
        }

        // sorting ekle
        if (selectedSort.value.second == "asc") {
            urlBuilder.append("&sort=${selectedSort.value.second}")
        }


        return urlBuilder.toString()
    }


    // tarih filtresi reset all
    fun resetFilters() {
        // Chip flags and selectedTypes are cleared together so they stay in step.
        filterTypes.forEach { it.isSelected.value = false }
        selectedTypes.clear()
        selectedSearchType.value = null
        startDate.value = DateUtils.displayDateFormat.format(
            Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time
        )
        endDate.value = DateUtils.toQueryDate(
            Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time
        )

        startDateText.value = DateUtils.displayDateFormat.format(DateUtils.currentDate())
        endDateText.value = DateUtils.toQueryDate(DateUtils.currentDate())

        isAllDates.value = true
        activeFilterCount.intValue = 0
        selectedSort.value = Pair(SearchLabels.NEWEST, "desc")
    }
}
