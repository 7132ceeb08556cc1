// Bridge: ot.c_2 stands for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory (Hilt runtime);
// d_2 is its ViewModelFactoriesEntryPoint, with buildMap() as getHiltViewModelMap() and emptyMap() as
// getHiltViewModelAssistedMap().
package ot;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import java.util.Map;
import javax.inject.Provider;

public final class c_2 {
    private c_2() {
    }

    public interface d_2 extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        Map<Class<?>, ? extends Provider<?>> buildMap();

        Map<?, ?> emptyMap();

        /**
         * Hilt declares this abstract; here it is a default that casts buildMap() without checking
         * any entry.
         */
        @Override
        @SuppressWarnings("unchecked")
        default Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            return (Map<Class<?>, Provider<ViewModel>>) (Map<?, ?>) buildMap();
        }

        @Override
        @SuppressWarnings("unchecked")
        default Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return (Map<Class<?>, Object>) emptyMap();
        }
    }
}
