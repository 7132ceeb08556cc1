/*
 * Carries a target and a long for two roles: a listener event that sends the long to one of two
 * collector helpers by type, and a failure listener for one token fetch attempt. On failure it
 * compares its own attempt number with the manager's latest, so only the newest attempt changes
 * connection state.
 */
package androidx.media3.exoplayer.analytics;

import com.google.android.gms.tasks.OnFailureListener;

import connection.ConnectionManager;

import diagnostics.ControllerHolder;

import mediautil.WindowCompatApi29Helper;

public final class t_2 implements WindowCompatApi29Helper.Event, OnFailureListener {
    public final int type;
    public final Object target;
    public final long value;

    public t_2(Object target, long value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public void invoke(Object listener) {
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.g0((AnalyticsListener.EventTime) this.target, this.value, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) this.target, this.value, (AnalyticsListener) listener);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        ConnectionManager manager = (ConnectionManager) this.target;
        // With attempts 3 and 4 both started, a failure from attempt 3 that arrives after
        // tokenAttempt became 4 is only logged.
        long latestAttempt = manager.tokenAttempt;
        long attempt = this.value;
        ControllerHolder controllerHolder = manager.logger;
        if (attempt != latestAttempt) {
            controllerHolder.log("Ignoring getToken error, because this was not the latest attempt.", null);
        } else {
            // The state is set to Disconnected before the retry, so retryConnection starts from a
            // disconnected state.
            manager.state = ConnectionManager.State.Disconnected;
            controllerHolder.log("Error fetching token: " + exception, null);
            manager.retryConnection();
        }
    }
}
