/*
 * Packages a two-argument composable call so it can be replayed with a new Composer. Each
 * invocation casts the two stored objects to the types the chosen target expects and passes them
 * on with the caller's flags. A mismatch between classId and the stored types only surfaces at
 * invocation, as a ClassCastException, never at construction. Branches 0 and 1 read the Integer
 * argument with intValue and the rest call getClass, so a null argument throws
 * NullPointerException in every branch.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.cards.CardListKt;
import app.pager.PagerController;
import app.platform.SelectionHolder;
import app.reels.ReelsCaptionKt;
import choice.SelectionScreenKt;
import com.brivotor.core.domain.model.Data;
import com.brivotor.core.domain.model.InfoBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.home.viewmodel.HomeStateViewModel;
import selectable.SelectableItemKt;
import selection.Selection;

/**
 * Six targets share two slots: captured takes the first constructor argument and secondCaptured
 * the fourth. classId 0 pairs an InfoBar with a HomeStateViewModel, 1 pairs Data with a pager
 * controller, 2 a selection holder with a Selection, 3 two strings, 4 a Modifier with a Selection, and
 * any other value pairs Data with a Selection.
 */
public final class InfoBarDataLambda implements Function2 {
    public final Object captured;
    public final Object secondCaptured;
    public final int changed;
    public final int classId;

    /**
     * Parameter names do not match the fields. selectedContent goes to captured, and the parameter
     * named captured goes to secondCaptured, which the target receives second.
     */
    public InfoBarDataLambda(Object selectedContent, int outerChanged, int classId, Object captured) {
        this.classId = classId;
        this.captured = selectedContent;
        this.secondCaptured = captured;
        this.changed = outerChanged;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        Integer num = (Integer) changedArg;
        switch (classId) {
            case 0:
                num.intValue();
                // For example, with changed 4 this branch passes updateChangedFlags(5), the
                // InfoBar first and the HomeStateViewModel second.
                InfoBarComposables.PrayerInfoBar(
                        (InfoBar) captured,
                        (HomeStateViewModel) secondCaptured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;

            case 1:
                num.intValue();
                MenuStreamKt.showMenuStreams(
                        (Data) captured,
                        (PagerController) secondCaptured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;

            case 2:
                num.getClass();
                SelectionScreenKt.SelectionScreen(
                        (SelectionHolder) captured,
                        (Selection) secondCaptured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );

                return Unit.INSTANCE;

            case 3:
                num.getClass();
                // Both strings are passed in constructor order: the first argument, then the
                // fourth.
                ReelsCaptionKt.CaptionRow(
                        (String) captured,
                        (String) secondCaptured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );

                return Unit.INSTANCE;

            case 4:
                num.getClass();
                SelectableItemKt.SelectableItem(
                        (androidx.compose.ui.Modifier) captured,
                        (Selection) secondCaptured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;

            default:
                num.getClass();
                // Every classId not in 0 to 4 reaches CardList, so secondCaptured must then be a
                // Selection and captured a Data.
                CardListKt.CardList(
                        (Data) captured,
                        (Selection) secondCaptured,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
