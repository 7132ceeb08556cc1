/*
 * Displays a looping pager of daily newspaper items loaded from the server, with a circle
 * indicator and a retry button. init inflates the layout, builds the adapter over mResponse and
 * starts the first fetch. Results are appended to that same list, and the pager gets its adapter
 * only when the request completes. A failed request shows the retry button, which fetches again.
 * Detaching from the window cancels an unfinished request and marks it pending, so reattaching
 * starts it over.
 */
package brivotor.general.apps.ui.widget.NewsPaperSlider;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.viewpagerindicator.CirclePageIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.model.apimodel.DailyNewspaper.DailyNewsData;
import brivotor.general.apps.ui.model.apimodel.DailyNewspaper.Response;
import brivotor.general.apps.ui.widget.GeneralUtils.LoopViewPager;
import brivotor.general.apps.ui.widget.NewsPaperSlider.NewsPaperAdapter.NewsPaperAdapter;

public class NewsPaperSlider extends RelativeLayout {

    /**
     * Shared with the adapter; fetched items are added to this list, so the adapter sees them
     * without being rebuilt.
     */
    private ArrayList<Response> mResponse = new ArrayList<>();
    private NewsPaperAdapter pagerAdapter;
    private LoopViewPager pager;
    private RestInterface mRestInterface;
    private Button mBtn_tryAgain;
    private NewsPaperAdapter.onSelectedNewsListener mOnSelectedNewsListener;
    /**
     * Handle of the request in flight; null when none is running.
     */
    private Disposable mDisposable;
    /**
     * Set when detaching cancelled a request, so that it restarts on reattach.
     */
    private boolean mFetchPending;

    /**
     * Gives views created in code match-parent width and wrap-content height.
     */
    public NewsPaperSlider(Activity context) {
        super(context);
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    public NewsPaperSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsPaperSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewsPaperSlider(Context context, AttributeSet attrs, int defStyle, int style) {
        super(context, attrs, defStyle, style);
    }

    /**
     * getContext() must be an Activity because the adapter is built with that cast.
     * setOnSelectedNewsListener must be called before this, since the adapter receives the
     * listener only here.
     */
    public void init(Context context) {

        LayoutInflater.from(getContext()).inflate(R.layout.news_paper_main, this, true);
        mBtn_tryAgain = findViewById(R.id.btn_mansetTryAgain);

        mRestInterface = ApiClient.getClientApi(getContext()).create(RestInterface.class);
        //getting layout components
        pager = findViewById(R.id.pager);
        pagerAdapter = new NewsPaperAdapter((Activity) getContext(), mResponse);
        pagerAdapter.setSelectedListener(mOnSelectedNewsListener);

        getDailyNews();

        // Retry runs the same fetch again.
        mBtn_tryAgain.setOnClickListener(view1 -> getDailyNews());
    }

    public void setOnSelectedNewsListener(NewsPaperAdapter.onSelectedNewsListener listener) {
        this.mOnSelectedNewsListener = listener;
    }

    private void getDailyNews() {
        mRestInterface.getDailyNewspaper(ApiListEnums.DAILY_NEWS_PAPER.getApi(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DailyNewsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(DailyNewsData dailyNewsData) {
                        try {
                            // A null anywhere in the response chain is caught here, and the retry
                            // button keeps its current visibility.
                            mResponse.addAll(dailyNewsData.getData().getListegazete().getResponse());
                            mBtn_tryAgain.setVisibility(GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared so that a later detach does not flag this finished request as
                        // pending.
                        mDisposable = null;
                        mBtn_tryAgain.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        mDisposable = null;
                        // The adapter is attached only on completion, and the indicator is bound
                        // after it because it needs a pager that already has an adapter.
                        if (pager != null) {
                            pager.setAdapter(pagerAdapter);
                            CirclePageIndicator titleIndicator = findViewById(R.id.titles);
                            titleIndicator.setSnap(true);
                            titleIndicator.setViewPager(pager);
                        }
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the request that the last detach cancelled.
        if (mFetchPending) {
            mFetchPending = false;
            getDailyNews();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a request still running is cancelled and flagged, so a finished or failed one is
        // not fetched again on reattach.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
            mFetchPending = true;
        }
        super.onDetachedFromWindow();
    }
}
