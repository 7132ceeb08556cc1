/*
 * Restart lambda shared by three composables. When Compose re-runs the scope, $variant picks the
 * one to call again with the captured arguments: 0 draws a players list, 1 a bookmark cell, and
 * any other value the search bar. arg0 and arg2 hold the arguments, cast per variant, and arg1
 * holds the changed flags from the first call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;

import app.request.BaseViewModel;
import com.brivotor.core.domain.cellmodel.CellData;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.Data;

import java.util.List;

import app.ui.searchbar.SearchBarKtKt;
import kotlin.Unit;

public final class CellRouterLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final Object arg0;
    public final int arg1;
    public final Object arg2;

    /**
     * The parameter order is arg0, flags, variant, arg2, which differs from the field order.
     * Callers must pass objects matching the variant's casts, or invoke throws ClassCastException.
     */
    public CellRouterLambda(Object arg0, int arg1, int variant, Object arg2) {
        this.$variant = variant;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before updateChangedFlags adjusts the mask for the restarted
                // call. For example, arg1 = 4 gives 5.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.arg1 | 1);
                TemplateFullTeamPlayersKtKt.PlayersList((List) this.arg0, (Config) this.arg2, composer2, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.arg1 | 1);
                app.ui.cell.CellComposablesKtKt.drawBookmarkCell((CellData) this.arg0, (BaseViewModel) this.arg2, composer3, flags2);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.arg1 | 1);
                // In this branch arg0 must be a Data and arg2 a MutableState.
                SearchBarKtKt.SearchBar((Data) this.arg0, (androidx.compose.runtime.MutableState) this.arg2, composer4, flags3);
                return Unit.INSTANCE;
        }
    }
}
