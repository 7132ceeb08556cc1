package com.brivotor.core

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import config.Platform
import config.ThemeType
import app.config2.getPlatformId
import app.menu.Prefs

/**
 * Tema başlatma mantığı: App.themeMode boşsa platforma ve sistem temasına
 * göre varsayılan temayı kaydeder ve uygular.
 */
internal object ThemeInitializer {
    @Composable
    operator fun invoke() {
        // Runs only while no theme is chosen; once themeMode is set, later recompositions skip
        // this block.
        if (App.themeMode.value.isEmpty()) {
            val isTv = getPlatformId() == Platform.ATV
            val systemTheme = if (isSystemInDarkTheme()) "Dark" else "Light"
            // TV cihazlarda her zaman koyu tema kullanılır
            val defaultTheme = if (isTv) "Dark" else systemTheme
            Prefs.putPreference(
                "APP_THEME",
                defaultTheme,
                Prefs.preferences
            )
            // Falls back to the system theme if no ThemeType entry is named exactly like
            // defaultTheme.
            App.themeMode.value = ThemeType.entries.find { it.name == defaultTheme }?.name
                ?: if (isSystemInDarkTheme()) "Dark" else "Light"
        }
    }
}
