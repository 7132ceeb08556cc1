/*
 * Wraps one of ten two-argument behaviours around a single captured object, Screen, and picks
 * among them with getShowAdvertisementLive. Most branches treat the arguments as (Composer,
 * Integer) and call a composable with flags from updateChangedFlags(1), then return Unit. Case 2
 * instead passes a span scope to a captured function and returns what it produces. Case 6 acts as
 * a save step that validates and copies a list.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.brivotor.core.MainActivity;
import com.brivotor.core.domain.model.NextMatchModel;
import com.brivotor.core.domain.model.StoryScreenParams;
import com.brivotor.core.util.PodcastPlayerHolder;
import app.player.PlayerScreenKt2;
import kotlin.Unit;
import story.StoryScreenKt;
import app.reels.PlayerControls;
import app.ui.skeleton.MessageKt;
import app.ui.skeleton.PlaceholderScreens;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Two-argument lambda whose body is chosen by {@code getShowAdvertisementLive}. */
public final class MatchContentLambda implements kotlin.jvm.functions.Function2 {
    public final Object Screen;
    public final int getShowAdvertisementLive;

    /**
     * The middle int is not stored; only the object and the selector are kept.
     */
    public MatchContentLambda(Object obj, int i, int i2) {
        this.getShowAdvertisementLive = i2;
        this.Screen = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The meaning of obj and obj2 depends on the selector, so each case casts them on its own.
        int i = this.getShowAdvertisementLive;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                TemplateNextMatchKt.MatchStatusLine((NextMatchModel.Match) this.Screen, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = MainActivity.requestPrefetch;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ((MainActivity) this.Screen).Content(updateChangedFlags2, composer);
                return Unit.INSTANCE;
            }
            // Here obj is an m0.r_2 scope rather than a Composer, and the result of the captured
            // function is returned, cast to m0.c_2, instead of Unit.
            case 2: {
                m0.r_2 spanScope = (m0.r_2) obj;
                ((Integer) obj2).getClass();
                return (m0.c_2) ((a1.z0_2) this.Screen).invoke(spanScope);
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                r0.i0_2.d((c1.s1_2) this.Screen, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayerScreenKt2.PlayerScreen((PodcastPlayerHolder) this.Screen, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(1);
                StoryScreenKt.storyScreen((StoryScreenParams) this.Screen, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            }
            // Screen has to be a Function2 that turns the saver scope and value into a List; obj2
            // is forwarded unchecked.
            case 6: {
                t1.m_2 saverScope = (t1.m_2) obj;
                List list = (List) ((kotlin.jvm.functions.Function2) this.Screen).invoke(saverScope, obj2);
                Collection collection = list;
                int size = collection.size();
                // Each non-null item is checked with saverScope.a; the first one it rejects throws
                // with its index, so [x, null, y] with y rejected reports index 2, and null items
                // are always accepted.
                for (int i3 = 0; i3 < size; i3++) {
                    Object obj3 = list.get(i3);
                    if (obj3 != null && !saverScope.a(obj3)) {
                        throw new IllegalArgumentException(("item at index " + i3 + " can't be saved: " + obj3).toString());
                    }
                }
                // An empty list yields null rather than an empty copy.
                if (collection.isEmpty()) {
                    return null;
                }
                // Any other list is copied into a new ArrayList, so the caller gets a separate
                // list object.
                return new ArrayList(collection);
            }
            case 7: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayerControls.SeekBar((ExoPlayer) this.Screen, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(1);
                MessageKt.ShowMessage((String) this.Screen, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            }
            // Selector 9 and any other value draw CardListSkeleton with Screen cast to Modifier.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(1);
                PlaceholderScreens.CardListSkeleton((androidx.compose.ui.Modifier) this.Screen, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor takes the selector directly, without the unused middle int of the other
     * constructor.
     */
    public MatchContentLambda(yt.f_2 holder, int i) {
        this.getShowAdvertisementLive = i;
        this.Screen = holder;
    }
}
