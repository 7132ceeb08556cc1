package app.compat;

import androidx.compose.foundation.lazy.layout.n1_2;
import androidx.compose.runtime.q3_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.State;

import com.jwplayer.pub.api.JWPlayer;

import animation.AnimationTracker;
import kotlin.jvm.functions.Function0;
import app.player.JwPlayerViewModel;
import app.home.viewmodel.PrayTimeViewModel;
import app.request.BaseViewModel;
import kotlin.Unit;
import scroll.ScrollHolder;
import app.search.SearchViewModel2;
import textfield.ComparablePair;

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
            case 0: ((EditorSession) this.target).selection.enterSelectionMode(true); return Boolean.TRUE;
            // Value minus content padding, e.g. 500 with padding 40 gives 460.0.
            case 1: n1_2 list = (n1_2) this.target; return Float.valueOf((float) (list.q.d() - list.q.getContentPadding()));
            case 2: ((androidx.compose.runtime.MutableState) ((SearchViewModel2) this.target).isDateExpanded()).setValue(Boolean.TRUE); return Unit.INSTANCE;
            case 3: ((AnimationTracker) this.target).running = false; return Unit.INSTANCE;
            case 4: return ((ScrollHolder) this.target).position;
            case 5: ((BaseViewModel) this.target).setLoading(false); return Unit.INSTANCE;
            // True only when the first value is strictly smaller, so equal values give false.
            case 6: ComparablePair pair = (ComparablePair) this.target; return Boolean.valueOf(((q3_2) pair.first).e() < ((q3_2) pair.second).e());
            // Skipped while no player is attached, and Unit is still returned.
            case 7: JWPlayer jWPlayer = ((JwPlayerViewModel) this.target).getPlayer(); if (jWPlayer != null) jWPlayer.pauseAd(false); return Unit.INSTANCE;
            case 8: return this.target;
            // The query state is cleared first, then cities are refiltered with the same empty
            // string.
            case 9: PrayTimeViewModel viewModel = (PrayTimeViewModel) this.target; ((androidx.compose.runtime.MutableState) viewModel.searchQuery).setValue(""); viewModel.filterCities(""); return Unit.INSTANCE;
            default: return ((SnapshotStateList) this.target).size();
        }
    }
}
