// Bridge: mu.l_2 stands for kotlin.jvm.functions.Function1 (Kotlin stdlib).
package mu

typealias l_2 = Function1<Any?, Any?>
