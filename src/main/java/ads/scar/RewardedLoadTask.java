/*
 * Runnable that starts a rewarded load on the loader it holds. Its listener reads this task's
 * adapter, request and loader back to record the result.
 */
package ads.scar;

import ads.loader.RewardedAdLoader;
import ads.model.AdRequestMetadata;

public final class RewardedLoadTask implements Runnable {

    public final ScarAdapter adapter;

    public final RewardedAdLoader task;
    public final AdRequestMetadata request;

    public RewardedLoadTask(ScarAdapter adapter, RewardedAdLoader task, AdRequestMetadata request) {
        this.adapter = adapter;
        this.task = task;
        this.request = request;
    }

    @Override
    public final void run() {
        RewardedLoadListener listener = new RewardedLoadListener(this);
        task.loadAd(listener);
    }
}
