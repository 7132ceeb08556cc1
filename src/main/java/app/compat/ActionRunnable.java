package app.compat;

import com.inmobi.media.D5;

import java.util.function.IntConsumer;

import playback.ScreenHost;

/**
 * Runs one of several actions on {@code target} with {@code value}, chosen by {@code kind}.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public ActionRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // The target must match the kind: 0 needs an IntConsumer and 1 a ScreenHost. Any other
        // kind casts to D5, so a mismatch throws ClassCastException.
        switch (kind) {
            case 0: ((IntConsumer) target).accept(value); break;
            case 1: ((ScreenHost) target).controller.dispatcher.dispatch(1, value); break;
            default: D5.a((D5) target, value); break;
        }
    }
}
