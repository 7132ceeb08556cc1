// Bridge: zt.j_2 stands for kotlin.collections.ArrayAsCollection (Kotlin stdlib), the collection view of an array
// that listOf and arrayListOf copy from; it hands on to ArraysKt.asList.
package zt;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

public final class j_2<T> extends AbstractCollection<T> {
    private final List<T> values;

    public j_2(T[] values, boolean isVarargs) {
        this.values = kotlin.collections.ArraysKt.asList(values);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public Iterator<T> iterator() {
        return values.iterator();
    }

    @Override
    public Object[] toArray() {
        return values.toArray();
    }
}
