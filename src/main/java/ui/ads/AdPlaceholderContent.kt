/*
 * Composable content for one ad slot. A themed placeholder text box is drawn while the loaded flag
 * is false. The ad itself is layered on top once ads are enabled and both the visible and ready
 * flags are true.
 */
package ui.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.brivotor.core.domain.model.AdUnit
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.isAdsEnabled
import com.brivotor.core.util.scaledDp
import app.ui.skeleton.ThemedSurface as AppSurface
import app.ui.theme.LocalThemeColors
import app.ui.theme.appFontFamily
import com.brivotor.core.R

class AdPlaceholderContent(
    val loadedState: MutableState<Boolean>,
    val visibleState: MutableState<Boolean>,
    val readyState: MutableState<Boolean>,
    val adUnit: AdUnit,
) {
    /**
     * The two conditions are checked independently, so the placeholder and the ad can both be
     * drawn in the same frame until loadedState turns true.
     */
    @Composable
    operator fun invoke() {
        // Placeholder text is shown until the ad reports that it has loaded
        if (!loadedState.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalThemeColors.current.adPlaceholderBackground, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.ads_placeholder),
                    color = LocalThemeColors.current.adPlaceholderText,
                    fontSize = dpToSp(scaledDp(3.7f)),
                    fontFamily = appFontFamily("bold"),
                )
            }
        }
        // visibleState and readyState only gate whether the ad is composed. loadedState is handed
        // to AdsComposableLambda with case 0, so the flag that hides the placeholder is the same
        // one the ad code receives.
        if (isAdsEnabled() && visibleState.value && readyState.value) {
            AppSurface(modifier = Modifier.fillMaxSize()) {
                AdsComposableLambda(0, loadedState, adUnit)
            }
        }
    }
}
