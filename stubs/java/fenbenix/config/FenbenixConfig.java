// Stand-in for the Fenbenix live-stream ad SDK (not served): the tracking configuration of a stream,
// which gives the stream's tracker URL.
package fenbenix.config;

import android.net.Uri;

public class FenbenixConfig {
    private final String trackerUrl;

    public FenbenixConfig(String trackerUrl) {
        this.trackerUrl = trackerUrl;
    }

    public Uri buildUrl() {
        return Uri.parse(trackerUrl);
    }
}
