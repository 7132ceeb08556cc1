/*
 * Shows a streaming schedule for the current week as a custom layout, with a row of the seven days
 * and, beneath it, the programs of the selected day. The host sets the top container and the
 * status listener, then calls init. init inflates the layout, moves the day list into that
 * container, sets up the layouts for the current flavor and starts the fetch. The fetched items
 * are filtered to the current Monday-to-Sunday week and sorted into seven per-day lists. The day
 * adapter reports selections back through onSelect, which swaps the program adapter or, on the ATV
 * flavor, posts the day's items as articles on the EventBus; a pending fetch is cancelled on
 * detach and started again on the next attach.
 */
package brivotor.general.apps.ui.widget.StreamingList;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.animation.AnimationUtil;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.interfaces.MyInterfaces;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.StreamingList.DaysModel;
import brivotor.general.apps.ui.model.apimodel.StreamingList.Response;
import brivotor.general.apps.ui.model.apimodel.StreamingList.StreamingData;
import brivotor.general.apps.ui.widget.StreamingList.Adapters.StreamingDaysAdapter;
import brivotor.general.apps.ui.widget.StreamingList.Adapters.StreamingProgramsAdapter;
import brivotor.general.apps.util.GlobalMethods;

/**
 * Acts as the day adapter's selection listener, so a tap on a day arrives in onSelect, which maps
 * positions 0 to 6 to Monday through Sunday.
 */
public class Streaming extends RelativeLayout implements StreamingDaysAdapter.onSelectedNewsListener {
    // view
    RecyclerView recycleDay, recycleProgram;
    /**
     * Container supplied by the host through setFrameContentTop; init moves the day list into it,
     * so it must be set before init runs.
     */
    ViewGroup frameContentTop;
    FrameLayout frameTopBanner;
    TextView tvCurrentDate;
    RelativeLayout relLayStreamingList;
    // list
    ArrayList<Response> dayList = new ArrayList<>();
    /**
     * One bucket per weekday, filled by checkDays with the fetched items whose publish date falls
     * in the current week.
     */
    ArrayList<Response> mondayList = new ArrayList<>();
    ArrayList<Response> tuesdayList = new ArrayList<>();
    ArrayList<Response> wednesdayList = new ArrayList<>();
    ArrayList<Response> thursdayList = new ArrayList<>();
    ArrayList<Response> fridayList = new ArrayList<>();
    ArrayList<Response> saturdayList = new ArrayList<>();
    ArrayList<Response> sundayList = new ArrayList<>();
    /**
     * Seven day entries, index 0 for Monday to 6 for Sunday, first filled from the calendar and
     * then overwritten for each day that has a program; the day adapter shows this list.
     */
    ArrayList<DaysModel> daysModelList = new ArrayList<>();
    // variable
    private MyInterfaces.OnStatusListener onStatusListener;
    /**
     * True until getDayOfWeek has run once; only that first run delays the initial selection by
     * 500 ms.
     */
    boolean isFirstRun = true;
    boolean showStickyAds;
    /**
     * Set in init from the current flavor; it selects the horizontal day row, hides the program
     * list and sends selections to the EventBus.
     */
    private boolean isAtv = false;
    /**
     * Built only for the ATV flavor, so checkDays posts a scroll to the selected day only there.
     */
    private Runnable scrollToSelectedDay;
    /**
     * Handle of the request in flight; it is non-null only between onSubscribe and onComplete or
     * onError, which is what onDetachedFromWindow checks.
     */
    private Disposable disposable;
    /**
     * Set when a detach cancels a pending fetch, so the next attach starts it again.
     */
    private boolean reloadOnAttach = false;
    String nameForUrl, currentCategoryID;
    // int
    int selectedCategoryPosition = 0;


    public Streaming(Context context) {
        super(context);
    }

