/*
 * Load callback that, once a rewarded ad loads, puts the task's request key and loader into the
 * adapter's b.
 */
package ads.scar;

import ads.model.AdLoadCallback;

public final class RewardedLoadListener implements AdLoadCallback {

    public final RewardedLoadTask loadTask;

    public RewardedLoadListener(RewardedLoadTask loadTask) {
        this.loadTask = loadTask;
    }


    @Override
    public final void onAdLoaded() {
        loadTask.adapter.b.put(loadTask.request.key, loadTask.task);
    }
}
