package app.compat;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;

import com.inmobi.media.Z5;

public final class LineBreakCompat {
    /**
     * Returns a new {@link android.graphics.text.LineBreakConfig.Builder}.
     */
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        // Each call returns a new builder.
        return new LineBreakConfig.Builder();
    }

    /**
     * Returns the telemetry control info from the intent.
     */
    public static Object getTelemetryControlInfo(Intent intent) {
        // Returns null when the intent has no extra under this key.
        return intent.getParcelableExtra("lpTelemetryControlInfo", Z5.class);
    }
}
