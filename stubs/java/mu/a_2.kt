// Bridge: mu.a_2 stands for kotlin.jvm.functions.Function0 (Kotlin stdlib).
package mu

typealias a_2 = Function0<Any?>
