/*
 * Menu-item handler that writes the chosen fixture week name into the view model's state, closes
 * the dropdown and logs the result.
 */
package app.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import app.home.viewmodel.LiveScoreViewModel;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;

public final class FixtureSelectLambda implements kotlin.jvm.functions.Function0 {
    public final LiveScoreViewModel $viewModel;
    public final String $name;
    public final MutableState $expanded;

    public FixtureSelectLambda(LiveScoreViewModel liveScoreViewModel, String name, MutableState expanded) {
        this.$viewModel = liveScoreViewModel;
        this.$name = name;
        this.$expanded = expanded;
    }

    @Override
    public final Object invoke() {
        LiveScoreViewModel liveScoreViewModel = this.$viewModel;
        // Both writes go to snapshot state, so anything reading the fixture week or the expanded
        // flag recomposes.
        liveScoreViewModel.getFixtureWeek().setValue(this.$name);
        this.$expanded.setValue(Boolean.FALSE);
        // The concatenation calls toString on the state holder returned by getFixtureWeek, not on
        // $name.
        CommonKt.logDebug("SelectedFixture " + liveScoreViewModel.getFixtureWeek());
        return Unit.INSTANCE;
    }
}
