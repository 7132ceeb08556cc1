package app.ui.cell

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.config2.brand
import app.di.DrawableResources
import com.brivotor.core.App
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.isDarkTheme

@Composable
fun BookmarkButton(content: String) {
    val sharedPreferences = App.instance.getSharedPreferences("sp_${brand.name}", Context.MODE_PRIVATE)
    val bookmarkedContentKey = "BOOKMARK_AGENDA_NEW"

    var initialData = sharedPreferences.getString(bookmarkedContentKey, "") as String
    // remember has no key, so this flag is read once when the button enters composition;
    // membership is tested against the space-separated ids in the stored string.
    val isBookmarked = remember { mutableStateOf(initialData.split(" ").contains(content)) }

    Image(
        modifier = Modifier
            .size(UiHelper.percentWidthToDp(8f))
            .clickable {
                initialData = sharedPreferences.getString(bookmarkedContentKey, "") as String
                if (isBookmarked.value) {
                    // Removes every id equal to content and rewrites the rest, each followed by a
                    // space, e.g. "a b " minus "a" gives "b ".
                    val updatedData = initialData.split(" ").filter { it.isNotEmpty() && it != content }.joinToString("") { "$it " }
                    sharedPreferences.edit().putString(bookmarkedContentKey, updatedData).apply()
                    initialData = updatedData
                } else {
                    // Each added id is followed by a space, e.g. "" becomes "a ", then "a b ".
                    val updatedData = "$initialData$content "
                    sharedPreferences.edit().putString(bookmarkedContentKey, updatedData).apply()
                    initialData = updatedData
                }
                // Flipping the state recomposes the button, which swaps the icon.
                isBookmarked.value = !isBookmarked.value
            },
        painter = painterResource(
            id = if (isBookmarked.value) {
                if (isDarkTheme()) DrawableResources.svg_bookmark_agenda_selected_dark else DrawableResources.svg_bookmark_agenda_selected
            } else {
                if (isDarkTheme()) DrawableResources.svg_bookmark_agenda_dark else DrawableResources.svg_bookmark_agenda
            }
        ),
        contentDescription = ""
    )
}
