/*
 * Runs queued database operations on a worker loop and counts each one it finishes. run takes
 * AsyncOperation items from queue, waiting up to one second for each, and hands them to
 * executeOperation. When that wait comes back empty, a second, non-blocking check made while
 * holding this object's lock decides whether the loop ends. executeOperation then wakes threads
 * waiting on the operation and increments countOpsCompleted under that same lock.
 */
package app.db;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AsyncOperationExecutor implements Runnable, Handler.Callback {
    /**
     * Static, so every instance shares one cached pool, which creates threads on demand and reuses
     * idle ones.
     */
    public static final ExecutorService pool = Executors.newCachedThreadPool();
    public int countOpsCompleted;
    /**
     * Raw and unbounded; run casts each element to AsyncOperation, so any other object placed here
     * fails with a ClassCastException.
     */
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false tells the Handler the message was not consumed, so the Handler's own
        // handleMessage still runs.
        return false;
    }

    @Override
    public final void run() {
        AsyncOperation asyncOperation;
        while (true) {
            try {
                try {
                    // The timed wait lets an idle worker end itself after one second instead of
                    // blocking forever.
                    asyncOperation = (AsyncOperation) this.queue.poll(1L, TimeUnit.SECONDS);
                    if (asyncOperation == null) {
                        synchronized (this) {
                            asyncOperation = (AsyncOperation) this.queue.poll();
                            if (asyncOperation == null) {
                                return;
                            }
                        }
                    }
                    executeOperation(asyncOperation);
                } catch (InterruptedException e) {
                    Log.w("greenDAO", Thread.currentThread().getName() + " was interruppted", e);
                    // Interruption logs a warning and ends the loop; any operations still queued
                    // stay in the queue.
                    return;
                }
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public final void executeOperation(AsyncOperation asyncOperation) {
        System.currentTimeMillis();
        try {
            int[] typeOrdinals = OperationTypeSwitchMap.OPERATION_TYPE;
            // No operation type is handled, so execution always fails and the failure is swallowed
            throw null;
        } catch (Throwable th) {
        }
        System.currentTimeMillis();
        synchronized (asyncOperation) {
            // Wakes every thread blocked in wait on this operation, whatever happened in the block
            // above.
            asyncOperation.notifyAll();
        }
        synchronized (this) {
            // Updated while holding this object's lock, the same monitor run holds for its final
            // empty-queue check.
            this.countOpsCompleted++;
            if (this.countOpsCompleted == 0) {
                notifyAll();
            }
        }
    }
}
