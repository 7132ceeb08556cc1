/*
 * Defers one of three composable calls, each using two captured objects, behind a (Composer,
 * Integer) function. The selector in getShowAdvertisementLive chooses the branch, and every branch
 * uses updateChangedFlags(1) for its flags. Arguments and DefaultPrefetchRequest are cast to the
 * types the chosen branch needs.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.ui.navigation.AppNavigation;
import com.brivotor.core.util.PlaybackUiState;

import java.util.List;
import kotlin.Unit;

/** Composable lambda whose body is chosen by {@code getShowAdvertisementLive}. */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final Object Arguments;
    public final Object DefaultPrefetchRequest;
    public final int getShowAdvertisementLive;

    /**
     * The int i is not stored; only the selector i2 and the two objects are kept.
     */
    public ScreenContentLambda(Object obj, int i, int i2, Object obj2) {
        this.getShowAdvertisementLive = i2;
        this.Arguments = obj;
        this.DefaultPrefetchRequest = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.getShowAdvertisementLive;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Config config = (Config) this.DefaultPrefetchRequest;
                ArticleSourceCells.showArticleSources((List) this.Arguments, config, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                // In case 1, Arguments is the receiver and DefaultPrefetchRequest is its argument,
                // which is the reverse of the roles used in case 0.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ((e0.d_2) this.Arguments).a((e0.b_2) this.DefaultPrefetchRequest, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Selector 2 and any other value set up navigation with Arguments cast to z7.s_2.
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                PlaybackUiState playbackUiState = (PlaybackUiState) this.DefaultPrefetchRequest;
                AppNavigation.AppNavHost((z7.s_2) this.Arguments, playbackUiState, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
