/*
 * Replays one of three composables that each take four objects, reusing the same four untyped
 * fields with different types per classId. classId 0 shows prayer details from a Config,
 * PrayTimeViewModel, List and PrayInfo. classId 1 draws a prayer info row whose fourth argument is
 * a HomeStateViewModel. Any other value draws the drawer menu list from a coroutine scope holder,
 * drawer state, List and globals view model. Every branch passes the caller's flags with the
 * lowest bit set.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.leftmenu.DrawerMenuKt;
import app.menu.DrawerState;
import app.menu.GlobalsViewModel;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.PrayInfo;
import kotlin.Unit;
import coroutines.CoroutineScopeHolder;
import kotlin.jvm.functions.Function2;
import app.home.viewmodel.HomeStateViewModel;
import app.home.viewmodel.PrayTimeViewModel;

import java.util.List;

public final class PrayInfoLambda implements Function2 {
    public final int classId;
    public final Object config;
    public final Object viewModel;
    public final Object selectedState;
    public final Object options;
    public final int changed;

    /**
     * This constructor always selects classId 1, putting the PrayInfo in selectedState and the
     * HomeStateViewModel in options; PrayInfoRow then receives them third and fourth.
     */
    public PrayInfoLambda(Config config, PrayTimeViewModel viewModel, PrayInfo selectedState, HomeStateViewModel infoBar, int changed) {
        classId = 1;
        this.config = config;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
        this.options = infoBar;
        this.changed = changed;
    }

    /**
     * This constructor takes options third and selectedState fourth, and the callee receives them
     * in that order. For any classId other than 0 and 1, config, viewModel, options and
     * selectedState must hold the drawer menu types.
     */
    public PrayInfoLambda(Object config, Object viewModel, List options, Object selectedState, int changed, int classId) {
        this.classId = classId;
        this.config = config;
        this.viewModel = viewModel;
        this.options = options;
        this.selectedState = selectedState;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (classId) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                Integer number = (Integer) p1;
                number.intValue();
                TemplateInfoBarKt.showPrayerDetails(
                        (Config) config,
                        (PrayTimeViewModel) viewModel,
                        (List) options,
                        (PrayInfo) selectedState,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p0;
                Integer number2 = (Integer) p1;
                number2.intValue();
                InfoBarComposables.PrayInfoRow(
                        (Config) config,
                        (PrayTimeViewModel) viewModel,
                        (PrayInfo) selectedState,
                        (HomeStateViewModel) options,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) p0;
                Integer number3 = (Integer) p1;
                // As with intValue in the other branches, getClass throws NullPointerException
                // when the Integer is null.
                number3.getClass();
                DrawerMenuKt.menuItemList(
                        (CoroutineScopeHolder) config,
                        (DrawerState) viewModel,
                        (List) options,
                        (GlobalsViewModel) selectedState,
                        composer3,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
