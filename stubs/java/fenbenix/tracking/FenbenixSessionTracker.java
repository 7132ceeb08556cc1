// Stand-in for the Fenbenix live-stream ad SDK (not served): the viewing-session tracker of an app, which
// measures and sends nothing.
package fenbenix.tracking;

public class FenbenixSessionTracker {
    public final String packageName;
    public final int flags;

    public FenbenixSessionTracker(String packageName, int flags) {
        this.packageName = packageName;
        this.flags = flags;
    }
}
