/*
 * Runs one of three no-argument actions, picked by classId, from three untyped slots. classId 0
 * selects a tournament, sets a Boolean state to FALSE and loads that tournament's fixture. classId
 * 1 builds and returns a new ContentPager from a content holder and the current items provider.
 * Any other value launches a ScreenHelperEffect2 on IoDispatcher and returns what the launch call
 * returns.
 */
package app.ui;

import androidx.compose.foundation.lazy.a_2;
import androidx.compose.foundation.lazy.layout.x1_2;
import androidx.compose.runtime.n0_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import com.brivotor.core.domain.model.LiveScore;
import kotlin.Unit;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScopeHolder;
import coroutines.DispatcherHolder;
import flows.FlowState;
import kotlin.jvm.functions.Function0;
import app.home.viewmodel.LiveScoreViewModel;
import loader.IoDispatcher;
import paging.ContentHolder;
import paging.ContentPager;
import paging.ItemsProvider;
import scheduler.TaskDispatcher;
import app.request.BaseViewModel;
import app.request.ScreenHelperEffect2;

public final class TournamentActions implements Function0 {
    public final int classId;
    public final Object exitResource;
    public final Object tableHeight;
    public final Object cellData;

    /**
     * Fields are filled out of parameter order: cellData holds the first argument, exitResource
     * the third and tableHeight the fourth. For case 0 that means a LiveScoreViewModel first, a
     * Tournament third and a MutableState fourth.
     */
    public TournamentActions(Object tableHeight, int id, Object cellData, Object exitResource) {
        classId = id;
        this.exitResource = cellData;
        this.cellData = tableHeight;
        this.tableHeight = exitResource;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        switch (classId) {
            case 0:
                LiveScore.Tournament tournament = (LiveScore.Tournament) exitResource;
                LiveScoreViewModel viewModel = (LiveScoreViewModel) cellData;

                ((androidx.compose.runtime.MutableState) viewModel.getSelectedTournament()).setValue(tournament);

                Boolean expanded = Boolean.FALSE;
                ((androidx.compose.runtime.MutableState) tableHeight).setValue(expanded);

                Integer newTournamentId = viewModel.getSelectedTournament().getId();
                // The id is read back from the selected tournament after it has been set; when
                // that id is null, the fixture for 52 is loaded.
                int finalId = newTournamentId != null ? newTournamentId.intValue() : 52;
                viewModel.loadFixture(finalId);
                return Unit.INSTANCE;

            case 1:
                // The provider is read from the state at invocation time, so each call uses
                // whichever provider the state holds at that moment.
                ItemsProvider provider = (ItemsProvider) ((n0_2) cellData).getValue();
                ContentHolder holder = (ContentHolder) exitResource;
                FlowState data = (FlowState) holder.source.state.getValue();
                // Returns a new pager, not Unit. The data snapshot is taken once, here.
                return new ContentPager(
                        holder,
                        provider,
                        (a_2) tableHeight,
                        new x1_2(data, provider)
                );

            default:
                TaskDispatcher io = DispatcherHolder.INSTANCE;
                // Returns the result of launch rather than Unit.
                return CoroutineLauncher.launch(
                        (CoroutineScopeHolder) cellData,
                        IoDispatcher.INSTANCE,
                        null,
                        new ScreenHelperEffect2((BaseViewModel) exitResource, (CoroutineScopeHolder) cellData, (ContentHolder) tableHeight, null),
                        2
                );
        }
    }
}
