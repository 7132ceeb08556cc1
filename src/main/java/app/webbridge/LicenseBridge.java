/*
 * Receives license details from the WebView's JavaScript and maps the key to a license type. It
 * logs errors when that edition isn't listed for setup or its expiry state doesn't fit the type.
 * The resulting license is stored on the shared script runner, after which the single script call
 * queued there, if any, is replayed and cleared.
 */
package app.webbridge;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import animation.core.LicenseInfo;

import app.dispatch.DispatchTask;
import app.jwplayer.ScriptCall;
import app.jwplayer.WebScriptRunner;
import app.plan.FeatureKey;
import app.plan.LicenseType;
import app.plan.PlanFeatures;

import holder.ControllerHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import notices.ConsoleStrings;

import license.LicenseStrings;

public final class LicenseBridge {
    public final Context context;
    public final WebScriptRunner state;

    public LicenseBridge(Context ctx, WebView webView, Handler handler, WebScriptRunner result) {
        this.context = ctx;
        this.state = result;
        // Posting defers the task to the handler's thread, so it does not run inside the
        // constructor.
        handler.post(new DispatchTask(25, this, webView));
    }

    @android.webkit.JavascriptInterface
    public final void storeKeyInformation(String licenseKey, String message, long timestamp) {
        Object obj;
        String upperCase = licenseKey.toUpperCase(Locale.US);
        String licenseKeyName;
        // An empty key falls back to the legacy ads edition
        if (upperCase.equals("")) {
            licenseKeyName = "LEGACY_ADS";
        } else {
            licenseKeyName = licenseKey;
        }
        // The key is uppercased, so "trial" maps to TRIAL. Enum.valueOf throws
        // IllegalArgumentException for any key that doesn't name a license type.
        LicenseType licenseType = LicenseType.valueOf(licenseKeyName.toUpperCase(Locale.US));
        LicenseInfo licenseInfo = new LicenseInfo(licenseType);
        // In this linear scan, obj becomes non-null only if the type is listed for the setup
        // feature.
        LicenseType[] validLicenses = PlanFeatures.featureTiers.get(FeatureKey.SETUP);
        int valueCount = validLicenses.length;
        int i = 0;
        while (true) {
            if (i >= valueCount) {
                obj = null;
                break;
            } else if (validLicenses[i] == licenseType) {
                obj = 1;
                break;
            } else {
                i++;
            }
        }
        Context sb = this.context;
        if (obj == null) {
            Log.e("LICENSE ERROR", sb.getString(LicenseStrings.license_edition_not_valid_for_player, licenseType));
        }
        // A positive timestamp on INVALID means expired; on any other type except TRIAL or
        // DEVELOPER it is flagged as carrying an expiration. For example, PREMIUM at 100 logs the
        // second message, while INVALID at 0 logs neither expiry message.
        if (licenseType == LicenseType.INVALID && timestamp > 0) {
            Log.e("LICENSE ERROR", sb.getString(LicenseStrings.license_has_expired));
        } else if (!(licenseType == LicenseType.TRIAL || licenseType == LicenseType.DEVELOPER || timestamp <= 0)) {
            Log.e("LICENSE ERROR", sb.getString(LicenseStrings.license_contains_expiration));
        }
        WebScriptRunner webScriptRunner = this.state;
        webScriptRunner.licenseState = licenseInfo;
        // Run the call that was queued while the license was unknown
        ControllerHolder controllerHolder = webScriptRunner.pendingCalls;
        ScriptCall checkpoint = (ScriptCall) controllerHolder.pending;
        if (checkpoint != null) {
            FeatureKey[] plugins = checkpoint.args;
            WebScriptRunner webScriptRunner2 = (WebScriptRunner) controllerHolder.target;
            webScriptRunner2.evaluate(checkpoint.name, false, plugins);
            // Clearing pending makes the queued call run once, so a later key report finds nothing
            // to replay.
            controllerHolder.pending = null;
        }
        // These three editions trigger an extra console notice; the comparison uses the exact enum
        // name.
        List<String> eosLicenses = Arrays.asList(new String[]{"FREE", "PLATINUM", "PREMIUM"});
        String licenseType2 = licenseType.name();
        if (eosLicenses.contains(licenseType2)) {
            Log.e("Important", sb.getResources().getString(ConsoleStrings.eos_console_message));
        }
        sb.getResources().getString(ConsoleStrings.amazon_sdk_notice);
    }

    @android.webkit.JavascriptInterface
    public final void storeWebplayerVersion(String str) {
    }
}
