/*
 * Shows a swipeable pager of articles from GlobalMethods.getAllArticle(), opening on the article
 * whose id matches the "currNewsId" intent extra. onCreate cleans the list, finds the start index
 * and wires the adapter, the dot indicator and the prev/next arrows. A page-change listener keeps
 * currArticle, the static activePosition, lastPosition and BaseFragment.isNextSwipe in step with
 * the visible page, and changeToolbarIcon and arrowVisibility re-read that state after every
 * change. logAnalytics builds events from currArticle or a given AlbumMedia, and showHideToolbar
 * hides the top bar and locks paging. The activity stays registered with the default EventBus from
 * onStart/onResume until onPause.
 */
package brivotor.general.apps.ui.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.enums.AnalyticsParameters;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.ExternalTypes;
import brivotor.general.apps.ui.fragment.BaseFragment;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.Settings;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.InfinityGalleryModel.AlbumMedia;
import brivotor.general.apps.ui.widget.SliderPages.CustomViewPager;
import brivotor.general.apps.ui.widget.SliderPages.MyEnums;
import brivotor.general.apps.ui.widget.SliderPages.NewsPagesAdapter;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class SliderPagesActivity extends CoreToolbarActivity {
    /**
     * Static, so it is shared by all instances; set on creation and on every page selection, and
     * read by showHideToolbar.
     */
    public static int activePosition;
    public Article currArticle;
    CustomViewPager pager;
    private NewsPagesAdapter newsPagesAdapter;
    private RelativeLayout rlNext, rlPrev;
    private Context context;
    /**
     * Index of the previously selected page, compared in onPageSelected to tell the swipe
     * direction.
     */
    private int lastPosition = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_pages);
        context = this;
        try {
            final String currNewsId = getIntent().getExtras().getString("currNewsId", "");
            int position = 0;
            final ArrayList<String> getId = new ArrayList<>();
            final ArrayList<Article> articles = GlobalMethods.getAllArticle();
            // Null articles are removed in place so that index i in getId matches index i in the
            // list handed to the adapter, e.g. [A, null, B] becomes [A, B] with ids [idA, idB].
            for (Iterator<Article> iterator = articles.iterator(); iterator.hasNext(); ) {
                Article article = iterator.next();
                if (article == null) {
                    iterator.remove();
                } else {
                    // Falls back to getArticleId when getId is null.
                    getId.add(article.getId() == null ? article.getArticleId() : article.getId());
                }
            }
            // Linear search: position counts the ids before the match, so a match on the second id
            // gives 1. If nothing matches, position ends at the list size, articles.get throws,
            // and the catch at the end skips the rest of the setup.
            for (String id : getId) {
                if (id.equals(currNewsId))
                    break;
                position++;
            }
            activePosition = position;
            currArticle = articles.get(activePosition);
            // Reset to 1 on open, and again on each page change below.
            InfinityActivity.mPageIndex = 1;
            rlNext = findViewById(R.id.rlNext);
            rlPrev = findViewById(R.id.rlPrev);
            pager = findViewById(R.id.vPager);
            // The adapter gets the same cleaned list, so pager page i shows articles.get(i).
            newsPagesAdapter = new NewsPagesAdapter(getSupportFragmentManager(), articles, 0);
            pager.setAdapter(newsPagesAdapter);
            pager.setCurrentItem(activePosition);
            // Seeded with the start page so the first onPageSelected compares against it rather
            // than against 0.
            lastPosition = activePosition;
            changeToolbarIcon();
            final ScrollingPagerIndicator pagerIndicator = findViewById(R.id.pagerIndicator);
            pagerIndicator.attachToPager(pager);
            // An empty stored string makes Gson return null. In that case the dot count is left
            // unset.
            final Settings settings = new Gson().fromJson(Preferences.getString(getApplicationContext(), ApiListEnums.CATEGORY_SETTINGS.getType(), ""), Settings.class);
            if (settings != null) {
                int maxDot;
                if (settings.getOthers().getGallerySlider() != null) {
                    maxDot = settings.getOthers().getGallerySlider().getMaxDots();
                } else {
                    maxDot = 5;
                }
                // The visible dot count is forced to be odd: a stored 4 becomes 5, and 5 (also the
                // default) stays 5.
                pagerIndicator.setVisibleDotCount(maxDot % 2 == 0 ? maxDot + 1 : maxDot);
            }

                arrowVisibility(position);
                rlPrev.setOnClickListener(view -> {
                    // Sets the swipe direction before moving; onPageSelected then sets it again
                    // from the index change.
                    BaseFragment.isNextSwipe = false;
                    pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                });
                rlNext.setOnClickListener(view -> {
                    BaseFragment.isNextSwipe = true;
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                });
                pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // When the index is unchanged, the flag keeps its previous value.
                        if (lastPosition > position) {
                            BaseFragment.isNextSwipe = false;
                        } else if (lastPosition < position) {
                            BaseFragment.isNextSwipe = true;
                        }
                        lastPosition = position;
                        // Reads from the captured cleaned list, so the indices match the adapter.
                        currArticle = articles.get(position);
                        activePosition = position;
                        InfinityActivity.mPageIndex = 1;
                        arrowVisibility(position);
                        changeToolbarIcon();
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeToolbarIcon() {
        // Share is shown and home hidden for video, photo-news and album items; every other type
        // gets home instead. Both views are inherited from CoreToolbarActivity.
        switch (getType(currArticle)) {
            case VIDEO_WITH_ID:
            case VIDEO:
            case PHOTO_NEWS:
            case ALBUM:
                imgToolbarShare.setVisibility(View.VISIBLE);
                imgHome.setVisibility(View.GONE);
                break;
            default:
                imgToolbarShare.setVisibility(View.GONE);
                imgHome.setVisibility(View.VISIBLE);
        }
    }

    private ExternalTypes getType(Article article) {
        // Checks run in order: a video type id wins, then a case-insensitive match of the author
        // type inside nameForUrl2, and only then the article's own external type.
        if (article.getVideoTypeId() != null) {
            return ExternalTypes.VIDEO_WITH_ID;
        } else if (article.getNameForUrl2() != null && article.getNameForUrl2().toLowerCase().contains(ExternalTypes.AUTHOR.getType().toLowerCase())) {
            return ExternalTypes.AUTHOR;
        } else {
            return article.getExternalType();
        }
    }

    /**
     * A null albumMedia in the photo or gallery cases throws NullPointerException, which is caught
     * below, so no event is sent. Null currArticle fields are sent as empty strings.
     */
    public void logAnalytics(MyEnums.Analytics type, AlbumMedia albumMedia) {
        try {
            Log.i("TAG", "logAnalytics: " + type);
            switch (type) {
                case TYPE_NEWS:
                    new BrivotorAnalytic(this).setIsPageView(true).setLoggable(true)
                            .setEventName(AnalyticsEvents.NEWS_DETAILS.getEventName())
                            .addParameter(AnalyticsEvents.TITLE.getEventName(), currArticle != null && currArticle.getTitle() != null ? currArticle.getTitle() : "")
                            .addParameter(AnalyticsEvents.URL.getEventName(), currArticle != null && currArticle.getUrl() != null ? currArticle.getUrl() : "")
                            .sendEvent();
                    break;
                case TYPE_PHOTO_NEWS:
                    new BrivotorAnalytic(this).setIsPageView(true).setLoggable(true)
                            .setEventName(AnalyticsEvents.NEWS_DETAILS.getEventName())
                            .addParameter(AnalyticsEvents.TITLE.getEventName(), String.valueOf(albumMedia.getSortOrder()))
                            .addParameter(AnalyticsEvents.URL.getEventName(), albumMedia.getUrl() + "/" + albumMedia.getSortOrder())
                            .sendEvent();
                    break;
                case TYPE_VIDEO_NEWS:
                    new BrivotorAnalytic(this).setIsPageView(true).setLoggable(true)
                            .setEventName(AnalyticsEvents.VIDEO_DETAILS.getEventName())
                            .addParameter(AnalyticsParameters.CATEGORY.getParametersName(), currArticle != null && currArticle.getCategoryName() !=null ? currArticle.getCategoryName() : "")
                            .addParameter(AnalyticsParameters.TITLE.getParametersName(), currArticle != null && currArticle.getTitle() != null ? currArticle.getTitle() : "")
                            .sendEvent();
                    break;
                case TYPE_GALLERY_INDEX_VIEW:
                    new BrivotorAnalytic(SliderPagesActivity.this).setIsPageView(true).setLoggable(true)
                            .setEventName(AnalyticsEvents.GALLERY_INDEX_VIEW.getEventName())
                            .addParameter(AnalyticsEvents.TITLE.getEventName(), String.valueOf(albumMedia.getSortOrder()))
                            .addParameter(AnalyticsEvents.SHORT_ORDER.getEventName(), String.valueOf(albumMedia.getSortOrder()))
                            .sendEvent();
                    break;
                case TYPE_GALLERY_DETAIL:
                    new BrivotorAnalytic(this).setIsPageView(true).setLoggable(true)
                            .setEventName(AnalyticsEvents.GALLERY_DETAILS.getEventName())
                            .addParameter(AnalyticsEvents.TITLE.getEventName(), currArticle != null && currArticle.getTitle() != null ? currArticle.getTitle() : "")
                            .addParameter(AnalyticsEvents.URL.getEventName(), currArticle != null && currArticle.getUrl() != null ? currArticle.getUrl() : "")
                            .sendEvent();
                    break;
                case TYPE_COLUMNIST:
                    new BrivotorAnalytic(this).setIsPageView(true).setLoggable(true)
                            .setEventName(AnalyticsEvents.COLUMNIST_DETAILS.getEventName())
                            .sendEvent();
                    break;
                case TYPE_COLUMNIST_SHARE:
                    // The only case logged as a non-page-view action.
                    new BrivotorAnalytic(this).setIsPageView(false).setLoggable(true)
                            .setEventName(AnalyticsEvents.ACTION_COLUMNIST_SHARE.getEventName())
                            .sendEvent();
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void arrowVisibility(int position) {
        // On the last page the next arrow is hidden and on the first the previous one; with a
        // single article both are hidden.
        rlNext.setVisibility(position == newsPagesAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
        rlPrev.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    protected void onStart() {
        super.onStart();
        // Both onStart and onResume register, and the isRegistered guard keeps a return from the
        // background from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        try {
            // Unregistering here means events are not delivered while the activity is paused;
            // onResume registers again.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void showHideToolbar(boolean isShow, boolean isPhoto) {
        // When shown, the bar is visible. When hidden, it is GONE for photos and INVISIBLE
        // otherwise, so non-photo layouts keep its space.
        findViewById(R.id.rlTopBar).setVisibility(isShow ? View.VISIBLE : isPhoto ? View.GONE : View.INVISIBLE);
        pager.setVisibility(isPhoto ? View.VISIBLE : View.INVISIBLE);
        // Swiping is allowed only while the toolbar is shown.
        pager.setPagingEnabled(isShow);
        // Same rule as arrowVisibility but keyed on activePosition, and both arrows are hidden
        // whenever the toolbar is hidden.
        rlNext.setVisibility(activePosition == newsPagesAdapter.getCount() - 1 || !isShow ? View.GONE : View.VISIBLE);
        rlPrev.setVisibility(activePosition == 0 || !isShow ? View.GONE : View.VISIBLE);
    }

}