    public Streaming(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Streaming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Streaming(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Precondition: setFrameContentTop must already have been called, because the day list is
     * moved into that container.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.streaming_list_main, this, true);
        recycleDay = findViewById(R.id.rec_streamingDays);
        recycleProgram = findViewById(R.id.rec_streamingPrograms);
        tvCurrentDate = findViewById(R.id.tv_streamingCurrentDate);
        relLayStreamingList = findViewById(R.id.relLayStreamingList);
        frameTopBanner = findViewById(R.id.frame_videoDetailsTopBanner);
        // move the day list into the host's top container
        ((ViewManager) recycleDay.getParent()).removeView(recycleDay);
        frameContentTop.addView(recycleDay);
        // Replaces any VM policy set earlier with one that has no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
        isAtv = GlobalMethods.getCurrentFlavor(getContext()) == AllFlavors.ATV;
        // Seven columns, so the seven days of the week fill exactly one row in the non-ATV grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        if (isAtv) {
            recycleProgram.setVisibility(GONE);
            tvCurrentDate.setVisibility(GONE);
            relLayStreamingList.setBackgroundColor(getResources().getColor(R.color.atv_background));
            // Only the top padding changes, to 20 dp converted to pixels; the other sides keep
            // their current padding.
            recycleDay.setPadding(
                    recycleDay.getPaddingLeft(),
                    GlobalMethods.dpToPx(getContext(), 20),
                    recycleDay.getPaddingRight(),
                    recycleDay.getPaddingBottom()
            );
            recycleDay.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            scrollToSelectedDay = () -> {
                try {
                    if (recycleDay.getLayoutManager() != null) {
                        // From API 24 up the day row scrolls smoothly with the centering scroller;
                        // older versions jump straight to the position.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            RecyclerView.SmoothScroller smoothScroller = new AnimationUtil.CenterSmoothScroller(getContext());
                            smoothScroller.setTargetPosition(selectedCategoryPosition);
                            recycleDay.getLayoutManager().startSmoothScroll(smoothScroller);
                        } else {
                            recycleDay.scrollToPosition(selectedCategoryPosition);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        } else {
            recycleDay.setLayoutManager(gridLayoutManager);
        }
        recycleProgram.setLayoutManager(layoutManager);

        // The fetch starts as the last step, after both recycler views have their layout managers.
        getStreamingList();
    }

    private void getStreamingList() {
        RestInterface apiService =
                ApiClient.getClientApi(getContext()).create(RestInterface.class);
        // The request path comes from the LIST_STREAMING enum for this context; the work runs on
        // the IO scheduler and results arrive on the main thread, so checkDays can touch views.
        Observable<StreamingData> call = apiService.getStreaming(ApiListEnums.LIST_STREAMING.getApi(getContext()));
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StreamingData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that a detach can cancel the request before it finishes.
                        disposable = d;
                    }

                    @Override
                    public void onNext(final StreamingData model) {
                        // checkDays catches its own exceptions, so a parse failure there is only
                        // printed and the stream still reaches onComplete.
                        checkDays(model);
                    }

                    @Override
                    public void onError(Throwable apiError) {
                        // An error without a message is reported by its description. onSuccess fires
                        // only from onComplete, so it never follows an error.
                        disposable = null;
                        if (onStatusListener != null) {
                            onStatusListener.onError(apiError.getMessage() != null ? apiError.getMessage() : apiError.toString());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Clearing the handle marks the request as finished, so a later detach no
                        // longer schedules a reload.
                        disposable = null;
                        if (onStatusListener != null) {
                            onStatusListener.onSuccess();
                        }
                    }
                });
    }

