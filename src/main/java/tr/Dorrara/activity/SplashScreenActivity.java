/*
 * Runs startup. Unless a left menu is already available, it fetches remote settings in a chain
 * where each success handler starts the next request: device config and navigation buttons, left
 * menu, colour codes, ad parameters, slider bottom menu, then per-program ad parameters. Results
 * are saved through ActiveAndroid models or handed to Utils and App for later screens. The first
 * five steps share one failure dialog whose retry restarts from device config, while the last step
 * continues even on failure. A version check then opens the main screen or shows an update dialog.
 */
package tr.Dorrara.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.activeandroid.ActiveAndroid;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.MainActivity;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.AdsModel;
import tr.Dorrara.api.models.ColorCodesModel;
import tr.Dorrara.api.models.SliderBottomMenuModel;
import tr.Dorrara.api.models.VideoProgramsModel;
import tr.Dorrara.utils.DeviceConfig;
import tr.Dorrara.utils.RxUtils;
import tr.Dorrara.utils.db.AdsParamDB;
import tr.Dorrara.utils.db.DeviceConfigDB;
import tr.Dorrara.utils.db.JokerButtonsDB;
import tr.Dorrara.utils.db.LeftMenu;
import tr.Dorrara.utils.db.SubMenu;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Builds a dialog that back presses and outside taps cannot cancel, so the user must pick a
     * button. A null message becomes "default message". With forceOne true only the positive
     * button is added; otherwise a negative "Kapat" button runs posCallbackNo. Every caller here
     * passes FALSE, a try-again label and a no-callback that dismisses and finishes.
     */
    private static void showAlertDialog(final Context ctx, String title,
                                        String message, DialogInterface.OnClickListener posCallbackYes, Boolean forceOne, String yesButtonName, DialogInterface.OnClickListener posCallbackNo) {
        String dialogTitle   = title!=null   ? title   : ctx.getResources().getString(R.string.app_name);
        String dialogMessage = message!=null ? message : "default message";
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx);
        builder.setMessage(dialogMessage).setCancelable(false);
        builder.setPositiveButton(yesButtonName, posCallbackYes);
        if (forceOne)
            builder.create().show();
        else
            builder.setNegativeButton("Kapat", posCallbackNo).create().show();
    }

    /**
     * Shared error handler for the first five requests, built in onCreate before any request can
     * start.
     */
    private Action1<Throwable> failureCallback;

    /**
     * One handle per request, kept so unsubscribeRequests can cancel whichever is still pending;
     * each stays null until its step runs.
     */
    private Subscription getDeviceConfigRequest, getLeftMenuRequest, getColorCodesRequest, getSliderBottomMenuRequest, getProgramsRequest;
    /**
     * Kept in a field, unlike the optional update dialog, so onDestroy can dismiss it if it is
     * still showing.
     */
    private AlertDialog forceUpdateDialog;


    @Override
    public int setContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }

    @Override
    public boolean isAdsActive() {
        return false;
    }


    /**
     * Key under which onSaveInstanceState stores oneTime and onCreate reads it back.
     */
    private final String ONETIME_STATE_KEY = "ONETIME_STATE_KEY";
    /**
     * True only until the first onCreate of an instance. onCreate clears it and
     * onSaveInstanceState stores it, so a recreated activity restores false.
     */
    private Boolean oneTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A recreation, such as after a rotation, restores false here; a fresh launch has no saved
        // state and keeps true.
        if (savedInstanceState != null) {
            oneTime = savedInstanceState.getBoolean(ONETIME_STATE_KEY);
        }


        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");
                // Only the message differs between branches: the connection alert when offline and
                // the service-not-responding alert otherwise.
                if (!Utils.getConnected()) {

                    DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry restarts the whole chain from device config, not just the step
                            // that failed.
                            getDeviceConfig();
                        }
                    };

                    DialogInterface.OnClickListener noButton = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Closing ends the splash screen without ever reaching the main
                            // screen.
                            finish();
                        }
                    };

                    showAlertDialog(SplashScreenActivity.this, "", getString(R.string.connection_alert), yesbutton, Boolean.FALSE, getString(R.string.try_again_button), noButton);
                } else {

                    DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getDeviceConfig();
                        }
                    };

                    DialogInterface.OnClickListener noButton = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    };

                    showAlertDialog(SplashScreenActivity.this, "", getString(R.string.service_not_response_alert), yesbutton, Boolean.FALSE, getString(R.string.try_again_button), noButton);
                }
            }
        };

        // BaseActivity already locks phones to portrait; tablets are locked here only on a
        // recreated instance. On a first launch on a tablet, oneTime is true, so there is no lock.
        // After a rotation the restored false triggers the lock.
        if (Utils.isTablet() && !oneTime)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        oneTime = false;
        // The launch intent goes to Utils before either branch, so it is stored even when the
        // network chain is skipped.
        Utils.savePushNotificationModel(getIntent());
        // A non-empty left menu list from Utils skips every request and opens the main screen at
        // once; a null or empty list starts the fetch chain.
        if (Utils.getLeftMenuObjectList() != null && Utils.getLeftMenuObjectList().size() > 0) {
            goToMainActivity();
        } else {
            getDeviceConfig();
        }
    }


    /**
     * First link of the chain. With no connection it shows the retry dialog instead of sending a
     * request, and retry calls this method again, so the user can keep trying until online or
     * close the app.
     */
    private void getDeviceConfig() {
        if (!Utils.getConnected()) {
            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDeviceConfig();
                }
            };

            DialogInterface.OnClickListener noButton = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            };

            showAlertDialog(SplashScreenActivity.this, "", getString(R.string.connection_alert), yesbutton, Boolean.FALSE, getString(R.string.try_again_button), noButton);
        } else {
            // The returned subscription is kept so onDestroy can cancel the request if the screen
            // goes away first.
            Observable<DeviceConfig> request = App.mServiceManager.getService().getDeviceConfig("https://mobileapi.example/Content/XMLs/Android_DorraRa_V1.json");
            getDeviceConfigRequest = request.compose(RxUtils.<DeviceConfig>applySchedulers())
                    .subscribe(new Action1<DeviceConfig>() {
                        @Override
                        public void call(final DeviceConfig response) {

                            Utils.Log("Here");

                            // Copies app parameters, stream settings and the first-load and
                            // pagination sizes into one row, which is saved before the buttons.
                            DeviceConfigDB deviceConfig = new DeviceConfigDB();

                            deviceConfig.setAppID(response.getCommon().getAppParameters().getAppID());
                            deviceConfig.setVersion(response.getCommon().getAppParameters().getVersion());
                            deviceConfig.setForce(response.getCommon().getAppParameters().getForce());
                            deviceConfig.setBrivotorRadyo(response.getCommon().getBrivotorRadyo());

                            deviceConfig.setStream_Url(response.getDevice().getStream().getURL());
                            deviceConfig.setStream_Type(response.getDevice().getStream().getType());

                            deviceConfig.setFirstLoadSize_Headline(response.getDevice().getFirstLoadSize().getHeadline());
                            deviceConfig.setFirstLoadSize_MainPage(response.getDevice().getFirstLoadSize().getMainPage());
                            deviceConfig.setFirstLoadSize_Gallery(response.getDevice().getFirstLoadSize().getGallery());
                            deviceConfig.setFirstLoadSize_Video(response.getDevice().getFirstLoadSize().getVideo());
                            deviceConfig.setFirstLoadSize_Program(response.getDevice().getFirstLoadSize().getProgram());
                            deviceConfig.setFirstLoadSize_Columnist(response.getDevice().getFirstLoadSize().getColumnist());
                            deviceConfig.setPaginationSize_MainPage(response.getDevice().getPaginationSize().getMainPage());
                            deviceConfig.setPaginationSize_Gallery(response.getDevice().getPaginationSize().getGallery());
                            deviceConfig.setPaginationSize_Video(response.getDevice().getPaginationSize().getVideo());
                            deviceConfig.setPaginationSize_Program(response.getDevice().getPaginationSize().getProgram());
                            deviceConfig.setPaginationSize_Columnist(response.getDevice().getPaginationSize().getColumnist());

                            deviceConfig.save();

                            // Saves all navigation buttons in one transaction.
                            // setTransactionSuccessful runs only if every save succeeds, and
                            // endTransaction in finally then commits, or otherwise rolls back, so
                            // a failure leaves none of them stored.
                            ActiveAndroid.beginTransaction();
                            try {
                                for (int i = 0; i<response.getCommon().getJokerButtonsForNavigationBarSize(); i++){
                                    JokerButtonsDB jokerButtonsDB = new JokerButtonsDB();

                                    jokerButtonsDB.setType(response.getCommon().getJokerButtonsForNavigationBar().get(i).getType());
                                    jokerButtonsDB.setOrder(response.getCommon().getJokerButtonsForNavigationBar().get(i).getOrder());
                                    jokerButtonsDB.setImage(response.getCommon().getJokerButtonsForNavigationBar().get(i).getImage());
                                    jokerButtonsDB.setURL(response.getCommon().getJokerButtonsForNavigationBar().get(i).getURL());
                                    jokerButtonsDB.setStatus(response.getCommon().getJokerButtonsForNavigationBar().get(i).getStatus());

                                    jokerButtonsDB.save();
                                }
                                ActiveAndroid.setTransactionSuccessful();
                            }
                            finally {
                                ActiveAndroid.endTransaction();
                            }
                            // The next step starts only after every button is saved.
                            getLeftMenu();
                            Utils.Log("here");

                        }
                    }, failureCallback);
        }
    }


    /**
     * Second step; it stores the left menu with its sub-rows, then moves on to colour codes.
     */
    private void getLeftMenu() {
        Observable<ArrayList<LeftMenu>> request = App.mServiceManager.getService().getLeftMenu("https://mobileapi.example/Content/XMLs/Android_DorraRa_V1_LeftMenu.json");

        getLeftMenuRequest = request.compose(RxUtils.<ArrayList<LeftMenu>>applySchedulers())
                .subscribe(new Action1<ArrayList<LeftMenu>>() {
                    @Override
                    public void call(final ArrayList<LeftMenu> response) {

                        Utils.Log("Here");

                        // Every entry whose type index maps to LeftMenuTypeNewsHybrid is marked
                        // selected before saving, so the flag is stored with it. If several
                        // entries share that type, all of them are marked.
                        for (int i = 0; i < response.size(); i++){
                            Utils.LeftMenuModelType leftMenuEnum = Utils.LeftMenuModelType.generateFromTypeIndex(response.get(i).getType());
                            if (leftMenuEnum == Utils.LeftMenuModelType.LeftMenuTypeNewsHybrid){
                                response.get(i).setSelected(true);
                            }
                        }

                        for (final LeftMenu leftMenuModel : response) {

                            // The parent is saved before its rows so it already has a database id
                            // when each row's book field refers to it.
                            leftMenuModel.save();
                            // An entry without sub-rows is saved on its own.
                            if (leftMenuModel.rows == null) continue;
                            for (final SubMenu row: leftMenuModel.rows) {
                                row.book = leftMenuModel;
                                row.save();
                            }
                        }
                        getColorCodes();
                    }
                }, failureCallback);
    }


    /**
     * Third step; it hands the colour list to Utils and moves on to ads.
     */
    private void getColorCodes() {
        Observable<ArrayList<ColorCodesModel>> request = App.mServiceManager.getService().getColorCodes("https://mobileapi.example/Content/XMLs/Android_DorraRa_V1_Colors.json");

        getColorCodesRequest = request.compose(RxUtils.<ArrayList<ColorCodesModel>>applySchedulers())
                .subscribe(new Action1<ArrayList<ColorCodesModel>>() {
                    @Override
                    public void call(final ArrayList<ColorCodesModel> response) {
                        Utils.Log("Here");
                        Utils.setColorCodes(response);
                        getAdsParameters();
                    }
                }, failureCallback);
    }

    /**
     * Fourth step; it keeps only the ad block for the current device class.
     */
    private void getAdsParameters() {

        Observable<AdsModel> request = App.mServiceManager.getService().getAdsParameters("https://mobileapi.example/Content/XMLs/Android_Dorrara_V1_Ad.json");
        getColorCodesRequest = request.compose(RxUtils.<AdsModel>applySchedulers())
                .subscribe(new Action1<AdsModel>() {
                    @Override
                    public void call(final AdsModel response) {
                        Utils.Log("Here");
                        // Tablets take the getiPad block and phones the getiPhone block, stored in
                        // App.adsModelDB for other screens.
                        if (Utils.isTablet()){
                            App.adsModelDB = response.getiPad();
                        }
                        else {
                            App.adsModelDB = response.getiPhone();
                        }


                        getSliderBottomMenu();

                    }
                }, failureCallback);
    }


    /**
     * Fifth step; it hands the slider bottom menu to Utils and moves on.
     */
    private void getSliderBottomMenu() {
        Observable<SliderBottomMenuModel> request = App.mServiceManager.getService().getSliderBottomMenu("https://mobileapi.example/Content/XMLs/Android_DorraRa_V1_mainMenu.json");

        getSliderBottomMenuRequest = request.compose(RxUtils.<SliderBottomMenuModel>applySchedulers())
                .subscribe(new Action1<SliderBottomMenuModel>() {
                    @Override
                    public void call(final SliderBottomMenuModel response) {
                        Utils.Log("Here");
                        Utils.setSliderBottomMenu(response);
                        getDoubleClickParameters();
                    }
                }, failureCallback);
    }

    /**
     * Last request. It saves per-program ad parameters, but unlike the other steps it never blocks
     * startup, because both its success and failure handlers go on to the version check.
     */
    private void getDoubleClickParameters() {
        Observable<ArrayList<VideoProgramsModel>> request = App.mServiceManager.getService().getVideoPrograms(null, null);
        getProgramsRequest = request.compose(RxUtils.<ArrayList<VideoProgramsModel>>applySchedulers())
                .subscribe(new Action1<ArrayList<VideoProgramsModel>>() {
                    @Override
                    public void call(final ArrayList<VideoProgramsModel> response) {
                        // A null response saves nothing but still reaches the version check.
                        if (response != null){

                            for (int i = 0; i<response.size(); i++){
                                // A program is stored only with a non-empty name for URL, non-null
                                // section configs and a non-empty first double click value. For
                                // example, a program with a name but null section configs is
                                // skipped.
                                if (!Utils.isNullOrEmpty(response.get(i).getNameForUrl()) && response.get(i).getSectionConfigs() != null && !Utils.isNullOrEmpty(response.get(i).getSectionConfigs().getDoubleClick1())){

                                    AdsParamDB adsParam = new AdsParamDB();

                                    adsParam.setNameforurl(response.get(i).getNameForUrl());
                                    adsParam.setDoubleclickparameter(response.get(i).getSectionConfigs().getDoubleClick1());

                                    adsParam.save();
                                }
                            }
                        }


                        checkAppVersion();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Utils.Log("onFailure");
                        checkAppVersion();

                    }
                });

    }

    /**
     * Compares the version from Utils.getDeviceConfig() with the installed one. A newer version
     * with force set shows the blocking dialog, and a newer one without force shows the optional
     * dialog. Otherwise the main screen opens.
     */
    private void checkAppVersion() {
        if (Utils.isConfigAppVersionBiggerThanCurrent(Utils.getDeviceConfig().getVersion())) {
            if (Utils.getDeviceConfig().getForce())
                displayForceUpdateDialog();
            else
                displayUpdateDialog();
        } else {
            goToMainActivity();
        }
    }

    /**
     * finish removes the splash screen, so Back from the main screen does not return here.
     */
    private void goToMainActivity(){
        Intent myIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Blocking update. Its only button opens the store, and finishAffinity closes this activity
     * and those below it in the task, so the app cannot be used without updating.
     */
    private void displayForceUpdateDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped when the activity is finishing, since a dialog cannot be shown on a
                // window that is going away.
                if (!SplashScreenActivity.this.isFinishing()) {

                    forceUpdateDialog = new AlertDialog.Builder(SplashScreenActivity.this)
                            .setTitle(getString(R.string.app_name) + " v" + Utils.getDeviceConfig().getVersion() + " hazır!")
                            .setMessage("Uygulamaya devam etmek için lütfen güncelleyiniz.")
                            .setCancelable(false)
                            .setPositiveButton("Güncelle", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Utils.redirectToMarket(SplashScreenActivity.this);
                                    dialog.dismiss();
                                    finishAffinity();
                                }
                            }).create();
                    forceUpdateDialog.show();
                }
            }
        });
    }

    /**
     * Optional update. Update opens the store and closes the task, while cancel continues to the
     * main screen.
     */
    private void displayUpdateDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!SplashScreenActivity.this.isFinishing()) {

                    AlertDialog dialog = new AlertDialog.Builder(SplashScreenActivity.this)
                            .setTitle(getString(R.string.app_name) + " v" + Utils.getDeviceConfig().getVersion() + " hazır!")
                            .setMessage("Google Play Store'da uygulamamızın yeni bir sürümü bulunmaktadır. Güncellemek ister misiniz?")
                            .setCancelable(false)
                            .setPositiveButton("Güncelle", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Utils.redirectToMarket(SplashScreenActivity.this);
                                    dialog.dismiss();
                                    finishAffinity();
                                }
                            }).setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    goToMainActivity();
                                }
                            }).create();
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // oneTime is already false after onCreate, so the recreated instance reads false and
        // applies the tablet portrait lock.
        outState.putBoolean(ONETIME_STATE_KEY, oneTime);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeRequests();
        // A dialog that is still showing is dismissed so it is not left attached to the destroyed
        // window; the optional update dialog is local and not tracked here.
        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) forceUpdateDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each handle is checked for null because steps that never ran, or a launch that skipped the
     * chain, leave it unset. Unsubscribing stops later callbacks from acting on a destroyed
     * activity.
     */
    private void unsubscribeRequests() {
        if (getDeviceConfigRequest != null) getDeviceConfigRequest.unsubscribe();
        if (getLeftMenuRequest != null) getLeftMenuRequest.unsubscribe();
        if (getColorCodesRequest != null) getColorCodesRequest.unsubscribe();
        if (getSliderBottomMenuRequest != null) getSliderBottomMenuRequest.unsubscribe();
        if (getProgramsRequest != null) getProgramsRequest.unsubscribe();

    }
}
