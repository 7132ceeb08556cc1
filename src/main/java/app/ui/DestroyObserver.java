/*
 * Lifecycle observer that calls stopTimer on its ExchangeViewModel when its owner reaches
 * ON_DESTROY. Both branches of type do the same thing. It receives events only after it has been
 * added to a Lifecycle.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.home.viewmodel.ExchangeViewModel;

public final class DestroyObserver implements LifecycleEventObserver {
    // Selects which branch onStateChanged() runs.
    public final int type;
    public final ExchangeViewModel viewModel;

    public DestroyObserver(ExchangeViewModel exchangeViewModel, int type) {
        this.type = type;
        this.viewModel = exchangeViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.type) {
            case 0:
                // Every other event is ignored, including ON_PAUSE and ON_STOP, so the timer keeps
                // running until destruction.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.viewModel.stopTimer();
                }
                return;
            default:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.viewModel.stopTimer();
                }
                return;
        }
    }
}
