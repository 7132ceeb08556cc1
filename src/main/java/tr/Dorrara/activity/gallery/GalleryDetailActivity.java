/*
 * Shows a gallery as a swipeable full-screen pager of photos, fetched from the service with the
 * "URL" intent extra as the album id. onCreate builds the shared failure callback, restores the
 * saved page index and overlay visibility, starts the request and builds the pager. A successful
 * response fills genericObjects and calls initSlider again, which builds a new adapter over the
 * same list. The adapter owns the overlay visibility flag, which the page listener and
 * onSaveInstanceState read back. Offline state, request errors and empty or failed responses each
 * show a one-button retry dialog that calls getDataFromServer again.
 */
package tr.Dorrara.activity.gallery;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.activity.BaseActivity;
import tr.Dorrara.api.models.GalleryDetailResponseModel;
import tr.Dorrara.api.models.GalleryMainModel;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.RxUtils;

public class GalleryDetailActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar	progressBar;
    @BindView(R.id.viewpager)
    HackyViewPager				mPager;
    @BindView(R.id.text_count)
    TextView					text_count;
    @BindView(R.id.text_title)
    TextView					text_title;
    @BindView(R.id.layout_top)
    RelativeLayout				layout_top;
    @BindView(R.id.text_subtitle)
    TextView					text_subtitle;

    private GalleryDetailAdapter	galleryDetailAdapter;
    /**
     * Handed to the adapter by reference, so items appended here on success are the items the
     * pager shows.
     */
    private List<GenericObject>	genericObjects	= new ArrayList<>();
    /**
     * Sent as the album id to getGalleryDetail and shared as plain text by the share button.
     */
    private String				URL;
    private int					max_count;
    /**
     * Page index to open, restored from the "number" key and applied by setCurrentItem at the end
     * of initSlider.
     */
    private int					whereIsIt		= 0;
    /**
     * Restored from "isVisible" and used only in onCreate; after that the adapter's flag drives
     * the header and subtitle.
     */
    private boolean				isVisible		= true;

    /**
     * Kept so onDestroy can unsubscribe and stop callbacks from touching views after the activity
     * is gone.
     */
    private Subscription				getPhotoGalleryRequest;
    /**
     * Built once and passed as the error handler of every request, so each retry shows the same
     * dialog.
     */
    private Action1<Throwable>	 		failureCallback;

    @Override
    public int setContentView() {
        return R.layout.activity_gallerydetail;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }

    @Override
    public boolean isAdsActive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        URL = getIntent().getStringExtra("URL");
        Utils.Log(URL);

        Utils.googleAnalyticsTracker.trackScreenView("GaleriDetay: " + URL);

        // Hides the spinner, then offers a single retry button that repeats the request with the
        // same URL.
        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");
                progressBar.hide();

                String[] buttonNames = {
                    getString(R.string.try_again_button),
                };

                DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getDataFromServer(URL);
                    }
                };

                AlertUtil.confirmationAlert(GalleryDetailActivity.this, "", getString(R.string.service_not_response_alert), yesbutton,
                        true, buttonNames);
            }
        };


        if (savedInstanceState != null) {
            whereIsIt = savedInstanceState.getInt("number");
            isVisible = savedInstanceState.getBoolean("isVisible");
        }

        // Hides the overlay right away so a recreated screen matches the state saved before
        // recreation.
        if (!isVisible) {
            layout_top.setVisibility(View.GONE);
            text_subtitle.setVisibility(View.GONE);
        }

        text_subtitle.setTypeface(Utils.Roboto_Condensed_Regular);
        // Lets a long description scroll inside the subtitle; the page listener scrolls it back to
        // the top on each page.
        text_subtitle.setMovementMethod(new ScrollingMovementMethod());

        getDataFromServer(URL);
        // Runs even before any response, so the pager and adapter exist, and onSaveInstanceState
        // reads the adapter.
        initSlider();
    }

    /**
     * The retry buttons pass the URL field, not albumID, so both calls carry the same value.
     */
    private void getDataFromServer(final String albumID) {

        if (!Utils.getConnected()) {

            String[] buttonNames = {
                getString(R.string.try_again_button),
            };

            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDataFromServer(URL);
                }
            };

            AlertUtil.confirmationAlert(this, "", getString(R.string.connection_alert), yesbutton, true,
                    buttonNames);

        } else {
            // service request
            final Observable<GalleryDetailResponseModel> request = App.mServiceManager.getService()
                    .getGalleryDetail(albumID, true);

            // The response goes to the success action and any error to failureCallback; the
            // subscription is stored for unsubscribing.
            getPhotoGalleryRequest = request.compose(RxUtils.<GalleryDetailResponseModel>applySchedulers()).subscribe(
                    new Action1<GalleryDetailResponseModel>() {
                @Override
                public void call(GalleryDetailResponseModel response) {
                    progressBar.hide();

                    // Success needs status true and at least one image; for example, status true
                    // with an empty list still shows the retry dialog.
                    if(response.getStatus() && response.getItem() != null && response.getItem().getImageList() != null && response.getItem().getImageList().size() > 0) {
                        for (int i = 0; i < response.getItem().getImageList().size(); i++) {
                            // Each image becomes a GenericObject holding its id, detail image,
                            // vertical detail image, title and description, in the order the
                            // service returned them.
                            genericObjects.add(new GenericObject(response.getItem().getImageList().get(i).getUniqueId(),
                                    response.getItem().getImageList().get(i).getDetailImage(),
                                    response.getItem().getImageList().get(i).getDetailImageVertical(),
                                    response.getItem().getImageList().get(i).getTitle(),
                                    response.getItem().getImageList().get(i).getDescription()));
                        }

                        // Builds a new adapter over the now-filled list and jumps to whereIsIt.
                        initSlider();
                    }else {
                        String[] buttonNames = {
                                getString(R.string.try_again_button),
                        };

                        DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getDataFromServer(URL);
                            }
                        };

                        AlertUtil.confirmationAlert(GalleryDetailActivity.this, "", getString(R.string.service_not_response_alert), yesbutton,
                                true, buttonNames);
                    }
                }
            }, failureCallback);
        }
    }

    @OnClick(R.id.button_share_gallerydetail)
    public void ButtonShare(View v) {
        Utils.Log("button_share");
        Utils.shareTextUrl(GalleryDetailActivity.this, URL, "");
    }

    @OnClick(R.id.button_back)
    public void ButtonClose(View v) {
        Utils.Log("button_close");
        finish();
    }

    /**
     * Sets the adapter and page listener, then opens the restored page.
     */
    private void initSlider() {
        max_count = genericObjects.size();
        galleryDetailAdapter = new GalleryDetailAdapter(GalleryDetailActivity.this, genericObjects, layout_top, text_subtitle);
        mPager.setAdapter(galleryDetailAdapter);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            // Runs on every scroll callback, where position is the leftmost visible page, so the
            // texts follow that page during a swipe. An empty title or description leaves the
            // previous text in place.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (!Utils.isNullOrEmpty(genericObjects.get(position).getTitle())) {
                    text_title.setText(genericObjects.get(position).getTitle());
                }

                if (!Utils.isNullOrEmpty(genericObjects.get(position).getDescription())) {
                    text_subtitle.setText(genericObjects.get(position).getDescription());
                    text_subtitle.scrollTo(0, 0);
                }

                // Mirrors the adapter's tap-toggled flag so a hidden subtitle stays hidden after a
                // swipe.
                if (galleryDetailAdapter.getIsVisible()) {
                    text_subtitle.setVisibility(View.VISIBLE);
                } else {
                    text_subtitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mPager.setCurrentItem(whereIsIt);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("number", mPager.getCurrentItem());
        // Saves the adapter's flag rather than the field, since photo taps change only the
        // adapter's copy.
        outState.putBoolean("isVisible", galleryDetailAdapter.getIsVisible());
        Utils.Log("onSaveInstanceState");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeRequests();
    }

    private void unsubscribeRequests() {
        if (getPhotoGalleryRequest != null) {
            getPhotoGalleryRequest.unsubscribe();
        }
    }
}
