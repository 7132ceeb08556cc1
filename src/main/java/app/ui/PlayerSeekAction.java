/*
 * Runs one of four no-argument actions, picked by classId, from two untyped slots. classId 0 seeks
 * the player to the stored position and launches a follow-up coroutine. classId 1 logs a footer
 * menu event and launches a drawer toggle, and classId 2 builds and returns a route from a string.
 * Any other value checks a text state before setting a flag state. Only the route branch returns
 * something other than Unit.
 */
package app.ui;

import androidx.compose.foundation.lazy.layout.m1_2;
import androidx.compose.runtime.p3_2;
import androidx.compose.runtime.MutableState;
import app.menu.KvkkStatsTracker;
import app.player.JwPlayerViewModel;
import com.jwplayer.pub.api.JWPlayer;
import com.brivotor.core.DrawerToggleSuspend;
import com.brivotor.core.MainActivity;
import com.brivotor.core.ui.navigation.Screen;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;
import content.LazyContentSource;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScopeHolder;
import kotlin.jvm.functions.Function0;
import helpers.SpacerHelper;
import routes.RouteBuilder;
import routes.RouteModifier;
import routes.RouteOptions;

import java.util.Map;

public final class PlayerSeekAction implements Function0 {
    public final Object scope;
    public final Object viewModel;
    public final int classId;

    public PlayerSeekAction(int classId, Object viewModel, Object scope) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    /**
     * This constructor fixes classId to 1 and stores the activity in viewModel and the scope
     * holder in scope, matching the casts in case 1.
     */
    public PlayerSeekAction(MainActivity activity, CoroutineScopeHolder scopeHolder) {
        classId = 1;
        this.scope = scopeHolder;
        this.viewModel = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        switch (this.classId) {
            case 0:
                JwPlayerViewModel viewModel = (JwPlayerViewModel) this.viewModel;
                JWPlayer player = viewModel.getPlayer();
                // The seek is skipped when there is no player, but the coroutine below is launched
                // either way.
                if (player != null) {
                    player.seek(((p3_2) viewModel.positionState).getDoubleValue());
                }
                CoroutineLauncher.launch(
                        (CoroutineScopeHolder) this.scope,
                        null,
                        null,
                        new ListenStateReveal(viewModel, null),
                        3
                );
                return Unit.INSTANCE;
            case 1:
                // Builds a one-entry map from the footer_category_name key to the Menu2 screen
                // title, which goes with the footer_menu event.
                Map map = SpacerHelper.toMap("footer_category_name", Screen.Menu2.INSTANCE.getTitle());
                CommonKt.sendAnalyticsEvent(
                        new KvkkStatsTracker("footer_menu", map)
                );
                CoroutineLauncher.launch(
                        (CoroutineScopeHolder) this.scope,
                        null,
                        null,
                        new DrawerToggleSuspend((MainActivity) this.viewModel, null),
                        3
                );
                return Unit.INSTANCE;
            case 2:
                // Returns the built route rather than Unit.
                LazyContentSource source = (LazyContentSource) this.scope;
                return RouteBuilder.build(
                        (String) this.viewModel,
                        RouteOptions.DefaultOptions.INSTANCE,
                        new RouteModifier[0],
                        new m1_2(source, 12)
                );
            default:
                // Reads the text held by the first state. Empty text shows the message and leaves
                // the second state untouched, while any non-empty text sets the second state to
                // TRUE. A null value throws NullPointerException.
                boolean isEmpty = ((CharSequence) ((androidx.compose.runtime.MutableState) this.viewModel).getValue()).length() == 0;
                if (isEmpty) {
                    CommonKt.showMessage("Haber Linki Giriniz");
                } else {
                    ((androidx.compose.runtime.MutableState) this.scope).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
