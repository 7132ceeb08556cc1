package util.number;

import mu.l_2;

public final class ConstantLongSupplier implements l_2 {

    public final long value;

    public ConstantLongSupplier(long value) {
        this.value = value;
    }

    /**
     * Ignores its argument and returns the same value on every call.
     */
    @Override
    public final Object invoke(Object obj) {
        return Long.valueOf(this.value);
    }
}
