/*
 * Two-argument lambda with three behaviours chosen by $variant. Variant 0 re-runs the live-score
 * stage filter with a captured view model and config. Variant 1 computes cell sizes and positions
 * for a vertical lazy grid from the density and the constraints it receives. Any other value
 * passes a captured Icon and the composer to a method of the captured object. Both Object fields
 * hold per-variant values that invoke casts.
 */
package app.ui;

import android.graphics.drawable.Icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.viewmodel.LiveScoreViewModel;
import com.brivotor.core.domain.model.Config;
import kotlin.Unit;

public final class ComposeGridLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final Object arrangement$delegate;
    public final Object vm;

    /**
     * General constructor. The two objects must match the casts of the chosen variant.
     */
    public ComposeGridLambda(Object obj, int i, int variant, Object obj2) {
        this.$variant = variant;
        this.arrangement$delegate = obj;
        this.vm = obj2;
    }

    /**
     * Grid constructor. It fixes the variant to 1 so that invoke takes the layout path, with the
     * grid cells in the first field and the arrangement in the second.
     */
    public ComposeGridLambda(m0.b_2.a_2 gridCells, j0.b_2.e_2 arrangement) {
        this.$variant = 1;
        this.arrangement$delegate = gridCells;
        this.vm = arrangement;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // A fixed changed mask of 1 is passed rather than a captured one.
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                LiveScoreWidgetsKt.showStageFilter((LiveScoreViewModel) this.arrangement$delegate, (Config) this.vm, composer, a);
                return Unit.INSTANCE;

            case 1:
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) obj;
                t3.a_2 constraints = (t3.a_2) obj2;
                // An unbounded maximum width means the parent did not bound the grid, and this
                // message is reported before the width is used.
                if (t3.a_2.h(constraints.a) == Integer.MAX_VALUE) {
                    i0.d_2.a("LazyVerticalGrid's width should be bound by parent.");
                }
                int width = t3.a_2.h(constraints.a);
                int spacing = density.a1(((j0.b_2.e_2) this.vm).a());
                // Each cell size becomes an int array element. The positions array has the same
                // length and is filled in place by the arrangement call, so three sizes give three
                // positions.
                int[] sizes = zt.q_2.r0(((m0.b_2.a_2) this.arrangement$delegate).a(width, spacing));
                int[] positions = new int[sizes.length];
                ((j0.b_2.e_2) this.vm).c(density, width, sizes, androidx.compose.ui.unit.LayoutDirection.Ltr, positions);
                return new b8.a_2(sizes, positions);

            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // This branch passes mask 49 instead of 1.
                int a2 = RecomposeScopeImplKt.updateChangedFlags(49);
                ((w0.u_2) this.arrangement$delegate).b((Icon) this.vm, composer2, a2);
                return Unit.INSTANCE;
        }
    }
}
