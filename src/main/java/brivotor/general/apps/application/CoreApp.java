/*
 * Sets up process-wide state at app start: an Otto event bus bound to the main thread, cached init
 * settings, a per-flavor dark-mode preference, HMS detection with a notification channel, and
 * localized contexts. When radio is enabled, setupRadioSettings registers this object, an event
 * logger and the station database on the bus. A PLAY event then starts the player service and a
 * repeating timer. The timer polls a track flag and, when the flag changes, fetches a track JSON
 * whose SI and SO values are copied onto the selected station. changeRadio steps through the
 * station list by posting events back onto the same bus, and static fields expose the instance,
 * bus, database and foreground state to other code.
 */
package brivotor.general.apps.application;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.google.gson.JsonElement;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.cache.SettingsCache;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.model.generic.other.InitSettings;
import brivotor.general.apps.ui.widget.Podcast.event.PlaybackEvent;
import brivotor.general.apps.ui.widget.Podcast.event.SelectStationEvent;
import brivotor.general.apps.ui.widget.Podcast.util.EventLogger;
import brivotor.general.apps.ui.widget.Podcast.util.RadioDatabase;
import brivotor.general.apps.ui.widget.Podcast.util.RadioPlayerService;
import brivotor.general.apps.ui.widget.Podcast.util.Station;
import brivotor.general.apps.ui.widget.Podcast.util.UtilHelper;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

/**
 * Registered with ProcessLifecycleOwner in onCreate, so the two lifecycle callbacks at the end
 * follow the whole app process rather than a single activity.
 */
public class CoreApp extends MultiDexApplication implements LifecycleObserver {
    /**
     * Created only by setupRadioSettings when radio is needed and stays null otherwise, while
     * getTrackList, handlePlaybackEvent and changeRadio read it directly.
     */
    public static RadioDatabase sDatabase;
    private static CoreApp coreApp;
    /**
     * Created in onCreate with ThreadEnforcer.MAIN, so every register and post must happen on the
     * main thread; this is why timer work is handed to mTimerHandler before it runs.
     */
    public static Bus bus;
    /**
     * Poll period in milliseconds for the track timer; it is read only when startTimer schedules,
     * so a change takes effect on the next PLAY.
     */
    public static int trackTimeDuration = 5000;
    private static SettingsCache settingsCache;
    LocalizationApplicationDelegate localizationDelegate = new LocalizationApplicationDelegate();
    /**
     * In-memory copy of the init settings, filled lazily from settingsCache by getSettings.
     */
    private static InitSettings settings;
    /**
     * Created with no arguments during onCreate on the main thread, so runnables posted to it run
     * on the main looper.
     */
    private Handler mTimerHandler;
    private Timer mTimer1;
    private TimerTask timerTask;
    /**
     * Last track flag value seen; it starts at 0, so the first poll that returns any other number
     * triggers a track fetch.
     */
    private int trackNumber = 0;
    /**
     * True between the process ON_START and ON_STOP callbacks, false otherwise.
     */
    public static boolean isForeground;
    /**
     * Both channel strings are filled in onCreate before checkHms uses them to build the
     * notification channel.
     */
    public static String channelID = "";
    public static String channelName = "";


    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        channelID = "ch_" + getPackageName();
        channelName = "ch_" + getString(R.string.app_name);

        Preferences.save(this, "appIsOpen", false);
        settingsCache = new SettingsCache(this);
        coreApp = this;
        // The bus exists only after this line, so setupRadioSettings, handlePlaybackEvent and
        // changeRadio must run after onCreate.
        bus = new Bus(ThreadEnforcer.MAIN);
        mTimerHandler = new Handler();

