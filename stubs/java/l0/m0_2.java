// Bridge: l0.m0_2 stands for androidx.compose.foundation.lazy.LazyListStateKt (Compose foundation 1.7.6); a is
// rememberLazyListState(changed, defaults, composer), the first visible item and its offset at their defaults
// unless the mask says otherwise (both 0 here).
package l0;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;

public final class m0_2 {
    private m0_2() {
    }

    public static LazyListState a(int changed, int defaults, Composer composer) {
        return LazyListStateKt.rememberLazyListState(0, 0, composer, changed, defaults);
    }
}
