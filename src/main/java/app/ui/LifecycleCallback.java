/*
 * Lifecycle observer with two behaviours chosen by kind. Kind 0 stops an ExchangeViewModel's timer
 * on ON_DESTROY. Any other kind forwards every event, unfiltered, to a one-argument function held
 * in target.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.home.viewmodel.ExchangeViewModel;

public final class LifecycleCallback implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int kind = this.kind;
        // target's type must match kind. A mismatch throws ClassCastException on the first
        // ON_DESTROY for kind 0, or on the first event of any kind for the other kinds.
        Object target = this.target;
        switch (kind) {
            case 0:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((ExchangeViewModel) target).stopTimer();
                    break;
                }
                break;
            default:
                ((kotlin.jvm.functions.Function1) target).invoke(event);
                break;
        }
    }
}
