/*
 * Shows one of two fixed HTML pages in a WebView, chosen by an integer argument. onViewCreated
 * reads the argument and either renders a model restored from saved state or fetches it.
 * getDataFromServer checks connectivity, subscribes to the news detail request and, on success,
 * stores the model in newsModel and calls setData to render its description. Connection and
 * service failures both open a dialog whose retry button fetches the same page again.
 * onSaveInstanceState keeps the loaded model, onNewBundle fetches again for a new argument, and
 * onDestroy unsubscribes the pending request.
 */
package tr.Dorrara.fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.HomePageResponseModel;
import tr.Dorrara.api.models.NewsModelNew;
import tr.Dorrara.modules.bottombar.SetBottomBar;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.RxUtils;

public class WebViewFragment extends BaseFragment {

    /**
     * Argument values for newInstance. Only these two values lead to a fetch.
     */
    public static final int FREQUENCIES = 0;
    public static final int ABOUT = 1;
    private final String NEWSMODEL_STATE_KEY = "NEWSMODEL_STATE_KEY";
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.layout_bottombar)
    LinearLayout layout_bottombar;
    private int ID;
    private NewsModelNew newsModel;
    private Subscription getRequest;
    private Action1<Throwable> failureCallback;

    /**
     * Stores the page selector under the "ID" key, which onViewCreated reads back.
     */
    public static WebViewFragment newInstance(int ID) {

        WebViewFragment fragment = new WebViewFragment();

        Bundle args = new Bundle();
        args.putInt("ID", ID);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_textview;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        // Any ID other than FREQUENCIES, including values outside the two constants, maps to the
        // about menu type. ID is a plain int that starts at 0, which equals FREQUENCIES, until
        // onViewCreated or onNewBundle assigns it.
        return ID == FREQUENCIES ? Utils.LeftMenuModelType.LeftMenuTypeFrequencies : Utils.LeftMenuModelType.LeftMenuTypeAbout;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing argument falls back to ABOUT.
        ID = getArguments().getInt("ID", ABOUT);

        Utils.Log(String.valueOf(ID));

        // This is built before any fetch because getDataFromServer passes it to subscribe as the
        // error handler. The retry button chooses the path from the current ID, so after
        // onNewBundle it retries the newer page. An ID outside the two constants retries nothing.
        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");

                String[] buttonNames = new String[]{getString(R.string.try_again_button)};

                DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (ID == FREQUENCIES) {

                            Utils.googleAnalyticsTracker.trackScreenView("Frekanslar");
                            getDataFromServer("/Statik/2015/11/27/frekans-bilgileri-v2");

                        } else if (ID == ABOUT) {

                            Utils.googleAnalyticsTracker.trackScreenView("Hakkında");
                            getDataFromServer("/Statik/2015/11/27/kunye-v2");
                        }
                    }
                };

                AlertUtil.confirmationAlert(mActivity, "", getString(R.string.service_not_response_alert), yesbutton, true, buttonNames);

            }
        };

        new SetBottomBar(layout_bottombar, getActivity());

        // getParcelable returns null when the key was never written, and a null model sends
        // control to the fetch branch below.
        if (savedInstanceState != null) {
            newsModel = savedInstanceState.getParcelable(NEWSMODEL_STATE_KEY);
        }

        // The model is only saved once loaded, so a restored state may still lack it
        if (savedInstanceState == null || newsModel == null) {

            if (ID == FREQUENCIES) {

                Utils.googleAnalyticsTracker.trackScreenView("Frekanslar");
                getDataFromServer("/Statik/2015/11/27/frekans-bilgileri-v2");

            } else if (ID == ABOUT) {

                Utils.googleAnalyticsTracker.trackScreenView("Hakkında");
                getDataFromServer("/Statik/2015/11/27/kunye-v2");

            }

        } else {
            // A model was restored, so it is rendered without a network call.
            setData();
        }
    }

    private void getDataFromServer(String URL) {

        // When offline, nothing is requested. The dialog's retry calls this method again, so the
        // connectivity check runs again on each tap.
        if (!Utils.getConnected()) {

            String[] buttonNames = new String[]{getString(R.string.try_again_button)};

            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    if (ID == FREQUENCIES) {

                        Utils.googleAnalyticsTracker.trackScreenView("Frekanslar");
                        getDataFromServer("/Statik/2015/11/27/frekans-bilgileri-v2");

                    } else if (ID == ABOUT) {

                        Utils.googleAnalyticsTracker.trackScreenView("Hakkında");
                        getDataFromServer("/Statik/2015/11/27/kunye-v2");
                    }
                }
            };

            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, true, buttonNames);

        } else {

            Observable<HomePageResponseModel> request = App.mServiceManager.getService().getNewsDetail(URL);
            // Any earlier pending request is stopped before this reference is replaced, so onDestroy
            // only needs to unsubscribe the most recent request.
            unsubscribeRequests();
            getRequest = request
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new Action1<HomePageResponseModel>() {
                        @Override
                        public void call(HomePageResponseModel response) {
                            // The field is set before setData because setData reads it.
                            // onSaveInstanceState also saves this same value.
                            newsModel = response.getItem();
                            setData();
                        }
                    }, failureCallback);
        }
    }

    private void setData() {

        // Renders the model's description string as UTF-8 HTML, with an empty base URL and history
        // URL.
        mWebView.loadDataWithBaseURL("", newsModel.getDescription(), "text/html", "UTF-8", "");
        mWebView.setWebViewClient(new WebViewClient() {

            // Returning true consumes every navigation request, so tapping a link keeps the
            // WebView on the loaded content.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (newsModel != null) {
            outState.putParcelable(NEWSMODEL_STATE_KEY, newsModel);
            Utils.Log("onSaveInstanceState");
        }
    }

    @Override
    protected void onNewBundle(Bundle args) {
        super.onNewBundle(args);

        // Uses the same default as onViewCreated. getDataFromServer unsubscribes any pending
        // request before it starts the new one, so a late response for the previous page cannot
        // overwrite this one.
        ID = args.getInt("ID", ABOUT);

        if (ID == FREQUENCIES) {
            getDataFromServer("/Statik/2015/11/27/frekans-bilgileri-v2");
            Utils.googleAnalyticsTracker.trackScreenView("Frekanslar");
        } else if (ID == ABOUT) {
            getDataFromServer("/Statik/2015/11/27/kunye-v2");
            Utils.googleAnalyticsTracker.trackScreenView("Hakkında");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unsubscribeRequests();
    }

    /**
     * getRequest is left set. Unsubscribing an RxJava subscription that has already finished or
     * been unsubscribed has no effect, so repeated calls do nothing.
     */
    private void unsubscribeRequests() {

        if (getRequest != null) {
            getRequest.unsubscribe();
        }
    }
}
