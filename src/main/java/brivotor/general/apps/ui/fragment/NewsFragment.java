/*
 * Shows one news article, either fetched by ID from RestInterface or decoded from an Article JSON
 * passed in the fragment arguments; both paths end in loadDataContent. That method fills the
 * title, spot, date, image, source and sound views, wires sharing and the article web view, and
 * hands the category and article IDs to the hosting CoreNewBaseActivity so it can load related
 * components. The first article's holderModel, cID, nameForUrl and isFirstLoad are kept and reused
 * later by setUserVisibleHint and onConfigurationChanged. Lifecycle callbacks pause or release the
 * audio player and dispose the pending network subscription.
 */
package brivotor.general.apps.ui.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.activity.core.CoreNewBaseActivity;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.constants.ErrorImageType;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.listener.SpecialWebListener;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.SingleNews.SingleNewsModel;
import brivotor.general.apps.ui.view.webview.SpecialWebView;
import brivotor.general.apps.ui.view.webview.client.VideoEnabledWebChromeClient;
import brivotor.general.apps.ui.widget.ArticleSound.ArticleSoundView;
import brivotor.general.apps.ui.widget.ArticleSource.ArticleSourceView;
import brivotor.general.apps.ui.widget.ContentRelationView;
import brivotor.general.apps.ui.widget.ShareBar.ShareBar;
import brivotor.general.apps.ui.widget.SliderPages.MyEnums;
import brivotor.general.apps.ui.widget.Sources.FlowLayout;
import brivotor.general.apps.ui.widget.SuccessOrErrorBar.LoadStatus;
import brivotor.general.apps.util.DateUtils;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class NewsFragment extends BaseFragment {
    private RelativeLayout.LayoutParams param;
    private ImageView imgNewsDetail;
    /**
     * Each ad flag is computed once in onViewCreated and passed on to setParams along with the
     * category data.
     */
    private boolean isActiveMasthead;
    private boolean isActiveShowCase;
    private boolean isActiveSticky;
    private TextView txtNewsContent, txtTitle, txtNewsDate;
    private String cID, nameForUrl;
    /**
     * Becomes true when loadDataContent captures the first article; setUserVisibleHint sets it
     * back to false when it runs while the fragment is not added or nothing has loaded yet.
     */
    private boolean isFirstLoad;
    private FrameLayout frmVideoContent;
    private FlowLayout flowLayoutDetailSources;
    private SpecialWebView specialWebView;
    private ShareBar shareBar;
    private View nonVideoLayout;
    private boolean isDataLoaded;
    private LinearLayout llDetailsListedNews, llShare;
    private ViewGroup frmVideoLayout;
    /**
     * Fixed in onCreateView from the app flavor; it picks the layout and also switches sharing,
     * audio, date format and where inserted views go.
     */
    private boolean isSabah;
    /**
     * The article captured on the first load; loadImage reads its primary image, so loadImage is
     * only valid once loadDataContent has set it.
     */
    Article holderModel;
    private LoadStatus loadStatus;
    /**
     * Kept from onSubscribe so onDestroy can cancel a fetch that is still running.
     */
    private Disposable newsDisposable;

    /**
     * Each loadDataContent call appends the chrome client it creates for the web view.
     */
    private ArrayList<VideoEnabledWebChromeClient> currentWebClient = new ArrayList<>();
    ArticleSoundView articleSoundView;

    /**
     * cID and nameForUrl start as empty strings rather than null until an article supplies them.
     */
    public NewsFragment() {
        param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cID = "";
        nameForUrl = "";
    }

    /**
     * The bundle is read in onViewCreated for a "currentArticle" JSON string and an optional
     * "newsID".
     */
    public static NewsFragment newInstance(Bundle bundle) {
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flavor is read before inflating because the two flavors use different layouts, and
        // onViewCreated looks up the same view IDs in whichever one was inflated.
        isSabah = GlobalMethods.getCurrentFlavor(requireContext()) == AllFlavors.SABAH;
        return inflater.inflate(isSabah ? R.layout.item_news_detail : R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = getArguments();
        // Gson returns null for a null JSON string, so a missing "currentArticle" leaves
        // currentModel null and the branch below decides what to show.
        Article currentModel = new Gson().fromJson(bundle.getString("currentArticle"), Article.class);
        String currentUrl;
        String newsID = null;
        currentUrl = ApiListEnums.DETAILS_ARTICLE.getApi(getContext());

        // newsID stays null when the key is absent; the "" default only applies when the key is
        // mapped to null.
        if (bundle.containsKey("newsID"))
            newsID = bundle.getString("newsID", "");

        // A slot is active only when both the global switch and the news-detail switch are true;
        // the detail switch counts as false when never stored.
        isActiveMasthead = Preferences.getBoolean(getContext(), ApiListEnums.SETTINGS_MASTHEAD_IS_ACTIVE.getType()) &&
                Preferences.getBoolean(getContext(), ApiListEnums.SETTINGS_NEWS_DETAIL_MASTHEAD_IS_ACTIVE.getType(), false);
        isActiveShowCase = Preferences.getBoolean(getContext(), ApiListEnums.SETTINGS_SHOWCASE_IS_ACTIVE.getType()) &&
                Preferences.getBoolean(getContext(), ApiListEnums.SETTINGS_NEWS_DETAIL_SHOWCASE_IS_ACTIVE.getType(), false);
        isActiveSticky = Preferences.getBoolean(getContext(), ApiListEnums.SETTINGS_STICKY_IS_ACTIVE.getType()) &&
                Preferences.getBoolean(getContext(), ApiListEnums.SETTINGS_NEWS_DETAIL_STICKY_IS_ACTIVE.getType(), false);

        txtTitle = view.findViewById(R.id.txtTitle);
        txtNewsContent = view.findViewById(R.id.txtNewsContent);
        txtNewsDate = view.findViewById(R.id.tv_newsDate);
        imgNewsDetail = view.findViewById(R.id.imgNewsDetail);
        frmVideoContent = view.findViewById(R.id.frame_videoContent);
        specialWebView = view.findViewById(R.id.specialWebView);
        shareBar = view.findViewById(R.id.shareBar);
        nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
        llDetailsListedNews = view.findViewById(R.id.llDetailsListedNews);
        llShare = view.findViewById(R.id.llShare);
        flowLayoutDetailSources = view.findViewById(R.id.flowLayoutDetailSources);
        frmVideoLayout = view.findViewById(R.id.frmVideoLayout);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        layNewsListMode = view.findViewById(R.id.layNewsListMode);
        loadStatus = view.findViewById(R.id.loadStatus);
        frmMastedHeadBanner = view.findViewById(R.id.frmMastedHeadBanner);
        frmShowCaseBanner = view.findViewById(R.id.frmShowCaseBanner);
        frmSticky = view.findViewById(R.id.frmSticky);
        // The sticky slot starts hidden and is revealed by the scroll listener below.
        frmSticky.setVisibility(View.GONE);

        nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
        flowLayoutDetailSources = view.findViewById(R.id.flowLayoutDetailSources);

        // Font sizes come from preferences with defaults 25 and 22; a failure here is logged so
        // view setup still continues.
        try {
            txtTitle.setTextSize(Preferences.getInt(getContext(), SettingsTypes.NEWS_TITLE_FONT_SIZE.getType(), 25));
            txtNewsContent.setTextSize(Preferences.getInt(getContext(), SettingsTypes.NEWS_SPOT_FONT_SIZE.getType(), 22));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-empty newsID takes priority: with both an ID and an article the article is fetched
        // from the network; with only an article it is rendered at once; with neither an error
        // message is shown.
        if (newsID != null && !newsID.isEmpty()) {
            getNews(currentUrl, newsID);
        } else if (currentModel != null) {
            loadDataContent(currentModel);
        } else {
            loadStatus.loadStatusError("Sayfa yüklenemedi!");
        }
        if (nestedScrollView != null) {
            // The GONE check makes this fire once: the first scroll past HEIGHT_FOR_STICKY shows
            // the slot and calls addSticky, and the slot then stays visible.
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (frmSticky != null && frmSticky.getVisibility() == View.GONE && scrollY > ConstantsCommon.HEIGHT_FOR_STICKY) {
                    frmSticky.setVisibility(View.VISIBLE);
                    addSticky();
                }
            });
        }
        // addRemoveAds runs on every scroll change of the view tree, independently of the sticky
        // listener above.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(this::addRemoveAds);
    }


    /**
     * Called either straight from onViewCreated or from getNews with the fetched article; it must
     * run on the main thread because it touches views and the host activity.
     */
    private void loadDataContent(final Article currentModel) {

        // Only the first call captures the article, its category and URL name, and applies
        // setParams; a later call only refreshes the views.
        if (!isFirstLoad) {
            holderModel = currentModel;
            cID = currentModel.getCategoryId();
            nameForUrl = currentModel.getNameForUrl();
            isFirstLoad = true;
            setParams(layNewsListMode, nameForUrl, cID, isActiveMasthead, isActiveShowCase, isActiveSticky);
        }

        // The load status is switched to success before the views are filled.
        loadStatus.loadStatusSuccess();
        txtTitle.setTextSize(Preferences.getInt(getContext(), SettingsTypes.NEWS_TITLE_FONT_SIZE.getType(), 25));
        txtNewsContent.setTextSize(Preferences.getInt(getContext(), SettingsTypes.NEWS_SPOT_FONT_SIZE.getType(), 22));
        // Non-SABAH flavors share through ShareBar; the text for Facebook, Twitter and WhatsApp is
        // the title, a newline, then the package's domain followed by the article's relative URL.
        if (!isSabah)
            if (currentModel != null && currentModel.getTitle() != null && currentModel.getUrl() != null) {
                shareBar.setSocialMediaClickListener(new ShareBar.shareNewsClickListener() {
                    @Override
                    public void onClickFacebook() {
                        GlobalIntent.shareFacebook(getContext(), currentModel.getTitle() + "\n" + ApplicationsWebUrls.getDomain(getContext().getApplicationInfo().packageName) + currentModel.getUrl());
                    }

                    @Override
                    public void onClickTwitter() {
                        GlobalIntent.shareTwitter(getContext(), currentModel.getTitle() + "\n" + ApplicationsWebUrls.getDomain(getContext().getApplicationInfo().packageName) + currentModel.getUrl());
                    }

                    @Override
                    public void onClickWhatsApp() {
                        GlobalIntent.shareWhatApp(getContext(), currentModel.getTitle() + "\n" + ApplicationsWebUrls.getDomain(getContext().getApplicationInfo().packageName) + currentModel.getUrl());
                    }

                    @Override
                    public void onClickGeneral() {
                        // The general share passes the full URL and the title as separate
                        // arguments instead of one combined text.
                        GlobalIntent.shareGeneral(getContext(), ApplicationsWebUrls.getDomain(getContext().getApplicationInfo().packageName) + currentModel.getUrl(), currentModel.getTitle());
                    }

                    // The text changer button is given an empty handler.
                    @Override
                    public void onClickTextChanger() {
                    }
                });
            }

        // SABAH shares through llShare and adds the domain only when the URL lacks it, so a
        // relative "/news/1" becomes domain + "/news/1" while an already absolute URL is left as
        // is.
        if (isSabah && currentModel.getUrl() != null)
            llShare.setOnClickListener(view -> {
                String url = currentModel.getUrl();
                if (!url.startsWith(ApplicationsWebUrls.getDomain(requireContext().getApplicationInfo().packageName)))
                    url = ApplicationsWebUrls.getDomain(requireContext().getApplicationInfo().packageName) + url;
                GlobalIntent.shareGeneral(requireContext(), url, currentModel.getTitle());
            });


        // A null or empty title or spot is replaced with "", so no older text stays on screen.
        if (currentModel.getTitle() != null && !TextUtils.isEmpty(currentModel.getTitle()))
            txtTitle.setText(currentModel.getTitle());
        else
            txtTitle.setText("");

        if (currentModel.getSpot() != null)
            txtNewsContent.setText(currentModel.getSpot());
        else
            txtNewsContent.setText("");
        // Both helpers insert at the index right after the same anchor, so for SABAH the sound
        // view lands directly after the anchor and pushes the source view one place down.
        addArticleSourceInfo(currentModel);
        if (isSabah) addArticleSound(currentModel);
        // The output date wins: SABAH formats it into the son_guncelleme2 string, other flavors
        // render the trimmed value as HTML; otherwise the modified date goes through convertDate10
        // into son_guncelleme; with neither, the date view is left unchanged.
        if (currentModel.getOutputDate() != null && !TextUtils.isEmpty(currentModel.getOutputDate())) {
            if (isSabah) {
                txtNewsDate.setText(Html.fromHtml(getContext().getResources().getString(R.string.son_guncelleme2, GlobalMethods.convertDateToString(getContext(), currentModel.getOutputDate().trim()), "")));
            } else
                txtNewsDate.setText(Html.fromHtml(currentModel.getOutputDate().trim()));
        } else if (currentModel.getModifiedDate() != null && !TextUtils.isEmpty(currentModel.getModifiedDate())) {
            txtNewsDate.setText(
                    Html.fromHtml(getContext().getResources().getString(R.string.son_guncelleme,
                            DateUtils.convertDate10(getContext(),
                                    currentModel.getModifiedDate()), "")));
        }
        // loadImage uses holderModel, the first captured article, not currentModel.
        loadImage();


        // When ContentRelationView supplies a player, it is stored in jwPlayer (used later by
        // setUserVisibleHint) and shown in the video frame in place of the header image.
        new ContentRelationView(getContext(), currentModel).setListener(jwPlayer -> {
            NewsFragment.this.jwPlayer = jwPlayer;
            frmVideoContent.setVisibility(View.VISIBLE);
            imgNewsDetail.setVisibility(View.GONE);
            frmVideoContent.addView(NewsFragment.this.jwPlayer);
        }).init();

        // The content type and article must be set before loadNews, which loads the page from
        // them.
        specialWebView.setContentType("app-news");
        specialWebView.setArticle(currentModel);
        specialWebView.loadNews();
        SpecialWebListener specialWebListener = new SpecialWebListener(getContext(), null, NewsFragment.this::onPopupStart);
        specialWebView.setOnSelectedURL(specialWebListener);
        // The chrome client is given nonVideoLayout and frmVideoLayout so web video can move
        // between the normal layout and the full-screen frame.
        VideoEnabledWebChromeClient videoEnabledWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, frmVideoLayout, specialWebView);
        currentWebClient.add(videoEnabledWebChromeClient);
        specialWebView.setWebChromeClient(videoEnabledWebChromeClient);

        ((CoreNewBaseActivity) requireContext()).contentView = llDetailsListedNews;
        ((CoreNewBaseActivity) requireContext()).activityType = ActivityTypes.CATEGORY_RELATED_NEWS;
        ((CoreNewBaseActivity) requireContext()).nameForUrl = currentModel.getNameForUrl();
        ((CoreNewBaseActivity) requireContext()).currentCategoryID = currentModel.getCategoryId();
        ((CoreNewBaseActivity) requireContext()).articleId = currentModel.getArticleId();
        ((CoreNewBaseActivity) requireContext()).isRemoveAll = false;
        ((CoreNewBaseActivity) requireContext()).getAllComponent();

    }

    /**
     * Loads the primary image as a bitmap with submit(), so the listener may run off the main
     * thread; the result is applied on the UI thread. Without an image, a package-specific
     * placeholder is shown instead.
     */
    private void loadImage() {
        if (getContext() != null && holderModel.getPrimaryImage() != null && !TextUtils.isEmpty(holderModel.getPrimaryImage())) {
            Glide
                    .with(getContext())
                    .asBitmap()
                    .load(holderModel.getPrimaryImage())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves Glide's own failure handling in place; the
                            // view keeps whatever it already showed.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // A null context means the fragment is detached, so the bitmap is
                            // dropped.
                            Activity host = (Activity) getContext();
                            if (host == null) return false;
                            host.runOnUiThread(() -> {
                                try {
                                    // Scale the image height to the screen width, keeping the aspect ratio
                                    int imageWidth = resource.getWidth();
                                    int imageHeight = resource.getHeight();
                                    int width = GlobalMethods.getScreenWidth(getContext());
                                    // Height is scaled to the screen width keeping the ratio: an
                                    // 800x600 image on a 1080-wide screen gives 600 * 1080 / 800 =
                                    // 810; multiplying first avoids losing the fraction, and a
                                    // zero width throws and is caught below.
                                    imgNewsDetail.getLayoutParams().height = imageHeight * width / imageWidth;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                imgNewsDetail.setImageBitmap(resource);
                            });
                            return false;
                        }
                    })
                    .submit();


            // Tapping the header opens the full image from the same URL.
            imgNewsDetail.setOnClickListener(view -> GlobalIntent.openImage(getContext(), holderModel.getPrimaryImage()));
        } else {
            imgNewsDetail.setImageResource(ErrorImageType.getIcon(getContext().getApplicationInfo().packageName, getContext()));
            // CENTER_INSIDE keeps the placeholder icon from being stretched to the view size.
            imgNewsDetail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloading recomputes the image height against the new screen width, for example after
        // rotation; it is skipped until an article has been captured.
        if (holderModel != null) loadImage();
    }

    /**
     * Inserts the source view just after the anchor, frmMastedHeadBanner for SABAH and shareBar
     * otherwise; if the anchor is not a child of layNewsListMode, indexOfChild returns -1 and the
     * view goes to index 0. Errors are logged and the article still renders.
     */
    private void addArticleSourceInfo(Article article) {
        try {
            if (article.getArticleSourceInfo() != null) {
                ArticleSourceView articleSourceView = new ArticleSourceView(requireContext());
                articleSourceView.setArticleSourceInfo(article.getArticleSourceInfo());
                articleSourceView.setSabah(isSabah);
                articleSourceView.setFlowSourceRow(flowLayoutDetailSources);
                layNewsListMode.addView(articleSourceView.init(), layNewsListMode.indexOfChild(isSabah ? frmMastedHeadBanner : shareBar) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an audio player only when the article has a non-empty sound URL; the view is kept in a
     * field so onPause, onDestroy and setUserVisibleHint can pause or release it.
     */
    private void addArticleSound(Article article) {
        try {
            if (article.getArticleSound() != null && !article.getArticleSound().equals("")) {
                articleSoundView = new ArticleSoundView(requireContext());
                articleSoundView.setArticleSoundUrl(article.getArticleSound());
                layNewsListMode.addView(articleSoundView.init(), layNewsListMode.indexOfChild(isSabah ? frmMastedHeadBanner : shareBar) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player and disposing the request stops audio and keeps a late response
        // from touching destroyed views.
        if (articleSoundView != null) articleSoundView.clearMediaPlayer();
        if (newsDisposable != null) newsDisposable.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause only keeps the player so playback can continue; the player is released in
        // onDestroy or when the page becomes invisible.
        if (articleSoundView != null) articleSoundView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Fetches the article on an IO thread and delivers it on the main thread. The article is the
     * first element of data.article.response; an empty list makes get(0) throw, which is caught
     * and shown as a load error, while a null response or null first element leaves the screen
     * unchanged.
     */
    private void getNews(String currentUrl, String newsId) {
        RestInterface service = ApiClient.getClientApi(getContext()).create(RestInterface.class);
        service.getSingleNews(currentUrl, newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SingleNewsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        newsDisposable = d;
                    }

                    @Override
                    public void onNext(SingleNewsModel singleNewsModel) {
                        try {
                            if (singleNewsModel != null && singleNewsModel.getData() != null && singleNewsModel.getData().getArticle().getResponse() != null) {
                                Article article = singleNewsModel.getData().getArticle().getResponse().get(0);
                                if (article == null)
                                    return;
                                loadDataContent(article);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (loadStatus != null)
                                loadStatus.loadStatusError("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure shows an empty error message and is
                        // reported to Firebase under the "NewsFragment" tag.
                        if (loadStatus != null)
                            loadStatus.loadStatusError("");
                        if (e != null)
                            GlobalMethods.onReportErrorToFirebase(activity, e, "NewsFragment");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pager visibility callback. It plays or pauses the embedded player; when visible it reapplies
     * setParams only if the fragment is added and an article is already loaded, otherwise it
     * clears isFirstLoad, then sets news analytics and posts delayRunnable after 500 ms. When
     * hidden it stops views and releases the audio player.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (jwPlayer != null)
            jwPlayer.playStatus(isVisibleToUser);
        if (isVisibleToUser && !isDataLoaded) {
            isDataLoaded = true;
        }

        if (isVisibleToUser) {
            if (isAdded() && isFirstLoad) {
                setParams(layNewsListMode, nameForUrl, cID, isActiveMasthead, isActiveShowCase, isActiveSticky);
            } else isFirstLoad = false;

            setTypeAnalytics(MyEnums.Analytics.TYPE_NEWS);

            DELAY_HANDLER.postDelayed(delayRunnable, 500);
        } else {
            stopViews();
            if (articleSoundView != null) articleSoundView.clearMediaPlayer();
        }
    }
}
