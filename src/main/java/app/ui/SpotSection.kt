/*
 * Shows the detail spot text inside a configured cell, styled from the spot settings in the data's
 * config. Nothing is drawn when detailSpot or config is null or the spot text is null or empty.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getFontScaleOffset
import com.brivotor.core.util.getThemeColor
import app.ui.ConfigBox as WidgetCell
import app.ui.theme.fontWeightFromName

@Composable
fun SpotSection(data: Data) {
    data.detailSpot?.let { detailSpotModel ->
        if (!detailSpotModel.spot.isNullOrEmpty()) {
            data.config?.let { config ->
                val tvStyle = UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.spot.fontSize + getFontScaleOffset()))
                WidgetCell(config) {
                    Text(
                        text = detailSpotModel.spot,
                        color = getThemeColor(
                            config.spot.fontColorDark,
                            config.spot.fontColorLight
                        ),
                        fontSize = tvStyle,
                        fontFamily = fontWeightFromName(config.spot.fontType),
                        lineHeight = tvStyle * 1.25
                    )
                }
            }
        }
    }
}
