/*
 * Runnable that starts an interstitial load on the loader it holds. It passes a listener bound to
 * itself, so a successful load puts the loader into its adapter under the request key.
 */
package ads.scar;

import ads.loader.InterstitialAdLoader;
import ads.model.AdRequestMetadata;

public final class InterstitialLoadTask implements Runnable {

    public final ScarAdapter adapter;
    public final InterstitialAdLoader task;
    public final AdRequestMetadata request;

    public InterstitialLoadTask(ScarAdapter  adapter, InterstitialAdLoader task, AdRequestMetadata request) {
        this.adapter = adapter;
        this.task = task;
        this.request = request;
    }

    @Override
    public final void run() {
        // The listener reads adapter, task and request back from this object when the ad loads, so
        // all three are fixed here before loadAd runs.
        InterstitialLoadListener listener = new InterstitialLoadListener(this);
        task.loadAd(listener);
    }
}
