// Stand-in under a minified name for the Fenbenix live-stream ad SDK (not served): the listener that gets
// the advertising ID and then resolves the stream source on the SDK's thread.
package androidx.media3.exoplayer.analytics;

import fenbenix.FenbenixClient;
import fenbenix.FenbenixSourceTask;
import fenbenix.concurrent.FenbenixExecutors;
import fenbenix.logging.FenbenixLogger;

public final class i0_2 {
    private final FenbenixClient client;
    private final String trackerUrl;
    private final FenbenixSourceTask.Listener listener;

    public i0_2(FenbenixClient client, String trackerUrl, FenbenixSourceTask.Listener listener) {
        this.client = client;
        this.trackerUrl = trackerUrl;
        this.listener = listener;
    }

    /** The advertising ID is known: id, and whether the user limited ad tracking. */
    public void a(String id, boolean limitAdTracking) {
        FenbenixLogger.instance.log("Fenbenix: ad id " + (limitAdTracking ? "limited" : "known"));
        FenbenixExecutors.listeningExecutor.execute(new FenbenixSourceTask(client, trackerUrl, listener));
    }
}
