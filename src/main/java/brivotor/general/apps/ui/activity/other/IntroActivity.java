/*
 * Shows a full-screen intro carousel whose pages come from the intro list API, with a row of dots
 * marking the current page. onCreate marks the intro as shown and starts LoadPages, whose
 * background step only subscribes. The response arrives on the main thread and fills introList,
 * and onComplete builds one RelativeLayout holding an ImageView for each item in layoutList. After
 * a short delay the adapter, dots and page listener are attached, and MyViewPagerAdapter loads
 * each image with Glide into its prebuilt layout. The last page gets a border view holding a
 * NewSeriesList, whose exit button runs launchHomeScreen.
 */
package brivotor.general.apps.ui.activity.other;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.activity.core.CoreHomeActivity;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.model.apimodel.NewIntro.IntroModel;
import brivotor.general.apps.ui.model.apimodel.NewIntro.NewIntro;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.widget.NewSeriesList.NewSeriesList;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class IntroActivity extends LocalizationActivity {

    private ViewPager viewPager;

    private LinearLayout dotsLayout;

    /**
     * Filled by the API response in onNext; it stays null when the response lacks data, intro or
     * response, and onComplete treats that like an empty list.
     */
    private ArrayList<IntroModel> introList;
    private TTextView txtNoInternet;
    private RestInterface mRestInterface;
    private MyViewPagerAdapter myViewPagerAdapter;

    /**
     * One prebuilt page per intro item, indexed like introList; the adapter hands out these same
     * layouts instead of creating new ones, and the last entry receives the series border view.
     */
    ArrayList<RelativeLayout> layoutList = new ArrayList<>();
    private TextView[] dots;
    /**
     * Written in onSubscribe on the AsyncTask thread that subscribes and read in onDestroy on the
     * main thread; volatile makes that write visible across the two threads.
     */
    private volatile Disposable introDisposable;
    /**
     * Created only when pages were built; onDestroy clears its pending setup post so it cannot run
     * after the activity is gone.
     */
    private Handler handler;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intro);

        viewPager = findViewById(R.id.introViewPager);
        dotsLayout = findViewById(R.id.layoutDots);
        txtNoInternet = findViewById(R.id.txtNoInternet);
        mRestInterface = ApiClient.getClientApi(this).create(RestInterface.class);
        // The flag is saved as soon as the screen opens, before any page loads, so it is set even
        // when the request fails.
        Preferences.save(this, "isShowIntro",true);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
        // behind them on the serial default executor.
        new LoadPages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Only onPageSelected does work, and it is also called directly for a single-page list,
     * because a lone page is never swiped to.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);

            // The series list is attached to the last intro page once, on the first page change
            if (newSeriesList == null) {
                newSeriesList = new NewSeriesList(IntroActivity.this);
                newSeriesList.init();
                newSeriesList.showNotifySettings(false);
                newSeriesList.setVerticalScrollBarEnabled(false);

                // Inflated with a null parent, so the root's own layout params are replaced by
                // layParams below.
                View borderIntro = LayoutInflater.from(IntroActivity.this).inflate(R.layout.intro_border_lay, null);
                RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The border sits 20, 20, 20 and 60 dp from the left, top, right and bottom edges,
                // is 350 dp tall and is aligned to the page's bottom; each dp value passes through
                // dpToPx.
                layParams.setMargins(GlobalMethods.dpToPx(IntroActivity.this, 20),GlobalMethods.dpToPx(IntroActivity.this, 20),GlobalMethods.dpToPx(IntroActivity.this, 20),GlobalMethods.dpToPx(IntroActivity.this, 60));
                layParams.height = GlobalMethods.dpToPx(IntroActivity.this, 350);
                layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                borderIntro.setLayoutParams(layParams);

                View imgBtnExit = borderIntro.findViewById(R.id.imgBtnIntroExit);
                imgBtnExit.setOnClickListener(v -> launchHomeScreen());

                RelativeLayout ll = borderIntro.findViewById(R.id.relLaySeries);
                ll.addView(newSeriesList);

                // The border always goes on the last page, whichever page was selected; layoutList
                // is already full because onComplete filled it before the listener was registered.
                layoutList.get(introList.size() - 1).addView(borderIntro);

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    NewSeriesList newSeriesList;

    /**
     * Clears the dot row and adds one bullet per intro item, coloured active only at currentPage;
     * for 3 items and page 1 it adds inactive, active, inactive.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[introList.size()];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(40);
            dots[i].setTextColor(getResources().getColor(currentPage == i ? R.color.dot_active : R.color.dot_inactive));
            dotsLayout.addView(dots[i]);
        }
    }

    /**
     * A fresh NewSeriesList, separate from the one on the last page, sends the notify settings
     * with true. The home screen opens on both success and error, and only the error path
     * dismisses the dialog it is given.
     */
    private void launchHomeScreen() {
        NewSeriesList newSeriesList = new NewSeriesList(this);
        newSeriesList.init();

        newSeriesList.setOnStatusListener(new NewSeriesList.onStatusListener() {
            @Override
            public void onSuccess(ProgressDialog pDialog) {
                Intent i = new Intent(IntroActivity.this, CoreHomeActivity.class);
                startActivity(i);
            }

            @Override
            public void onError(String error, ProgressDialog pDialog) {
                try {
                    // Dismissal is skipped while the activity is finishing or when the dialog is
                    // not showing; the try block keeps a failed dismiss from stopping the home
                    // navigation.
                    if (!isFinishing() && pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(IntroActivity.this, CoreHomeActivity.class);

                startActivity(i);
            }
        });

        newSeriesList.sendNotifySettings(true, this);
    }

    /**
     * doInBackground only starts the request, which runs on Schedulers.io. The callbacks come back
     * on the main thread, so views are touched there and not inside this task.
     */
    private class LoadPages extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            mRestInterface.getAllIntro(ApiListEnums.LIST_INTRO.getApi(IntroActivity.this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NewIntro>() {
                        @Override
                        public void onSubscribe(@androidx.annotation.NonNull Disposable d) {
                            introDisposable = d;
                        }

                        @Override
                        public void onNext(@androidx.annotation.NonNull NewIntro newIntro) {
                            if (newIntro.getData() != null && newIntro.getData().getIntro() != null && newIntro.getData().getIntro().getResponse() != null) {
                                // A later onNext would replace the list, while a response missing
                                // any of these levels leaves introList as it was.
                                introList = newIntro.getData().getIntro().getResponse();
                            }

                        }

                        // In RxJava an error ends the stream without onComplete. The no-internet
                        // text is shown on failure.
                        @Override
                        public void onError(@androidx.annotation.NonNull Throwable e) {
                            txtNoInternet.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {
                            // Pages are built only for a non-empty list; otherwise the no-internet
                            // text is shown, as on an error.
                            if (introList != null && introList.size() > 0) {

                                for (int i = 0; i < introList.size(); ++i) {
                                    RelativeLayout rl = new RelativeLayout(IntroActivity.this);

                                    RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            RelativeLayout.LayoutParams.MATCH_PARENT
                                    );

                                    ImageView imgView = new ImageView(IntroActivity.this);
                                    // FIT_XY stretches each image to fill the page without keeping
                                    // its aspect ratio.
                                    imgView.setScaleType(ImageView.ScaleType.FIT_XY);

                                    // Each ImageView becomes child 0 of its layout, which is where
                                    // instantiateItem looks for it.
                                    rl.addView(imgView, layParams);
                                    layoutList.add(rl);
                                }

                                handler = new Handler(Looper.getMainLooper());
                                // Dots, adapter and listener are all set up on the main looper 150
                                // ms later. setAdapter does not report page 0 as selected, so the
                                // series list is first built on the first swipe, or at once when
                                // there is only one page.
                                handler.postDelayed(() -> {
                                    addBottomDots(0);

                                    myViewPagerAdapter = new MyViewPagerAdapter(introList);
                                    viewPager.setAdapter(myViewPagerAdapter);
                                    // With the limit equal to the page count every page stays
                                    // attached; with 4 items the limit is 4, so no page is
                                    // destroyed while swiping.
                                    viewPager.setOffscreenPageLimit(introList.size());
                                    viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
                                    if (introList.size() == 1) {
                                        viewPagerPageChangeListener.onPageSelected(0);
                                    }
                                }, 150);
                            } else {
                                txtNoInternet.setVisibility(View.VISIBLE);
                            }

                        }

                    });


            // Returns at once; the result is delivered through the observer, not through
            // onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Serves the layouts already in layoutList, so getCount relies on layoutList having one entry
     * per item; both are built from the same introList.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private ArrayList<IntroModel> introList;

        MyViewPagerAdapter(ArrayList<IntroModel> introList) {
            this.introList = introList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout rl;

            try {
                // The image is loaded again on each instantiation, since destroyItem takes the
                // layout out of the container.
                rl = layoutList.get(position);
                ImageView ch = (ImageView) rl.getChildAt(0);

                Glide.with(IntroActivity.this).load(introList.get(position).getImageUrl())
                        .into(ch);
                container.addView(rl);
            } catch (Exception e) {
                rl = layoutList.get(position);
                e.printStackTrace();
            }

            return rl;
        }

        @Override
        public int getCount() {
            return introList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Pages are keyed by the view itself, because instantiateItem returns the layout.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Disposing stops the pending request and its callbacks, so onComplete cannot build pages
        // after the activity is destroyed.
        if (introDisposable != null) {
            introDisposable.dispose();
        }
        if (handler != null) {
            // A null token removes every pending post, including the delayed adapter setup.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
