/*
 * Function that ignores its argument and returns the stored long, boxed through Long.valueOf, on
 * every call.
 */
package util.number;

import kotlin.jvm.functions.Function1;

public final class ConstantLongSupplier implements Function1 {

    public final long value;

    public ConstantLongSupplier(long value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object ignored) {
        return Long.valueOf(this.value);
    }
}
