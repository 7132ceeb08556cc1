// Stand-in for the Fenbenix live-stream ad SDK (not served): the tracking configuration of a stream, whose
// value is the stream's tracker address.
package fenbenix.config;

import android.net.Uri;

public class FenbenixConfig {
    private String value = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Uri buildUrl() {
        return Uri.parse(value);
    }
}
