// Bridge: w5.a_2 stands for createHiltViewModelFactory(owner) (hilt-navigation-compose).
package w5;

import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class a_2 {
    private a_2() {
    }

    /**
     * Passes a changed mask of 0 whatever the caller's state.
     */
    public static ViewModelProvider.Factory a(ViewModelStoreOwner owner, Composer composer) {
        return HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
    }
}
