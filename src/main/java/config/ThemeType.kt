package config

/** The theme names that App.themeMode and the APP_THEME preference hold. */
enum class ThemeType {
    Dark,
    Light
}
