package app.perf.config;

import androidx.annotation.Nullable;

/**
 * A config value with the keys it is stored under; a key is null where the flag has none.
 */
public abstract class ConfigFlag<T> {
    /**
     * Subclasses override only the keys they have; these defaults report none.
     */
    @Nullable
    public String getPerfName() {
        return null;
    }

    @Nullable
    public String getRemoteKey() {
        return null;
    }
}
