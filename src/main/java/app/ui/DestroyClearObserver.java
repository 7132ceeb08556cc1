/*
 * Cancels the view model's requests when the observed lifecycle reaches its destroy event and
 * ignores every other event.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.home.viewmodel.LiveScoreViewModel;

public final class DestroyClearObserver implements LifecycleEventObserver {
    public final LiveScoreViewModel viewModel;

    public DestroyClearObserver(LiveScoreViewModel liveScoreViewModel) {
        this.viewModel = liveScoreViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The check compares against ON_DESTROY alone, so stop or pause events leave the requests
        // running.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.viewModel.cancelRequests();
        }
    }
}
