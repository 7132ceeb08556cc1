/*
 * Executor that forwards each command to the executor of the AppDatabase singleton's ShapeSet,
 * creating the singleton on first use.
 */
package concurrent.exec;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  @Override
  public final void execute(Runnable command) {
    AppDatabase.getInstance().cache.executor.execute(command);
  }
}
