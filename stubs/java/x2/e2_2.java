// Bridge: x2.e2_2 stands for androidx.compose.ui.platform.InspectableValueKt (Compose ui 1.7.6); a_6 is
// NoInspectorInfo.
package x2;

import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class e2_2 {
    public static final Function1<InspectorInfo, Unit> a_6 = InspectableValueKt.getNoInspectorInfo();

    private e2_2() {
    }
}
