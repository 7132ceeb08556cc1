// Bridge: au.b_2 stands for kotlin.collections.builders.ListBuilder (Kotlin stdlib), the list that buildList fills:
// it hands on to CollectionsKt.createListBuilder and CollectionsKt.build. c is the size, d is true once the list is
// read-only, i() checks that it still takes changes, e is the shared empty read-only list.
package au;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;
import kotlin.collections.CollectionsKt;

public final class b_2<E> extends AbstractList<E> implements RandomAccess {
    public static final b_2<Object> e = new b_2<>(0);

    static {
        e.setD(true);
    }

    private List<E> list;
    private boolean readOnly;

    public b_2(int initialCapacity) {
        list = CollectionsKt.createListBuilder(initialCapacity);
    }

    public int getC() {
        return list.size();
    }

    public boolean getD() {
        return readOnly;
    }

    public void setD(boolean d) {
        if (d && !readOnly) {
            list = CollectionsKt.build(list);
        }
        readOnly = d || readOnly;
    }

    public void i() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E set(int index, E element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        list.add(index, element);
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }
}
