// Bridge: mu.r_2 stands for kotlin.jvm.functions.Function4 (Kotlin stdlib).
package mu;

import kotlin.jvm.functions.Function4;

public interface r_2 extends Function4<Object, Object, Object, Object, Object> {
}
