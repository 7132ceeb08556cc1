/*
 * A callback holder with three objects and no kind code; each interface method reads b, c and d as
 * the types it needs. invoke forwards an event time, load info and media load data to
 * DefaultAnalyticsCollector.o0. The two a overloads forward to f21.c and n_2.b. then copies a
 * finished Task into a TaskCompletionSource and uses the flag and the cancellation source when the
 * task was cancelled.
 */
package androidx.media3.exoplayer.analytics;

import android.app.Activity;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.applovin.impl.d2_2;
import com.applovin.impl.d_2;
import com.applovin.impl.l_2;
import com.applovin.impl.n_2;
import com.applovin.impl.sdk.j_2;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.monetization.ads.mediation.nativeads.MediatedNativeAd;
import com.yandex.mobile.ads.impl.f21;
import com.yandex.mobile.ads.impl.j7_2;
import com.yandex.mobile.ads.impl.t01;
import com.yandex.mobile.ads.impl.zs0;

import compat.WindowCompatApi29Helper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class d0_2 implements WindowCompatApi29Helper.Event, d_2.b_2, zs0.a_2, Continuation
{
    public final Object b;
    public final Object c;
    public final Object d;
    
    @Override
    public final void invoke(final Object o) {
        DefaultAnalyticsCollector.o0((AnalyticsListener.EventTime)b, (LoadEventInfo)c, (MediaLoadData)d, (AnalyticsListener)o);
    }
    
    @Override
    public void a(final j7_2 result) {
        // The caller's j7_2 result is passed last, after the three stored objects.
        f21.c((MediatedNativeAd)b, (f21)c, (t01)d, result);
    }
    
    @Override
    public void a(final Activity activity) {
        final j_2 sdk = (j_2)d;
        final MaxDebuggerWaterfallSegmentsActivity segmentsActivity = (MaxDebuggerWaterfallSegmentsActivity)activity;
        // c is read as the segment and d as the sdk, so the objects must be given to the
        // constructor in that order.
        final d2_2 segment = (d2_2)c;
        n_2.b((l_2)b, segment, sdk, segmentsActivity);
    }
    
    @Override
    public Object then(final Task task) {
        // On success the result is copied, and on failure the exception is copied. trySet* leaves
        // a source that is already complete unchanged instead of throwing. A cancelled task
        // cancels the token source only if the flag was already true, so the first cancellation
        // just sets the flag and a second one triggers cancel.
        if (task.isSuccessful()) {
            ((TaskCompletionSource)b).trySetResult(task.getResult());
        }
        else if (task.getException() != null) {
            ((TaskCompletionSource)b).trySetException(task.getException());
        }
        else if (((AtomicBoolean)c).getAndSet(true)) {
            ((CancellationTokenSource)d).cancel();
        }
        // Returns a task that is already complete with a null result, so a continuation chained
        // after this step does not wait on it.
        return Tasks.forResult(null);
    }
    
    /**
     * Nothing is checked here; a type mismatch shows up as a ClassCastException when a method
     * runs.
     */
    public d0_2(final Object o, final Object o2, final Object extra) {
        super();
        b = o;
        c = o2;
        d = extra;
    }
}
