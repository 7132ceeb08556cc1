/*
 * Runs a wrapped no-argument function in one of three ways, chosen by the int given at
 * construction. Case 0 calls the function and returns Unit. Case 1 returns the function's result
 * as a List, or zt.s_2.b when it throws SSLPeerUnverifiedException. Any other value hands a new
 * SwitchingAction built from the function to App.sharedState.j.
 */
package app.ui.cell;

import app.compat.SwitchingAction;

import com.brivotor.core.App;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.Unit;

public final class SafeInvokeAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 $mode;
    public final int $action;

    /**
     * The int fills $action and the function fills $mode, so switch on $action and call $mode.
     */
    public SafeInvokeAction(int i, kotlin.jvm.functions.Function0 action0) {
        this.$action = i;
        this.$mode = action0;
    }

    @Override
    public final Object invoke() {
        switch (this.$action) {
            case 0:
                this.$mode.invoke();
                return Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function0 action = this.$mode;
                try {
                    // lets javac accept the catch below; the callee may throw it without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // A result that is not a List throws ClassCastException here, which the catch
                    // below does not handle; a null result is returned as is.
                    return (List) action.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    return zt.s_2.b;
                }
            default:
                // Here the function is not called directly; it is wrapped with the constant 12 and
                // passed along with a null first argument.
                App.sharedState.j(null, new SwitchingAction(this.$mode, 12));
                return Unit.INSTANCE;
        }
    }
}
