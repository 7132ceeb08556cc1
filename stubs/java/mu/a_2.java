// Bridge: mu.a_2 stands for kotlin.jvm.functions.Function0 (Kotlin stdlib).
package mu;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}
