/*
 * Binds the rows of an endless article detail list, one static method per row kind: columnist,
 * news, gallery and video. Columnist rows are filled straight from the given Article. News and
 * video rows can instead fetch their article by an id from the Bundle, on an RxJava io thread,
 * with results handled on the main thread. News, video and columnist rows load their body into a
 * custom web view. A listener on that view reveals the content root, places ad views according to
 * flags on the bound DetailInfinityAdapter, and then calls its loaded(). State is shared through
 * that adapter (ad flags, currentWebClient, videoLayout) and, for news, through fields on the
 * hosting CoreNewBaseActivity.
 */
package brivotor.general.apps.ui.widget.NewsDetails.Infinity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.activity.core.CoreNewBaseActivity;
import brivotor.general.apps.ui.activity.other.DetailInfinityActivity;
import brivotor.general.apps.ui.adapter.DetailInfinityAdapter;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.ErrorImageType;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.AnalyticsParameters;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.listener.SpecialWebListener;
import brivotor.general.apps.ui.model.apimodel.GetVideoModel.VideoModel;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.SingleNews.SingleNewsModel;
import brivotor.general.apps.ui.player.JWPlayer.JwPlayer;
import brivotor.general.apps.ui.view.webview.client.VideoEnabledWebChromeClient;
import brivotor.general.apps.ui.widget.Ads.AdsView;
import brivotor.general.apps.ui.widget.ArticleSound.ArticleSoundView;
import brivotor.general.apps.ui.widget.ArticleSource.ArticleSourceView;
import brivotor.general.apps.ui.widget.Sources.FlowLayout;
import brivotor.general.apps.util.DateUtils;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;
import brivotor.general.apps.util.VideoToken;

/**
 * Keeps no state of its own; every method is static and works only through the holder it is given,
 * the adapter that holder is bound to, and the holder's Context.
 */
