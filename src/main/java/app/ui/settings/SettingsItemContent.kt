/*
 * Chooses the composable for one settings row by comparing the row's type with SettingKey values.
 * Font size rows get FontSizeItem and the version row gets VersionItem. Notification, theme,
 * contact and static rows all share SwitchItem, which also receives the current display text from
 * value.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.config2.SettingKey
import app.menu.GlobalsViewModel
import app.ui.theme.ThemeColors
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.LayoutConfig
import com.brivotor.core.domain.model.MenuItem

@Composable
internal fun SettingsItemContent(
    index: Int,
    list: List<MenuItem>,
    config: Config?,
    theme: ThemeColors,
    sizeIndex: MutableIntState,
    layout: LayoutConfig,
    globalsViewModel: GlobalsViewModel,
    version: MutableState<Boolean>,
    value: State<String>
) {
    val item = list[index]
    // A type that matches none of the listed keys draws nothing for that row.
    when (item.type) {
        SettingKey.FONT_SIZE.value -> {
            FontSizeItem(item, config, theme, sizeIndex)
        }

        SettingKey.SWITCH_NOTIFY.value,
        SettingKey.SWITCH_THEME.value,
        SettingKey.CONTACT_US.value,
        SettingKey.STATIC.value
        -> {
            SwitchItem(display = value.value, item, config, layout, sizeIndex, globalsViewModel)
        }

        SettingKey.VERSION.value -> {
            VersionItem(item, config = config, theme, version, sizeIndex)
        }
    }
}
