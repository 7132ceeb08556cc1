/*
 * Works out the app's identity from its upper-cased package name. getPlatformId turns it into a
 * platform id ending in "-hms", brand turns it into a ShapeSet, and language is "en" for ANEWS and
 * "tr" otherwise. Every check runs in a fixed order and the first matching substring wins, so a
 * name that contains two keys takes the earlier one. packageNameUpper is read once, while brand is
 * worked out again on each read.
 */
package app.config2

import com.brivotor.core.App
import com.brivotor.core.util.defaultShareTitle

// Application general settings

// Platform ID based on package name
val packageNameUpper: String = App.instance.applicationInfo.packageName.uppercase()

/**
 * A name that matches no key keeps the default, so the result is "takvim-v2-android-hms". For
 * example, "com.example.fotomac" becomes "COM.EXAMPLE.FOTOMAC" and gives "fotomac-v2-android-hms".
 */
fun getPlatformId(): String {
    var menuId = "takvim-v2-android"
    
    if (packageNameUpper.contains("TAKVIM")) {
        menuId = "takvim-v2-android"
    } else if (packageNameUpper.contains("SABAH")) {
        menuId = "sabah-v2-android"
    } else if (packageNameUpper.contains("ATV")) {
        menuId = "atv-v2-android"
    } else if (packageNameUpper.contains("ASPOR")) {
        menuId = "aspor-v2-android"
    } else if (packageNameUpper.contains("FOTOMAC")) {
        menuId = "fotomac-v2-android"
    } else if (packageNameUpper.contains("ANEWS")) {
        menuId = "anews-v2-android"
    } else if (packageNameUpper.contains("DORRARA")) {
        menuId = "dorrara-v2-android"
    } else if (packageNameUpper.contains("FIKRIYAT")) {
        menuId = "fikriyat-v2-android"
    } else if (packageNameUpper.contains("YENIASIR")) {
        menuId = "yeniasir-v2-android"
    } else if (packageNameUpper.contains("TEKNOKULIS")) {
        menuId = "teknokulis-v2-android"
    }

    // Value is read but not used
    defaultShareTitle
    
    // The suffix is added on every path, the default included.
    menuId += "-hms"
    return menuId
}

// Language setting
val language: String
    get() = if (brand == ShapeSet.ANEWS) "en" else "tr"

// Brand enum based on package name
val brand: ShapeSet
    /**
     * The getter's JVM name is set to "brand" so that it does not clash with the getBrand()
     * function below. Unlike getPlatformId, a package name that matches no key gives OTHER here,
     * not TAKVIM.
     */
    @JvmName("brand") get() = when {
        packageNameUpper.contains("TAKVIM") -> ShapeSet.TAKVIM
        packageNameUpper.contains("SABAH") -> ShapeSet.SABAH
        packageNameUpper.contains("ATV") -> ShapeSet.ATV
        packageNameUpper.contains("ASPOR") -> ShapeSet.ASPOR
        packageNameUpper.contains("FOTOMAC") -> ShapeSet.FOTOMAC
        packageNameUpper.contains("ANEWS") -> ShapeSet.ANEWS
        packageNameUpper.contains("DORRARA") -> ShapeSet.DORRARA
        packageNameUpper.contains("FIKRIYAT") -> ShapeSet.FIKRIYAT
        packageNameUpper.contains("YENIASIR") -> ShapeSet.YENIASIR
        packageNameUpper.contains("TEKNOKULIS") -> ShapeSet.TEKNOKULIS
        else -> ShapeSet.OTHER
    }

/** The brand that the package name selects; its name names the brand's preference file. */
fun getBrand(): ShapeSet = brand
