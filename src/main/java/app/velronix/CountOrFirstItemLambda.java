/*
 * Lazily answers one of two questions about a captured list, picked by kind.
 */
package app.velronix;

import entries.ListEntry;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class CountOrFirstItemLambda implements Function0 {
    public final int kind;
    public final ArrayList items;

    public CountOrFirstItemLambda(ArrayList arrayList, int kind) {
        this.kind = kind;
        this.items = arrayList;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the boxed size. Any other kind returns the first entry's value, so an
        // empty list throws IndexOutOfBoundsException.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return ((ListEntry) this.items.get(0)).getValue();
        }
    }
}
