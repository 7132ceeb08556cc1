/*
 * Binds one Runnable to the HandlerScheduler it was posted through so it can be withdrawn later;
 * removal drops every pending post of that Runnable and does nothing once it has run.
 */
package app.util.task;

import yu.v0_2;

public final class HandlerCancellation implements v0_2 {
    public final HandlerScheduler owner;
    public final Runnable task;

    public HandlerCancellation(HandlerScheduler handler, Runnable task){
        this.owner = handler;
        this.task = task;
    }

    // Removes the pending task from the owner's handler.
    @Override
    public final void a() {
        owner.handler.removeCallbacks(task);
    }
}
