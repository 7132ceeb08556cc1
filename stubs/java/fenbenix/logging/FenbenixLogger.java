// Stand-in for the Fenbenix live-stream ad SDK (not served): its log, written to the Android log.
package fenbenix.logging;

import android.util.Log;

public final class FenbenixLogger {
    public static final FenbenixLogger instance = new FenbenixLogger();

    public void log(String message) {
        Log.d("Fenbenix", message);
    }
}
