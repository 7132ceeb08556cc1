// Bridge: w2.b0_2 stands for androidx.compose.ui.node.LayoutNode (Compose ui 1.7.6), held by reference:
// m() is isAttached(), depth() the node's depth in its tree.
package w2;

import androidx.compose.ui.node.LayoutNode;

public final class b0_2 {
    public final LayoutNode node;

    public b0_2(LayoutNode node) {
        this.node = node;
    }

    public boolean m() {
        return node.isAttached();
    }

    public int depth() {
        return node.getDepth$ui_release();
    }
}
