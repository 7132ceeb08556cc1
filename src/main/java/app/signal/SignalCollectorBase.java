/*
 * Base for signal collectors; its nested Runnable turns a finished SignalResult into exactly one
 * listener call. A non-empty signals map is sent as a JSON string and an empty map with no error
 * as an empty string; otherwise the error text goes to onSignalsCollectionFailed.
 */
package app.signal;

import java.util.HashMap;

import org.json.JSONObject;

import outcome.SignalResult;

public abstract class SignalCollectorBase implements SignalCollector {
    public final class SignalResultNotifier implements Runnable {
        
        public final SignalCollectionListener listener;
        public final SignalResult result;
        
        public SignalResultNotifier(SignalCollectionListener listener, SignalResult result) {
            this.listener = listener;
            this.result = result;
        }
        
        @Override
        public final void run() {
            // result.signals must be a HashMap and result.error a String, or these casts throw.
            HashMap signals = (HashMap) this.result.signals;
            // Collected signals take priority: if any are present, the error is never read.
            if (signals.size() > 0) {
                this.listener.onSignalsCollected(new JSONObject(signals).toString());
            } else {
                String error = (String) this.result.error;
                if (error == null) {
                    this.listener.onSignalsCollected("");
                } else {
                    this.listener.onSignalsCollectionFailed(error);
                }
            }
        }
    }
}
