/*
 * Runs one of two click actions chosen by type, and first and second hold that branch's arguments.
 * Type 0 opens a title and link through CommonKt.onClickItem, and only when enabled. Any other
 * type launches a GlobalNavCoroutine in a coroutine scope when enabled. When it is disabled, it
 * logs and navigates instead. invoke always returns Unit.
 */
package app.ui;

import app.menu.KvkkStatsTracker;
import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.ui.navigation.GlobalNavCoroutine;
import com.brivotor.core.ui.navigation.Screen;
import com.brivotor.core.util.CommonKt;
import com.brivotor.core.util.UiHelper;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickAndFooterAction implements Function0 {
    // Selects which action invoke() runs.
    public final int type;
    public final boolean enabled;
    public final Object first;
    public final Object second;

    /**
     * Nothing ties type to the stored objects. Type 0 casts first and second to String. Other
     * types cast first to a CoroutineScope and, when disabled, cast second to a Screen, so a wrong
     * pairing throws ClassCastException.
     */
    public ClickAndFooterAction(Object first, int type, Object second, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                if (this.enabled) {
                    // first is the ClickItemData title and second is its link. The remaining
                    // arguments are fixed null or false values. When enabled is false, type 0 does
                    // nothing.
                    CommonKt.onClickItem(new ClickItemData((String) this.first, (String) this.second, null, false, false, false, null, null, null, false));
                }
                return Unit.INSTANCE;
            default:
                if (this.enabled) {
                    GlobalNavCoroutine globalNavCoroutine = new GlobalNavCoroutine(2, null);
                    // Launching with EmptyCoroutineContext adds nothing to the scope's own
                    // context. CoroutineStart.DEFAULT schedules the coroutine at once, and invoke
                    // does not wait for it to finish.
                    BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, globalNavCoroutine);
                } else {
                    // A disabled footer item logs footer_menu with the screen title and then
                    // navigates. This branch needs second to be a Screen.
                    Screen screen = (Screen) this.second;
                    Map map = MapsKt.mapOf(new Pair<>("footer_category_name", screen.getTitle()));
                    CommonKt.logEvent(new KvkkStatsTracker("footer_menu", map));
                    UiHelper.INSTANCE.navigateToScreen(screen, 2);
                }
                return Unit.INSTANCE;
        }
    }
}
