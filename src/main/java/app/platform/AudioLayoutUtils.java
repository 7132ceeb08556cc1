/*
 * Two static wrappers over platform calls: the minimum volume of stream type 3, and fallback line
 * spacing for StaticLayout builders.
 */
package app.platform;

import android.media.AudioManager;
import android.text.StaticLayout;

public final class AudioLayoutUtils {

    public static int minStreamVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }

    public static void enableFallbackLineSpacing(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
