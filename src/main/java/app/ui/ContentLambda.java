/*
 * Holds four untyped slots whose meaning depends on classId and forwards them to one of two
 * composables. With classId 0 the slots carry a Data, a MutableIntState, a MutableState and a List
 * for ExchangeWidget.drawPeriod. With any other value they carry a SearchDateRange, a Function1, a
 * Function0 and a String for the search filtering bottom sheet. The constructor keeps classId and
 * the four objects, and each branch passes its own fixed flags constant, 433 or 3457.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.search.SearchFilteringBottomSheetKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import picker.SearchDateRange;

import java.util.List;

public final class ContentLambda implements Function2 {
    public final int classId;
    public final Object data;
    public final Object items;
    public final Object dateState;
    public final Object playbackState;

    /**
     * The third to sixth arguments reach the callee in the same order: data, playbackState,
     * dateState, then items. The fourth argument is therefore the MutableIntState or Function1,
     * and the fifth the MutableState or Function0.
     */
    public ContentLambda(int flags, int classId, Object data, Object playbackState, Object dateState, Object items) {
        this.classId = classId;
        this.data = data;
        this.playbackState = playbackState;
        this.dateState = dateState;
        this.items = items;
    }

    @Override
    public Object invoke(Object composer, Object bits) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) bits).intValue();
        switch (this.classId) {
            case 0:
                ExchangeWidget.drawPeriod(
                        (Data) this.data,
                        (androidx.compose.runtime.MutableIntState) this.playbackState,
                        (androidx.compose.runtime.MutableState) this.dateState,
                        (List) this.items,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(433)
                );
                return Unit.INSTANCE;
            default:
                SearchFilteringBottomSheetKt.SearchFilteringBottomSheet(
                        (SearchDateRange) this.data,
                        (Function1) this.playbackState,
                        (Function0) this.dateState,
                        (String) this.items,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(3457)
                );
                return Unit.INSTANCE;
        }
    }
}
