/*
 * Holds five captured values and a kind, and replays one of two composable calls when invoked with
 * a Composer. Kind 0 passes the captures, in order, to DrawerMenuKt.menuSections; any other kind
 * treats the first capture as a ContentSpec and calls its showErrorContent with the remaining
 * four. Captures are stored as Object and cast only inside invoke.
 */
package app.leftmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.unity3d.ads.UnityAds;

import app.menu.DrawerState;
import app.menu.GlobalsViewModel;

import java.util.List;

import kotlin.Unit;

import coroutines.CoroutineScopeHolder;

import content.ContentSpec;

import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    /**
     * Flags from the enclosing call, adjusted in invoke before being forwarded.
     */
    public final int changedFlags;

    public ComposeContentLambda(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, int changedFlags, int kind) {
        this.kind = kind;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.captured5 = captured5;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second invoke argument is not read by either branch.
        switch (this.kind) {
            case 0: {
                Composer c = (Composer) composer;
                // The lowest bit is set before the flags pass through updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DrawerMenuKt.menuSections(
                        (List) this.captured1,
                        (CoroutineScopeHolder) this.captured2,
                        (DrawerState) this.captured3,
                        (androidx.compose.ui.Modifier) this.captured4,
                        (GlobalsViewModel) this.captured5,
                        c,
                        updatedFlags
                );
                return Unit.INSTANCE;
            }
            // Captures two and four must be Strings, capture three a UnityAds.UnityAdsShowError
            // and capture five an Integer, or the casts throw.
            default: {
                Composer c = (Composer) composer;
                // In this branch updateChangedFlags is applied to the stored flags first and the
                // lowest bit is set on its result.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                ((ContentSpec) this.captured1).showErrorContent(
                        (String) this.captured2,
                        (UnityAds.UnityAdsShowError) this.captured3,
                        (String) this.captured4,
                        (Integer) this.captured5,
                        c,
                        updatedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
