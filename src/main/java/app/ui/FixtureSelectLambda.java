package app.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import app.home.viewmodel.LiveScoreViewModel;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;

/**
 * Stores the chosen week name and closes the dropdown. It then logs the week as the view model
 * reports it after the update.
 */
public final class FixtureSelectLambda implements kotlin.jvm.functions.Function0 {
    public final LiveScoreViewModel $fixture;
    public final String $name;
    public final MutableState this$0;

    public FixtureSelectLambda(LiveScoreViewModel liveScoreViewModel, String str, MutableState expanded) {
        this.$fixture = liveScoreViewModel;
        this.$name = str;
        this.this$0 = expanded;
    }

    @Override
    public final Object invoke() {
        LiveScoreViewModel liveScoreViewModel = this.$fixture;
        ((androidx.compose.runtime.MutableState) liveScoreViewModel.getFixtureWeek()).setValue(this.$name);
        this.this$0.setValue(Boolean.FALSE);
        CommonKt.logDebug("SelectedFixture " + liveScoreViewModel.getFixtureWeek());
        return Unit.INSTANCE;
    }
}
