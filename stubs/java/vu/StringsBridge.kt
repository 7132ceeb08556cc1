// Bridge: the extension vu.h0 stands for kotlin.text.removePrefix (Kotlin stdlib).
package vu

fun String.h0(prefix: CharSequence): String = removePrefix(prefix)
