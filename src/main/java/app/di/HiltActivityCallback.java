/*
 * Listener that injects a Hilt_MainActivity once its context is available, by casting the
 * activity's generated component to ActivityInjector and passing it the activity cast to
 * MainActivity.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.brivotor.core.Hilt_MainActivity;
import com.brivotor.core.MainActivity;

public final class HiltActivityCallback implements OnContextAvailableListener {
    public final Hilt_MainActivity hiltActivity;

    public HiltActivityCallback(Hilt_MainActivity hiltActivity) {
        this.hiltActivity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MainActivity hiltActivity = this.hiltActivity;
        // The flag limits injection to at most once per activity even if the callback fires again;
        // it is set before the call, so an injectActivity that throws is not retried here.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((ActivityInjector) hiltActivity.generatedComponent()).injectActivity((MainActivity) hiltActivity);
        }
    }
}
