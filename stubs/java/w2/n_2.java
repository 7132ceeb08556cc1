// Bridge: w2.n_2 stands for DepthSortedSet's DepthComparator (Compose ui 1.7.6): a orders nodes by depth,
// then nodes of one depth by identity hash.
package w2;

import java.util.Comparator;

public final class n_2 {
    private n_2() {
    }

    public static final Comparator<b0_2> a = (first, second) -> {
        int byDepth = Integer.compare(first.depth(), second.depth());
        if (byDepth != 0) {
            return byDepth;
        }
        return Integer.compare(System.identityHashCode(first.node), System.identityHashCode(second.node));
    };
}
