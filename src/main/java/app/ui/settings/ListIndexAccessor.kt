package app.ui.settings

// Öğe için içerik türü tanımlı değil
internal fun contentTypeAt(list: List<*>, index: Int): Any? {
    // The lookup still throws for an out-of-range index; the result is always null.
    list[index]
    return null
}
