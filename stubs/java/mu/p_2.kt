// Bridge: mu.p_2 stands for kotlin.jvm.functions.Function2 (Kotlin stdlib).
package mu

typealias p_2 = Function2<Any?, Any?, Any?>
