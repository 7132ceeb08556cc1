// Bridge: w2.g_2 stands for androidx.compose.ui.node.ComposeUiNode (Compose ui 1.7.6); a_2 is its Companion:
// b_5 Constructor, f SetMeasurePolicy, e_4 SetResolvedCompositionLocals, g SetCompositeKeyHash, d_4 SetModifier.
package w2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class g_2 {
    private g_2() {
    }

    /**
     * Unlike the Kotlin companion, which is an object instance, this is an uninstantiable class of
     * static fields read once at class load.
     */
    public static final class a_2 {
        public static final Function0<ComposeUiNode> b_5 = ComposeUiNode.Companion.getConstructor();
        public static final Function2<ComposeUiNode, MeasurePolicy, Unit> f = ComposeUiNode.Companion.getSetMeasurePolicy();
        public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> e_4 =
                ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        public static final Function2<ComposeUiNode, Integer, Unit> g = ComposeUiNode.Companion.getSetCompositeKeyHash();
        public static final Function2<ComposeUiNode, Modifier, Unit> d_4 = ComposeUiNode.Companion.getSetModifier();

        private a_2() {
        }
    }
}
