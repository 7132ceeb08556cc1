package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.home.viewmodel.ExchangeGraphicsViewModel;

/**
 * Stops the graphics timer on ON_DESTROY and ignores every other lifecycle event.
 */
public final class DisposeOnDestroy implements LifecycleEventObserver {
    public final ExchangeGraphicsViewModel $disposable;

    public DisposeOnDestroy(ExchangeGraphicsViewModel exchangeGraphicsViewModel) {
        this.$disposable = exchangeGraphicsViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.$disposable.stopTimer();
        }
    }
}
