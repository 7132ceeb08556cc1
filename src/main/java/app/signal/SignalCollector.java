/*
 * Defines two ways to request signals, one tied to a signalId and one without. Each carries a
 * token and reports through the given SignalResult callback.
 */
package app.signal;

import android.content.Context;

import androidx.compose.runtime.a1_2;

import outcome.SignalResult;

import request.SignalRequest;

public interface SignalCollector {
    void collectSignals(Context context, String signalId, SignalRequest request, a1_2 token, SignalResult resultCallback);

    void collectSignalsWithoutKey(Context context, SignalRequest request, a1_2 token, SignalResult resultCallback);
}
