/*
 * Runs the settings screen: a menu list parsed from JSON kept in preferences fills a RecyclerView.
 * Row taps open an in-app browser page, a privacy dialog, a notification category screen, an
 * in-place notification settings panel, or the system app details page. A font-size SeekBar
 * rewrites four stored news font sizes as offsets from base values. When the first menu entry is
 * an active theme selector, a radio group stores the dark mode choice and restarts into the home
 * screen. The notification panel shares the screen with the main frame by swapping visibility, and
 * back press saves it before returning; contact-us links are assembled from device, network and
 * app details.
 */
package brivotor.general.apps.ui.activity.other;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.adapter.SettingsAdapter;
import brivotor.general.apps.ui.constants.ApplicationsAppRef;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.SettingsMenu;
import brivotor.general.apps.ui.model.generic.other.IntentParam;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.widget.GdprDialog.GdprDialog;
import brivotor.general.apps.ui.widget.NewSeriesList.NewSeriesList;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class SettingsActivity extends CoreToolbarActivity {

    /* -------------------- Declarations -------------------- */

    private ArrayList<SettingsMenu> optionMenu = new ArrayList<>();
    /**
     * Built in setMenu over the same list object that is assigned to optionMenu.
     */
    SettingsAdapter mAdapter;
    private RecyclerView mRec_settingsList;
    ProgressBar prgLoading;
    RelativeLayout frameSettings, frameNotifySettings, relLaySettings, frameNotifyList, relLayFontSize;
    SwitchButton switchTumBildirim;
    View parentView;
    RadioGroup rgTheme;
    RadioButton rbLight, rbDark;
    ImageView imvFontSizeChangerSmall, imvFontSizeChangerBigger, imvTheme1, imvTheme2;
    LinearLayout linLayFontSizeChanger, linLayTheme;
    TTextView tvFontSizeChanger, tvFontSizeChangerTitle;
    SeekBar seekFontSizeChanger;
    ProgressDialog progressKvkk;
    /**
     * Base sizes, each equal to its stored size minus the SeekBar progress read in onCreate, so
     * base plus any new progress gives the size to store.
     */
    int webviewFontSize, dateFontSize, spotFontSize, titleFontSize;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        frameSettings = findViewById(R.id.frameSettings);
        frameNotifySettings = findViewById(R.id.frameNotifySettings);
        relLayFontSize = findViewById(R.id.relLayFontSize);
        switchTumBildirim = findViewById(R.id.switchTumBildirim);
        parentView = findViewById(R.id.linLayTumBildirim);
        frameNotifyList = findViewById(R.id.frameNotifyList);
        relLaySettings = findViewById(R.id.relLaySettings);
        mRec_settingsList = findViewById(R.id.rec_settings);
        tvFontSizeChangerTitle = findViewById(R.id.tvSettingsFontSizeTitle);
        tvFontSizeChanger = findViewById(R.id.tvSettingsFontSize);
        seekFontSizeChanger = findViewById(R.id.seekSettingsFontSizeChanger);
        imvFontSizeChangerSmall = findViewById(R.id.imvFontSizeChangerSmall);
        imvFontSizeChangerBigger = findViewById(R.id.imvFontSizeChangerBigger);
        linLayFontSizeChanger = findViewById(R.id.linLayFontSizeChanger);
        linLayTheme = findViewById(R.id.linLayTheme);
        rgTheme = findViewById(R.id.rgTheme);
        rbLight = findViewById(R.id.rbLight);
        rbDark = findViewById(R.id.rbDark);
        imvTheme1 = findViewById(R.id.imvTheme1);
        imvTheme2 = findViewById(R.id.imvTheme2);
        prgLoading = findViewById(R.id.prgLoading);

        // Set before the change listener is attached below, so restoring the saved progress does
        // not write any preference.
        seekFontSizeChanger.setProgress(Preferences.getInt(this, "selectedFontSize", 2));
        // With the defaults, progress 2 and a stored size of 16 give a base of 14; moving the bar
        // to 4 later stores 14 + 4 = 18.
        webviewFontSize = (Preferences.getInt(this, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType(), 16) - seekFontSizeChanger.getProgress());
        titleFontSize = (Preferences.getInt(this, SettingsTypes.NEWS_TITLE_FONT_SIZE.getType(), 25) - seekFontSizeChanger.getProgress());
        spotFontSize = (Preferences.getInt(this, SettingsTypes.NEWS_SPOT_FONT_SIZE.getType(), 22) - seekFontSizeChanger.getProgress());
        dateFontSize = (Preferences.getInt(this, SettingsTypes.NEWS_DATE_FONT_SIZE.getType(), 13) - seekFontSizeChanger.getProgress());
        // The preview starts at the full stored size, which equals base plus the restored
        // progress.
        tvFontSizeChanger.setTextSize(Preferences.getInt(this, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType(), 16));

        // The ATV flavor hides the font-size controls and gives the list 10dp margins on every
        // side and a bordered background.
        if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV) {
            linLayFontSizeChanger.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(
                    GlobalMethods.dpToPx(this, 10),
                    GlobalMethods.dpToPx(this, 10),
                    GlobalMethods.dpToPx(this, 10),
                    GlobalMethods.dpToPx(this, 10)
            );

            mRec_settingsList.setLayoutParams(params);

            mRec_settingsList.setBackground(AppCompatResources.getDrawable(this, R.drawable.settings_border));
        } else if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.SABAH) {
            imvFontSizeChangerSmall.setVisibility(View.GONE);
            imvFontSizeChangerBigger.setVisibility(View.GONE);

            // Removing and re-adding the preview text moves it to the end of the LinearLayout's
            // children.
            linLayFontSizeChanger.removeView(tvFontSizeChanger);
            linLayFontSizeChanger.addView(tvFontSizeChanger);

            tvFontSizeChangerTitle.changeFont(3);
            tvFontSizeChanger.changeFont(12);

            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Barlow/Barlow-Medium.ttf");
            rbLight.setTypeface(font);
            rbDark.setTypeface(font);

            seekFontSizeChanger.setThumb(AppCompatResources.getDrawable(this, R.drawable.ic_seek_thumb_sabah));
        } else {
            // The cast holds only while relLayFontSize sits inside a LinearLayout, because
            // getLayoutParams returns the parent's type.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relLayFontSize.getLayoutParams();
            params.setMargins(0, GlobalMethods.dpToPx(this, 12), 0, 0);
            relLayFontSize.setLayoutParams(params);
        }

        seekFontSizeChanger.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress step, so each step of a drag saves the new progress and
                // all four sizes at once.
                Preferences.save(SettingsActivity.this, "selectedFontSize", progress);
                Preferences.save(SettingsActivity.this, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType(), (webviewFontSize + progress));

                Preferences.save(SettingsActivity.this, SettingsTypes.NEWS_DATE_FONT_SIZE.getType(), (dateFontSize + progress));
                Preferences.save(SettingsActivity.this, SettingsTypes.NEWS_SPOT_FONT_SIZE.getType(), (spotFontSize + progress));
                Preferences.save(SettingsActivity.this, SettingsTypes.NEWS_TITLE_FONT_SIZE.getType(), (titleFontSize + progress));

                // Updates the preview with the same sum that was just saved for the webview size.
                tvFontSizeChanger.setTextSize(progress + webviewFontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The menu, theme block and row click handling are all built inside setMenu.
        this.setMenu();
        BrivotorAnalytic analyticsManager = new BrivotorAnalytic(this);
        analyticsManager.setIsPageView(true)
                .setLoggable(true)
                .setEventName(AnalyticsEvents.SETTINGS_PAGE.getEventName())
                .sendEvent();
    }

    private void setMenu() {
        // An empty stored string makes Gson return no list, and an empty array fails at get(0);
        // either way the outer catch only prints the error, and the click listener is never
        // attached.
        String menuList = Preferences.getString(this, ApiListEnums.SETTINGS_MENU_JSON.getType(), "");
        try {
            // Parse the stored menu JSON; the adapter shares the same list
            ArrayList<SettingsMenu> settingsAdapterList = optionMenu = fromJson(menuList, new TypeToken<ArrayList<SettingsMenu>>() {
            }.getType());

            // Adapter connections
            mAdapter = new SettingsAdapter(settingsAdapterList, this);

            // RecyclerView connections
            mRec_settingsList.setLayoutManager(new LinearLayoutManager(this));
            mRec_settingsList.setAdapter(mAdapter);

            // Only the first entry is checked for the theme type, and it must carry at least two
            // themes: index 0 feeds the light option and index 1 the dark option.
            if (optionMenu.get(0).getType().equals(SettingsTypes.SELECT_THEME.getType()) && optionMenu.get(0).getIsActive()) {
                Glide.with(this).load(optionMenu.get(0).getThemes().get(0).getImgUrl()).into(imvTheme1);
                Glide.with(this).load(optionMenu.get(0).getThemes().get(1).getImgUrl()).into(imvTheme2);
                rbLight.setText(optionMenu.get(0).getThemes().get(0).getTitle());
                rbDark.setText(optionMenu.get(0).getThemes().get(1).getTitle());

                linLayTheme.setVisibility(View.VISIBLE);

                // The initial checks happen before the group listener is attached below, so they
                // never trigger the save and restart.
                rbLight.setChecked(true);

                // Drops the theme entry from the shared list, so click positions below index the
                // entries that follow it.
                optionMenu.remove(0);

                // Defaults to true, so a device with no saved choice shows dark selected.
                if (Preferences.getBoolean(this, "isDarkMode", true)) {
                    //dark mode
                    rbDark.setChecked(true);
                } else {
                    //light mode
                    rbLight.setChecked(true);
                }

                // Any change saves whether dark is checked and sets isChangeTheme, then closes
                // this screen and opens home.
                rgTheme.setOnCheckedChangeListener((group, checkedId) -> {
                    prgLoading.setVisibility(View.VISIBLE);
                    Preferences.save(this, "isDarkMode", rbDark.isChecked());
                    Preferences.save(this, "isChangeTheme", true);

                    finish();
                    GlobalIntent.openHomeActivity(this);
                });
            }

            // RecyclerView: settings onClickListener
            mRec_settingsList.addOnItemTouchListener(
                    new RecyclerTouchListener(this, mRec_settingsList, new ClickListener() {
                        @Override
                        public void onClick(View view, int i) {
                            // Positions outside optionMenu, or entries with missing fields, throw
                            // here and are only printed.
                            try {
                                // A static page opens only when its API path is non-empty;
                                // otherwise the tap does nothing.
                                if (optionMenu.get(i).getType().equals(SettingsTypes.STATIC_PAGE.getType())) {
                                    if (optionMenu.get(i).getApiPath() != null && !TextUtils.isEmpty(optionMenu.get(i).getApiPath()))
                                        GlobalIntent.openInternalBrowser(SettingsActivity.this, optionMenu.get(i).getApiPath());
                                } else if (optionMenu.get(i).getType().equals(SettingsTypes.CHANGE_PRAVICY_POLICY_SETTING.getType()) || optionMenu.get(i).getType().equals(SettingsTypes.CHANGE_PRAVICY_POLICY_SETTING2.getType())) {
                                    BrivotorAnalytic analyticsManager = new BrivotorAnalytic(SettingsActivity.this);
                                    analyticsManager.setIsPageView(true)
                                            .setLoggable(true)
                                            .setEventName(AnalyticsEvents.PRIVACY_POLICY_SETTINGS.getEventName())
                                            .sendEvent();
                                    checkGdprKvkk();
                                } else if (optionMenu.get(i).getType().equals(SettingsTypes.CONTACT_US.getType())) {
                                    // The phone or tablet ID from the entry is chosen by isPhone
                                    // inside mGetContactUsURL.
                                    GlobalIntent.openInternalBrowser(SettingsActivity.this, mGetContactUsURL(optionMenu.get(i).getPids().getPhone(), optionMenu.get(i).getPids().getTablet()));
                                } else if (optionMenu.get(i).getType().equals(SettingsTypes.NOTIFICATION.getType())) {
                                    IntentParam intentParam = new IntentParam();
                                    intentParam.setContext(SettingsActivity.this);
                                    intentParam.setActivityType(ActivityTypes.CATEGORY_NOTIFICATION.getText());
                                    intentParam.setToolbarTitle(optionMenu.get(i).getTitle());
                                    intentParam.setCategoryID(optionMenu.get(i).getCategoryId());
                                    intentParam.setNameForUrl(optionMenu.get(i).getNameForUrl());
                                    GlobalIntent.openCoreNewActivity(intentParam);
                                } else if (optionMenu.get(i).getType().equals(SettingsTypes.NOTIFICATION_SETTINGS.getType())) {
                                    showNotifySettings();
                                } else if (optionMenu.get(i).getType().equals(SettingsTypes.NOTIFICATION_TOGGLE.getType())) {
                                    // Opens the system app details page for this package, where
                                    // the user can change notification permissions.
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", SettingsActivity.this.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLongClick(View view, int position) {
                        }
                    })
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on the RecyclerView into position-based click and long-click callbacks
     * through a GestureDetector.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        ClickListener clicklistener;
        GestureDetector gestureDetector;

        public RecyclerTouchListener(final Context context, final RecyclerView recycleView, final ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the tap-up event,
                    // which is what fires onClick in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        // getChildAdapterPosition can return -1 for a child that is being removed,
                        // and the listener receives that value unchanged.
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Always false, so the RecyclerView keeps its own scrolling and touch handling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Brings back the main settings frame and hides the notification panel.
     */
    private void goToBackScreen() {
        frameSettings.setVisibility(View.VISIBLE);
        frameNotifySettings.setVisibility(View.GONE);

        this.changeToolbarTitle(getResources().getString(R.string.ayarlar));
        // Reads back the title just set and sets it again in upper case.
        this.changeToolbarTitle(tvToolbarTitle.getText().toString().toUpperCase());
    }

    /**
     * Saves the notification choices through a new NewSeriesList bound to the all-series switch,
     * then returns to the main frame whether saving succeeds or fails.
     */
    public void sendNotifySettings() {
        NewSeriesList newSeriesList = new NewSeriesList(this);
        newSeriesList.setSwitchTumBildirim(switchTumBildirim);
        newSeriesList.init();

        newSeriesList.setOnStatusListener(new NewSeriesList.onStatusListener() {
            @Override
            public void onSuccess(ProgressDialog progressDialog) {
                // The listener dismisses the progress dialog it is given only if that dialog is
                // still showing.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                goToBackScreen();
                // Success and failure show different short toasts, but both paths first call
                // goToBackScreen.
                Toast.makeText(SettingsActivity.this, "Ayarlar Başarıyla Kaydedildi", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error, ProgressDialog progressDialog) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                goToBackScreen();
                Toast.makeText(SettingsActivity.this, "Ayarlar Kaydedilirken Hata Oluştu", Toast.LENGTH_SHORT).show();
            }
        });

        // Passed as the first argument of sendNotifySettings together with this activity.
        boolean clearAll = true;
        newSeriesList.sendNotifySettings(clearAll, this);
    }

    private void showNotifySettings() {
        // Switches the activity type before sendAnalytics so the event is sent for the
        // notification settings page.
        activityType = ActivityTypes.CATEGORY_NOTIFICATION_SETTINGS;
        sendAnalytics("", null, false);

        frameSettings.setVisibility(View.GONE);
        frameNotifySettings.setVisibility(View.VISIBLE);

        this.changeToolbarTitle(getResources().getString(R.string.bildirim_ayarlari));

        // Defaults to true, so the all-series switch starts on when nothing is saved.
        boolean isNotifyAllSeries = Preferences.getBoolean(this, "allSeriesNotify", true);
        switchTumBildirim.setChecked(isNotifyAllSeries);

        NewSeriesList newSeriesList = new NewSeriesList(this);
        newSeriesList.setSwitchTumBildirim(switchTumBildirim);
        newSeriesList.init();

        boolean allSetting = true;
        newSeriesList.showNotifySettings(allSetting);

        // Each call replaces the list view in frameNotifyList.
        frameNotifyList.removeAllViews();
        frameNotifyList.addView(newSeriesList);
    }

    // Json's Classes fromJson(); ArrayList Cast
    private ArrayList<SettingsMenu> fromJson(String Json, Type type) {
        return new Gson().fromJson(Json, type);
    }

    private void checkGdprKvkk() {
        // Both flags default to false, and the URL and title default to empty strings.
        boolean gdpr_isActive = Preferences.getBoolean(this, ApiListEnums.GDPR_IS_ACTIVE.getType(), false);
        boolean kvkk_isActive = Preferences.getBoolean(this, ApiListEnums.KVKK_IS_ACTIVE.getType(), false);
        String privacyPolicy_url = Preferences.getString(this, ApiListEnums.PRIVACY_POLICY_URL.getType(), "");
        String privacyPolicy_title = Preferences.getString(this, ApiListEnums.PRIVACY_POLICY_TITLE.getType(), "");

        // With neither flag active, a toast explains that the setting is not in use and no dialog
        // is built.
        if (!gdpr_isActive && !kvkk_isActive) {
            Toast.makeText(this, getResources().getString(R.string.ayarlar_kullanilmiyor), Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty policy URL ends the method without any message.
        if (privacyPolicy_url == null || TextUtils.isEmpty(privacyPolicy_url)) return;

        String pid;
        // The ANEWS flavor gets one fixed ID and every other flavor gets the other.
        if (GlobalMethods.getCurrentFlavor(this) != AllFlavors.ANEWS)
            pid = "168";
        else
            pid = "234";

        // Language, country and the privacy policy flag are passed to the dialog as fixed values.
        int lang = 1, country = 1;
        boolean privacyPolicy = true;
        GdprDialog dialog = new GdprDialog(this, pid, privacyPolicy_url, privacyPolicy_title, lang, country, gdpr_isActive, kvkk_isActive, privacyPolicy);

        progressKvkk = new ProgressDialog(this);
        progressKvkk.setMessage(getResources().getString(R.string.yukleniyor));
        progressKvkk.setCancelable(false);
        // Shows the non-cancelable loading dialog and hands it to the GDPR dialog's create call.
        if (!dialog.isShowing() && !progressKvkk.isShowing()) {
            progressKvkk.show();
            dialog.create(progressKvkk);
        }
    }

    /**
     * Builds the contact-us URL by joining string-resource fragments with values: the phone or
     * tablet ID, SIM operator, push token ("NONE" when unsaved), app version, device model, app
     * reference (with "-hms" when isHms is true), network type, OS name, Android ID and screen
     * size.
     */
    private String mGetContactUsURL(int phonePid, int tabletPid) {
        String PID = "";

        if (isPhone()) {
            PID = String.valueOf(phonePid);
        } else {
            PID = String.valueOf(tabletPid);
        }

        return new StringBuilder()
                .append(getString(R.string.contact_us_url_pid))
                .append(PID)
                .append(getString(R.string.contact_us_operator))
                .append(mGetOperator())
                .append(getString(R.string.contact_us_push_token))
                .append(Preferences.getString(this, ApiListEnums.DEVICE_PUSH_TOKEN.getType(), "NONE"))
                .append(getString(R.string.contact_us_app_version))
                .append(mGetAppVersion())
                .append(getString(R.string.contact_us_device_model))
                .append(Build.MODEL)
                .append(getString(R.string.contact_us_app_ref))
                .append(ApplicationsAppRef.getAppRef(getApplicationInfo().packageName))
                .append(Preferences.getBoolean(this, "isHms", false) ? "-hms" : "")
                .append(getString(R.string.contact_us_internet))
                .append(mGetNetworkType())
                .append(getString(R.string.contact_us_os))
                .append(mGetAndroidNameOS(Build.VERSION.SDK_INT))
                .append(getString(R.string.contact_us_device_id))
                .append(Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID))
                .append(getString(R.string.contact_us_screen_size))
                .append(mGetDeviceScreenSizes())
                .toString();
    }

    // Returns current Operator
    private String mGetOperator() {
        // An empty SIM operator name, as on devices without a SIM, is replaced by a placeholder
        // string resource.
        TelephonyManager telephony = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        String simcardOperator = "";
        if (telephony.getSimOperatorName().equals("")) {
            simcardOperator = getString(R.string.contact_us_operator_non);
        } else {
            simcardOperator = telephony.getSimOperatorName();
        }

        return simcardOperator;
    }

    private String mGetAppVersion() {
        String versionName = "";
        try {
            // Reads the version name of this app's own package.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package lookup fails, the version becomes the text "vnull".
            versionName = "null";

        }
        String version = "v" + versionName;

        return version;
    }

    // Returns WiFi, "unknown" for cellular, or none
    private String mGetNetworkType() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();

        // Wi-Fi maps to its string resource and mobile data to the literal "unknown"; any other
        // network type, or no active network, maps to the "none" resource.
        if (mWifi != null) {
            if (mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
                return getString(R.string.contact_us_internet_wifi);
            } else if (mWifi.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "unknown";
            } else {
                return getString(R.string.contact_us_internet_non);
            }
        } else {
            return getString(R.string.contact_us_internet_non);
        }
    }

    /**
     * Maps the SDK level to a code name and appends the release string; for example, level 28
     * gives "Pie 9", and levels above 28 fall to the default and use the number itself, such as
     * "30 11".
     */
    private String mGetAndroidNameOS(int sdkVersion) {
        String versionText = "";
        switch (sdkVersion) {
            case Build.VERSION_CODES.GINGERBREAD_MR1:
                versionText = "Gingerbread";
                break;
            case Build.VERSION_CODES.HONEYCOMB:
                versionText = "Honeycomb";
                break;
            case Build.VERSION_CODES.HONEYCOMB_MR1:
                versionText = "Honeycomb";
                break;
            case Build.VERSION_CODES.HONEYCOMB_MR2:
                versionText = "Honeycomb";
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                versionText = "Ice Cream Sandwich";
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                versionText = "Ice Cream Sandwich";
                break;
            case Build.VERSION_CODES.JELLY_BEAN:
                versionText = "Jelly Bean";
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
                versionText = "Jelly Bean";
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                versionText = "Jelly Bean";
                break;
            case Build.VERSION_CODES.KITKAT:
                versionText = "KitKat";
                break;
            case Build.VERSION_CODES.KITKAT_WATCH:
                versionText = "KitKat";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
                versionText = "Lollipop";
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                versionText = "Lollipop";
                break;
            case Build.VERSION_CODES.M:
                versionText = "Marshmallow";
                break;
            case Build.VERSION_CODES.N:
                versionText = "Nougat";
                break;
            case Build.VERSION_CODES.N_MR1:
                versionText = "Nougat";
                break;
            case Build.VERSION_CODES.O:
                versionText = "Oreo";
                break;
            case Build.VERSION_CODES.O_MR1:
                versionText = "Oreo";
                break;
            case Build.VERSION_CODES.P:
                versionText = "Pie";
                break;
            default:
                versionText = String.valueOf(sdkVersion);
                break;
        }
        String codeName = versionText + " " + Build.VERSION.RELEASE;

        return codeName;
    }

    private String mGetDeviceID() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String deviceId = "NONE";

        return deviceId;
    }

    /**
     * Returns the default display size in pixels as "widthxheight", for example "1080x1920".
     */
    private String mGetDeviceScreenSizes() {
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int hight = size.y;

        return String.valueOf(width) + "x" + String.valueOf(hight);
    }

    /**
     * Counts a device as a phone unless TelephonyManager reports PHONE_TYPE_NONE, which is how
     * tablets without telephony are sent to the tablet ID.
     */
    private boolean isPhone() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is routed through goToBackControl so that leaving the notification panel saves it
        // first.
        goToBackControl();
    }

    public void goToBackControl() {
        // The notification panel is recognised only by the toolbar title exactly matching the
        // notification settings string; any other title closes the activity.
        if (tvToolbarTitle.getText().toString().equals(getResources().getString(R.string.bildirim_ayarlari))) {
            sendNotifySettings();
        } else
            finish();
    }

    /* -------------------- Override Methods -------------------- */

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check keeps EventBus from registering this activity twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters in onPause, while registration happens in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Plays only an exit animation, with no enter animation, for the transition away from this
        // screen.
        overridePendingTransition(0, R.anim.left_to_right);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
