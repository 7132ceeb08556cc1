/*
 * Lifecycle observer that reacts to its owner's events according to kind. Kind 0 stops the live
 * score view model's timer when the owner is destroyed. Any other kind keeps the boolean field h
 * on its target in step with start and stop. Events that a branch does not check are ignored.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.home.viewmodel.LiveScore2ViewModel;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source2, Lifecycle.Event event2) {
        switch (this.kind) {
            case 0:
                if (event2 == Lifecycle.Event.ON_DESTROY) {
                    ((LiveScore2ViewModel) this.target).stopTimer();
                }
                return;
            default:
                // Tracks whether the owner is between start and stop
                if (event2 == Lifecycle.Event.ON_START) {
                    ((o8.a_2) this.target).h = true;
                } else if (event2 == Lifecycle.Event.ON_STOP) {
                    ((o8.a_2) this.target).h = false;
                }
                return;
        }
    }
}
