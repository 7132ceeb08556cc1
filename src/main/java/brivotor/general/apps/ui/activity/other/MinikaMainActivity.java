/*
 * Builds a home screen that shows one or both live-stream buttons based on the package name, and
 * wires buttons for live stream, about, contact and share. Stream URLs and the settings menu come
 * from JSON strings kept in Preferences and parsed with Gson during onCreate. The settingsMenu
 * field is filled once in onCreate and read later by the contact click listener. A contact click
 * builds a URL from string resources plus device facts gathered by the private helpers, then opens
 * it in the internal browser.
 */
package brivotor.general.apps.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.application.CoreApp;
import brivotor.general.apps.ui.constants.ApplicationsAppRef;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.SettingsMenu;
import brivotor.general.apps.ui.model.apimodel.ConfigShared.LivestreamUrls;
import brivotor.general.apps.ui.model.generic.other.IntentParam;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.Preferences;

public class MinikaMainActivity extends LocalizationActivity {

    /**
     * Holds the first settings menu entry whose type equals CONTACT_US. It stays null when the
     * stored JSON is missing, cannot be parsed or has no such entry, and the contact listener then
     * opens nothing.
     */
    private SettingsMenu settingsMenu = null;
    private String TAG = "MinikaMainActivity";

    /**
     * Only delegates to LocalizationActivity, so its context handling applies unchanged.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minika_main);

        // Default share text. The else branch below replaces it when the package name matches
        // neither substring, and in that case both play layouts keep the visibility set in the
        // layout XML.
        String playText = getString(R.string.app_name) + " canlı yayını izleyin:";
        String packageName = getPackageName();
        // contains() matches anywhere in the package name, and this check runs first, so a name
        // holding both substrings gets the llPlay2 layout.
        if (packageName.contains("minikatv.go")) {
            findViewById(R.id.llPlay).setVisibility(View.GONE);
            findViewById(R.id.llPlay2).setVisibility(View.VISIBLE);
        } else if (packageName.contains("minikatv.cocuk")) {
            findViewById(R.id.llPlay).setVisibility(View.VISIBLE);
            findViewById(R.id.llPlay2).setVisibility(View.GONE);
        } else {
            playText = "Minika Çocuk ve Minika Go canlı yayınlarını izleyin:";
        }


        // Reads the LIVE_STREAMS preference as JSON for LivestreamUrls. The two URLs are
        // effectively final locals, so the click lambdas below capture them.
        String jsonLiveStream = Preferences.getString(getApplicationContext(), ApiListEnums.LIVE_STREAMS.getType());
        Gson gson = new Gson();
        LivestreamUrls livestreamUrls = gson.fromJson(jsonLiveStream, LivestreamUrls.class);
        String goUrl = livestreamUrls.getMinikago();
        String minikaCocukUrl = livestreamUrls.getMinikacocuk();
        CoreApp.getInstance().generalControls();


        // llPlay starts the cocuk URL and llPlay2 starts the go URL, which matches the visibility
        // choices above.
        findViewById(R.id.llPlay).setOnClickListener(view -> {
            Log.i(TAG, "onCreate: play");
            GlobalIntent.openLiveStreamWithURL(this, null, getResources().getString(R.string.canli_yayin), minikaCocukUrl, "canli-yayin", "", false);
        });
        findViewById(R.id.llPlay2).setOnClickListener(view -> {
            Log.i(TAG, "onCreate: play2");
            GlobalIntent.openLiveStreamWithURL(this, null, getResources().getString(R.string.canli_yayin), goUrl, "canli-yayin", "", false);
        });


        // Any exception in this block leaves settingsMenu null. Gson returns null for an empty
        // string, so with the "" default the for loop throws and the catch absorbs it.
        try {
            String jsonStr = Preferences.getString(this, ApiListEnums.SETTINGS_MENU_JSON.getType(), "");
            // The anonymous TypeToken subclass keeps the generic ArrayList<SettingsMenu> type at
            // runtime. Without it, Gson would build list elements as maps instead of SettingsMenu
            // objects.
            Type listType = new TypeToken<ArrayList<SettingsMenu>>() {
            }.getType();
            ArrayList<SettingsMenu> settingsMenuArray;
            Gson gsonConst = new Gson();
            settingsMenuArray = gsonConst.fromJson(jsonStr, listType);
            for (SettingsMenu menu : settingsMenuArray) {
                // break keeps the first CONTACT_US entry and ignores any later duplicates.
                if (menu.getType().equals(SettingsTypes.CONTACT_US.getType())) {
                    settingsMenu = menu;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.llAboutUs).setOnClickListener(view -> {

            // Opens the about page through GlobalIntent with an empty category id and URL name.
            // Only the activity type and toolbar title set here pick the content.
            IntentParam intentParam = new IntentParam();
            intentParam.setContext(MinikaMainActivity.this);
            intentParam.setActivityType(ActivityTypes.CATEGORY_KUNYE.getText());
            intentParam.setToolbarTitle(getString(R.string.aboutUs));
            intentParam.setCategoryID("");
            intentParam.setNameForUrl("");
            GlobalIntent.openCoreNewActivity(intentParam);
        });

        findViewById(R.id.llContact).setOnClickListener(view -> {
            Log.i(TAG, "onCreate: contact-us");
            //            button contact us clicked
            new BrivotorAnalytic(this)
                    .setIsPageView(true)
                    .setLoggable(true)
                    .setEventName(AnalyticsEvents.CONTACT_US.getEventName())
                    .sendEvent();

            if (settingsMenu == null)
                return;
            GlobalIntent.openInternalBrowser(this, mGetContactUsURL(settingsMenu.getPids().getPhone(), settingsMenu.getPids().getTablet()));
        });


        Log.i(TAG, "onCreate: " + playText);

        // playText is reassigned above, so the lambda needs this effectively final copy.
        String finalPlayText = playText;
        findViewById(R.id.llShare).setOnClickListener(view -> {
            Log.i(TAG, "onCreate: share");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, finalPlayText + " https://play.google.com/store/apps/details?id=tr.Dorrara");
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        });

    }

    /**
     * Get Contact Us url with device properties
     *
     * @param pid_phone  Pid information of the Contact Us url for the device
     * @param pid_tablet Pid information of the Contact Us url for the device
     * @return Returns Contact Us url with properties
     */
    private String mGetContactUsURL(int pid_phone, int pid_tablet) {
        // isPhone() picks between the two pids. For example, a device with no telephony radio and
        // pids 10/20 uses 20.
        int pid = isPhone() ? pid_phone : pid_tablet;
        // Each string resource is a prefix for the value after it. The push token falls back to
        // "NONE" when unset, and "-hms" is appended to the app ref when the isHms preference is
        // true. Values are concatenated as-is without URL encoding.
        String fullURL = getString(R.string.contact_us_url_pid) + String.valueOf(pid) +
                getString(R.string.contact_us_operator) + mGetOperator() +
                getString(R.string.contact_us_push_token) + Preferences.getString(this, ApiListEnums.DEVICE_PUSH_TOKEN.getType(), "NONE") +
                getString(R.string.contact_us_app_version) + mGetAppVersion() +
                getString(R.string.contact_us_device_model) + Build.MODEL +
                getString(R.string.contact_us_app_ref) + ApplicationsAppRef.getAppRef(getApplicationInfo().packageName) + (Preferences.getBoolean(this, "isHms", false) ? "-hms" : "") +
                getString(R.string.contact_us_internet) + mGetNetworkType() +
                getString(R.string.contact_us_os) + mGetAndroidNameOS(Build.VERSION.SDK_INT) +
                getString(R.string.contact_us_device_id) + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) +
                getString(R.string.contact_us_screen_size) + mGetDeviceScreenSizes();

