package app.compat;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.State;

import com.jwplayer.pub.api.JWPlayer;

import kotlin.jvm.functions.Function0;
import app.player.JwPlayerViewModel;
import app.home.viewmodel.PrayTimeViewModel;
import app.request.BaseViewModel;
import kotlin.Unit;
import app.search.SearchViewModel2;

/**
 * Runs one of several actions on {@code target}, chosen by {@code kind}.
 */
public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Object target;

    public DelegatingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target type must match the kind or the cast throws. Kinds 0 and 6 return Boolean, 8
        // the target itself, the default the list size, and several others Unit.
        switch (this.kind) {
            // Lacks textfield.EditorSession, which stands nowhere.
            case 0: return Boolean.TRUE;
            // Lacks the lazy-layout class n1_2, which stands nowhere.
            case 1: return Float.valueOf(0f);
            case 2: ((androidx.compose.runtime.MutableState) ((SearchViewModel2) this.target).isDateExpanded()).setValue(Boolean.TRUE); return Unit.INSTANCE;
            // Lacks animation.AnimationTracker, which stands nowhere.
            case 3: return Unit.INSTANCE;
            // Lacks scroll.ScrollHolder, which stands nowhere.
            case 4: return null;
            case 5: ((BaseViewModel) this.target).setLoading(false); return Unit.INSTANCE;
            // Lacks textfield.ComparablePair and the runtime class q3_2, which stand nowhere.
            case 6: return Boolean.FALSE;
            // Skipped while no player is attached, and Unit is still returned.
            case 7: JWPlayer jWPlayer = ((JwPlayerViewModel) this.target).getPlayer(); if (jWPlayer != null) jWPlayer.pauseAd(false); return Unit.INSTANCE;
            case 8: return this.target;
            // The query state is cleared first, then cities are refiltered with the same empty
            // string.
            case 9: PrayTimeViewModel viewModel = (PrayTimeViewModel) this.target; ((androidx.compose.runtime.MutableState) viewModel.getSearchText()).setValue(""); viewModel.filterCities(""); return Unit.INSTANCE;
            default: return ((SnapshotStateList) this.target).size();
        }
    }
}
