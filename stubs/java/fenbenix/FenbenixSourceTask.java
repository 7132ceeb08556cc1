// Stand-in for the Fenbenix live-stream ad SDK (not served): resolves the stream source of a tracker URL.
// With no ad server, the source is the tracker URL itself, without inserted ads.
package fenbenix;

import fenbenix.logging.FenbenixLogger;

public class FenbenixSourceTask implements Runnable {

    /** Hears the resolved stream source. */
    public interface Listener {
        void onSourceReady(String sourceUrl);
    }

    private final FenbenixClient client;
    private final String trackerUrl;
    private final Listener listener;

    public FenbenixSourceTask(FenbenixClient client, String trackerUrl, Listener listener) {
        this.client = client;
        this.trackerUrl = trackerUrl;
        this.listener = listener;
    }

    @Override
    public void run() {
        FenbenixLogger.instance.log("Fenbenix: source " + trackerUrl);
        listener.onSourceReady(trackerUrl);
    }
}
