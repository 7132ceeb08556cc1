// Bridge: w2.g2_2 stands for androidx.compose.ui.node.TreeSet (Compose ui 1.7.6), which is java.util.TreeSet.
package w2;

import java.util.Comparator;
import java.util.TreeSet;

public class g2_2<E> extends TreeSet<E> {
    public g2_2(Comparator<? super E> comparator) {
        super(comparator);
    }
}
