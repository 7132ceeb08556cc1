/*
 * Lifecycle observer that stops the exchange-graphics view model's timer when its owner reaches
 * ON_DESTROY.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.home.viewmodel.ExchangeGraphicsViewModel;

public final class DisposeOnDestroy implements LifecycleEventObserver {
    public final ExchangeGraphicsViewModel $viewModel;

    public DisposeOnDestroy(ExchangeGraphicsViewModel exchangeGraphicsViewModel) {
        this.$viewModel = exchangeGraphicsViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY acts. Stop, pause and other events leave the timer running.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.$viewModel.stopTimer();
        }
    }
}
