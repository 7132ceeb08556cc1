/*
 * Wrapper whose invoke runs the stored action once and returns Unit; both kinds take the same
 * path, so kind does not change the behaviour.
 */
package app.ui;

import kotlin.Unit;

public final class DoubleInvokeAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Must be non-null, since invoke calls it without a check.
     */
    public final kotlin.jvm.functions.Function0 action;

    public DoubleInvokeAction(int kind, kotlin.jvm.functions.Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
