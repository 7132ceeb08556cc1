// Bridge: l0.e_2 stands for androidx.compose.foundation.lazy.LazyDslKt (Compose foundation 1.7.6); b is
// LazyRow(modifier, state, contentPadding, horizontalArrangement, verticalAlignment, flingBehavior,
// reverseLayout, overscrollEffect, content). Its defaults mask is in LazyRow's own order (modifier, state,
// contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior, userScrollEnabled,
// overscrollEffect); this LazyRow has no overscrollEffect and always lets the user scroll.
package l0;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public final class e_2 {
    private e_2() {
    }

    public static void b(Modifier modifier, LazyListState state, PaddingValues contentPadding,
            Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment,
            FlingBehavior flingBehavior, boolean reverseLayout, Object overscrollEffect, Function1 content,
            Composer composer, int changed, int defaults) {
        LazyDslKt.LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment,
                flingBehavior, true, content, composer, 0, (defaults & 0x7f) | 0x80);
    }
}
