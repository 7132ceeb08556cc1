/*
 * Shows one columnist article. It decodes an Article from the "currentArticle" argument and styles
 * the header buttons from theme attributes. Text sizes come from user settings. If the article
 * carries an external id, it fetches the full columnist record with RxJava and merges the
 * description, source and image into mArticle; otherwise it uses the passed article as it is. Both
 * paths end in loadDetail, which fills the web view, hides the progress bars and, once per load,
 * hands ad parameters to the base class. The isFirstLoad flag ties that one-time step to
 * setUserVisibleHint, which re-sends the parameters when the page becomes visible again.
 */
package brivotor.general.apps.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.listener.SpecialWebListener;
import brivotor.general.apps.ui.model.apimodel.ColumnistSlider.ColumnistData;
import brivotor.general.apps.ui.model.apimodel.FotoGallerySlider.ArticleSourceInfo;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.view.webview.SpecialWebView;
import brivotor.general.apps.ui.widget.SliderPages.MyEnums;
import brivotor.general.apps.util.DateUtils;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class ColumnistFragment extends BaseFragment {
    private ProgressBar prgBar;
    private ProgressBar prgColumnist;
    private SpecialWebView specialWebView;
    private ImageView imgAuthor;
    private Context context;
    /**
     * Set to true by the first loadDetail call. setUserVisibleHint clears it when the page becomes
     * visible before the fragment is added or loaded.
     */
    private boolean isFirstLoad;
    private Article mArticle;
    /**
     * Ad placement switches, read from Preferences in onViewCreated and passed to setParams.
     */
    private boolean isActiveMasthead, isActiveShowCase, isActiveSticky;
    private TTextView mTv_authorName;
    /**
     * Category id and name-for-url of the article, forwarded to setParams with the ad flags.
     */
    private String cID, nfu;
    /**
     * Assigned in onSubscribe of the detail request so onDestroyView can cancel a pending
     * response.
     */
    private Disposable columnistDisposable;
    /**
     * Filled by resolveAttribute in onViewCreated; their resourceId fields then name string
     * resources that hold colour text.
     */
    TypedValue typedValueColumnistBtnBack = new TypedValue();
    TypedValue typedValueColumnistBtnEdge = new TypedValue();

    public static ColumnistFragment newInstance(Bundle bundle) {
        ColumnistFragment fragment = new ColumnistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        return inflater.inflate(R.layout.fragment_columnist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Gson returns null for a null JSON string, so a missing "currentArticle" argument reaches
        // the early return below.
        mArticle = new Gson().fromJson(arguments.getString("currentArticle"), Article.class);
        boolean isHideAllArticleBtn = arguments.getBoolean("isHideAllArticleBtn", false);
        prgBar = view.findViewById(R.id.prgBar);
        frmMastedHeadBanner = view.findViewById(R.id.frmMastedHeadBanner);
        frmShowCaseBanner = view.findViewById(R.id.frmShowCaseBanner);
        frmSticky = view.findViewById(R.id.frmSticky);
        specialWebView = view.findViewById(R.id.web_details);
        imgAuthor = view.findViewById(R.id.img_newsDetailTop);
        prgColumnist = view.findViewById(R.id.prgColumnist);
        layNewsListMode = view.findViewById(R.id.layNewsListMode);
        TTextView tvNewsDetailTitleMode = view.findViewById(R.id.tv_newsTitle);
        TTextView tvNewsDetailSpotMode = view.findViewById(R.id.tv_newsSpot);
        TTextView tvNewsDetailDate = view.findViewById(R.id.tv_newsDate);
        TTextView tvColumnistPrivacyPolicy = view.findViewById(R.id.tv_columnistPrivacyPolicy);
        mTv_authorName = view.findViewById(R.id.tv_columnistAuthorName);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        LinearLayout lyProfileShare = view.findViewById(R.id.ly_profileShare);
        LinearLayout lyNewsList = view.findViewById(R.id.ly_archiveList);

        // The resolved resources must contain text that Color.parseColor accepts, such as
        // "#RRGGBB"; any other text makes parseColor throw and aborts view setup.
        context.getTheme().resolveAttribute(R.attr.columnist_button_back, typedValueColumnistBtnBack, true);
        context.getTheme().resolveAttribute(R.attr.columnist_button_edge, typedValueColumnistBtnEdge, true);
        GradientDrawable gradientDrawableColumnistButton = new GradientDrawable();
        gradientDrawableColumnistButton.setShape(GradientDrawable.RECTANGLE);
        // Eight values form x/y pairs for the four corners, so every corner gets a 45 px radius;
        // the stroke below is 1 px wide.
        gradientDrawableColumnistButton.setCornerRadii(new float[]{45.0f, 45.0f, 45.0f, 45.0f, 45.0f, 45.0f, 45.0f, 45.0f});
        gradientDrawableColumnistButton.setColor(Color.parseColor(context.getString(typedValueColumnistBtnBack.resourceId)));
        gradientDrawableColumnistButton.setStroke(1, Color.parseColor(context.getString(typedValueColumnistBtnEdge.resourceId)));

        // The same drawable instance backs both buttons, so a later change to it shows on both.
        lyProfileShare.setBackground(gradientDrawableColumnistButton);
        lyNewsList.setBackground(gradientDrawableColumnistButton);

        lyNewsList.setOnClickListener(v -> openArchiveList(v));
        lyProfileShare.setOnClickListener(v -> setShareButton(v));
        specialWebView.setContentType("app-columnist");
        tvColumnistPrivacyPolicy.setText(Html.fromHtml(getString(R.string.html_content_columnist)));
        // setTextSize(float) reads the value in sp; 13, 25, 22 and 16 are the defaults passed to
        // Preferences for each setting.
        tvColumnistPrivacyPolicy.setTextSize(Preferences.getInt(context, SettingsTypes.NEWS_DATE_FONT_SIZE.getType(), 13));
        tvColumnistPrivacyPolicy.setOnClickListener(v -> openPrivacyPolicy());

        tvNewsDetailTitleMode.setTextSize(Preferences.getInt(context, SettingsTypes.NEWS_TITLE_FONT_SIZE.getType(), 25));
        tvNewsDetailSpotMode.setTextSize(Preferences.getInt(context, SettingsTypes.NEWS_SPOT_FONT_SIZE.getType(), 22));
        specialWebView.getSettings().setDefaultFontSize(Preferences.getInt(context, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType(), 16));
        // Only hides the archive button; its click listener stays attached.
        if (isHideAllArticleBtn) {
            lyNewsList.setVisibility(View.GONE);
        }


        // With no article, the views stay styled but empty, no analytics event is sent and both
        // progress bars remain visible.
        if (mArticle == null) {
            return;
        }

        cID = mArticle.getCategoryId();
        nfu = mArticle.getNameForUrl();
        // Each ad slot is active only when both its global switch and its columnist-detail switch
        // are true.
        isActiveMasthead = Preferences.getBoolean(context, ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType()) &&
                Preferences.getBoolean(context, ApiListEnums.SETTINGS_COLUMNIST_DETAIL_MASTHEAD_IS_ACTIVE.getType());
        isActiveShowCase = Preferences.getBoolean(context, ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType()) &&
                Preferences.getBoolean(context, ApiListEnums.SETTINGS_COLUMNIST_DETAIL_SHOWCASE_IS_ACTIVE.getType());
        isActiveSticky = Preferences.getBoolean(context, ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType()) &&
                Preferences.getBoolean(context, ApiListEnums.SETTINGS_COLUMNIST_DETAIL_STICKY_IS_ACTIVE.getType());
        // Sent once per view creation, before the content has loaded.
        new BrivotorAnalytic(context)
                .setIsPageView(true)
                .setLoggable(true)
                .setEventName(AnalyticsEvents.COLUMNIST_DETAILS.getEventName())
                .sendEvent();

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(this::addRemoveAds);
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener) (view1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        // The sticky frame is revealed and filled only while it is GONE and the
                        // scroll offset exceeds HEIGHT_FOR_STICKY. Making it VISIBLE means later
                        // scroll events skip addSticky until something hides the frame again.
                        if (frmSticky != null && frmSticky.getVisibility() == View.GONE && scrollY > ConstantsCommon.HEIGHT_FOR_STICKY) {
                            frmSticky.setVisibility(View.VISIBLE);
                            addSticky();
                        }
                    });
        }


        // Initial author name; the detail response below may replace it.
        if (mArticle.getSource() != null) {
            mTv_authorName.setText(mArticle.getSource());
        }

        tvNewsDetailTitleMode.setText(mArticle.getTitle());
        // Hidden when the spot is null or empty.
        if (mArticle.getSpot() != null && !mArticle.getSpot().equals("")) {
            tvNewsDetailSpotMode.setText(mArticle.getSpot());
        } else {
            tvNewsDetailSpotMode.setVisibility(View.GONE);
        }

        // A non-empty output date, trimmed, is preferred; otherwise the created date is formatted
        // by DateUtils.convertDate3.
        if (mArticle.getOutputDate() != null && !TextUtils.isEmpty(mArticle.getOutputDate())) {
            tvNewsDetailDate.setText(String.valueOf(mArticle.getOutputDate().trim()));
        } else {
            tvNewsDetailDate.setText(String.valueOf(DateUtils.convertDate3(context, mArticle.getCreatedDate())));
        }
        if (mArticle.getExternal() != null && !mArticle.getExternal().equals("")) {
            Observable<ColumnistData> observable = ApiClient
                    .getClientApi(context)
                    .create(RestInterface.class)
                    .getArticleById(ApiListEnums.DETAILS_COLUMNIST.getApi(context), mArticle.getExternal().replace("articlesource://", ""));


            // The network call runs on the io scheduler and results arrive on the main thread, so
            // onNext can update views directly.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ColumnistData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            columnistDisposable = d;
                        }

                        @Override
                        public void onNext(ColumnistData columnistData) {
                            if (columnistData != null) {
                                try {
                                    // Only the first columnist in the response is used. A null
                                    // link in this chain or an empty list throws, and the
                                    // exception is caught below; loadDetail then never runs and
                                    // the progress bars stay visible.
                                    Article article = columnistData.getData().getColumnists().getResponse().get(0);
                                    mArticle.setDescription(article.getDescription());
                                    mArticle.setArticleSourceId(article.getArticleSourceId());
                                    mArticle.setSource(article.getSource());

                                    ArrayList<ArticleSourceInfo> articleSourceInfo = article.getArticleSourceInfo();
                                    // Image priority: first the fetched first source-info image if
                                    // non-empty; else, for source type "YAZAR", the passed
                                    // article's first source-info image; else the current primary
                                    // image is kept.
                                    if (articleSourceInfo != null && !articleSourceInfo.isEmpty() && articleSourceInfo.get(0) != null && articleSourceInfo.get(0).getPrimaryImage() != null && !articleSourceInfo.get(0).getPrimaryImage().equals("")) {
                                        mArticle.setPrimaryImage(articleSourceInfo.get(0).getPrimaryImage());
                                    } else if (mArticle.getArticleSourceType() != null && mArticle.getArticleSourceType().equals("YAZAR")
                                            && mArticle.getArticleSourceInfo() != null && mArticle.getArticleSourceInfo().get(0) != null) {
                                        mArticle.setPrimaryImage(mArticle.getArticleSourceInfo().get(0).getPrimaryImage());
                                    } else {
                                        mArticle.setPrimaryImage(mArticle.getPrimaryImage());
                                    }


                                    // Name priority follows the image rule. If neither branch
                                    // applies, the name set earlier from getSource stays on
                                    // screen.
                                    if (articleSourceInfo != null && !articleSourceInfo.isEmpty() && articleSourceInfo.get(0) != null && articleSourceInfo.get(0).getSource() != null && !articleSourceInfo.get(0).getSource().equals("")) {
                                        mTv_authorName.setText(articleSourceInfo.get(0).getSource());
                                    } else if (mArticle.getArticleSourceType() != null && mArticle.getArticleSourceType().equals("YAZAR")) {
                                        if (mArticle.getArticleSourceInfo() != null && mArticle.getArticleSourceInfo().get(0) != null) {
                                            mTv_authorName.setText(mArticle.getArticleSourceInfo().get(0).getSource());
                                        }
                                    }

                                    Glide.with(context).load(mArticle.getPrimaryImage()).into(imgAuthor);
                                    // Loads the article body only after mArticle has been updated
                                    // from the response.
                                    loadDetail();
                                } catch (NullPointerException | IndexOutOfBoundsException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only reported; the view is not changed, so the progress
                            // bars stay visible.
                            if (e != null) {
                                GlobalMethods.onReportErrorToFirebase(activity, e, "ColumnistDetailActivity-ArticleById");
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // No external id, so the passed article is shown as it is.
            makaleAc();
        }


    }

    /**
     * For source type "YAZAR", uses the first source-info image when it is non-empty; in every
     * other case the primary image is left as it was. It then loads the author image and the
     * article body.
     */
    private void makaleAc() {
        if (mArticle.getArticleSourceType() != null && mArticle.getArticleSourceType().equals("YAZAR")) {
            if (mArticle.getArticleSourceInfo() != null && !mArticle.getArticleSourceInfo().isEmpty() && mArticle.getArticleSourceInfo().get(0) != null && mArticle.getArticleSourceInfo().get(0).getPrimaryImage() != null && !mArticle.getArticleSourceInfo().get(0).getPrimaryImage().equals("")) {
                mArticle.setPrimaryImage(mArticle.getArticleSourceInfo().get(0).getPrimaryImage());
            } else {
                mArticle.setPrimaryImage(mArticle.getPrimaryImage());
            }
        } else {
            mArticle.setPrimaryImage(mArticle.getPrimaryImage());
        }
        Glide.with(context).load(mArticle.getPrimaryImage()).into(imgAuthor);
        loadDetail();
    }

    /**
     * Shared end of both load paths. It passes mArticle to the web view and registers a URL
     * listener that sends popups to onPopupStart. It then hides both progress bars.
     */
    private void loadDetail() {
        specialWebView.setArticle(mArticle);
        specialWebView.loadNews();
        SpecialWebListener listener = new SpecialWebListener(context, null, (url, javascriptInterface) -> onPopupStart(url, javascriptInterface));
        specialWebView.setOnSelectedURL(listener);
        if (prgBar != null) {
            prgBar.setVisibility(View.GONE);
        }
        if (prgColumnist != null) {
            prgColumnist.setVisibility(View.GONE);
        }

        // Ad parameters are sent once per load; later visibility changes resend them through
        // setUserVisibleHint.
        if (!isFirstLoad) {
            isFirstLoad = true;
            setParams(nestedScrollView, nfu, cID, isActiveMasthead, isActiveShowCase, isActiveSticky);
        }
    }

    /**
     * Opens the author's archive only when the source and a non-empty primary image are present;
     * otherwise the click is ignored. The source id can still be null if it was never set.
     */
    private void openArchiveList(View view) {
        if (mArticle == null || mArticle.getSource() == null || mArticle.getPrimaryImage() == null || TextUtils.isEmpty(mArticle.getPrimaryImage())) {
            return;
        }
        GlobalIntent.openAuthorsArchive(context,
                ApiListEnums.COLUMNIST_BY_SOURCE.getApi(context),
                mArticle.getArticleSourceId(),
                mArticle.getSource(),
                mArticle.getPrimaryImage(), "", "");
    }

    /**
     * Shares only when both title and url are non-empty. The link is the domain chosen for this
     * app's package name followed by the article url; the text is the title, a newline, then that
     * link, and the subject is the source. Any exception is printed and the share is dropped.
     */
    private void setShareButton(View view) {
        try {
            if (mArticle == null || mArticle.getTitle() == null || TextUtils.isEmpty(mArticle.getTitle()) || mArticle.getUrl() == null || TextUtils.isEmpty(mArticle.getUrl())) {
                return;
            }
            activity.logAnalytics(MyEnums.Analytics.TYPE_COLUMNIST_SHARE, null);
            String url = ApplicationsWebUrls.getDomain(context.getApplicationInfo().packageName) + mArticle.getUrl();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, mArticle.getSource());
            sendIntent.putExtra(Intent.EXTRA_TEXT, mArticle.getTitle() + "\n" + url);
            startActivity(Intent.createChooser(sendIntent, "Yazıyı Paylaş"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When the page becomes visible after the fragment is added and loaded, the ad parameters are
     * sent again. Otherwise isFirstLoad is cleared so the next loadDetail sends them. In both
     * cases the analytics type is set and delayRunnable is posted after 500 ms. When the page is
     * hidden, stopViews runs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isAdded() && isFirstLoad) {
                setParams(nestedScrollView, nfu, cID, isActiveMasthead, isActiveShowCase, isActiveSticky);
            } else {
                isFirstLoad = false;
            }
            setTypeAnalytics(MyEnums.Analytics.TYPE_COLUMNIST);

            DELAY_HANDLER.postDelayed(delayRunnable, 500);
        } else {
            stopViews();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing stops onNext from touching views and context after the view hierarchy is gone.
        if (columnistDisposable != null) {
            columnistDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Opens the privacy-policy address from ApiListEnums in the in-app browser.
     */
    public void openPrivacyPolicy() {
        GlobalIntent.openInternalBrowser(getContext(), ApiListEnums.ARTICLE_PRIVACY_POLICY.getApi(getContext()));
    }
}
