/*
 * A RelativeLayout widget that loads a streaming schedule and shows the programme airing at the
 * current time. Calling init() inflates the layout and starts the first fetch, so setApiPath must
 * be called before it. getTvStreamList runs the request on an IO thread and delivers results on
 * the main thread. A usable response hides the retry button and goes to checkDays, which finds the
 * airing entry, fills the time and title views and wires the play button. mDisposable tracks the
 * request in flight, and detaching cancels it and sets mFetchPending so that reattaching fetches
 * again.
 */
package brivotor.general.apps.ui.widget.TvStream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.constants.IconTypes;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.model.apimodel.StreamingList.StreamingData;
import brivotor.general.apps.ui.model.apimodel.StreamingList.TvStreamModel;
import brivotor.general.apps.ui.model.generic.other.IntentParam;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class TvStreamSlider extends RelativeLayout {
    ImageButton imgBtnOpenStream, imgBtnAppLogo;
    TextView tv_streamingTime, tv_streamingName;
    LinearLayout layTvStream;
    /**
     * Set by checkDays to the entry found airing now.
     */
    TvStreamModel response;
    private String mText;
    private String mApiPath;
    /**
     * Default to empty strings so the click handlers pass "" rather than null when the setters
     * were never called.
     */
    private String nameForUrl = "";
    private String cid = "";


    private Button mBtn_tryAgain;

    private RestInterface mRestInterface;

    /**
     * Non-null only while a request is in flight, from onSubscribe until onError or onComplete.
     */
    private Disposable mDisposable;
    /**
     * True only when a running request was cancelled by a detach, telling onAttachedToWindow to
     * restart it.
     */
    private boolean mFetchPending;

    public TvStreamSlider(Context context) {
        super(context);
    }

    public TvStreamSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvStreamSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TvStreamSlider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public void setApiPath(String mApiPath) {
        this.mApiPath = mApiPath;
    }

    public void setNameForUrl(String nameForUrl) {
        this.nameForUrl = nameForUrl;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Inflates with attachToRoot true, so calling this more than once would add a second copy of
     * the layout.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tv_stream_main, this, true);
        setPadding(0, GlobalMethods.dpToPx(getContext(), 4.0F), 0, GlobalMethods.dpToPx(getContext(), 4.0F));

        mBtn_tryAgain = findViewById(R.id.btn_tvStreamTryAgain);
        tv_streamingTime = findViewById(R.id.tv_streamingTime);
        tv_streamingName = findViewById(R.id.tv_streamingName);
        tv_streamingName.setSelected(true);
        imgBtnOpenStream = findViewById(R.id.imgBtnOpenStream);
        imgBtnAppLogo = findViewById(R.id.imgBtnAppLogo);
        layTvStream = findViewById(R.id.layTvStream);
        imgBtnAppLogo.setImageResource(IconTypes.getIcon(getContext().getApplicationInfo().packageName));

        // Tapping the title opens the category streaming screen for cid and nameForUrl, and the
        // toolbar title is set only for flavors other than ATV.
        tv_streamingName.setOnClickListener(view -> {
            IntentParam param = new IntentParam();
            param.setContext(getContext());
            if (GlobalMethods.getCurrentFlavor(getContext()) != AllFlavors.ATV)
                param.setToolbarTitle("Yayın Akışı");
            param.setActivityType(ActivityTypes.CATEGORY_STREAMING.getText());
            param.setCategoryID(cid);
            param.setNameForUrl(nameForUrl);
            GlobalIntent.openCoreNewActivity(param);
        });
        // Must be created before the fetch below, because getTvStreamList dereferences it without
        // a null check.
        mRestInterface = ApiClient.getClientApi(getContext()).create(RestInterface.class);
        mBtn_tryAgain.setOnClickListener(view -> getTvStreamList(mApiPath));
        getTvStreamList(mApiPath);
    }

    private void getTvStreamList(String apiPath) {
        // Cancels any earlier request so that two responses never race to write the same views.
        if (mDisposable != null) mDisposable.dispose();
        mRestInterface.getStreaming(apiPath).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StreamingData>() {
                    @Override
                    public void onNext(StreamingData response) {
                        try {
                            // If any link in the response chain is null, the retry button is shown
                            // instead.
                            if (!(response == null || response.getData() == null ||
                                    response.getData().getRes() == null || response.getData().getRes().getResponse() == null)) {

                                mBtn_tryAgain.setVisibility(GONE);
                                checkDays(response);
                            } else mBtn_tryAgain.setVisibility(VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing this lets onDetachedFromWindow tell that no request is still
                        // running.
                        mDisposable = null;
                        mBtn_tryAgain.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        mDisposable = null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                });
    }

    /**
     * Scans the schedule for the entry that is airing now and shows it; if none match, the views
     * and play listener keep whatever they held before.
     */
    private void checkDays(StreamingData data) {
        try {
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
            SimpleDateFormat stringToDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            Date startDate, endDate;
            // The first matching entry wins because of the break below.
            for (int i = 0; i < data.getData().getRes().getResponse().size(); i++) {
                // A parse failure on any entry jumps to the outer catch, so entries after a
                // malformed one are never checked.
                startDate = stringToDate.parse(data.getData().getRes().getResponse().get(i).getStartTime());
                endDate = stringToDate.parse(data.getData().getRes().getResponse().get(i).getEndTime());
                // Both comparisons are strict, so an entry is not matched at the exact millisecond
                // it starts or ends.
                if (currentTime.after(startDate) && currentTime.before(endDate)) {
                    response = new TvStreamModel(data.getData().getRes().getResponse().get(i).getStartTime(),
                            data.getData().getRes().getResponse().get(i).getEndTime(), data.getData().getRes().getResponse().get(i).getTitle());
                    String time = "";
                    try {
                        // Keeps only hour and minute; for example, a start time with hour 20 and
                        // minute 30 is shown as "20:30".
                        time = df.format(stringToDate.parse(data.getData().getRes().getResponse().get(i).getStartTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_streamingTime.setText(time);
                    tv_streamingName.setText(data.getData().getRes().getResponse().get(i).getTitle());
                    // The stream URL is read from Preferences when the button is clicked, not now,
                    // and falls back to "".
                    imgBtnOpenStream.setOnClickListener(view -> {
                        GlobalIntent.openLiveStreamWithURL(getContext(),
                                null, "Canlı Yayın",
                                Preferences.getString(getContext(), ApiListEnums.LIVE_STREAM_URL.getType(), ""),
                                nameForUrl, cid, true);
                    });
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a request that a detach cancelled; a completed fetch is not repeated.
        if (mFetchPending) {
            mFetchPending = false;
            getTvStreamList(mApiPath);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Marks a pending fetch only when a request was still running, because a finished request
        // has already set mDisposable to null.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
            mFetchPending = true;
        }
        super.onDetachedFromWindow();
    }

}
