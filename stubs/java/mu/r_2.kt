// Bridge: mu.r_2 stands for kotlin.jvm.functions.Function4 (Kotlin stdlib).
package mu

typealias r_2 = Function4<Any?, Any?, Any?, Any?, Any?>
