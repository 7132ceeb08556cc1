/*
 * Thin static wrappers over two platform builder APIs, both added in API level 28: creating a
 * TextClassificationContext.Builder and setting a job's required network.
 */
package androidx.media3.exoplayer.drm;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.textclassifier.TextClassificationContext;

public final class NetworkJobBuilderHelper {
    public static TextClassificationContext.Builder createBuilder(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }

    /**
     * JobInfo.Builder setters change the builder in place, so dropping the returned builder loses
     * nothing.
     */
    public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
