// Bridge: mu.q_2 stands for kotlin.jvm.functions.Function3 (Kotlin stdlib).
package mu;

import kotlin.jvm.functions.Function3;

public interface q_2 extends Function3<Object, Object, Object, Object> {
}
