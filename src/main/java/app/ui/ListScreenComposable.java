/*
 * Composable callback that renders the week selector of a full fixture template from a stored view
 * model, item list and config; the constructor's flags argument is not kept.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Config;
import app.home.viewmodel.LiveScoreViewModel;
import kotlin.Unit;
import java.util.List;

public final class ListScreenComposable implements kotlin.jvm.functions.Function2 {
    public final LiveScoreViewModel navigator;
    public final List items;
    public final Config config;

    public ListScreenComposable(LiveScoreViewModel navigator, List items, Config config, int flags) {
        this.navigator = navigator;
        this.items = items;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer m = (Composer) obj;
        // WeekSelector takes the update flags first and the Composer second, ahead of the config,
        // view model and items.
        TemplateFullFixtureKt.WeekSelector(RecomposeScopeImplKt.updateChangedFlags(1), m, this.config, this.navigator, this.items);
        return Unit.INSTANCE;
    }
}
