package app.ui;

import androidx.compose.runtime.t3_2;
import androidx.compose.runtime.u1_2;

import app.home.viewmodel.LiveScoreViewModel;
import com.brivotor.core.util.CommonKt;

/**
 * Stores the chosen week name and closes the dropdown. It then logs the week as the view model
 * reports it after the update.
 */
public final class FixtureSelectLambda implements mu.a_2 {
    public final LiveScoreViewModel $fixture;
    public final String $name;
    public final u1_2 this$0;

    public FixtureSelectLambda(LiveScoreViewModel liveScoreViewModel, String str, u1_2 expanded) {
        this.$fixture = liveScoreViewModel;
        this.$name = str;
        this.this$0 = expanded;
    }

    @Override
    public final Object invoke() {
        LiveScoreViewModel liveScoreViewModel = this.$fixture;
        ((androidx.compose.runtime.MutableState) liveScoreViewModel.fixtureWeekState).setValue(this.$name);
        this.this$0.setValue(Boolean.FALSE);
        CommonKt.logDebug("SelectedFixture " + liveScoreViewModel.getFixtureWeek());
        return yt.e0_2.a;
    }
}
