/*
 * Defers one of five composable calls, each taking a captured receiver or value plus a second
 * object, behind a (Composer, Integer) function, with ROOM_VERSION choosing the call. Cases 0 to 2
 * build flags from DefaultPrefetchRequest | 1. Cases 3 and 4 instead use the constant 1 and pass
 * DefaultPrefetchRequest itself as the first argument to the receiver's h method. Both
 * constructors fill the same four fields; they differ only in the parameter order.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Data;
import com.brivotor.core.domain.model.TeamPlayers;
import app.request.BaseViewModel;
import kotlin.Unit;

/** Composable lambda whose body is chosen by {@code ROOM_VERSION}. */
public final class PlayerContentLambda implements kotlin.jvm.functions.Function2 {
    public final int ROOM_VERSION;
    public final Object getShowAdvertisementLive;
    public final int DefaultPrefetchRequest;
    public final Object Arguments;

    /**
     * The order is scope, int kept in DefaultPrefetchRequest, the second object, a further int,
     * and finally the selector.
     */
    public PlayerContentLambda(androidx.compose.foundation.lazy.layout.f0_2 lazyLayoutScope, int i, Object obj, int i2, int i3) {
        this.ROOM_VERSION = i3;
        this.getShowAdvertisementLive = lazyLayoutScope;
        this.DefaultPrefetchRequest = i;
        this.Arguments = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.ROOM_VERSION;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // Unboxing the Integer throws on null; its value is not used.
                num.intValue();
                // DefaultPrefetchRequest = 4 gives updateChangedFlags(5) for cases 0 to 2.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                TemplateFullTeamPlayersKt.PlayerItem((TeamPlayers.PlayersWidget.Player) this.getShowAdvertisementLive, (Config) this.Arguments, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                SearchOptionsPanel.showSearch((Data) this.getShowAdvertisementLive, (BaseViewModel) this.Arguments, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.DefaultPrefetchRequest | 1);
                ((b0.w1_2) this.getShowAdvertisementLive).a(this.Arguments, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            // Here DefaultPrefetchRequest is a plain argument to h, not a flags base, so its value
            // is passed through unchanged.
            case 3:
                num.getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(1);
                int i2 = this.DefaultPrefetchRequest;
                Object obj3 = this.Arguments;
                ((l0.o_2) this.getShowAdvertisementLive).h(i2, obj3, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            // Selector 4 and any other value cast the receiver to n0.z_2.
            default:
                num.getClass();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(1);
                int i3 = this.DefaultPrefetchRequest;
                Object obj4 = this.Arguments;
                ((n0.z_2) this.getShowAdvertisementLive).h(i3, obj4, composer, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }

    /**
     * The order here is object, int, selector, second object.
     */
    public PlayerContentLambda(Object obj, int i, int i2, Object obj2) {
        this.ROOM_VERSION = i2;
        this.getShowAdvertisementLive = obj;
        this.Arguments = obj2;
        this.DefaultPrefetchRequest = i;
    }
}