    private void checkDays(StreamingData model) {
        try {
            // Formats the header text from the day number, the full month name and the full
            // weekday name.
            SimpleDateFormat simpleDayFormat = new SimpleDateFormat("dd MMMM, EEEE", Locale.getDefault());
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:SS", Locale.getDefault());
            SimpleDateFormat simpleDateSelect = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            // 2 is Calendar.MONDAY; with Monday as the first day of week this moves the calendar to
            // the Monday of the current week.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, 2);
            String monday = simpleDate.format(calendar.getTime());
            Date datePublish;
            // Formatting the Monday and parsing it back with the date-only pattern drops the time
            // of day, so mondayLong is midnight at the start of this week's Monday.
            Date mondayLong = simpleDateSelect.parse(monday);
            Calendar weekDay = toCalendar(mondayLong);
            // Seeds one entry per day, Monday first; after the loop weekDay has moved seven days
            // ahead.
            for (int d = 0; d < 7; d++) {
                Date day = weekDay.getTime();
                daysModelList.add(new DaysModel(new SimpleDateFormat("EEEE", Locale.getDefault()).format(day),
                        new SimpleDateFormat("dd", Locale.getDefault()).format(day),
                        new SimpleDateFormat("MMMM", Locale.getDefault()).format(day)));
                weekDay.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Midnight of the following Monday, the exclusive end of the week window.
            Date nextMondayLong = weekDay.getTime();
            for (int i = 0; i < model.getData().getRes().getResponse().size(); i++) {
                datePublish = simpleDateSelect.parse(model.getData().getRes().getResponse().get(i).getPublishDate());
                // before = past day
                // after = select future day
                if (!datePublish.before(mondayLong) && datePublish.before(nextMondayLong)) {
                    int dayOfWeek = toCalendar(datePublish).get(Calendar.DAY_OF_WEEK);
                    SimpleDateFormat monthName = new SimpleDateFormat("MMMM", Locale.getDefault());
                    SimpleDateFormat dayName = new SimpleDateFormat("EEEE", Locale.getDefault());
                    SimpleDateFormat dayNumber = new SimpleDateFormat("dd", Locale.getDefault());

                    String strMonthName = monthName.format(datePublish);
                    String strDayName = dayName.format(datePublish);
                    String strDayNumber = dayNumber.format(datePublish);
                    DaysModel model1 = new DaysModel(strDayName, strDayNumber, strMonthName);

                    // All seven days are listed Monday through Sunday, matching the positions 0-6
                    // that onSelect maps, whatever order the response uses.
                    daysModelList.set((dayOfWeek + 5) % 7, model1);
                    // Each item is appended to the bucket for its weekday, so within a day the
                    // response order is kept.
                    switch (dayOfWeek) {
                        case Calendar.MONDAY:
                            mondayList.add(model.getData().getRes().getResponse().get(i));
                            break;
                        case Calendar.TUESDAY:
                            tuesdayList.add(model.getData().getRes().getResponse().get(i));
                            break;
                        case Calendar.WEDNESDAY:
                            wednesdayList.add(model.getData().getRes().getResponse().get(i));
                            break;
                        case Calendar.THURSDAY:
                            thursdayList.add(model.getData().getRes().getResponse().get(i));
                            break;
                        case Calendar.FRIDAY:
                            fridayList.add(model.getData().getRes().getResponse().get(i));
                            break;
                        case Calendar.SATURDAY:
                            saturdayList.add(model.getData().getRes().getResponse().get(i));
                            break;
                        case Calendar.SUNDAY:
                            sundayList.add(model.getData().getRes().getResponse().get(i));
                            break;
                    }
                }
            }
            // A fresh calendar for the current moment, separate from the one moved back to Monday
            // above.
            Calendar c = Calendar.getInstance();
            Date date = c.getTime();
            tvCurrentDate.setText(simpleDayFormat.format(date));
            // getDayOfWeek also triggers the initial onSelect for today, delayed on the first run.
            selectedCategoryPosition = getDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
            StreamingDaysAdapter adapter = new StreamingDaysAdapter(daysModelList, getContext(), isAtv, selectedCategoryPosition);
            adapter.setSelectedListener(this);
            adapter.setSelectedPosition(selectedCategoryPosition);
            recycleDay.setAdapter(adapter);
            if (scrollToSelectedDay != null) {
                // Posted so that the scroll runs after the new adapter has laid out its items.
                recycleDay.post(scrollToSelectedDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null date; otherwise returns a calendar in the default time zone and
     * locale, set to that instant.
     */
    public static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        return c;
    }

    @Override
    public void onSelect(DaysModel model, int position, boolean isAtv) {
        try {
            // Positions 0-6 map to Monday through Sunday, matching the order of daysModelList; any
            // other position leaves dayList and the adapter unchanged.
            if (position == 0) {
                dayList = mondayList;
                recycleProgram.setAdapter(new StreamingProgramsAdapter(mondayList, getContext()));
            } else if (position == 1) {
                dayList = tuesdayList;
                recycleProgram.setAdapter(new StreamingProgramsAdapter(tuesdayList, getContext()));
            } else if (position == 2) {
                dayList = wednesdayList;
                recycleProgram.setAdapter(new StreamingProgramsAdapter(wednesdayList, getContext()));
            } else if (position == 3) {
                dayList = thursdayList;
                recycleProgram.setAdapter(new StreamingProgramsAdapter(thursdayList, getContext()));
            } else if (position == 4) {
                dayList = fridayList;
                recycleProgram.setAdapter(new StreamingProgramsAdapter(fridayList, getContext()));
            } else if (position == 5) {
                dayList = saturdayList;
                recycleProgram.setAdapter(new StreamingProgramsAdapter(saturdayList, getContext()));
            } else if (position == 6) {
                dayList = sundayList;
                recycleProgram.setAdapter(new StreamingProgramsAdapter(sundayList, getContext()));
            }

            // On ATV the program list is hidden, so the selected day's items are copied into
            // articles with title, start and end time and publish date, and posted on the default
            // EventBus.
            if (isAtv) {
                ArrayList<Article> articleList = new ArrayList<>();
                for (int index = 0; index < dayList.size(); index++) {
                    Article news = new Article();
                    news.setTitle(dayList.get(index).getTitle());
                    news.setStartTime(dayList.get(index).getStartTime());
                    news.setEndTime(dayList.get(index).getEndTime());
                    news.setPublishDate(dayList.get(index).getPublishDate());
                    articleList.add(news);
                }
                EventBus.getDefault().post(articleList);
            }
            // The initial selection from getDayOfWeek passes null, so the header keeps the date
            // that checkDays set.
            if (model == null) {
                return;
            }
            tvCurrentDate.setText(model.getDayNumber() + " " + model.getMonthName() + ", " + model.getDayName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a Calendar weekday to a position from 0 for Monday to 6 for Sunday (SATURDAY, 7,
     * gives 5) and, as a side effect, selects that day; an unknown value yields 0.
     */
    private int getDayOfWeek(int dayOfWeek) {
        int dayCurrent = 0;
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                dayCurrent = 0;
                break;
            case Calendar.TUESDAY:
                dayCurrent = 1;
                break;
            case Calendar.WEDNESDAY:
                dayCurrent = 2;
                break;
            case Calendar.THURSDAY:
                dayCurrent = 3;
                break;
            case Calendar.FRIDAY:
                dayCurrent = 4;
                break;
            case Calendar.SATURDAY:
                dayCurrent = 5;
                break;
            case Calendar.SUNDAY:
                dayCurrent = 6;
                break;
        }
        int finalDayCurrent = dayCurrent;
        if (isFirstRun) {
            // The first selection waits 500 ms on a Handler for the calling thread, which here is
            // the main thread because checkDays runs there.
            new Handler().postDelayed(() -> onSelect(null, finalDayCurrent, isAtv), 500);
        } else {
            onSelect(null, finalDayCurrent, isAtv);
        }
        isFirstRun = false;
        return dayCurrent;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a fetch cancelled by an earlier detach is started again.
        if (reloadOnAttach) {
            reloadOnAttach = false;
            getStreamingList();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A finished request has a null handle, so only a fetch still in flight is cancelled and
        // marked for reload.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
            reloadOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    public void setNameForUrl(String nameForUrl) {
        this.nameForUrl = nameForUrl;
    }

    public void setCid(String currentCategoryID) {
        this.currentCategoryID = currentCategoryID;
    }

    public void setShowStickyAds(boolean isActivity) {
        this.showStickyAds = isActivity;
    }

    public void setFrameContentTop(ViewGroup frameContentTop) {
        this.frameContentTop = frameContentTop;
    }

    public void setOnStatusListener(MyInterfaces.OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }
}
