/*
 * Runs one of four actions chosen by type, and each branch reads first, second and third as
 * different types. Type 0 sets the selected group on a LiveScoreViewModel and sets a Boolean state
 * to false. Type 1 builds a list from a writer and an anchor and returns it. Type 2 returns a new
 * n0.y_2 built from two states and a count. Other types log a social media click, open its link
 * and close a drawer.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.home.viewmodel.LiveScoreViewModel;
import app.leftmenu.SocialMediaCloseLambda;
import app.menu.DrawerState;
import app.menu.KvkkStatsTracker;
import app.player.ListHelper;
import app.util.MapHelper;
import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.domain.model.MenuItem;
import com.brivotor.core.util.CommonKt;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SocialGroupAction implements Function0 {
    // Selects which action invoke() runs.
    public final int type;
    public final Object third;
    public final Object first;
    public final Object second;

    /**
     * Builds type 2. The value of contentState must be a Function4, the value of keyState a
     * Function1, and countProvider must return a Number.
     */
    public SocialGroupAction(MutableState contentState, MutableState keyState, Function0 countProvider) {
        this.type = 2;
        this.third = contentState;
        this.first = keyState;
        this.second = countProvider;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // second must be a String, because it is stored into selectedGroupState. third is
                // then set to false, and the log line reads the group back through
                // getSelectedGroup.
                LiveScoreViewModel viewModel = (LiveScoreViewModel) this.first;
                ((MutableState) viewModel.selectedGroupState).setValue((String) this.second);
                Boolean bool = Boolean.FALSE;
                ((MutableState) this.third).setValue(bool);
                CommonKt.logDebug("SelectedGroup " + viewModel.getSelectedGroup());
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.m3_2 writer = (androidx.compose.runtime.m3_2) this.second;
                androidx.compose.runtime.a_2 anchor = (androidx.compose.runtime.a_2) this.first;
                if (anchor != null) {
                    // When anchor is not null, writer.a receives the result of c for the anchor
                    // minus writer.t. For example, 12 and a t of 5 pass 7. A null anchor skips
                    // this step.
                    writer.a(writer.c(anchor) - writer.t);
                }
                int t = writer.t;
                Integer num = null;
                // list is built from writer and its current t. num takes field a of lastEntry and
                // stays null when lastEntry is null.
                List list = v1.a_2.a(writer, null, t, null);
                v1.b_2 lastEntry = (v1.b_2) zt.q_2.e0(list);
                if (lastEntry != null) {
                    num = lastEntry.a;
                }
                List entries = ((l1.e_2) this.third).c(num);
                // entries is rebuilt only when num is not null and entries is not empty. A new
                // v1.b_2 holding num is combined with rest, which zt.q_2.Q takes from entries.
                // firstEntry is only null-checked through getClass.
                if (num != null && !entries.isEmpty()) {
                    v1.b_2 firstEntry = (v1.b_2) zt.q_2.U(entries);
                    List rest = zt.q_2.Q((Iterable) entries);
                    firstEntry.getClass();
                    entries = zt.q_2.j0((Collection) ListHelper.listOf(new v1.b_2(null, num)), (Iterable) rest);
                }
                // Returns list combined with entries by zt.q_2.j0, rather than Unit as in the
                // other action branches.
                return zt.q_2.j0((Collection) list, (Iterable) entries);
            }
            case 2:
                // The three values are read each time invoke runs, so every call sees the current
                // Function4, Function1 and count.
                return new n0.y_2((Function4) ((MutableState) this.third).getValue(),
                        (Function1) ((MutableState) this.first).getValue(),
                        ((Number) ((Function0) this.second).invoke()).intValue());
            default: {
                MenuItem menuItem = (MenuItem) this.first;
                // Logs socialmedia_click with the title of the menu item before opening its
                // external link with an empty title.
                Map map = MapHelper.mapOf("platform_name", menuItem.getTitle());
                CommonKt.logEvent(new KvkkStatsTracker("socialmedia_click", map));
                CommonKt.onClickItem(new ClickItemData("", menuItem.getExternal(), null, false, false, false, null, null, null, false));
                SocialMediaCloseLambda closeLambda = new SocialMediaCloseLambda((DrawerState) this.third);
                // The drawer is closed in a coroutine launched in the scope held by second, and
                // invoke returns without waiting for it.
                BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.second, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, closeLambda);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor. The caller picks type and must store in first, second and third the
     * types that branch casts to.
     */
    public SocialGroupAction(Object first, int type, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
