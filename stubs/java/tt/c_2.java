// Bridge: tt.c_2 stands for dagger.internal.Provider (Dagger runtime).
package tt;

public interface c_2<T> extends dagger.internal.Provider<T> {
}
