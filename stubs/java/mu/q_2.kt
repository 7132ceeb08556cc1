// Bridge: mu.q_2 stands for kotlin.jvm.functions.Function3 (Kotlin stdlib).
package mu

typealias q_2 = Function3<Any?, Any?, Any?, Any?>
