/*
 * Reuses three stored objects for three callbacks, and what each field means differs per callback.
 * The callbacks are a timed analytics event with decoder reuse data, a string result passed to a
 * ResultHandler, and a task success that publishes rollout state to a subscriber.
 */
package androidx.media3.exoplayer.analytics;

import android.util.Log;

import androidx.media3.exoplayer.DecoderReuseEvaluation;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.dispatch.EventTask;

import handlers.ResultHandler;

import app.player.MediaSourceHolder;

import util.ListenerSet;

public final class RolloutsStateListener implements ListenerSet.Event, OnSuccessListener {
    public final Object owner;
    public final Object subscriber;
    public final Object task;

    public RolloutsStateListener(Object owner, Object task, Object subscriber) {
        this.owner = owner;
        this.task = task;
        this.subscriber = subscriber;
    }

    @Override // util.ListenerSet.Event
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) this.owner, (androidx.media3.common.t_2) this.task, (DecoderReuseEvaluation) this.subscriber, (AnalyticsListener) obj);
    }

    public void onResult(String value, boolean enabled) {
        ((ResultHandler) this.owner).handle((String) this.task, value, enabled, (MediaSourceHolder) this.subscriber);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        Task task = (Task) this.task;
        interop.RolloutsStateSubscriber rolloutsStateSubscriber = (interop.RolloutsStateSubscriber) this.subscriber;
        com.google.firebase.remoteconfig.internal.b_2 update = (com.google.firebase.remoteconfig.internal.b_2) obj;
        rollouts.SubscriptionsHandler handler = (rollouts.SubscriptionsHandler) this.owner;
        try {
            // The state comes from the stored task's result, not from the callback argument. A
            // null result publishes nothing.
            com.google.firebase.remoteconfig.internal.b_2 result = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
            if (result != null) {
                interop.RolloutsState rolloutsState = handler.stateFactory.fromConfig(result);
                // Delivery to the subscriber runs on the handler's executor, not on the thread
                // that delivered the success.
                handler.executor.execute(new EventTask(21, rolloutsStateSubscriber, rolloutsState));
                return;
            }
        } catch (exceptions.ClientException e) {
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e);
        }
    }
}
