/*
 * Draws one of four composables that each take a single Data, chosen by classId. 0 shows the
 * detail title, 1 the next-match template, 2 a today-on-TV widget, and any other value the search
 * bar for the search screen. Every branch passes the same stored Data and the caller's flags with
 * the lowest bit set, so classId alone decides which view is produced.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.searchbar.SearchBarKt;
import com.brivotor.core.domain.model.Data;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataCellLambda implements Function2 {
    public final Data data;
    public final int changed;
    public final int classId;

    /**
     * Any classId outside 0 to 2, negatives included, falls through to the search bar branch.
     */
    public DataCellLambda(Data data, int changed, int classId) {
        this.classId = classId;
        this.data = data;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0:
                DetailTitleSection.showDetailTitle(
                        data,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;

            case 1:
                TemplateNextMatchKt.TemplateNextMatch(
                        data,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;

            case 2:
                TodayOnTvWidgets.renderWidget(
                        data,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;

            default:
                SearchBarKt.SearchBarForSearchScreen(
                        data,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
