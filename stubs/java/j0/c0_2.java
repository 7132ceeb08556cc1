// Bridge: j0.c0_2 stands for androidx.compose.foundation.layout.FlowLayoutKt (Compose foundation 1.7.6); b is
// FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow,
// maxLines, content), its defaults mask in that order. This FlowRow has no itemVerticalAlignment: the rows
// align their items to the top.
package j0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class c0_2 {
    private c0_2() {
    }

    public static void b(Modifier modifier, Arrangement.Horizontal horizontalArrangement,
            Arrangement.Vertical verticalArrangement, Alignment.Vertical itemVerticalAlignment, int maxItemsInEachRow,
            int maxLines, Function3 content, Composer composer, int changed, int defaults) {
        int flowDefaults = (defaults & 7) | ((defaults & 0x30) >> 1) | 0x20;
        FlowLayoutKt.FlowRow(modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow, maxLines, null,
                content, composer, 0, flowDefaults);
    }
}
