package app.config2

/** The brands that the app's package name selects; OTHER when it names none of them. */
enum class ShapeSet {
    TAKVIM, SABAH, ATV, ASPOR, FOTOMAC, ANEWS, DORRARA, FIKRIYAT, YENIASIR, TEKNOKULIS, OTHER
}
