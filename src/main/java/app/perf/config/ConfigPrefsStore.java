/*
 * Keeps one process-wide store that writes typed config values to SharedPreferences. The
 * preferences handle is created lazily: each put first calls initPrefs with the app context.
 * Because initPrefs only queues work on a single-thread executor, a put that still finds no
 * preferences drops its value. Writes use apply, so they are committed asynchronously. getInstance
 * creates the single instance on first use under the class lock.
 */
package app.perf.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import appcore.AppInstance;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import perflog.PerfLogger;

public final class ConfigPrefsStore {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public static ConfigPrefsStore instance;
    public final ExecutorService executor;
    /**
     * volatile so the put methods can read it without taking the lock that initPrefs holds.
     */
    public volatile SharedPreferences prefs;

    // Null while no app instance has been set up yet.
    @Nullable
    public static Context getContext() {
        // This call is only a probe. If it throws IllegalStateException, null is returned, and
        // initPrefs then queues nothing.
        try {
            AppInstance.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
        AppInstance app = AppInstance.getInstance();
        app.ensureActive();
        return app.applicationContext;
    }

    public ConfigPrefsStore(ExecutorService executorService) {
        this.executor = executorService;
    }

    @SuppressLint({"ThreadPoolCreation"})
    public static synchronized ConfigPrefsStore getInstance() {
        if (instance == null) {
            instance = new ConfigPrefsStore(Executors.newSingleThreadExecutor());
        }
        return instance;
    }

    // The preferences are set up on the executor thread, so they may still be null right after this call.
    public final synchronized void initPrefs(Context context) {
        // A null context or an existing preferences handle skips queuing entirely.
        if (this.prefs == null && context != null) {
            this.executor.execute(new androidx.media3.exoplayer.audio.a_2(17, this, context));
        }
    }

    public final void putString(String str, String str2) {
        if (this.prefs == null) {
            initPrefs(getContext());
            // A second null check. If the queued work has not finished yet, this write is dropped
            // and never retried.
            if (this.prefs == null) {
                return;
            }
        }
        // A null value removes the key instead of storing null.
        if (str2 == null) {
            this.prefs.edit().remove(str).apply();
        } else {
            this.prefs.edit().putString(str, str2).apply();
        }
    }

    /**
     * The value comes before the key here, unlike the other put methods.
     */
    public final void putLong(long j, String str) {
        if (this.prefs == null) {
            initPrefs(getContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putLong(str, j).apply();
    }

    // Doubles are stored as their raw long bits.
    public final void putDouble(String str, double d) {
        if (this.prefs == null) {
            initPrefs(getContext());
            if (this.prefs == null) {
                return;
            }
        }
        // Raw bits keep the exact value; for example, 1.0 is stored as the long 0x3FF0000000000000
        // and must be read back with Double.longBitsToDouble.
        this.prefs.edit().putLong(str, Double.doubleToRawLongBits(d)).apply();
    }

    public final void putBoolean(String str, boolean z) {
        if (this.prefs == null) {
            initPrefs(getContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putBoolean(str, z).apply();
    }
}
