// Stand-in for the Fenbenix live-stream ad SDK (not served): the one background thread its callbacks run on.
package fenbenix.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FenbenixExecutors {
    public static final Executor listeningExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "fenbenix");
        thread.setDaemon(true);
        return thread;
    });

    private FenbenixExecutors() {
    }
}
