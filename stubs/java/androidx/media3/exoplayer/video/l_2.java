// Stand-in under a minified name for the Fenbenix live-stream ad SDK (not served): runs a source task
// (kind 1) for the given context off the main thread.
package androidx.media3.exoplayer.video;

import android.content.Context;

import fenbenix.FenbenixSourceTask;

public final class l_2 implements Runnable {
    private final int kind;
    private final Context context;
    private final FenbenixSourceTask task;

    public l_2(int kind, Context context, FenbenixSourceTask task) {
        this.kind = kind;
        this.context = context;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
