// Bridge: mu.l_2 stands for kotlin.jvm.functions.Function1 (Kotlin stdlib).
package mu;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {
}
