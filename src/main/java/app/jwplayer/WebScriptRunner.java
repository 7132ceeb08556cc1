/*
 * Runs JavaScript in a WebView through a main-thread handler, holding scripts in pendingCalls
 * until ready and dropping any whose license features the current edition lacks. ready and
 * licenseState are set from outside the class.
 */
package app.jwplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import animation.core.LicenseInfo;

import holders.ControllerHolder;

import app.plan.FeatureKey;
import app.plan.LicenseType;
import app.plan.PlanFeatures;

import res.LicenseStrings;

import java.util.ArrayList;

public final class WebScriptRunner extends com.longtailvideo.jwplayer.f.g_2 {
    public final Handler mainHandler;
    public final ControllerHolder pendingCalls;
    public final Context context;
    public final WebView webView;

    /**
     * Must be non-null before any call reaches the edition check in a(); setup defers its call
     * until it is set.
     */
    public LicenseInfo licenseState;
    public boolean ready;

    public WebScriptRunner(Context context, final WebView webView) {
        this.context = context;
        this.webView = webView;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingCalls = new ControllerHolder(this);
    }

    /**
     * Evaluates JavaScript defined by the program String argument in the WebView,
     * as long as the license edition covers every requested feature.
     */
    @Override
    public final void a(final String program, boolean ignoreChecks, FeatureKey... features) {
        // Queue the call until the player is ready
        if (!ready && ignoreChecks) {
            ((ArrayList) pendingCalls.calls).add(new ScriptCall(program, features));
            return;
        }

        LicenseType licenseType = (LicenseType) licenseState.edition;
        // INVALID and FREE editions skip the feature check and post the script directly.
        if (licenseType != LicenseType.INVALID && licenseType != LicenseType.FREE) {
            for (FeatureKey featureKey : features) {
                LicenseType[] features1 = PlanFeatures.featureTiers.get(featureKey);

                boolean featureFound = false;
                for (LicenseType feature : features1) {
                    if (feature == licenseType) {
                        featureFound = true;
                        break;
                    }
                }
                // Example: features [DRM] with an edition missing from DRM's tier list logs the
                // error and returns, so nothing is posted and later features go unchecked.
                if (!featureFound) {
                    // Log that the license edition doesn't include this feature.
                    int invalid_key_edition = LicenseStrings.invalid_key_edition;
                    Object[] objects = new Object[] { licenseType };

                    Log.e("LICENSE ERROR", context.getString(invalid_key_edition, objects));
                }

                if (!featureFound) return;
            }
        }

        // The runnable is posted to the main looper, whatever thread called a().
        this.mainHandler.post(new androidx.media3.exoplayer.video.l_2(24, this, program));
    }
}
