/*
 * Selection handler that records an index, marks that a selection exists, and then sets each item
 * flag in the list to false.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class ResetSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int $index;
    /**
     * Set to true on every invocation, whatever the index.
     */
    public final MutableState $hasSelectionState;
    public final List<MutableState<Boolean>> $itemStates;
    public final androidx.compose.runtime.MutableIntState $selectionIndex$delegate;

    public ResetSelectionAction(androidx.compose.runtime.MutableIntState playbackState, int index, MutableState carouselItem, List list) {
        this.$selectionIndex$delegate = playbackState;
        this.$index = index;
        this.$hasSelectionState = carouselItem;
        this.$itemStates = list;
    }

    @Override
    public final Object invoke() {
        this.$selectionIndex$delegate.a(this.$index);
        this.$hasSelectionState.setValue(Boolean.TRUE);
        Iterable iterable = this.$itemStates;
        ArrayList arrayList = new ArrayList(zt.m_2.z(iterable, 10));
        Iterator it = iterable.iterator();
        // Every item state is set to false, including the one at $index. An empty list leaves only
        // the first two writes.
        while (it.hasNext()) {
            ((MutableState) it.next()).setValue(Boolean.FALSE);
            arrayList.add(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
