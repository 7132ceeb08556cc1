/*
 * Renders a shimmer, a success pass, or an error for a view model's current state and caches
 * successful data in preferences. Loading shows a shimmer list named after the cache key's path
 * and marks the model as loading. Idle and Success toggle a shimmer section. Success also adds
 * that path-derived id to a JSON list of ids, then stores trimmed copies of the items under the
 * id. Error clears the loading flag and shows an error whose retry refetches with the refresh flag
 * set.
 */
package app.request

import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.google.gson.Gson
import com.brivotor.core.App
import app.config2.getBrand
import app.ui.error.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.menu.Result as ApiResult
import app.menu.GlobalsViewModel
import app.menu.Prefs
import app.ui.skeleton.ShimmerList
import app.ui.skeleton.ShimmerSection
import app.ui.skeleton.ShimmerType
import android.content.Context

@Composable
fun DataStateContent(
    viewModel: BaseViewModel<*>,
    shimmerType: ShimmerType?,
    widgetState: GlobalsViewModel,
    coroutineScope: CoroutineScope,
    stateHolder: LazyListState
) {
    // collectAsState makes each new uiState value recompose this block, so exactly one branch runs
    // per composition.
    when (val result = viewModel.uiState.collectAsState().value) {
        ApiResult.Loading -> {
            if (shimmerType != null) {
                Box(Modifier.fillMaxSize().background(widgetState.colors.background, RectangleShape)) {
                    val link = viewModel.cacheKey
                    ShimmerList(
                        link?.let { Uri.parse(it) }?.path?.replace("/", "") ?: "",
                        shimmerType,
                        viewModel.isRefreshing
                    )
                }
            }
            // The key true never changes, so this runs once each time the Loading branch enters
            // composition, not on every recomposition.
            LaunchedEffect(true) {
                viewModel.isLoading = true
            }
        }

        // The section is shown when the list already holds data.
        ApiResult.Idle -> ShimmerSection(viewModel.dataList.value.isNotEmpty())
        is ApiResult.Success -> {
            // This branch runs again on each recomposition while the state is Success, so the
            // preference writes below repeat too.
            viewModel.isLoading = false
            ShimmerSection(false)
            // Same derivation as the shimmer name above; this id is both the entry in the id list
            // and the preference key for the items.
            val id = viewModel.cacheKey?.let { Uri.parse(it) }?.path?.replace("/", "") ?: ""
            val items = viewModel.dataList.value
            val shimmerKeys = ArrayList<String>()
            val prefs: SharedPreferences =
                App.instance.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
            val valueType = String::class
            // valueType is fixed to String::class, so the String branch runs and an absent entry
            // reads as "".
            val savedLinks: String = when (valueType) {
                String::class -> prefs.getString("SHIMMER_DATA_API_LINKS", "") as String
                Int::class -> prefs.getInt("SHIMMER_DATA_API_LINKS", -1) as String
                Boolean::class -> prefs.getBoolean("SHIMMER_DATA_API_LINKS", false) as String
                Float::class -> prefs.getFloat("SHIMMER_DATA_API_LINKS", -1.0f) as String
                Long::class -> prefs.getLong("SHIMMER_DATA_API_LINKS", -1L) as String
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
            // An empty value means no list has been saved yet; otherwise it is parsed as a JSON
            // string array.
            val storedLinks: Array<String> = if (savedLinks.length == 0) {
                emptyArray()
            } else {
                Gson().fromJson(savedLinks, Array<String>::class.java)
            }
            shimmerKeys.addAll(storedLinks)
            // Adding only when absent keeps the ids distinct in first-seen order, e.g. ["apihome"]
            // plus "apinews" gives ["apihome","apinews"].
            if (id !in shimmerKeys) shimmerKeys.add(id)
            val linksPreferences = Prefs.getPreferences()
            // The whole list is written back as JSON each time, replacing the old value.
            Prefs.putPreference("SHIMMER_DATA_API_LINKS", Gson().toJson(shimmerKeys), linksPreferences)
            // Copies each item with a fixed set of fields cleared
            val cachedItems = items.map {
                // Arguments are positional, so their order must match the item type's constructor;
                // positions 5, 8, 9, 13, 14, 16, 20, 23, 24, 26, 30, 34, 35, 38 and 43 get null.
                it.copy(
                    it.component1(), it.component2(), it.component3(), it.component4(), null,
                    it.component6(), it.component7(), null, null, it.component10(),
                    it.component11(), it.component12(), null, null, it.component15(),
                    null, it.component17(), it.component18(), it.component19(), null,
                    it.component21(), it.component22(), null, null, it.component25(),
                    null, it.component27(), it.component28(), it.component29(), null,
                    it.component31(), it.component32(), it.component33(), null, null,
                    it.component36(), it.component37(), null, it.component39(), it.component40(),
                    it.component41(), it.component42(), null
                )
            }
            val itemsPreferences = Prefs.getPreferences()
            Prefs.putPreference(id, Gson().toJson(cachedItems), itemsPreferences)
        }

        is ApiResult.Error -> {
            viewModel.isLoading = false
            ShimmerSection(false)
            // The retry action launches fetchData in the caller's scope with the refresh flag
            // true.
            showError(result.message, {
                coroutineScope.launch {
                    viewModel.fetchData(coroutineScope, stateHolder, true)
                }
            })
        }
    }
}
