/*
 * Pushes targetValue into the view model's drawerContentState each time the observed lifecycle
 * emits ON_START, which can happen many times over the owner's life; all other events are ignored.
 */
package app.menu;

import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import composition.ComposableContent;

public final class StateSyncObserver implements LifecycleEventObserver {
    public final GlobalsViewModel viewModel;
    public final ComposableContent targetValue;

    public StateSyncObserver(GlobalsViewModel viewModel, ComposableContent targetValue) {
        this.viewModel = viewModel;
        this.targetValue = targetValue;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The cast requires drawerContentState to be a MutableState.
        if (event == Lifecycle.Event.ON_START) {
            ((androidx.compose.runtime.MutableState) viewModel.state.drawerContentState).setValue(targetValue);
        }
    }
}
