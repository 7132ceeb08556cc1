/*
 * The Java form of the week drop-down's column content. Each invoke draws FixtureDropdownContent
 * with the held view model and the expanded state that the caller shares with the menu.
 */
package app.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.home.viewmodel.LiveScoreViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The week drop-down's items: the fixture's weeks (FixtureDropdownContent). */
public final class FixtureMenuContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    private final MutableState<Boolean> expanded;
    private final LiveScoreViewModel viewModel;

    public FixtureMenuContent(MutableState<Boolean> expanded, LiveScoreViewModel viewModel) {
        this.expanded = expanded;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        // The caller's changed bits are not passed on; 0 goes in their place.
        FixtureDropdownContentKt.FixtureDropdownContent(scope, viewModel, expanded, composer, 0);
        return Unit.INSTANCE;
    }
}
