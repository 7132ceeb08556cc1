/*
 * Draws the home news menu with a consent popup surface above it. The surface shows only while the
 * stored first-show flag is true and the globals view model reports a search in progress. A
 * clicked external link from the popup is written into the shared errorMessage state. A non-empty
 * value then enables the back handler and opens the link as category content. Pressing back clears
 * the value, which closes the content again.
 */
package app.home.viewmodel

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.activity.compose.BackHandler
import ui.screen.builder.CategoryContent
import com.brivotor.core.App
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.getApiLinks
import com.brivotor.core.util.scaledDp
import app.menu.GlobalsViewModel
import app.config2.LinkScheme
import app.config2.brand
import consent.showConsentPopup
import app.ui.skeleton.ShimmerType
import app.ui.skeleton.ThemedSurface
import app.home.NewsMenu

@Composable
fun HomeScreen() {
    val viewModel: GlobalsViewModel = viewModel()

    // Read once and remembered from the brand-specific preferences, defaulting to true when the
    // key is absent. It is passed to the popup as its state, so any change to it hides the
    // surface.
    val firstShow = remember {
        mutableStateOf(
            App.instance
                .getSharedPreferences("sp_" + brand.name, Context.MODE_PRIVATE)
                .getBoolean("KVKK_IS_FIRST_SHOW", true)
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        NewsMenu(
            queryUrl = getApiLinks().homeScreen,
            pageTitle = Screen.Home.route,
            shimmerType = ShimmerType.HOME
        )

        if (firstShow.value && viewModel.uiState.isSearching) {
            ThemedSurface(
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, scaledDp(12.5F))
            ) {
                viewModel.uiState.apply {
                    BackHandler(
                        enabled = errorMessage.value.isNotEmpty(),
                        onBack = { errorMessage.value = "" }
                    )

                    showConsentPopup(
                        popupState = firstShow,
                        onClickPopupExternal = { errorMessage.value = it }
                    )

                    if (errorMessage.value.isNotEmpty()) {
                        CategoryContent(
                            url = errorMessage.value.removePrefix(
                                LinkScheme.API_LINK.value
                            )
                        )
                    }
                }
            }
        }
    }
}
