/*
 * Serves three callback roles with the same two fields. As a listener event it reports decoder
 * counters for an event time. As a component factory it builds a library version from a name and
 * an extracted version string. As a task continuation it runs one attempt to open the real-time
 * config stream, where the second field is a task whose result is the open HTTP connection, and
 * records the outcome on handler.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;
import android.util.Log;

import androidx.media3.exoplayer.DecoderCounters;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import components.ComponentContainer;
import components.ComponentFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

import platform.LibraryVersion;
import platform.LibraryVersionComponent;

import util.ListenerSet;

public final class ConfigFetchContinuation implements ListenerSet.Event, ComponentFactory, Continuation {
    public final Object handler;
    public final Object installationsTask;

    @Override
    public void invoke(Object analyticsListener) {
        DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.handler, (DecoderCounters) installationsTask, (AnalyticsListener) analyticsListener);
    }

    public ConfigFetchContinuation(Object handler, Object installationsTask) {
        this.handler = handler;
        this.installationsTask = installationsTask;
    }

    @Override
    public Object create(ComponentContainer container) {
        Context context = container.get(Context.class);
        String version = ((LibraryVersionComponent.VersionExtractor) this.installationsTask).extract(context);
        return new LibraryVersion((String) this.handler, version);
    }

    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.e_2 handler = (com.google.firebase.remoteconfig.internal.e_2) this.handler;
        Task installationsTask = (Task) this.installationsTask;
        handler.getClass();
        Integer responseCode = null;
        HttpURLConnection httpURLConnection = null;
        try {
            // A failed task is rethrown as IOException so it shares the catch and finally path
            // with connection errors; responseCode then stays null.
            if (!installationsTask.isSuccessful()) {
                throw new IOException(installationsTask.getException());
            }
            // Flag b is set under the handler's lock while the connection is in use, and the
            // finally block clears it whatever the outcome.
            synchronized (handler) {
                handler.b = true;
            }
            httpURLConnection = (HttpURLConnection) installationsTask.getResult();
            responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200) {
                synchronized (handler) {
                    handler.c = 8;
                }
                handler.o.d(0, com.google.firebase.remoteconfig.internal.d_2.f);
                handler.j(httpURLConnection).c();
            }
        } catch (IOException e) {
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
        } finally {
            // b receives the connection, which is still null when the task failed.
            com.google.firebase.remoteconfig.internal.e_2.b(httpURLConnection);
            synchronized (handler) {
                handler.b = false;
            }
            // Without a response code the attempt counts as a retryable failure.
            boolean realTimeRetry = responseCode == null || com.google.firebase.remoteconfig.internal.e_2.d(responseCode);
            if (realTimeRetry) {
                handler.k(new Date(handler.n.currentTimeMillis()));
            }
            // A status other than 200 that d does not mark retryable is reported through g. A 403
            // takes its message from the error stream, and any other code gets the formatted text,
            // e.g. "HTTP status code: 500". Retryable or 200 outcomes call h instead.
            if (!realTimeRetry && responseCode != 200) {
                String errorMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                if (responseCode == 403) {
                    errorMessage = com.google.firebase.remoteconfig.internal.e_2.f(httpURLConnection.getErrorStream());
                }
                exceptions.ServerException firebaseRemoteConfigServerException = new exceptions.ServerException(responseCode, errorMessage, 0);
                handler.g(firebaseRemoteConfigServerException);
            } else {
                handler.h();
            }
        }
        // When the body finishes without an unchecked exception, the continuation resolves to a
        // task completed with null whatever the status; outcomes travel through handler.
        return Tasks.forResult(null);
    }
}
