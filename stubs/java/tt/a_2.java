// Bridge: tt.a_2 stands for dagger.internal.DoubleCheck (Dagger runtime); a is DoubleCheck.provider.
package tt;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class a_2 {
    private a_2() {
    }

    public static <T> c_2<T> a(c_2<T> delegate) {
        Provider<T> provider = DoubleCheck.provider((Provider<T>) delegate);
        return provider::get;
    }
}
