/*
 * Closes the drawer on request. When shouldClose is set and the drawer's confirmStateChange
 * accepts DataScreen.Closed, it launches ModalDrawerCloseEffect in the given scope; otherwise it
 * does nothing.
 */
package app.menu;

import kotlin.Unit;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeHolder;

import kotlin.jvm.functions.Function0;

public final class CloseMenuAction implements Function0 {
    public final boolean shouldClose;
    public final DrawerState drawerState;
    public final CoroutineScopeHolder scope;

    public CloseMenuAction(boolean shouldClose, DrawerState drawerState, CoroutineScopeHolder scope) {
        this.shouldClose = shouldClose;
        this.drawerState = drawerState;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        if (this.shouldClose) {
            DrawerState drawerState = this.drawerState;
            // A refused state change leaves the drawer open without launching anything.
            if (drawerState.swipeableState.confirmStateChange.invoke(DataScreen.Closed).booleanValue()) {
                BuildersKt.b(this.scope, null, null, new ModalDrawerCloseEffect(drawerState, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
