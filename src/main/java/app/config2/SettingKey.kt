package app.config2

/** General settings page menu keys */
enum class SettingKey(val value: String) {
    /**
     * The values are camelCase keys, which differ from the entry names.
     */
    FONT_SIZE("fontSize"),
    SWITCH_NOTIFY("switchNotify"),
    SWITCH_THEME("switchTheme"),
    CONTACT_US("contactUs"),
    STATIC("static"),
    VERSION("version")
}
