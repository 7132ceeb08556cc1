/*
 * Delivers a synchronously produced result, as a Runnable, to the callback stored under the key
 * that the registry maps to the request index. The result is either passed to that callback or
 * parked in the registry until a callback appears.
 */
package androidx.activity;

import contract.ResultContract;
import result.ResultCallback;
import result.ResultRegistry;

import java.io.Serializable;

public final class g_2 implements Runnable {
    public final ComponentActivity$a d;
    public final int b;
    public final ResultContract.SyncResult c;

    public g_2(ComponentActivity$a registry, int requestIndex, ResultContract.SyncResult pendingResult) {
        this.d = registry;
        this.b = requestIndex;
        this.c = pendingResult;
    }

    @Override
    public final void run() {
        Serializable input = this.c.value;
        ResultRegistry r = this.d;
        String key = (String) r.requestCodeKeys.get(this.b);
        // An index with no mapped key means the result is dropped without any effect.
        if (key == null) return;

        ResultRegistry.CallbackEntry storedEntry = (ResultRegistry.CallbackEntry) r.keyCallbacks.get(key);
        ResultCallback callback = storedEntry != null ? storedEntry.callback : null;
        if (callback != null) {
            // The callback fires only while the key is still marked as launched, and removing the
            // mark makes a second delivery for the same launch do nothing.
            if (r.launchedKeys.remove(key)) {
                callback.onResult(input);
            }
        } else {
            // No callback registered yet: keep the result until one is.
            r.pendingResults.remove(key);
            r.parsedPendingResults.put(key, input);
        }
    }
}
