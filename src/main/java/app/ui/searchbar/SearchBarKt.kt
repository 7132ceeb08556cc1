/*
 * Draws three variants of a rounded search row: a search icon, a single-line text field, and a
 * clear button that appears only while the text is not empty. SearchBar keeps its text in a
 * MutableState that the caller passes in. The home and search-screen variants instead read and
 * write searchText on a search view model obtained through hiltViewModel(). The two config-driven
 * variants take colors, padding and corner radius from the widget and cell sections of
 * data.config, while the home variant uses fixed app colors and percent-based padding. Only the
 * search-screen variant starts a search, through ssvm.search() on an icon click.
 */
package app.ui.searchbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivotor.core.R
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.logDebug
import com.brivotor.core.util.UiHelper.percentWidthToDp
import com.brivotor.core.util.quarterUnitsToDp
import app.ui.components.ContentBox as ContainerBox
import app.search.SearchViewModel as HomeSearchViewModel
import app.ui.modifier.noRippleClickable as withClick
import app.search.SearchViewModel
import app.ui.theme.LocalAppColors
import app.menu.GlobalsViewModel

@Composable
fun SearchBar(data: Data, searchText: MutableState<String>){

    // A null config returns before anything is composed, so the caller gets no space reserved for
    // the bar, not even an empty box.
    val config = data.config ?: return
    val cell = config.cell

        // Widget'ın arama türünü paylaşılan duruma kaydet
        hiltViewModel<GlobalsViewModel>().uiState.statusText = config.widget.searchType
        // The statusText assignment above runs on every recomposition, not once. The
        // FocusRequester is remembered so the same instance stays bound to the text field across
        // recompositions. Nothing in this function calls requestFocus on it.
        val eventSink = remember { FocusRequester() }
        // Read during composition so the clear-button lambda can drop focus from the field later.
        val focusManager = LocalFocusManager.current

        // The outer box paints the widget colors and widget padding. The inner Box paints the cell
        // colors inside that padding, so the widget color shows as a frame around the cell.
        ContainerBox(modifier = Modifier.fillMaxWidth().applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
                .applyPadding(config.widget.padding)) {
            Box(modifier = Modifier.fillMaxWidth().applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight)
                    .applyPadding(config.cell.itemPadding)) {
                // clip comes before background so the search-bar color is drawn inside the rounded
                // shape. The radius is given in quarter units and converted by quarterUnitsToDp.
                Row(modifier = Modifier.clip(RoundedCornerShape(quarterUnitsToDp(cell.radius))).fillMaxWidth()
                        .background(LocalAppColors.current.searchBarBackground), verticalAlignment = Alignment.CenterVertically) {
                    // Every child of this Row is weighted 0.1, 0.77 and 0.1. The weights sum to
                    // 0.97 and are shared in proportion, so the icon gets about 0.1 / 0.97 ≈ 10.3%
                    // of the width and the field about 79.4%. aspectRatio(1f) makes the icon
                    // square at that width.
                    Image(
                            painter = painterResource(R.drawable.svg_search_icon),
                            contentDescription = "",
                            modifier = Modifier.weight(0.1f).aspectRatio(1f).padding(percentWidthToDp(2f)),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(getThemeColor(cell.fontColorDark, cell.fontColorLight)),
                    )
                    ContainerBox(modifier = Modifier.weight(0.77f)) {
                        // Each keystroke is written straight into the caller's MutableState, so
                        // the caller owns the text and sees every change.
                        BasicTextField(
                                value = searchText.value,
                                onValueChange = { searchText.value = it },
                                modifier = Modifier.fillMaxWidth().focusRequester(eventSink),
                                singleLine = true,
                                textStyle = TextStyle(color = getThemeColor(cell.fontColorDark, cell.fontColorLight)),
                        )
                    }
                    // The box is composed even when it is empty, so it keeps its weighted space
                    // and the text field does not change width when the clear icon appears.
                    Box(modifier = Modifier.weight(0.1f).aspectRatio(1f).padding(percentWidthToDp(3f))) {
                        if (searchText.value != "") {
                            Image(
                                    painter = painterResource(R.drawable.svg_kvkk_exit_icon),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize().withClick {
                                        // Clears the shared text first, then removes focus from
                                        // the field.
                                        searchText.value = ""
                                        focusManager.clearFocus()
                                    },
                                    contentScale = ContentScale.Fit,
                                    colorFilter = ColorFilter.tint(getThemeColor(cell.fontColorDark, cell.fontColorLight)),
                            )
                        }
                    }
                }
            }
        }

}
@Composable
fun SearchBarForHomeScreen() {
    // Bound to the text field below, but nothing here asks it to take focus.
    val eventSink = remember { FocusRequester() }

    // Hilt ile enjekte edilen ssvm instance'ı
    val ssvm: HomeSearchViewModel = hiltViewModel()

    // Padding is 1.5% of the screen width on the start, top and end sides and 1.0% on the bottom.
    ContainerBox(modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.homeSearchBackground)
            .padding(start = percentWidthToDp(1.5f), top = percentWidthToDp(1.5f), end = percentWidthToDp(1.5f), bottom = percentWidthToDp(1.0f))) {
        Row(modifier = Modifier.clip(RoundedCornerShape(percentWidthToDp(2f))).fillMaxWidth()
                .background(LocalAppColors.current.homeSearchFieldBackground), verticalAlignment = Alignment.CenterVertically) {
            // No child in this Row has a weight or a fixed width. The icon, the field and the
            // clear button therefore each take their own measured width instead of a share of the
            // row.
            Image(
                    painter = painterResource(R.drawable.svg_search_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(percentWidthToDp(1.5f)),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(LocalAppColors.current.homeSearchIcon),
            )
            ContainerBox {
                // The text lives in ssvm.searchText, so any other composable holding the same view
                // model instance sees the same value.
                BasicTextField(
                        value = ssvm.searchText.value,
                        onValueChange = { ssvm.searchText.value = it },
                        modifier = Modifier.focusRequester(eventSink),
                        singleLine = true,
                )
            }
            ContainerBox {
                if (ssvm.searchText.value != "") {
                    Image(
                            painter = painterResource(R.drawable.svg_kvkk_exit_icon),
                            contentDescription = null,
                            modifier = Modifier.withClick { ssvm.searchText.value = "" },
                    )
                }
            }
        }

    }

}
@Composable
fun SearchBarForSearchScreen(data: Data) {
    // As in SearchBar, a missing config means nothing is drawn.
    val config = data.config ?: return
    val cell = config.cell
    val eventSink = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current



    // Hilt ile enjekte edilen ssvm instance'ı
    val ssvm: SearchViewModel = hiltViewModel()
    // Logs the view model instance on every recomposition, which shows whether the same instance
    // is being reused.
    logDebug("SSVM - SearchBarForSearchScreen $ssvm")

    // ssvm içindeki searchText'i temizleyin.
    LaunchedEffect(Unit) {

        // The effect is keyed on Unit, so this reset runs once each time the composable enters
        // composition, not on later recompositions.
        ssvm.searchText.value = ""
    }

    ContainerBox(modifier = Modifier.fillMaxWidth().applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
        .applyPadding(config.widget.padding)) {
        Box(modifier = Modifier.fillMaxWidth().applyThemeBackground(config.cell.bgColorDark, config.cell.bgColorLight)
            .applyPadding(config.cell.itemPadding)) {
            Row(modifier = Modifier.clip(RoundedCornerShape(quarterUnitsToDp(cell.radius))).fillMaxWidth()
                .background(LocalAppColors.current.searchScreenBarBackground), verticalAlignment = Alignment.CenterVertically) {
                // The only search trigger in this function is a click on the icon, which calls
                // ssvm.search(). The text field has no keyboard action that starts a search.
                Image(
                    painter = painterResource(R.drawable.svg_search_icon),
                    contentDescription = "",
                    modifier = Modifier.weight(0.1f).aspectRatio(1f).padding(percentWidthToDp(2f)).withClick { ssvm.search() },
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(getThemeColor(cell.fontColorDark, cell.fontColorLight)),
                )

                ContainerBox(modifier = Modifier.weight(0.77f)) {
                    BasicTextField(
                        value = ssvm.searchText.value,
                        onValueChange = { ssvm.searchText.value = it },
                        modifier = Modifier.fillMaxWidth().focusRequester(eventSink),
                        singleLine = true,
                        textStyle = TextStyle(color = getThemeColor(cell.fontColorDark, cell.fontColorLight)),
                    )
                }

                // Same fixed-size slot as in SearchBar, reserved even while the clear icon is
                // hidden.
                Box(modifier = Modifier.weight(0.1f).aspectRatio(1f).padding(percentWidthToDp(3f))) {
                    if (ssvm.searchText.value != "") {
                        Image(
                            painter = painterResource(R.drawable.svg_kvkk_exit_icon),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().withClick {
                                // Empties the view model's text and drops focus, but it does not
                                // call search() again.
                                ssvm.searchText.value = ""
                                focusManager.clearFocus()
                            },
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(getThemeColor(cell.fontColorDark, cell.fontColorLight)),
                        )
                    }
                }
            }
        }
    }
}
