/*
 * Picks the active colour set from the user's theme mode and writes it into
 * AppTheme.currentTextStyle. "Dark" and "Light" choose fixed palettes, and any other value follows
 * the system's dark-mode setting.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.brivotor.core.App

object ThemeComposables {
    /**
     * Wraps the selector so it can be passed wherever a composable lambda is expected.
     */
    val themeSelectorLambda: @Composable () -> Unit = { ThemeColorSelector() }
    object ThemeColorSelector {
        @Composable
        operator fun invoke() {
            val mutableState = App.themeMode
            // The mode is read inside a composable, so a change to it recomposes this and writes
            // the colours again.
            val themeModeValue = mutableState.value
            // Matches are exact and case-sensitive, so "dark" or any other string falls through to
            // the system branch.
            when (themeModeValue) {
                "Dark" -> {
                    AppTheme.currentTextStyle.value = AppTheme.DarkThemeColors
                }
                "Light" -> {
                    AppTheme.currentTextStyle.value = AppTheme.LightThemeColors
                }
                else -> {
                    // No explicit choice: follow the system setting
                    val isDarkBool: Boolean = isSystemInDarkTheme()
                    val darkColors = AppTheme.DarkThemeColors
                    val lightColors = AppTheme.LightThemeColors
                    if (isDarkBool) {
                        AppTheme.currentTextStyle.value = darkColors
                    } else {
                        AppTheme.currentTextStyle.value = lightColors
                    }
                }
            }
        }
    }
}
