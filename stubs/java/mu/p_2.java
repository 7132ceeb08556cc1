// Bridge: mu.p_2 stands for kotlin.jvm.functions.Function2 (Kotlin stdlib).
package mu;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
}
