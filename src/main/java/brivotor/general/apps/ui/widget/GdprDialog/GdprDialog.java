/*
 * Shows a bottom-sheet privacy consent dialog. It fetches its content from an API, looks up the
 * user's country through a separate IP-check service, and then picks a KVKK or GDPR variant.
 * create() wires the views and REST clients, then starts getCurrentData, which hands a good
 * response to checkIp. checkIp stores the country code, sets isModGDPR, fills the matching content
 * and calls showDialog, which compares stored preferences with the versions passed to the
 * constructor. Consent is written to GdprPreferences when the dialog is cancelled after
 * acceptance, or when the KVKK close button is pressed. Each branch of the request chain dismisses
 * the optional ProgressDialog.
 */
package brivotor.general.apps.ui.widget.GdprDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.ApiTypes;
import brivotor.general.apps.ui.model.apimodel.GdprModel.GdprModel.GdprModel;
import brivotor.general.apps.ui.model.apimodel.GdprModel.UserCountry;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.view.webview.LollipopFixedWebView;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class GdprDialog extends BottomSheetDialog {

    private Context mContext;
    private Button mBtn_gdprAccept;
    private ImageButton mBtn_close;
    private ImageView mImg_gdprToggle;
    private CheckBox mCb_statistic, mCb_hedefleme;
    private TTextView mTv_title, mTv_description, mTv_privacyPolicy;
    private LinearLayout mLy_settings, mLy_details, mLy_generalStatus;

    private String mCurrentCountryCode;
    /**
     * isAccept is set only by the accept button and tells the cancel listener whether to persist
     * anything; isModGDPR is set in checkIp and chooses the GDPR or KVKK branch in showDialog, the
     * cancel listener and the close button.
     */
    private boolean isAccept = false, isModGDPR = false;
    private String title;
    private RestInterface mRestInterface, mRestInterfaceIP;
    private String mGdprApiPath, mPrivacyPolicyFullUrl;
    /**
     * Versions supplied by the caller; showDialog compares them with the stored versions, and they
     * are what gets stored on acceptance.
     */
    private int mGdprVersion, mKvkkVersion;
    private boolean isGdprActive, isKvkkActive, isEditMode;

    /**
     * Filled by appending from the config response and read only through contains() in checkIp, so
     * duplicate entries do not change the outcome.
     */
    private ArrayList<String> mGdprCountryList = new ArrayList<>();
    private ArrayList<String> mKvkkCountryList = new ArrayList<>();

    public GdprDialog(Context context, String gdpr_apiPath, String privacyPolicyFullUrl,
                      String privacyTitle, int gdprVersion, int kvkkVersion,
                      boolean gdprActive, boolean kvkkActive, boolean editMode) {
        super(context);
        // With both flags off, back presses and outside touches do not close the sheet; it closes
        // only through the cancel() calls in the close and accept handlers, and each of those
        // calls runs the listener below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mContext = context;

        mGdprApiPath = gdpr_apiPath;
        mPrivacyPolicyFullUrl = privacyPolicyFullUrl;
        mGdprVersion = gdprVersion;
        mKvkkVersion = kvkkVersion;
        isGdprActive = gdprActive;
        isKvkkActive = kvkkActive;
        isEditMode = editMode;
        title = privacyTitle;

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A GDPR close cancels without setting isAccept, so nothing is saved and the
                // dialog will qualify to show again next time.
                if (!isAccept)
                    return;

                // Both branches store the country code; they differ only in which version key
                // records the acceptance.
                if (isModGDPR) {
                    GdprPreferences.setGdprVersion(context, mGdprVersion);
                    GdprPreferences.setCurrentCountry(context, mCurrentCountryCode);
                } else {
                    GdprPreferences.setKvkkVersion(context, mKvkkVersion);
                    GdprPreferences.setCurrentCountry(context, mCurrentCountryCode);
                }

                // The checkbox states are saved as the user left them, which may differ from the
                // defaults applied in setGdprContent or setKvkkContent.
                GdprPreferences.setAppIstatistik(context, mCb_statistic.isChecked());
                GdprPreferences.setAppHedefleme(context, mCb_hedefleme.isChecked());

                Log.e("GdprDialog -->", "" +
                        "COMPLETED --> Version: " + mGdprVersion + " -- Country: " + mCurrentCountryCode + " -- " +
                        "Statistic: " + mCb_statistic.isChecked() + " -- Hedefleme: " + mCb_hedefleme.isChecked());
            }
        });

    }

    /**
     * Must run before any showing logic, because createClassObject builds the mRestInterface that
     * getCurrentData uses right after.
     */
    @Override
    public void create() {
        setContentView(getLayoutInflater().inflate(R.layout.gdpr_bottom_dialog, null));
        createClassObject();
        getCurrentData(null);
    }

    /**
     * Same setup as create(), but the given progress dialog is passed down the request chain and
     * dismissed when it ends.
     */
    public void create(ProgressDialog progress) {
        setContentView(getLayoutInflater().inflate(R.layout.gdpr_bottom_dialog, null));
        createClassObject();
        getCurrentData(progress);
    }

    /**
     * Shows the sheet when the active mode is enabled and either edit mode is on, no version is
     * stored (0), the stored version is older, or the stored country differs. Example: stored GDPR
     * version 2 with mGdprVersion 3 shows; stored 3 with the same country only logs.
     */
    private void showDialog() {
        if (isModGDPR) { // GDPR
            if (!isGdprActive)
                return;

            // The cast requires mContext to be an Activity; the finishing and isShowing checks
            // keep show() from running on a closing activity or opening the sheet twice.
            if (isEditMode && !((Activity) mContext).isFinishing() && !isShowing()) {
                show();
                return;
            }

            if (GdprPreferences.getGdprVersion(mContext) == 0) {
                if (!((Activity) mContext).isFinishing() && !isShowing())
                    show();
            } else if (GdprPreferences.getGdprVersion(mContext) < mGdprVersion) {
                if (!((Activity) mContext).isFinishing() && !isShowing())
                    show();
            } else {
                // A country change prompts again even when the version is current, e.g. stored
                // "DE" against a detected "FR".
                if (!GdprPreferences.getCurrentCountry(mContext).equals(mCurrentCountryCode)) {
                    if (!((Activity) mContext).isFinishing() && !isShowing())
                        show();
                } else {
                    Log.e("GdprDialog -->", "" +
                            "ALREADY EXIST --> Version: " + mGdprVersion + " -- Country: " + mCurrentCountryCode + " -- " +
                            "Statistic: " + mCb_statistic.isChecked() + " -- Hedefleme: " + mCb_hedefleme.isChecked());
                }
            }
        } else { // KVKK
            if (!isKvkkActive)
                return;

            if (isEditMode && !((Activity) mContext).isFinishing() && !isShowing()) {
                // In KVKK edit mode any exception from show() is printed and the method still
                // returns without the version checks.
                try {
                    show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (GdprPreferences.getKvkkVersion(mContext) == 0) {
                if (!((Activity) mContext).isFinishing() && !isShowing())
                    show();
            } else if (GdprPreferences.getKvkkVersion(mContext) < mKvkkVersion) {
                if (!((Activity) mContext).isFinishing() && !isShowing())
                    show();
            } else {
                if (!GdprPreferences.getCurrentCountry(mContext).equals(mCurrentCountryCode)) {
                    if (!((Activity) mContext).isFinishing() && !isShowing())
                        show();
                } else {
                    Log.e("GdprDialog -->", "" +
                            "ALREADY EXIST --> Version: " + mGdprVersion + " -- Country: " + mCurrentCountryCode + " -- " +
                            "Statistic: " + mCb_statistic.isChecked() + " -- Hedefleme: " + mCb_hedefleme.isChecked());
                }
            }
        }
    }

    /**
     * Fetches the consent configuration from mGdprApiPath. Only a successful HTTP response with a
     * non-null body and meta status 200 continues to checkIp; every other outcome just dismisses
     * the progress dialog.
     */
    private void getCurrentData(ProgressDialog progress) {
        mRestInterface.getCurrentData(mGdprApiPath).enqueue(new Callback<GdprModel>() {
            @Override
            public void onResponse(Call<GdprModel> call, Response<GdprModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getMeta().getStatusCode() == 200) {

                            // Both the GDPR and the KVKK sections are needed, since either may be
                            // chosen later; if one is missing the flow stops and no dialog
                            // appears.
                            if (response.body().getData().getGdpr() == null ||
                                    response.body().getData().getKvkk() == null) {
                                if (progress != null)
                                    progress.dismiss();
                                return;
                            }

                            mGdprCountryList.addAll(response.body().getData().getGdpr().getCountryList());
                            mKvkkCountryList.addAll(response.body().getData().getKvkk().getCountryList());


                            // From here on checkIp is responsible for dismissing the progress
                            // dialog.
                            checkIp(response.body(), progress);

                        } else {
                            if (progress != null)
                                progress.dismiss();
                        }
                    } else {
                        if (progress != null)
                            progress.dismiss();
                    }
                } else {
                    if (progress != null)
                        progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GdprModel> call, Throwable t) {
                if (progress != null)
                    progress.dismiss();
            }
        });
    }

    /**
     * Copies the GDPR section of the response into the views: title, text, accept button label and
     * visibility, both checkbox defaults, labels and visibility, and privacy-link visibility. The
     * link text is the constructor's title, not a value from the response.
     */
    private void setGdprContent(GdprModel gdprModel) {
        mLy_generalStatus.setVisibility(gdprModel.getData().getGdpr().getActions().getStatus() ? View.VISIBLE : View.GONE);

        mTv_title.setText(gdprModel.getData().getGdpr().getContentTitle());
        mTv_description.setText(gdprModel.getData().getGdpr().getContentText());

        mBtn_gdprAccept.setVisibility(gdprModel.getData().getGdpr().getActions().getElements().getAcceptButton().getStatus() ? View.VISIBLE : View.GONE);
        mBtn_gdprAccept.setText(gdprModel.getData().getGdpr().getActions().getElements().getAcceptButton().getText());

        mCb_statistic.setChecked(gdprModel.getData().getGdpr().getActions().getElements().getButton1().getDefaultValue());
        mCb_hedefleme.setChecked(gdprModel.getData().getGdpr().getActions().getElements().getButton2().getDefaultValue());

        mCb_statistic.setText(gdprModel.getData().getGdpr().getActions().getElements().getButton1().getText());
        mCb_hedefleme.setText(gdprModel.getData().getGdpr().getActions().getElements().getButton2().getText());

        mCb_statistic.setVisibility(gdprModel.getData().getGdpr().getActions().getElements().getButton1().getStatus() ? View.VISIBLE : View.GONE);
        mCb_hedefleme.setVisibility(gdprModel.getData().getGdpr().getActions().getElements().getButton2().getStatus() ? View.VISIBLE : View.GONE);

        mTv_privacyPolicy.setText(title);
        mTv_privacyPolicy.setVisibility(gdprModel.getData().getGdpr().getActions().getElements().getVeripolitikasiLink().getStatus() ? View.VISIBLE : View.GONE);

        // The settings row is hidden only when both checkboxes are hidden, so an empty expandable
        // section never appears.
        if (mCb_hedefleme.getVisibility() == View.GONE && mCb_statistic.getVisibility() == View.GONE)
            mLy_settings.setVisibility(View.GONE);
        else
            mLy_settings.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of setGdprContent that reads the KVKK section of the same response.
     */
    private void setKvkkContent(GdprModel gdprModel) {
        mLy_generalStatus.setVisibility(gdprModel.getData().getKvkk().getActions().getStatus() ? View.VISIBLE : View.GONE);

        mTv_title.setText(gdprModel.getData().getKvkk().getContentTitle());
        mTv_description.setText(gdprModel.getData().getKvkk().getContentText());

        mBtn_gdprAccept.setVisibility(gdprModel.getData().getKvkk().getActions().getElements().getAcceptButton().getStatus() ? View.VISIBLE : View.GONE);
        mBtn_gdprAccept.setText(gdprModel.getData().getKvkk().getActions().getElements().getAcceptButton().getText());

        mCb_statistic.setChecked(gdprModel.getData().getKvkk().getActions().getElements().getButton1().getDefaultValue());
        mCb_hedefleme.setChecked(gdprModel.getData().getKvkk().getActions().getElements().getButton2().getDefaultValue());

        mCb_statistic.setText(gdprModel.getData().getKvkk().getActions().getElements().getButton1().getText());
        mCb_hedefleme.setText(gdprModel.getData().getKvkk().getActions().getElements().getButton2().getText());

        mCb_statistic.setVisibility(gdprModel.getData().getKvkk().getActions().getElements().getButton1().getStatus() ? View.VISIBLE : View.GONE);
        mCb_hedefleme.setVisibility(gdprModel.getData().getKvkk().getActions().getElements().getButton2().getStatus() ? View.VISIBLE : View.GONE);

        mTv_privacyPolicy.setText(title);
        mTv_privacyPolicy.setVisibility(gdprModel.getData().getKvkk().getActions().getElements().getVeripolitikasiLink().getStatus() ? View.VISIBLE : View.GONE);

        if (mCb_hedefleme.getVisibility() == View.GONE && mCb_statistic.getVisibility() == View.GONE)
            mLy_settings.setVisibility(View.GONE);
        else
            mLy_settings.setVisibility(View.VISIBLE);
    }

    /**
     * Builds two clients, an XML client for the IP country lookup and the main API client, then
     * binds views and click handlers; it must run after setContentView so findViewById can resolve
     * the views.
     */
    private void createClassObject() {
        mRestInterfaceIP = ApiClient.getClientXml(ApiTypes.IP_CHECK).create(RestInterface.class);
        mRestInterface = ApiClient.getClientApi(getContext()).create(RestInterface.class);

        mTv_title = findViewById(R.id.tv_gdprTitle);
        mTv_description = findViewById(R.id.tv_gdprDescription);
        mTv_privacyPolicy = findViewById(R.id.tv_gdprPrivacyPolicy);

        mBtn_close = findViewById(R.id.btn_gdprClose);
        mBtn_gdprAccept = findViewById(R.id.btn_gdprAccept);

        mImg_gdprToggle = findViewById(R.id.img_gdprDetailsToggle);
        mLy_settings = findViewById(R.id.ly_gdprSettings);
        mLy_details = findViewById(R.id.ly_gdprDetails);

        mCb_statistic = findViewById(R.id.cb_gdprButton1);
        mCb_hedefleme = findViewById(R.id.cb_gdprButton2);

        mLy_generalStatus = findViewById(R.id.ly_generalStatus);
        // Keeps the existing paint flags and adds an underline so the privacy text looks like a
        // link.
        mTv_privacyPolicy.setPaintFlags(mTv_privacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The ATV flavor recolors the title, link and description with its own resource color.
        if (GlobalMethods.getCurrentFlavor(getContext()) == AllFlavors.ATV) {
            mTv_title.setTextColor(getContext().getResources().getColor(R.color.atv_zemin_secili));
            mTv_privacyPolicy.setTextColor(getContext().getResources().getColor(R.color.atv_zemin_secili));
            mTv_description.setTextColor(getContext().getResources().getColor(R.color.atv_zemin_secili));
        }

        ////// CLICKS

        mBtn_close.setOnClickListener(v -> {

            // In GDPR mode closing counts as declining: cancel() runs with isAccept false, so
            // nothing is stored.
            if (isModGDPR) { // GDPR
                if (isShowing())
                    cancel();

            } else { //KVKK
                // In KVKK mode closing records the version, country and checkbox states directly,
                // the same values an acceptance would store, before the listener runs and returns
                // early.
                GdprPreferences.setKvkkVersion(mContext, mKvkkVersion);
                GdprPreferences.setCurrentCountry(mContext, mCurrentCountryCode);

                GdprPreferences.setAppIstatistik(mContext, mCb_statistic.isChecked());
                GdprPreferences.setAppHedefleme(mContext, mCb_hedefleme.isChecked());

                if (isShowing())
                    cancel();

                Log.e("GdprDialog", "Version: " + mGdprVersion + " / Country: " + mCurrentCountryCode + " / " +
                        "Statistic: " + mCb_statistic.isChecked() + " / Hedefleme: " + mCb_hedefleme.isChecked());
            }
        });

        // Tapping the settings row toggles the details panel, and the arrow icon follows the new
        // visibility.
        mLy_settings.setOnClickListener(view -> {
            mLy_details.setVisibility(mLy_details.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mImg_gdprToggle.setImageResource(mLy_details.getVisibility() == View.VISIBLE ?
                    R.drawable.ic_arrow_drop_up_black : R.drawable.ic_arrow_drop_down_black);
        });

        // isAccept must be set before cancel(), because the cancel listener reads it to decide
        // whether to persist.
        mBtn_gdprAccept.setOnClickListener(view -> {
            isAccept = true;
            if (isShowing())
                cancel();
        });

        mTv_privacyPolicy.setOnClickListener(view -> {
            // The accept button's current text becomes the label of the policy alert's dismiss
            // button.
            openPrivacyPolicy(mBtn_gdprAccept.getText().toString(), mContext);
        });
    }

    /**
     * Resolves the user's country from the IP-check URL given in the config response, then selects
     * the mode and content.
     */
    private void checkIp(GdprModel mResponse, ProgressDialog progressDialog) {
        // Without an IP-check URL the country cannot be known, so the flow ends here.
        if (mResponse.getData() == null || mResponse.getData().getIpCheckUrl() == null ||
                TextUtils.isEmpty(mResponse.getData().getIpCheckUrl())) {
            if (progressDialog != null)
                progressDialog.dismiss();
            return;
        }

        mRestInterfaceIP.getCountryCode(mResponse.getData().getIpCheckUrl()).enqueue(new Callback<UserCountry>() {
            @Override
            public void onResponse(Call<UserCountry> call, Response<UserCountry> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // A null or empty country code ends the flow before mCurrentCountryCode is
                        // set.
                        if (response.body().getCountryCode() == null ||
                                TextUtils.isEmpty(response.body().getCountryCode())) {
                            if (progressDialog != null)
                                progressDialog.dismiss();

                            return;
                        }

                        mCurrentCountryCode = response.body().getCountryCode();

                        // The KVKK list is checked first, so a country that appears in both lists
                        // gets KVKK. Example: "TR" in both lists leads to setKvkkContent with
                        // isModGDPR false.
                        if (mKvkkCountryList.contains(mCurrentCountryCode)) {
                            Preferences.save(getContext(), ApiListEnums.PRIVACY_POLICY_TYPE.getType(), "KVKK");
                            isModGDPR = false;
                            setKvkkContent(mResponse);
                            showDialog();
                        } else if (mGdprCountryList.contains(mCurrentCountryCode)) {
                            Preferences.save(getContext(), ApiListEnums.PRIVACY_POLICY_TYPE.getType(), "GDPR");
                            isModGDPR = true;
                            setGdprContent(mResponse);
                            showDialog();
                        } else {
                            // Countries in neither list get no dialog; both consent flags are
                            // stored as true and no version or country is recorded.
                            Preferences.save(getContext(), ApiListEnums.PRIVACY_POLICY_TYPE.getType(), "OTHER");
                            GdprPreferences.setAppHedefleme(mContext, true);
                            GdprPreferences.setAppIstatistik(mContext, true);
                        }

                        // Runs after showDialog, so the progress dialog closes once the sheet
                        // decision is made.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    } else {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UserCountry> call, Throwable t) {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Logs an analytics event, then builds an alert holding a WebView and fills it once
     * PrivacyPolicyData returns the policy title and HTML from mPrivacyPolicyFullUrl.
     */
    private void openPrivacyPolicy(String button_disagree, final Context context) {
        BrivotorAnalytic mAnalytic = new BrivotorAnalytic(context);
        mAnalytic.setIsPageView(false)
                .setLoggable(true)
                .setEventName(AnalyticsEvents.GDPR_KVKK_DATA_POLICY.getEventName())
                .sendEvent();

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        LollipopFixedWebView mWeb_privacyPolicy = new LollipopFixedWebView(mContext);
        mWeb_privacyPolicy.getSettings().setDefaultFontSize(14);

        alert.setView(mWeb_privacyPolicy);
        // An empty label falls back to the literal "Anladım"; pressing the button only dismisses
        // the alert.
        alert.setNegativeButton(button_disagree.equals("") ? "Anladım" : button_disagree, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        PrivacyPolicyData mPrivacyPolicyData = new PrivacyPolicyData();
        mPrivacyPolicyData.getPrivacyPolicy(getContext(), mPrivacyPolicyFullUrl, new PrivacyPolicyData.onPrivacyPolicyListener() {
            @Override
            public void privacyPolicyData(String title, String data) {
                alert.setTitle(title);
                // The callback supplies the HTML as a string, loaded with a null base URL.
                mWeb_privacyPolicy.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                // The callback is asynchronous, so the alert is shown only if the activity has not
                // begun finishing by then.
                if (!((Activity) context).isFinishing())
                    alert.show();
            }
        });
    }

    /**
     * Static accessor, so other code can read the stored statistics consent without building a
     * dialog.
     */
    public static boolean getStatictic(Context context) {
        return GdprPreferences.getAppIstatistik(context);
    }

    private static boolean getHedefleme(Context context) {
        return GdprPreferences.getAppHedefleme(context);
    }

}
