// Bridge: iv.a_2 stands for the direct executor that Task.await of kotlinx-coroutines-play-services
// hands to the task's listeners: b runs each listener on the thread that completes the task (Guava's
// MoreExecutors.directExecutor()).
package iv;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public final class a_2 {
    public static final Executor b = MoreExecutors.directExecutor();

    private a_2() {
    }
}