        return fullURL;
    }

    /**
     * Check for device is phone or not
     *
     * @return Returns true if device is phone, false if device is tablet
     */
    private boolean isPhone() {
        // Any device whose telephony reports a phone type other than PHONE_TYPE_NONE counts as a
        // phone, so a tablet with a cellular radio takes the phone pid.
        return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Get Operator name
     *
     * @return Returns operator name
     */
    private String mGetOperator() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        // An empty SIM operator name, such as with no SIM inserted, returns the
        // contact_us_operator_non resource instead.
        if (telephonyManager.getSimOperatorName().equals(""))
            return getString(R.string.contact_us_operator_non);

        return telephonyManager.getSimOperatorName();
    }

    /**
     * Get app version from packageInfo
     *
     * @return Returns app version
     */
    private String mGetAppVersion() {
        // The "null" literal survives if the lookup fails, giving "vnull". A versionName of "2.3"
        // gives "v2.3".
        String versionName = "null";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "v" + versionName;
    }

    /**
     * Get current network type
     *
     * @return Returns current network type
     */
    private String mGetNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. Wi-Fi maps to the wifi resource, mobile to
        // the literal "unknown", and every other type, like no network, to the non resource.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return getString(R.string.contact_us_internet_wifi);
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return "unknown";
            else
                return getString(R.string.contact_us_internet_non);
        } else
            return getString(R.string.contact_us_internet_non);
    }

    /**
     * Get android version code name
     *
     * @param code Android version code
     * @return Returns android operating system version
     */
    private String mGetAndroidNameOS(final int code) {
        String text;
        // Maps API levels 10 to 28 to codenames. Anything outside that range falls to the default
        // and shows the number itself. For example, level 24 with RELEASE "7.0" gives "Nougat
        // 7.0", and level 30 with RELEASE "11" gives "30 11".
        switch (code) {
            case 28:
                text = "Pie";
                break;
            case 27:
            case 26:
                text = "Oreo";
                break;
            case 25:
            case 24:
                text = "Nougat";
                break;
            case 23:
                text = "Marshmallow";
                break;
            case 22:
            case 21:
                text = "Lollipop";
                break;
            case 20:
            case 19:
                text = "KitKat";
                break;
            case 18:
            case 17:
            case 16:
                text = "Jelly Bean";
                break;
            case 15:
            case 14:
                text = "Ice Cream Sandwich";
                break;
            case 13:
            case 12:
            case 11:
                text = "Honeycomb";
                break;
            case 10:
                text = "Gingerbread";
                break;
            default:
                text = String.valueOf(code);
        }

        // The codename or number is always followed by a space and the user-visible release
        // string.
        return text + " " + Build.VERSION.RELEASE;
    }

    /**
     * Get device width and height
     *
     * @return Return screen resolution width x height
     */
    private String mGetDeviceScreenSizes() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Display.getSize fills the Point with the app's usable width and height in pixels. The
        // result reads like "1080x2028".
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        return String.valueOf(screenWidth) + "x" + String.valueOf(screenHeight);
    }
}
