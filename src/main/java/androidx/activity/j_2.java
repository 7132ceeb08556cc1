/*
 * Registers a back callback on the platform dispatcher at priority 0, the platform's default
 * priority.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import back.BackCallback;

public final class j_2 {
    public static void c(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
