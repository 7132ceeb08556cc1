package app.ui;

/**
 * Both kinds do the same thing: run the action once and return the same value.
 */
public final class DoubleInvokeAction implements mu.a_2 {
    public final int kind;
    public final mu.a_2 action;

    public DoubleInvokeAction(int kind, mu.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return yt.e0_2.a;
            default:
                this.action.invoke();
                return yt.e0_2.a;
        }
    }
}
