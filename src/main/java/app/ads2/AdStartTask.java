package app.ads2;

// Runs the handler's delayed action once, the first time the delay elapses.
public final class AdStartTask implements Runnable {
    public AdStartTask(AdViewabilityHandler handler) {
        this.owner = handler;
    }

    public final AdViewabilityHandler owner;

    @Override
    public final void run() {
        AdViewabilityHandler adViewabilityHandler = owner;
        // Playing twice without a pause can queue two tasks. This flag lets only the first one run
        // the action.
        if (!adViewabilityHandler.delayElapsed) {
            adViewabilityHandler.delayElapsed = true;
            Runnable r = adViewabilityHandler.delayedAction;
            if (r != null)
                r.run();
        }
    }
}
