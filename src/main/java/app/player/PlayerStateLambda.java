/*
 * Function2 that draws PodcastPlayerScreen.PodcastPlayer with the captured title, items and
 * expanded flag. It uses the Composer passed as its first argument. The int given to the
 * constructor is not stored.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PlayerStateLambda implements Function2 {
    public final String title;
    public final List items;
    public final boolean expanded;

    public PlayerStateLambda(int i, String title, boolean expanded, List items) {
        this.title = title;
        this.items = items;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; any other type fails this cast with
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is unboxed but discarded, so PodcastPlayer always receives
        // RecomposeScopeImplKt.updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        PodcastPlayerScreen.PodcastPlayer(title, items, expanded, composer, changed);
        return Unit.INSTANCE;
    }
}
