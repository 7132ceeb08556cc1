package app.di;

import androidx.activity.ComponentActivity;

import com.brivotor.core.Hilt_MainActivity;
import com.brivotor.core.MainActivity;

import f.b_2;

public final class HiltActivityCallback implements b_2 {
    public final Hilt_MainActivity hiltActivity;

    public HiltActivityCallback(Hilt_MainActivity hiltActivity) {
        this.hiltActivity = hiltActivity;
    }

    @Override
    public final void a(ComponentActivity owner) {
        Hilt_MainActivity hiltActivity = this.hiltActivity;
        // The flag is set before injecting, so repeated or re-entrant callbacks inject only once.
        // The cast requires the activity to be a MainActivity.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((ActivityInjector) hiltActivity.generatedComponent()).injectActivity((MainActivity) hiltActivity);
        }
    }
}
