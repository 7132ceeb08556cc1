/*
 * Shared base for the app's screens. A subclass supplies its layout id and says whether it listens
 * on EventBus and whether its layout holds ad views. onCreate sets the layout, binds ButterKnife
 * views, locks phones to portrait except on the gallery detail screen, and looks up the ad views.
 * EventBus registration follows onStart and onStop, so OpenPushInside events reach a screen only
 * while it is started, and onEvent turns them into dialogs.
 */
package tr.Dorrara.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.adtech.mobilesdk.publisher.view.AdtechBannerView;
import com.adtech.mobilesdk.publisher.view.AdtechInterstitialView;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.activity.gallery.GalleryDetailActivity;
import tr.Dorrara.activity.newsdetail.NewsDetailSingleActivity;
import tr.Dorrara.events.OpenPushInside;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.gcm.PushNotificationModel;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends SupportActivity {

    /**
     * These three are looked up only when isAdsActive returns true; otherwise they stay null, and
     * findViewById also yields null if the layout lacks these ids.
     */
    RelativeLayout adFooterFrame;
    AdtechBannerView adFooterAdtech;
    AdtechInterstitialView adInterstitialAdtech;

    /**
     * Points at this instance; the anonymous Runnable and click listener in onEvent use it.
     */
    private SupportActivity supportActivity;

    /**
     * Returns the layout resource id. onCreate passes it to the platform setContentView(int),
     * which this abstract method shares a name with.
     */
    public abstract int setContentView();

    /**
     * Must return the same value in onStart and onStop so each register call has a matching
     * unregister.
     */
    public abstract boolean isEventBusActive();

    public abstract boolean isAdsActive();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(setContentView());
        // Binding comes after the layout is set so the annotated views can be found.
        ButterKnife.bind(this);
        supportActivity = this;

        // This is an exact class-name match, so only GalleryDetailActivity itself may rotate on
        // phones; tablets are never locked here.
        if (!Utils.isTablet() && !this.getClass().getName().equals(GalleryDetailActivity.class.getName())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (isAdsActive()) {
            adFooterFrame      = (RelativeLayout) findViewById(R.id.ad_footer_frame);
            adFooterAdtech      = (AdtechBannerView) findViewById(R.id.ad_footer_adtech);
            adInterstitialAdtech   = (AdtechInterstitialView) findViewById(R.id.ad_interstitial_adtech);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the time between
        // start and stop.
        if (isEventBusActive()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isEventBusActive()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context for the Calligraphy font library before the activity uses it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * With EventBus's default thread mode the event arrives on the posting thread, so the dialog
     * work below is moved to the UI thread.
     */
    @Subscribe
    public void onEvent(final OpenPushInside event){

        supportActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // << UI thread
                if(supportActivity.isFinishing() || event==null) return;

                // NEWS and BROWSER events get a dialog with one action button that opens the
                // linked content; any other type gets a plain message dialog.
                if(event.getType() == PushNotificationModel.Type.NEWS ||
                        event.getType() == PushNotificationModel.Type.BROWSER) {
                    String[] buttonNames = {"Habere Git"};
                    DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (event.getType()){
                                case NEWS:
                                    // NEWS opens the single news detail screen with the event URL
                                    // and TYPE set to NEWS.
                                    Intent NewsDetailSingleActivityIntent = new Intent(supportActivity, NewsDetailSingleActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("URL",             event.getUrl());
                                    bundle.putString("TYPE","NEWS");

                                    NewsDetailSingleActivityIntent.putExtras(bundle);
                                    startActivity(NewsDetailSingleActivityIntent);
                                    break;
                                case  BROWSER:
                                    // BROWSER opens WebViewActivity with the event URL and the
                                    // toolbar shown.
                                    Intent intentWebView = new Intent(supportActivity, WebViewActivity.class);
                                    Bundle bundleWebView = new Bundle();
                                    bundleWebView.putString("URL",event.getUrl());
                                    bundleWebView.putBoolean("IS_TOOLBAR_VISIBLE", true);
                                    intentWebView.putExtras(bundleWebView);

                                    startActivity(intentWebView, bundleWebView);
                                    break;
                            }
                        }
                    };
                    AlertUtil.confirmationAlert(supportActivity, "", event.getMessage(), yesbutton, false, buttonNames);
                }
                else
                    AlertUtil.messageAlert(supportActivity,"", event.getMessage());

                // >> UI Thread
            }

        });
    }
}
