/*
 * Pairs two values for four roles: an iteration listener that passes the collector, the player and
 * the flags to a static helper; a handler that runs two handlers in turn; a listener event
 * carrying an exception; and a task continuation.
 */
package androidx.media3.exoplayer.analytics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import deferred.Deferred;
import deferred.Provider;

import java.util.HashMap;

import mediautil.WindowCompatApi29Helper;

public final class q_2 implements WindowCompatApi29Helper.IterationListener, WindowCompatApi29Helper.Event, Deferred.Handler, Continuation {
    public final Object first;
    public final Object second;

    public q_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // mediautil.WindowCompatApi29Helper.IterationListener
    public void onIterationFinished(Object listener, androidx.media3.common.s_2 flags) {
        // In this role first must be the collector and second the player; the listener and flags
        // come from the caller.
        DefaultAnalyticsCollector defaultAnalyticsCollector = (DefaultAnalyticsCollector) this.first;
        androidx.media3.common.i0_2 player = (androidx.media3.common.i0_2) this.second;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        DefaultAnalyticsCollector.G(defaultAnalyticsCollector, player, analyticsListener, flags);
    }

    /**
     * Both handlers get the same provider, first then second; if the first throws, the second
     * never runs.
     */
    @Override // deferred.Deferred.Handler
    public void handle(Provider provider) {
        ((Deferred.Handler) this.first).handle(provider);
        ((Deferred.Handler) this.second).handle(provider);
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.c((AnalyticsListener.EventTime) this.first, (Exception) this.second, (AnalyticsListener) listener);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The incoming task is passed on with a zero long and the stored map; the first slot must
        // be the c_2 instance.
        return ((com.google.firebase.remoteconfig.internal.c_2) this.first).b(task, 0L, (HashMap) this.second);
    }
}
