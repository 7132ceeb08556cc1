/*
 * Static, process-wide settings: a name, an initialized flag, a Context, a log level defaulting to
 * 1, and a lazily created jOT instance.
 */
package app.player2;

import android.content.Context;

import com.bytedance.sdk.component.tU.Ry.jOT;

import java.util.concurrent.TimeUnit;

public final class ConfigHolder {
    public static String name;
    public static boolean initialized;
    public static Context context;
    public static jOT config;
    public static int logLevel = 1;


    // Lazily builds the shared client with 10 second timeouts
    public static jOT getConfig() {
        // Built on the first call only; later calls return the same instance unless the public
        // field is reassigned.
        if (config == null){
            jOT.Ry builder = new jOT.Ry("v_config");
            config = builder.Ry(10000L, TimeUnit.MILLISECONDS)
                    .tU(10000L, TimeUnit.MILLISECONDS)
                    .zJ(10000L, TimeUnit.MILLISECONDS)
                    .Ry();
        }
        return config;

    }

}