public class DetailBind {
    /**
     * Fills a columnist row with no network call. showAllArticles drives two things: llAllArticle
     * is INVISIBLE (still taking its space) rather than GONE when false, and the archive click
     * listener is attached only when true.
     */
    public static void bindColumnist(final DetailHolder.HolderColumnist holder, final Article article, final boolean showAllArticles) {

        final Context ctx = holder.itemView.getContext();
        // Captured once at bind time so the web load callback below reaches this row's adapter; it
        // can be null when the holder is not bound, which the callback checks.
        final DetailInfinityAdapter detailsAdapter = (DetailInfinityAdapter) holder.getBindingAdapter();
        // Sizes are read from Preferences on each bind, so a changed setting shows on the next
        // bind; the author name uses the body (web view) size key, not a key of its own.
        holder.tvNewsTitle.setTextSize(Preferences.getInt(ctx, SettingsTypes.NEWS_TITLE_FONT_SIZE.getType()));
        holder.tvNewsSpot.setTextSize(Preferences.getInt(ctx, SettingsTypes.NEWS_SPOT_FONT_SIZE.getType()));
        holder.tvAuthorName.setTextSize(Preferences.getInt(ctx, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType()));
        holder.tvDate.setTextSize(Preferences.getInt(ctx, SettingsTypes.NEWS_DATE_FONT_SIZE.getType()));
        holder.tvShare.setTextSize(Preferences.getInt(ctx, SettingsTypes.NEWS_DATE_FONT_SIZE.getType()));
        holder.tvNewsTitle.setText(article.getTitle() != null ? article.getTitle() : "");
        holder.tvNewsSpot.setText(article.getSpot() != null ? article.getSpot() : "");
        holder.tvAuthorName.setText(article.getSource() != null ? article.getSource() : "");
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ctx.getTheme();
        // The resolved resource is read as a string and handed to Color.parseColor, so
        // activity_detail_bg must point at a color string in a form that parseColor accepts, or it
        // throws IllegalArgumentException.
        theme.resolveAttribute(R.attr.activity_detail_bg, typedValue, true);
        holder.rlAuthorProfile.setBackgroundColor(Color.parseColor(ctx.getString(typedValue.resourceId)));
        holder.rlShareAndDate.setVisibility(View.VISIBLE);
        holder.tvDate.setVisibility(View.VISIBLE);
        holder.tvPrivacyPolicy.setText(Html.fromHtml(ctx.getString(R.string.html_content_columnist)));
        holder.webDetailContent.setContentType("app-columnist");
        // 16 is the fallback when no body font size is stored; the same value is set as the
        // WebSettings default and passed to changeFontSize once the load has been started.
        holder.webDetailContent.getSettings().setDefaultFontSize(Preferences.getInt(ctx, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType(), 16));
        holder.webDetailContent.setArticle(article);
        holder.webDetailContent.loadNews();
        holder.webDetailContent.changeFontSize(Preferences.getInt(ctx, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType(), 16));

        ((DetailInfinityAdapter) holder.getBindingAdapter()).addAds(AdsType.ADS_320x142, holder);
        ((DetailInfinityAdapter) holder.getBindingAdapter()).addAds(AdsType.ADS_300x250, holder);

        // Only the row at absolute position 0, the first article opened, shows the spinner; rows
        // appended while scrolling do not, e.g. position 0 gives VISIBLE and position 3 gives
        // GONE.
        holder.progressBar.setVisibility(holder.getAbsoluteAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

        // The listener receives the progress bar and two callbacks: popup video requests go to the
        // adapter's static onPopup, and onLoaded finishes the row.
        SpecialWebListener listener = new SpecialWebListener(ctx, holder.progressBar, new SpecialWebListener.onStartPopupVideoListener() {
            @Override
            public void onPopupStart(String url, Article article) {
                DetailInfinityAdapter.onPopup(ctx, url, article);
            }

            // Content stays hidden until the body has loaded. Each ad frame is emptied before a
            // new AdsView is added, so a row bound again holds one ad per frame and not a stack of
            // them. loaded() is called only when the adapter is present.
            @Override
            public void onLoaded() {
                if (holder.llContentRoot != null) {
                    holder.llContentRoot.setVisibility(View.VISIBLE);
                    if (detailsAdapter != null) {
                        if (detailsAdapter.showMastheadAds) {
                            holder.frmMasthead.removeAllViews();
                            holder.frmMasthead.addView(new AdsView(ctx).setType(AdsType.ADS_320x142));
                        }
                        if (detailsAdapter.showCaseAds) {
                            holder.frmShowCase.removeAllViews();
                            holder.frmShowCase.addView(new AdsView(ctx).setType(AdsType.ADS_300x250));
                        }
                        detailsAdapter.loaded();
                    }
                }
            }
        });

        holder.webDetailContent.setOnSelectedURL(listener);
        // The output date is shown as given (trimmed); otherwise the created date goes through
        // DateUtils.convertDate3. When both are null or empty, tvDate's text is not set here.
        if (article.getOutputDate() != null && !TextUtils.isEmpty(article.getOutputDate())) {
            holder.tvDate.setText(article.getOutputDate().trim());
        } else if (article.getCreatedDate() != null && !TextUtils.isEmpty(article.getCreatedDate())) {
            holder.tvDate.setText(DateUtils.convertDate3(ctx, article.getCreatedDate()));
        }

        holder.llAllArticle.setVisibility(!showAllArticles ? View.INVISIBLE : View.VISIBLE);

        // Glide loads the author picture into the view; without a picture URL a fallback icon is
        // chosen by the app's package name.
        if (ctx != null && article.getPrimaryImage() != null && !TextUtils.isEmpty(article.getPrimaryImage())) {
            Glide.with(ctx).load(article.getPrimaryImage()).into(holder.ivAuthorImage);
        } else
            holder.ivAuthorImage.setImageResource(ErrorImageType.getIcon(ctx.getApplicationInfo().packageName, ctx));

        // A tap opens the author archive only when the article has a source and a non-empty
        // picture URL; otherwise the tap does nothing. The archive gets the COLUMNIST_BY_SOURCE
        // API, the source id, name and picture, and two empty strings.
        if (showAllArticles && holder.llAllArticle != null) {
            holder.llAllArticle.setOnClickListener(view -> {
                if (article.getSource() != null)
                    if (article.getPrimaryImage() != null && !TextUtils.isEmpty(article.getPrimaryImage())) {
                        GlobalIntent.openAuthorsArchive(ctx, ApiListEnums.COLUMNIST_BY_SOURCE.getApi(ctx),
                                article.getArticleSourceId(),
                                article.getSource(),
                                article.getPrimaryImage(), "", "");
                    }
            });
        }
        // The link text comes from an HTML string resource; a tap opens the privacy policy address
        // in the in-app browser.
        holder.tvPrivacyPolicy.setOnClickListener(view -> GlobalIntent.openInternalBrowser(ctx, ApiListEnums.ARTICLE_PRIVACY_POLICY.getApi(ctx)));
        holder.llShare.setOnClickListener(view -> shareArticleOfAuthor(ctx, article));
    }

    /**
     * Picks the data path: a non-empty "newsID" in the bundle starts a fetch by id, otherwise the
     * passed article is bound. Because getString falls back to "", a key with an empty value also
     * leads to the article path. With neither an id nor an article, only the font sizes are
     * applied.
     */
    public static void bindNews(final DetailHolder.HolderNews holder, final Article article, final ArrayList<VideoEnabledWebChromeClient> currentWebClient, final FrameLayout videoLayout, final Bundle bundle) {
        Context context = holder.itemView.getContext();
        String id = null;
        String newsListApiList = ApiListEnums.DETAILS_ARTICLE.getApi(context);
        if (bundle != null && bundle.containsKey("newsID")) {
            id = bundle.getString("newsID", "");
        }

        holder.tvNewsTitle.setTextSize(Preferences.getInt(context, SettingsTypes.NEWS_TITLE_FONT_SIZE.getType()));
        holder.tvNewsSpot.setTextSize(Preferences.getInt(context, SettingsTypes.NEWS_SPOT_FONT_SIZE.getType()));
        holder.tvDate.setTextSize(Preferences.getInt(context, SettingsTypes.NEWS_DATE_FONT_SIZE.getType()));
        holder.tvShare.setTextSize(Preferences.getInt(context, SettingsTypes.NEWS_DATE_FONT_SIZE.getType()));

        if (id != null && !id.isEmpty())
            getNews(newsListApiList, id, holder);
        else if (article != null) {
            loadDataContent(article, holder);
        }
    }

    /**
     * Remembers the row's position when the request starts. A reply that arrives after the holder
     * was unbound or moved to another position is dropped, so a late response never overwrites a
     * recycled row.
     */
    private static void getNews(final String apiList, final String id, final DetailHolder.HolderNews holder) {
        Context context = holder.itemView.getContext();
        final int position = holder.getBindingAdapterPosition();
        ApiClient.getClientApi(context).create(RestInterface.class)
                .getSingleNews(apiList, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SingleNewsModel>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull SingleNewsModel values) {
                        try {
                            if (holder.getBindingAdapter() == null || holder.getBindingAdapterPosition() != position) {
                                return;
                            }
                            // Only the first article of the response is used; a null first entry
                            // leaves the row as it is. Any exception while binding is caught and
                            // printed.
                            if (values != null && values.getData() != null && values.getData().getArticle().getResponse() != null) {
                                Article article = values.getData().getArticle().getResponse().get(0);
                                if (article == null) {
                                    return;
                                }
                                loadDataContent(article, holder);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The failure is reported under the tag "DetailInfinityActivity"; the
                        // row's views are not changed.
                        if (e != null)
                            GlobalMethods.onReportErrorToFirebase((Activity) context, e, "DetailInfinityActivity");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shared by both news paths. Source info is inserted before the sound player, and both go to
     * the index just after the flow layout, so the sound player ends up directly under the flow
     * layout with the source view below it: with the flow layout at 2, source goes to 3, then
     * sound takes 3 and source moves to 4.
     */
    private static void loadDataContent(final Article article, final DetailHolder.HolderNews holder) {
        final Context context = holder.itemView.getContext();
        final DetailInfinityAdapter detailsAdapter = (DetailInfinityAdapter) holder.getBindingAdapter();
        if (article.getTitle() != null && !TextUtils.isEmpty(article.getTitle()))
            holder.tvNewsTitle.setText(article.getTitle());
        else
            holder.tvNewsTitle.setText("");
        holder.tvNewsSpot.setText(article.getSpot() != null ? article.getSpot() : "");

        addArticleSourceInfo(holder.frameDetailSources, article, context, holder.llContentRoot, holder.frameDetailSources);
        addArticleSound(article, context, holder.llContentRoot, holder.frameDetailSources);

        // With an output date, the SABAH flavor puts a converted date into the son_guncelleme2
        // template (second argument empty), and other flavors show the raw output date as HTML.
        // Otherwise the modified date goes through convertDate4 into the son_guncelleme template.
        if (article.getOutputDate() != null && !TextUtils.isEmpty(article.getOutputDate())) {
            if (GlobalMethods.getCurrentFlavor(context) == AllFlavors.SABAH) {
                String date = context.getResources().getString(R.string.son_guncelleme2,
                        GlobalMethods.convertDateToString(context, article.getOutputDate().trim()),
                        "");
                holder.tvDate.setText(Html.fromHtml(date));
            } else {
                holder.tvDate.setText(Html.fromHtml(article.getOutputDate().trim()));
            }
        } else if (article.getModifiedDate() != null && !TextUtils.isEmpty(article.getModifiedDate())) {
            String date = context.getResources().getString(R.string.son_guncelleme,
                    DateUtils.convertDate4(context, article.getModifiedDate()),
                    "");
            holder.tvDate.setText(Html.fromHtml(date));
        }

        if (context != null && article.getPrimaryImage() != null && !TextUtils.isEmpty(article.getPrimaryImage())) {
            // The bitmap is fetched with submit() and no target view; the listener applies it,
            // posting its view work to the UI thread through the Activity, so the Context must be
            // an Activity.
            Glide.with(context)
                    .asBitmap()
                    .load(article.getPrimaryImage())
                    .listener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            ((Activity) context).runOnUiThread(() -> {
                                try {
                                    // Scale the image height to the screen width, keeping the aspect ratio
                                    final int imageWidth = resource.getWidth();
                                    final int imageHeight = resource.getHeight();
                                    final int screenWidth = GlobalMethods.getScreenWidth(context);
                                    int bannerWidth = screenWidth;
                                    // Worked example: a 1200×800 image on a 1080 px wide screen
                                    // gives 1080 × 800 / 1200 = 720 px; integer division drops any
                                    // fraction. A zero image width throws here, the catch absorbs
                                    // it, and the height stays as it was.
                                    final int bannerHeight = bannerWidth * imageHeight / imageWidth;
                                    holder.ivNewsDetailImage.getLayoutParams().height = bannerHeight;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Kept in its own try so the bitmap is still shown when sizing
                                // failed above.
                                try {
                                    holder.ivNewsDetailImage.setImageBitmap(resource);
                                } catch (Exception e) {
                                    Log.d("resimHata", "resim yüklenirken hata oluştu");
                                }
                            });
                            // Returning false leaves Glide to carry on with its normal handling of
                            // the result and of failures.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .submit();
            // A tap opens the full picture by its URL.
            holder.ivNewsDetailImage.setOnClickListener(view -> GlobalIntent.openImage(context, article.getPrimaryImage()));
        } else {
            // Without a picture the fallback icon is shown and CENTER_INSIDE keeps it from being
            // stretched.
            holder.ivNewsDetailImage.setImageResource(ErrorImageType.getIcon(context.getApplicationInfo().packageName, context));
            holder.ivNewsDetailImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        holder.specialWebView.setContentType("app-news");
        holder.specialWebView.setArticle(article);
        holder.specialWebView.loadNews();
        holder.specialWebView.changeFontSize(Preferences.getInt(context, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType(), 16));
        holder.progressBar.setVisibility(holder.getAbsoluteAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

        SpecialWebListener listener = new SpecialWebListener(context, holder.progressBar, new SpecialWebListener.onStartPopupVideoListener() {
            @Override
            public void onPopupStart(String url, Article article) {
                DetailInfinityAdapter.onPopup(context, url, article);
            }

            @Override
            public void onLoaded() {
                if (holder.llContentRoot != null) {
                    holder.llContentRoot.setVisibility(View.VISIBLE);
                    if (detailsAdapter != null) {
                        if (detailsAdapter.showMastheadAds) {
                            holder.frmMasthead.removeAllViews();
                            holder.frmMasthead.addView(new AdsView(context).setType(AdsType.ADS_320x142));
                        }
                        if (detailsAdapter.showCaseAds) {
                            holder.frmShowCase.removeAllViews();
                            holder.frmShowCase.addView(new AdsView(context).setType(AdsType.ADS_300x250));
                        }
                        detailsAdapter.loaded();
                    }
                }
            }
        });
        holder.specialWebView.setOnSelectedURL(listener);

        // The host must be a CoreNewBaseActivity. Its fields are set before getAllComponent() so
        // the related news request uses this article's category, id and URL name and fills
        // llRelatedNews. They live on the Activity, so each bound news row overwrites them and the
        // latest bind decides.
        CoreNewBaseActivity coreActivity = ((CoreNewBaseActivity) context);
        coreActivity.contentView = holder.llRelatedNews;
        coreActivity.activityType = ActivityTypes.CATEGORY_RELATED_NEWS;
        coreActivity.nameForUrl = article.getNameForUrl();
        coreActivity.currentCategoryID = article.getCategoryId();
        coreActivity.articleId = article.getArticleId();
        coreActivity.getAllComponent();

        // The chrome client ties this row's non-video layout and the adapter's shared videoLayout
        // to the web view; one client is appended to the adapter's currentWebClient list on every
        // bind.
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(holder.nonVideoLayout, detailsAdapter.videoLayout, holder.specialWebView);
        detailsAdapter.currentWebClient.add(webChromeClient);
        holder.specialWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * Hands the gallery frame and the bundle to the adapter's loadGallery; when the holder is not
     * bound to an adapter nothing happens.
     */
    public static void bindGallery(final DetailHolder.HolderGallery holder, final Article article, final Bundle bundle) {
        Context context = holder.itemView.getContext();

        if (holder.getBindingAdapter() != null)
            ((DetailInfinityAdapter) holder.getBindingAdapter()).loadGallery(context, holder.frmGalleryList, bundle);
    }

    /**
     * Video rows need a non-empty "videoID" in the bundle; without one, a fixed error message is
     * written into the spot text and nothing is requested.
     */
    public static void bindVideo(final DetailHolder.HolderVideo holder, final Article article, final ArrayList<VideoEnabledWebChromeClient> currentWebClient, final FrameLayout videoLayout, final Bundle bundle) {
        String videoId = "";
        if (bundle != null && bundle.containsKey("videoID")) {
            videoId = bundle.getString("videoID", "");
        }

        if (videoId != null && !videoId.isEmpty())
            openVideoWithID(videoId, holder);
        else {
            String x = "Video yüklenirken bir hata oluştu.";
            holder.tvNewsSpot.setText(x);
        }
    }

    /**
     * The host is cast to DetailInfinityActivity, so video rows only work inside it. The id is
     * lowercased before the request, and the same position check as getNews drops replies meant
     * for a row that has since moved.
     */
    private static void openVideoWithID(final String id, final DetailHolder.HolderVideo holder) {
        final Context context = holder.itemView.getContext();

        final Activity activity = (DetailInfinityActivity) context;
        final int position = holder.getBindingAdapterPosition();

        String apiList = ApiListEnums.DETAILS_VIDEO.getApi(context);
        ApiClient.getClientApi(context).create(RestInterface.class)
                .getVideoURL(apiList, id.toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoModel>() {
                    /**
                     * This request's own player, set only in onSubscribe; playVideo drives it.
                     */
                    JwPlayer jwPlayer;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each video request makes its own player, so a later request never takes
                        // the player view that an earlier row shows.
                        jwPlayer = new JwPlayer(context);
                    }

                    @Override
                    public void onNext(@NonNull VideoModel values) {
                        try {
                            if (holder.getBindingAdapter() == null || holder.getBindingAdapterPosition() != position) {
                                return;
                            }
                            // Only the first article of the response is bound.
                            List<Article> articleList = values.getData().getListVideoHomeAndDetailPage().getResponse();
                            Article article = articleList.get(0);

                            if (article.getTitle() != null && !TextUtils.isEmpty(article.getTitle()))
                                holder.tvNewsTitle.setText(article.getTitle());
                            else
                                holder.tvNewsTitle.setText("");
                            holder.tvNewsSpot.setText(article.getSpot());
                            addArticleSourceInfo(holder.frameDetailSources, article, context, holder.llContentRoot, holder.frameDetailSources);

                            // Like news, but a modified date is shown through convertDate2 without
                            // a template, and the date view is hidden when neither date is
                            // present.
                            if (article.getOutputDate() != null && !TextUtils.isEmpty(article.getOutputDate())) {
                                if (GlobalMethods.getCurrentFlavor(context) == AllFlavors.SABAH) {
                                    String date = context.getResources().getString(R.string.son_guncelleme2,
                                            GlobalMethods.convertDateToString(context, article.getOutputDate().trim()), "");
                                    holder.tvDate.setText(Html.fromHtml(date));
                                } else {
                                    holder.tvDate.setText(Html.fromHtml(article.getOutputDate().trim()));
                                }
                            } else if (article.getModifiedDate() != null && !TextUtils.isEmpty(article.getModifiedDate())) {
                                holder.tvDate.setText(DateUtils.convertDate2(context, article.getModifiedDate()));
                            } else {
                                holder.tvDate.setVisibility(View.GONE);
                            }

                            // Read after the position check, so it is the adapter the row is bound
                            // to now.
                            final DetailInfinityAdapter detailsAdapter = (DetailInfinityAdapter) holder.getBindingAdapter();

                            holder.specialWebView.setContentType("app-video");
                            holder.specialWebView.setArticle(article);
                            holder.specialWebView.loadNews();
                            holder.specialWebView.changeFontSize(Preferences.getInt(context, SettingsTypes.NEWS_WEBVIEW_FONT_SIZE.getType(), 16));
                            holder.progressBar.setVisibility(holder.getAbsoluteAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

                            SpecialWebListener listener = new SpecialWebListener(context, holder.progressBar, new SpecialWebListener.onStartPopupVideoListener() {
                                @Override
                                public void onPopupStart(String url, Article article) {
                                    DetailInfinityAdapter.onPopup(context, url, article);
                                }

                                @Override
                                public void onLoaded() {
                                    if (holder.llContentRoot != null) {
                                        holder.llContentRoot.setVisibility(View.VISIBLE);
                                        if (detailsAdapter != null) {
                                            if (detailsAdapter.showMastheadAds) {
                                                holder.frmMasthead.removeAllViews();
                                                holder.frmMasthead.addView(new AdsView(context).setType(AdsType.ADS_320x142));
                                            }
                                            if (detailsAdapter.showCaseAds) {
                                                holder.frmShowCase.removeAllViews();
                                                holder.frmShowCase.addView(new AdsView(context).setType(AdsType.ADS_300x250));
                                            }
                                            detailsAdapter.loaded();
                                        }
                                    }
                                }
                            });

                            holder.specialWebView.setOnSelectedURL(listener);

                            if (values.getData().getListVideoHomeAndDetailPage().getResponse().size() > 0) {
                                // Values are copied out first so the token callbacks below and the
                                // analytics event use this article's data.
                                String title = article.getTitle();
                                String categoryName = article.getCategoryName();
                                String smilUrl = article.getVideoSmilUrl();
                                String mobileUrl = article.getVideoMobileUrl();
                                String url = article.getVideoUrl();
                                String nameForUrl = article.getNameForUrl();
                                String categoryId = article.getCategoryId();
                                // Without a player nothing below runs, so neither playback,
                                // analytics nor the player view are set up.
                                if (jwPlayer == null) {
                                    return;
                                }
                                // The stream is picked in order: SMIL URL, then mobile URL, then
                                // the plain URL, the first non-empty one winning. live is true
                                // only on the token path. Example: an empty SMIL URL and a mobile
                                // URL off the protected host play the mobile URL with live false.
                                jwPlayer.setArticle(article);
                                // Streams on the protected host need a token before they can be played
                                if (smilUrl != null && !TextUtils.isEmpty(smilUrl)) {
                                    if (smilUrl.contains("video-cdn.example")) {
                                        // The token arrives later, so playVideo runs after the
                                        // player has already been put into frame_videoContent
                                        // below; the token itself is used as the stream URL.
                                        new VideoToken().getVideoToken(smilUrl, context).setVideoComplated(token -> {
                                            playVideo(jwPlayer, activity, token, article, true, nameForUrl, categoryId);
                                        });
                                    } else {
                                        playVideo(jwPlayer, activity, smilUrl, article, false, nameForUrl, categoryId);
                                    }
                                } else if (mobileUrl != null && !TextUtils.isEmpty(mobileUrl)) {
                                    if (mobileUrl.contains("video-cdn.example")) {
                                        new VideoToken().getVideoToken(mobileUrl, context).setVideoComplated(token -> {
                                            playVideo(jwPlayer, activity, token, article, true, nameForUrl, categoryId);
                                        });
                                    } else {
                                        playVideo(jwPlayer, activity, mobileUrl, article, false, nameForUrl, categoryId);
                                    }
                                } else {
                                    if (url.contains("video-cdn.example")) {
                                        new VideoToken().getVideoToken(url, context).setVideoComplated(token -> {
                                            playVideo(jwPlayer, activity, token, article, true, nameForUrl, categoryId);
                                        });
                                    } else {
                                        playVideo(jwPlayer, activity, url, article, false, nameForUrl, categoryId);
                                    }
                                }

                                // One page view event per successful reply, carrying the category
                                // name and title.
                                new BrivotorAnalytic(context)
                                        .setIsPageView(true)
                                        .setLoggable(true)
                                        .setEventName(AnalyticsEvents.VIDEO_DETAILS.getEventName())
                                        .addParameter(AnalyticsParameters.CATEGORY.getParametersName(), categoryName)
                                        .addParameter(AnalyticsParameters.TITLE.getParametersName(), title)
                                        .sendEvent();
                                // The frame is cleared first so a rebound row holds only this
                                // request's player.
                                holder.frame_videoContent.removeAllViews();
                                holder.frame_videoContent.addView(jwPlayer);
                            }
                            shareVideo(article);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The spot text gets the same fixed error message as bindVideo, then the
                        // error is reported.
                        holder.tvNewsSpot.setText("Video yüklenirken bir hata oluştu.");
                        if (e != null)
                            GlobalMethods.onReportErrorToFirebase(activity, e, "DetailInfinityActivity");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Keeps the screen on for the whole window; the flag is not cleared here. Autostart is off, so
     * playback waits for the user. Every setter runs before init(), which is called last.
     */
    private static void playVideo(JwPlayer jwPlayer, Activity activity, String url, Article article, boolean live, String nameForUrl, String categoryId) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        jwPlayer.setAutoStart(false);
        jwPlayer.setLive(live);
        jwPlayer.setArticle(article);
        jwPlayer.setVideoURL(url);
        jwPlayer.setActivity(activity);
        jwPlayer.setNameForUrl(nameForUrl);
        jwPlayer.setCategoryId(categoryId);
        jwPlayer.init();
    }

    /**
     * Shares only when the article has a non-empty title and URL; the analytics event is sent
     * before the share sheet opens. Any exception is caught and printed.
     */
    private static void shareArticleOfAuthor(Context context, Article article) {
        try {
            if (article != null && article.getTitle() != null && !TextUtils.isEmpty(article.getTitle())
                    && article.getUrl() != null && !TextUtils.isEmpty(article.getUrl())) {
                new BrivotorAnalytic(context)
                        .setIsPageView(false)
                        .setLoggable(true)
                        .setEventName(AnalyticsEvents.ACTION_COLUMNIST_SHARE.getEventName())
                        .sendEvent();


                // The link is a domain looked up by the app's package name followed by the
                // article's URL path.
                String url = ApplicationsWebUrls.getDomain(context.getApplicationInfo().packageName) + article.getUrl();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSub = article.getSource();
                String shareTitle = article.getTitle();
                String shareUrl = url;
                // The subject is the article's source name; the body is the title, a line break,
                // then the link. The chooser title is a fixed string.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareUrl);
                context.startActivity(Intent.createChooser(sharingIntent, "Yazıyı Paylaş"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void shareVideo(Article article) {

    }

    /**
     * Adds a sound player under the flow layout when the article has a sound URL; null or "" means
     * no player. Any exception is caught and printed.
     */
    private static void addArticleSound(final Article detailArticle, final Context context, final LinearLayout linearLayout, final FlowLayout flowLayout) {
        try {
            // A sound player left from an earlier bind of this recycled row is released and
            // removed first, so the row shows only the current article's player.
            for (int i = linearLayout.getChildCount() - 1; i >= 0; i--) {
                // Walking from the last index down keeps the indices still to be visited valid
                // after removeViewAt.
                if (linearLayout.getChildAt(i) instanceof ArticleSoundView) {
                    ((ArticleSoundView) linearLayout.getChildAt(i)).destroy();
                    linearLayout.removeViewAt(i);
                }
            }
            if (detailArticle.getArticleSound() != null && !detailArticle.getArticleSound().equals("")) {
                ArticleSoundView articleSoundView = new ArticleSoundView(context);
                articleSoundView.setArticleSoundUrl(detailArticle.getArticleSound());
                // indexOfChild gives -1 when the flow layout is not a child, so the player would
                // then be inserted at index 0.
                linearLayout.addView(articleSoundView.init(), linearLayout.indexOfChild(flowLayout) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At both call sites frameDetailSources and flowLayout are the same view: it is cleared and
     * handed to the new ArticleSourceView to fill, and the view itself is placed right after it.
     * Without source info the row is left with no source view and an empty flow row.
     */
    private static void addArticleSourceInfo(final FlowLayout frameDetailSources, final Article detailArticle, final Context context, final LinearLayout linearLayout, final FlowLayout flowLayout) {
        try {
            // A source info view left from an earlier bind of this recycled row, and the source
            // rows it put into the flow row, are removed first.
            for (int i = linearLayout.getChildCount() - 1; i >= 0; i--) {
                if (linearLayout.getChildAt(i) instanceof ArticleSourceView)
                    linearLayout.removeViewAt(i);
            }
            frameDetailSources.removeAllViews();
            if (detailArticle.getArticleSourceInfo() != null) {
                ArticleSourceView mArticleSorceView = new ArticleSourceView(context);

                mArticleSorceView.setArticleSourceInfo(detailArticle.getArticleSourceInfo());
                // The view is told whether the SABAH flavor is running, and the flow row it fills
                // is set before init() builds it.
                mArticleSorceView.setSabah(GlobalMethods.getCurrentFlavor(context) == AllFlavors.SABAH);
                mArticleSorceView.setFlowSourceRow(frameDetailSources);
                linearLayout.addView(mArticleSorceView.init(), linearLayout.indexOfChild(flowLayout) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
