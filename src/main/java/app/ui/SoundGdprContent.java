/*
 * Holds three arguments and draws one of two composables when invoked with a Composer. Type 0
 * draws ArticleSoundScreen.ArticleSoundBar from a Config, an ArticleSound and a JwPlayerViewModel.
 * Any other type draws ConsentPopupKt.kvkkPopup from a GdprKvkk, a MutableState and a Function1.
 * The caller must store objects that match type, or the casts throw ClassCastException.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import consent.ConsentPopupKt;
import app.player.JwPlayerViewModel;
import com.brivotor.core.domain.model.ArticleSound;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.domain.model.GdprKvkk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SoundGdprContent implements Function2 {
    // Selects which composable invoke() renders.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The fourth parameter is not stored. Both branches pass updateChangedFlags(1), whatever
     * changed value the caller held.
     */
    public SoundGdprContent(Object first, Object second, Object third, int unused, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The getClass call on the Integer argument throws NullPointerException if it is null.
        // Otherwise the argument's value is not used.
        switch (type) {
            case 0: {
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                ArticleSoundScreen.ArticleSoundBar((Config) this.first, (ArticleSound) this.second, (JwPlayerViewModel) this.third, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ConsentPopupKt.kvkkPopup((GdprKvkk) this.first, (MutableState) this.second, (Function1) this.third, composer, i2);
                return Unit.INSTANCE;
            }
        }
    }
}