        // ATV always forces dark mode on, SABAH keeps the stored choice and defaults it to true
        // when unset, and every other flavor forces it off.
        if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.ATV) {
            Preferences.save(getApplicationContext(), "isDarkMode", true);
        } else if (GlobalMethods.getCurrentFlavor(this) == AllFlavors.SABAH) {
            Preferences.save(getApplicationContext(), "isDarkMode", Preferences.getBoolean(getApplicationContext(), "isDarkMode", true));
        } else {
            Preferences.save(getApplicationContext(), "isDarkMode", false);
        }
        checkHms();
    }

    /**
     * Stores whether HMS is present in the isHms preference; the high-importance channel is
     * created only when it is and the device runs Android O or later, where notification channels
     * exist. Any exception is printed and swallowed.
     */
    private void checkHms() {
        try {
            if (isHmsAvailable(this)) {
                Preferences.save(this, "isHms", true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription("Notification from" + channelName);
                    NotificationManager manager = getSystemService(NotificationManager.class);
                    manager.createNotificationChannel(channel);
                }
            } else {
                Preferences.save(this, "isHms", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts comScore analytics only when the TIAK-active flag stored in preferences is true; with
     * the flag false or unset nothing is configured.
     */
    public void generalControls() {
        if (Preferences.getBoolean(this, ApiListEnums.SETTINGS_TIAK_IS_ACTIVE.getType(), false)) {
            GlobalMethods.setNeedTiak(true);
            final PublisherConfiguration tiakConfig = new PublisherConfiguration.Builder()
                    .publisherId(ConstantsCommon.CLIENT_ID)
                    .build();
            Analytics.getConfiguration().addClient(tiakConfig);
            Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20501);
            Analytics.getConfiguration().setUsagePropertiesAutoUpdateInterval(60);
            Analytics.start(this);
        }
    }

    /**
     * Null until onCreate assigns it.
     */
    public static CoreApp getInstance() {
        return coreApp;
    }


    /**
     * Loads lazily on the first call; later calls return the in-memory copy without reading the
     * cache again.
     */
    public static InitSettings getSettings() {
        if (settings == null) {
            settings = getSettingsCache();
        }
        return settings;
    }

    /**
     * Replaces the in-memory copy and persists it; before onCreate creates settingsCache, only the
     * memory copy changes.
     */
    public static void setSettings(InitSettings settings) {
        CoreApp.settings = settings;
        if (settingsCache != null) {
            settingsCache.cachedSettings(settings);
        }
    }

    /**
     * Re-reads the cache whenever settingsCache exists, overwriting the in-memory copy, and falls
     * back to a default InitSettings built from the app instance when nothing is cached.
     */
    public static InitSettings getSettingsCache() {
        if (settingsCache != null) {
            settings = settingsCache.getCachedSettings();
        }
        if (settings == null) {
            settings = new InitSettings(getInstance());
        }
        return settings;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the localization delegate re-apply the chosen locale after a system configuration
        // change.
        localizationDelegate.onConfigurationChanged(this);
    }

    @Override
    public Context getApplicationContext() {
        // Callers get the delegate-wrapped context, so resources resolve in the selected language.
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by the localization delegate before being attached; MultiDex
        // is installed here so secondary dex files are available before onCreate.
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
        MultiDex.install(this);
    }

    /**
     * Wires the radio feature only when the settings ask for it: registering this object lets
     * handlePlaybackEvent receive events, and the database is created and registered so it can
     * take part in bus events.
     */
    public void setupRadioSettings() {
        if (getSettings().isNeedRadio()) {
            bus.register(this);
            bus.register(new EventLogger());
            sDatabase = new RadioDatabase(this);
            bus.register(sDatabase);
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why startTimer builds a new one each
     * time; purge drops the cancelled task from the timer's queue.
     */
    private void stopTimer() {
        if (mTimer1 != null) {
            mTimer1.cancel();
            mTimer1.purge();
        }
    }

    /**
     * it sets the time and action for the Timertask
     */
    private void startTimer() {
        //cancel any running timer and set a new one
        stopTimer();
        mTimer1 = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, after the first 1ms the TimerTask will run every trackTimeDuration ms
        mTimer1.schedule(timerTask, 1, trackTimeDuration);

    }

    /**
     * it sets the action to perform for the timer task
     */
    private void initializeTimerTask() {
        // Timer tasks run on the timer's own thread; posting to mTimerHandler moves getTrackList
        // onto the main thread, where the MAIN-enforced bus and Retrofit's Android callbacks also
        // run, so trackNumber and the station fields are touched from one thread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mTimerHandler.post(() -> {
                    try {
                        getTrackList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        };
    }

    /**
     * Polls the track flag for the selected station and returns at once when none is selected. The
     * body is read as an integer, and only a value different from trackNumber is stored and
     * triggers getSingerSong: stored 0 and a response of 17 fetches, while a repeated 17 does not.
     * Failures and unparsable bodies are ignored until the next tick.
     */
    private void getTrackList() {
        if (sDatabase.selectedStation == null) return;
        RestInterface restInterface = ApiClient.getRadioApiService().create(RestInterface.class);
        String port = sDatabase.selectedStation.port;
        // The default RADYO_BRIVOTOR call is built first and replaced when the station has a
        // non-empty port, so a station without a port polls the default endpoint.
        Call<JsonElement> flagCall = restInterface.trackFlag(ConstantsCommon.RADYO_BRIVOTOR, (int) new Date().getTime());
        if (port != null && !port.isEmpty()) {
            flagCall = restInterface.trackFlag(port, (int) new Date().getTime());
        }

        flagCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    Log.i("TAG", "onResponse-trackFlag: " + call.request().url());
                    JsonElement jsonElement = response.body();
                    if (jsonElement != null) {
                        int trackNumber = jsonElement.getAsInt();
                        if (CoreApp.this.trackNumber != trackNumber) {
                            CoreApp.this.trackNumber = trackNumber;
                            getSingerSong();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    /**
     * A null port returns here, unlike in getTrackList; an empty port still falls back to the
     * default endpoint below.
     */
    private void getSingerSong() {
        if (sDatabase == null || sDatabase.selectedStation == null || sDatabase.selectedStation.port == null) {
            return;
        }
        RestInterface restInterface = ApiClient.getRadioApiService().create(RestInterface.class);
        String port = sDatabase.selectedStation.port;
        Call<JsonElement> trackJsonCall = restInterface.trackJson(ConstantsCommon.RADYO_BRIVOTOR, (int) new Date().getTime());
        if (port != null && !port.isEmpty()) {
            trackJsonCall = restInterface.trackJson(port, (int) new Date().getTime());
        }

        trackJsonCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only a successful HTTP response is read. The body is parsed as a JSON object,
                // and its SI and SO strings overwrite those fields of the currently selected
                // station. A missing key throws a JSONException that is caught, so a body with SI
                // but no SO leaves SI updated and SO unchanged.
                if (response.isSuccessful()) {
                    try {
                        Log.i("TAG", "onResponse-trackjson: " + call.request().url());
                        JsonElement jsonElement = response.body();
                        if (jsonElement != null) {
                            JSONObject jsonObject = new JSONObject(jsonElement.toString());
                            sDatabase.selectedStation.SI = jsonObject.getString("SI");
                            sDatabase.selectedStation.SO = jsonObject.getString("SO");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    /**
     * @param playbackEvent the playback event posted on the bus
     */
    @Subscribe
    public void handlePlaybackEvent(final PlaybackEvent playbackEvent) {
        // Receives events only after setupRadioSettings has registered this object. PLAY starts
        // the player service, restarts the poll timer and logs a playRadio event carrying the
        // selected station's name; STOP stops both. Values other than PLAY and STOP do nothing.
        switch (playbackEvent) {
            case PLAY:
                startService(new Intent(this, RadioPlayerService.class));
                // startTimer cancels any running timer first, so repeated PLAY events never leave
                // two pollers.
                startTimer();
                if (sDatabase.selectedStation != null) {
                    HashMap<String, String> eventValue = new HashMap<>();
                    eventValue.put("selectedRadio", sDatabase.selectedStation.name);
                    UtilHelper.sendEventName(this, "playRadio", eventValue);
                }
                break;
            case STOP:
                stopService(new Intent(this, RadioPlayerService.class));
                stopTimer();
                break;
        }
    }

    /**
     * Returns true only when the HMS availability check yields 0; a null context or any thrown
     * exception gives false.
     */
    public boolean isHmsAvailable(Context context){
        try {
            if (context != null){
                if (HuaweiApiAvailability.getInstance()
                        .isHuaweiMobileServicesAvailable(context) == 0)
                    return true;
                else
                    return false;
            }

            return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Picks the neighbouring station and plays it. The current station is matched by
     * case-insensitive name, and index 0 is used when nothing matches. Moving wraps around: with 5
     * stations, next from index 4 gives 0 and previous from 0 gives 4. An unmatched station
     * therefore goes to index 1 on next and to the last station on previous. Requires sDatabase to
     * be set.
     */
    public static void changeRadio(boolean isNext) {
        List<Station> stations = CoreApp.sDatabase.getStations();
        Station selectedStation = CoreApp.sDatabase.selectedStation;

        int index = 0;
        int size = stations.size();
        // When the database holds no stations, a fresh RadioDatabase reloads them from cache; that
        // list is used only for this pick and is not stored back.
        if (size == 0) {
            RadioDatabase radioDatabase = new RadioDatabase(getInstance());
            stations = radioDatabase.loadStationsFromCache();
            size = stations.size();
        }

        boolean found = false;
        for (Station station : stations) {
            if (selectedStation != null && selectedStation.name.equalsIgnoreCase(station.name)) {
                found = true;
                break;
            }
            index++;
        }
        // an unknown station starts from the first one
        if (!found) {
            index = 0;
        }

        int newIndex = 0;
        if (isNext) {
            newIndex = index == size - 1 ? 0 : index + 1;
        } else {
            newIndex = index == 0 ? size - 1 : index - 1;
        }
        // The selection is posted before PLAY, so the new station is announced before playback and
        // polling restart.
        bus.post(new SelectStationEvent(stations.get(newIndex)));
        bus.post(PlaybackEvent.PLAY);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        isForeground = true;
        Log.i("TAG", "onMoveToForeground: " + isForeground);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        isForeground = false;
        Log.i("TAG", "onMoveToBackground: " + isForeground);
    }
}
