/*
 * Builds and wires a shared custom action-bar toolbar for the activities that extend this class,
 * choosing which buttons show and what they do from the runtime class of the activity, the current
 * app flavor and the intent extras. In onCreate, setToolbarSettings inflates the toolbar layout,
 * stores its views in public fields, attaches click handlers and calls setVisibility, then
 * installs the view into the support action bar and styles the enclosing Toolbar. Subclasses later
 * adjust that toolbar through changeToolbarTitle, changeToolbarIconForDetailInfinity,
 * setGalleryToolBar and setOnToolbarItemClickListener. The grid/list toggle keeps its state in the
 * "isSelectedGrid" preference and pushes it to every entry of newsScrollArray. EventBus
 * registration follows the start, resume and pause callbacks.
 */
package brivotor.general.apps.ui.activity.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.R;
import brivotor.general.apps.analytic.BrivotorAnalytic;
import brivotor.general.apps.ui.activity.other.AuthorsArchiveActivity;
import brivotor.general.apps.ui.activity.other.ColumnistDetailActivity;
import brivotor.general.apps.ui.activity.other.ColumnistSliderActivity;
import brivotor.general.apps.ui.activity.other.DetailInfinityActivity;
import brivotor.general.apps.ui.activity.other.GalleryActivity;
import brivotor.general.apps.ui.activity.other.InternalBrowserActivity;
import brivotor.general.apps.ui.activity.other.NewsDetailActivity;
import brivotor.general.apps.ui.activity.other.NewsDetailListActivity;
import brivotor.general.apps.ui.activity.other.NewsPaperActivity;
import brivotor.general.apps.ui.activity.other.SearchActivity;
import brivotor.general.apps.ui.activity.other.SettingsActivity;
import brivotor.general.apps.ui.activity.other.SingleImageActivity;
import brivotor.general.apps.ui.activity.other.SliderPagesActivity;
import brivotor.general.apps.ui.activity.other.VideoDetailActivity;
import brivotor.general.apps.ui.constants.ApplicationsWebUrls;
import brivotor.general.apps.ui.constants.IconTypes;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.AnalyticsEvents;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.widget.Podcast.ui.PodcastMainActivity;
import brivotor.general.apps.ui.widget.Podcast.ui.PodcastPlayActivity;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

/**
 * Most behaviour is chosen by comparing getClass().getSimpleName() with the simple names of
 * specific activities, so a subclass of one of those activities has a different simple name and
 * gets none of that activity's special handling.
 */
public class CoreToolbarActivity extends CoreNewBaseActivity {
    /**
     * Holds the support action bar; it stays null when the theme provides none, and then every
     * view field below stays null too.
     */
    protected ActionBar actionBar;
    public TTextView tvToolbarTitle, tvOnOff;
    public ImageView imgToolbarLogo, imgToolbarShare, imgToolbarFont,
            imgBack, imgToolbarWebviewForward, imgToolbarWebviewBack, imgHome, imgToolbarChangeLay, imgToolbarBookmark;
    public RelativeLayout rlToolbarLogo;
    /**
     * Receives the back, share, font and bookmark clicks that this class forwards; it must be set
     * through setOnToolbarItemClickListener before those buttons can be used by the activities
     * that rely on it.
     */
    public ICommon.OnToolbarItemClickListener onToolbarItemClickListener;
    /**
     * Filled from the "toolbarTitle" extra and updated by changeToolbarTitle, so it always mirrors
     * the text last given to tvToolbarTitle.
     */
    public String toolbarTitle = "";
    /**
     * Defaults to true, so the action bar is shown unless the intent explicitly passes
     * "showToolbar" as false.
     */
    boolean showToolbar = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarSettings();
    }


    /**
     * Does all its work only when getSupportActionBar returns non-null; every later method that
     * touches the toolbar fields depends on this having run that branch first.
     */
    public void setToolbarSettings() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // ATV and SABAH get a flat action bar; every other flavor gets a 5dp shadow converted
            // to pixels.
            if (GlobalMethods.getCurrentFlavor(this)==AllFlavors.ATV  || GlobalMethods.getCurrentFlavor(this)==AllFlavors.SABAH)
                actionBar.setElevation(0);
            else
                actionBar.setElevation(GlobalMethods.dpToPx(this, 5));

            // activityType stays an empty string when there are no extras or no "activityType"
            // key, which lets setVisibility call equals on it without a null check.
            Bundle extra = getIntent().getExtras();
            String activityType = "";
            if (extra != null) {
                toolbarTitle = extra.getString("toolbarTitle");
                showToolbar = extra.getBoolean("showToolbar", true);
                activityType = extra.getString("activityType", "");
            }

            // Hiding happens before the custom view is built, so the views are still created and
            // wired even though nothing is displayed.
            if (!showToolbar || getClass().getSimpleName().equals(ColumnistSliderActivity.class.getSimpleName()) || getClass().getSimpleName().equals(ColumnistDetailActivity.class.getSimpleName())) {
                actionBar.hide();
            }

            //Toolbar Custom View'ı tanımlandı.
            View customView = getLayoutInflater().inflate(R.layout.default_toolbar, null);
            rlToolbarLogo = customView.findViewById(R.id.rlToolbarLogo);
            imgToolbarLogo = customView.findViewById(R.id.imgToolbarLogo);
            imgToolbarLogo.setImageResource(IconTypes.getIcon(getApplicationInfo().packageName));
            // The logo passes true to openForceHome while the home icon below passes false, so the
            // two buttons are not interchangeable.
            imgToolbarLogo.setOnClickListener(v -> GlobalIntent.openForceHome(this, true));
            imgBack = customView.findViewById(R.id.imgBack);
            // Checks run in order: ATV plus SettingsActivity delegates to goToBackControl, the
            // podcast screens forward to the listener, FIKRIYAT goes through onBackPressed, and
            // every other case finishes the activity.
            imgBack.setOnClickListener(v -> {
                if (GlobalMethods.getCurrentFlavor(this)==AllFlavors.ATV && getClass().getSimpleName().equals(SettingsActivity.class.getSimpleName()))
                    ((SettingsActivity) CoreToolbarActivity.this).goToBackControl();
                else if (getClass().getSimpleName().equals(PodcastMainActivity.class.getSimpleName()) || getClass().getSimpleName().equals(PodcastPlayActivity.class.getSimpleName()))
                    onToolbarItemClickListener.onBackClick();
                else if(GlobalMethods.getCurrentFlavor(CoreToolbarActivity.this)==AllFlavors.FIKRIYAT){
                    onBackPressed();
                }
                else {
                    finish();
                    // Passing zero for both animations closes the screen with no transition.
                    overridePendingTransition(0, 0);
                }
            });

            imgHome = customView.findViewById(R.id.imgToolbarHome);
            imgHome.setOnClickListener(v -> GlobalIntent.openForceHome(CoreToolbarActivity.this, false));

            tvToolbarTitle = customView.findViewById(R.id.tvToolbarTitle);
            tvToolbarTitle.setText(toolbarTitle);

            // For ATV the title font is switched and the title is rewritten in upper case through
            // changeToolbarTitle, which also updates toolbarTitle.
            if(GlobalMethods.getCurrentFlavor(this)==AllFlavors.ATV){
                tvToolbarTitle.changeFont(3);
                changeToolbarTitle(tvToolbarTitle.getText().toString().toUpperCase());
            }


            // Only the search screen re-parents the title into wrap-content width and centers it
            // horizontally in the RelativeLayout.
            if(this.getClass().getSimpleName().equals(SearchActivity.class.getSimpleName())){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tvToolbarTitle.setLayoutParams(layoutParams);
            }

            tvOnOff = customView.findViewById(R.id.tvOnOff);
            tvOnOff.setOnClickListener(view -> GlobalIntent.openNotifySettings(this));

            imgToolbarShare = customView.findViewById(R.id.imgToolbarShare);

            // SABAH keeps whatever share icon the layout defines; all other flavors replace it
            // with the black share drawable.
            if(GlobalMethods.getCurrentFlavor(this)!=AllFlavors.SABAH)
                imgToolbarShare.setImageResource(R.drawable.ic_share_black);

            // Detail-infinity, single-image and gallery screens handle sharing themselves; any
            // other screen logs the share analytics event and then only video-detail and
            // slider-pages screens actually share something. Any exception thrown while reading
            // the models is caught and printed, so a failed share leaves the screen unchanged.
            imgToolbarShare.setOnClickListener(v -> {
                try {
                    if (getClass().getSimpleName().equals(DetailInfinityActivity.class.getSimpleName()))
                        onToolbarItemClickListener.shareClick();
                     else if (getClass().getSimpleName().equals(SingleImageActivity.class.getSimpleName()))
                        ((SingleImageActivity) CoreToolbarActivity.this).shareImage();
                     else if (getClass().getSimpleName().equals(GalleryActivity.class.getSimpleName()))
                        ((GalleryActivity) CoreToolbarActivity.this).shareGallery();
                    else{
                        new BrivotorAnalytic(this).setIsPageView(false).setLoggable(true)
                                .setEventName(AnalyticsEvents.ACTION_VIDEO_SHARE.getEventName()).sendEvent();
                        if(this instanceof VideoDetailActivity){
                            // Shares the domain for this package followed by the URL of the first
                            // item in the current video response, with that item's title as the
                            // share subject.
                            GlobalIntent.shareGeneral(this, ApplicationsWebUrls.getDomain(getApplicationInfo().packageName)+((Article) ((VideoDetailActivity)CoreToolbarActivity.this)
                                    .mCurrentVideoModel.getData().getListVideoHomeAndDetailPage().getResponse().get(0)).getUrl(),
                                    ((Article) ((VideoDetailActivity)CoreToolbarActivity.this)
                                            .mCurrentVideoModel.getData().getListVideoHomeAndDetailPage().getResponse().get(0)).getTitle());
                        }else if( this instanceof SliderPagesActivity){
                            // Prefixes the domain only when the URL does not already start with
                            // it, for example a URL "/a/b" becomes domain + "/a/b" while a URL
                            // already beginning with the domain is shared unchanged.
                            String articleUrl = (((SliderPagesActivity) CoreToolbarActivity.this).currArticle.getUrl());
                            if (!articleUrl.startsWith(ApplicationsWebUrls.getDomain(getApplicationInfo().packageName))) {
                                articleUrl = ApplicationsWebUrls.getDomain(getApplicationInfo().packageName) + articleUrl;
                            }
                            GlobalIntent.shareGeneral(this,articleUrl,
                                    ((SliderPagesActivity)CoreToolbarActivity.this).currArticle.getTitle());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            imgToolbarFont = customView.findViewById(R.id.imgToolbarFont);
            imgToolbarFont.setOnClickListener(v -> onToolbarItemClickListener.fontClick());

            imgToolbarBookmark = customView.findViewById(R.id.imgToolbarBookmark);
            imgToolbarBookmark.setOnClickListener(v -> onToolbarItemClickListener.bookmarkClick());

            imgToolbarChangeLay = customView.findViewById(R.id.imgToolbarChangeLay);
            // The toast always shows first. The old preference value is read, its negation is
            // saved, and the icon and layout mode are then derived from the old value: starting
            // from true, the icon becomes svg_change_lay_1 and every list gets mode 1, and the
            // next click flips both back.
            imgToolbarChangeLay.setOnClickListener(v -> {
                GlobalMethods.showToast(CoreToolbarActivity.this, "TASARIM DE\u011e\u0130\u015eT\u0130R\u0130LD\u0130", R.drawable.shape_added_list, Toast.LENGTH_SHORT);

                // Defaults to true when the key has never been saved, the same default
                // setVisibility uses, so both places agree on the initial state.
                boolean isSelectedGrid = Preferences.getBoolean(CoreToolbarActivity.this, "isSelectedGrid",true);
                Preferences.save(CoreToolbarActivity.this, "isSelectedGrid", !isSelectedGrid);
                imgToolbarChangeLay.setImageResource(isSelectedGrid ? R.drawable.svg_change_lay_1 : R.drawable.svg_change_lay_2);

                for (int i = 0; i < newsScrollArray.size(); i++) {
                    newsScrollArray.get(i).refreshLayoutManager(isSelectedGrid ? 1 : 2);
                }

            });
            imgToolbarWebviewBack = customView.findViewById(R.id.imgToolbarWebviewBack);
            imgToolbarWebviewForward = customView.findViewById(R.id.imgToolbarWebviewForward);

            // These web back and forward buttons call into the hosting browser or newspaper
            // activity by cast; on any other screen the clicks do nothing.
            imgToolbarWebviewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CoreToolbarActivity.this.getClass().getSimpleName().equals(InternalBrowserActivity.class.getSimpleName()) || CoreToolbarActivity.this.getClass().getSimpleName().equals(""))
                        ((InternalBrowserActivity) CoreToolbarActivity.this).back();
                    else if (CoreToolbarActivity.this.getClass().getSimpleName().equals(NewsPaperActivity.class.getSimpleName()))
                        ((NewsPaperActivity) CoreToolbarActivity.this).back();
                }
            });

            imgToolbarWebviewForward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CoreToolbarActivity.this.getClass().getSimpleName().equals(InternalBrowserActivity.class.getSimpleName()) || CoreToolbarActivity.this.getClass().getSimpleName().equals(""))
                        ((InternalBrowserActivity) CoreToolbarActivity.this).forward();
                    else if (CoreToolbarActivity.this.getClass().getSimpleName().equals(NewsPaperActivity.class.getSimpleName()))
                        ((NewsPaperActivity) CoreToolbarActivity.this).forward();
                }
            });

            // Runs after every view has been found and wired, because setVisibility reads and
            // changes those fields directly.
            setVisibility(activityType);

            //Set View
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(customView);
            // The custom view only has a Toolbar parent after setCustomView has attached it, so
            // this lookup must stay after the previous line.
            Toolbar parent = (Toolbar) customView.getParent();

            // For the internal browser in the VAV_TV, DINLE and FIKRIYAT_COCUK flavors the whole
            // Toolbar is hidden, not only the custom view.
            if(getClass().getSimpleName().equals(InternalBrowserActivity.class.getSimpleName()) &&
                    (GlobalMethods.getCurrentFlavor(this)==AllFlavors.VAV_TV
                            || GlobalMethods.getCurrentFlavor(this)==AllFlavors.DINLE
                            || GlobalMethods.getCurrentFlavor(this)==AllFlavors.FIKRIYAT_COCUK )){

                parent.setVisibility(View.GONE);
            }


            // The toolbar_back theme attribute is resolved with references followed, and its
            // resourceId is used as a color resource for the Toolbar background.
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.toolbar_back, typedValue, true);
            parent.setBackgroundColor(ContextCompat.getColor(this, typedValue.resourceId));
            // Sets 8dp start and end content insets so the custom view does not sit flush against
            // the Toolbar edges.
            parent.setContentInsetsAbsolute(GlobalMethods.dpToPx(this, 8), GlobalMethods.dpToPx(this, 8));
        }
    }

    /**
     * Adds a second header row to contentView only when setGalleryName is true and galleryIcon is
     * non-empty; otherwise nothing is added and isSecondToolbarAdded is left unchanged. Every
     * failure is caught and printed.
     */
    public void setGalleryToolBar(String galleryIcon,String title, boolean setGalleryName) {
        try {
            View customSecondToolbarView = getLayoutInflater().inflate(R.layout.gallery_toolbar_with_icon, null);
            LinearLayout llGalleryNameAndIcon = customSecondToolbarView.findViewById(R.id.llGalleryNameAndIcon);
            ImageView imgIcon = customSecondToolbarView.findViewById(R.id.imgIcon);
            TTextView txtTitle = customSecondToolbarView.findViewById(R.id.txtTitle);

            // The icon starts hidden and is shown only once one of the three sources below
            // actually provides an image.
            imgIcon.setVisibility(ImageView.GONE);

            if(setGalleryName && !galleryIcon.isEmpty()){
                isSecondToolbarAdded = true;
                contentView.addView(customSecondToolbarView);
                llGalleryNameAndIcon.setVisibility(View.VISIBLE);
                txtTitle.setText(title);

                // Icon sources are tried by prefix: an "http" value is loaded by Glide, an "svg_"
                // value names a drawable, and anything else is treated as a path inside the app
                // assets.
                if(galleryIcon.startsWith("http")){
                    Glide.with(this)
                            .load(galleryIcon)
                            .into(imgIcon);

                    imgIcon.setVisibility(ImageView.VISIBLE);
                }
                else if(galleryIcon.startsWith("svg_")){
                    try {
                        // replace removes every occurrence of "svg_", not just the prefix, so
                        // "svg_icon" looks up the drawable named "icon" in this package.
                        int resId = getResources().getIdentifier(galleryIcon.replace("svg_", ""), "drawable", getPackageName());
                        imgIcon.setImageResource(resId);
                        imgIcon.setVisibility(ImageView.VISIBLE);
                    }
                    catch (Exception exc){
                        exc.printStackTrace();
                        imgIcon.setVisibility(ImageView.GONE);
                    }
                }
                else{
                    // A missing asset raises IOException and hides the icon; a file that cannot be
                    // decoded gives a null bitmap and leaves the icon hidden as well.
                    Bitmap bitmap = null;
                    try (InputStream inputStream = getApplicationContext().getAssets().open(galleryIcon)) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        if (bitmap != null) {
                            imgIcon.setImageBitmap(bitmap);
                            imgIcon.setVisibility(ImageView.VISIBLE);
                        }
                    } catch (IOException e) {
                        imgIcon.setVisibility(ImageView.GONE);
                    }
                }
            }
        }
        catch (Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * The checks are independent ifs rather than an else chain, so for a given screen every
     * matching block applies in order and a later block can override an earlier one.
     */
    private void setVisibility(String activityType) {

        //Gönderilen activity tipi katagori bildirimler ise tvOnOff alanın özelliği verilir.
        if (activityType != null && activityType.equals(ActivityTypes.CATEGORY_NOTIFICATION.getText())) {
            tvOnOff.setVisibility(View.VISIBLE);
            imgHome.setVisibility(View.GONE);
            rlToolbarLogo.setVisibility(View.GONE);
            imgToolbarChangeLay.setVisibility(View.GONE);
        }

        // This block runs after the notification block, so a news-detail screen opened as a
        // category notification shows its logo and home icon again.
        if (getClass().getSimpleName().equals(NewsDetailActivity.class.getSimpleName())) {
            rlToolbarLogo.setVisibility(View.VISIBLE);
            imgHome.setVisibility(View.VISIBLE);
            imgToolbarChangeLay.setVisibility(View.GONE);
        }
        if (getClass().getSimpleName().equals(GalleryActivity.class.getSimpleName())) {
            tvToolbarTitle.setVisibility(View.GONE);
            rlToolbarLogo.setVisibility(View.VISIBLE);
            imgToolbarShare.setVisibility(View.VISIBLE);
        }
        if (getClass().getSimpleName().equals(SingleImageActivity.class.getSimpleName())) {
            tvToolbarTitle.setVisibility(View.GONE);
            rlToolbarLogo.setVisibility(View.GONE);
            imgToolbarShare.setVisibility(((SingleImageActivity) this).checkShareButton()?View.VISIBLE:View.GONE);
        }
        if (getClass().getSimpleName().equals(NewsDetailListActivity.class.getSimpleName())) {
            tvToolbarTitle.setVisibility(View.GONE);
            rlToolbarLogo.setVisibility(View.VISIBLE);
            imgHome.setVisibility(View.VISIBLE);
        }
        if (getClass().getSimpleName().equals(SettingsActivity.class.getSimpleName())) {
            tvToolbarTitle.setVisibility(View.VISIBLE);
            rlToolbarLogo.setVisibility(View.GONE);
            imgHome.setVisibility(View.GONE);
        }
        if (getClass().getSimpleName().equals(SliderPagesActivity.class.getSimpleName())) {
            tvToolbarTitle.setVisibility(View.GONE);
            rlToolbarLogo.setVisibility(View.VISIBLE);
            imgHome.setVisibility(View.VISIBLE);
        }
        if (getClass().getSimpleName().equals(VideoDetailActivity.class.getSimpleName())) {
            tvToolbarTitle.setVisibility(View.GONE);
            imgToolbarShare.setVisibility(View.VISIBLE);

        }
        if (getClass().getSimpleName().equals(PodcastMainActivity.class.getSimpleName()) || getClass().getSimpleName().equals(PodcastPlayActivity.class.getSimpleName())) {
            rlToolbarLogo.setVisibility(View.VISIBLE);
        }
        if (getClass().getSimpleName().equals(AuthorsArchiveActivity.class.getSimpleName())) {
            rlToolbarLogo.setVisibility(View.VISIBLE);
        }
        // The web back and forward buttons appear only on the newspaper and internal-browser
        // screens, and never in the ATV flavor.
        if ((getClass().getSimpleName().equals(NewsPaperActivity.class.getSimpleName()) || getClass().getSimpleName().equals(InternalBrowserActivity.class.getSimpleName()))
                &&  GlobalMethods.getCurrentFlavor(this)!=AllFlavors.ATV){
            imgToolbarWebviewForward.setVisibility(View.VISIBLE);
            imgToolbarWebviewBack.setVisibility(View.VISIBLE);
        }
        if (getClass().getSimpleName().equals(DetailInfinityActivity.class.getSimpleName())) {
            tvToolbarTitle.setVisibility(View.GONE);
            rlToolbarLogo.setVisibility(View.VISIBLE);
            imgToolbarShare.setVisibility(View.VISIBLE);
            imgToolbarBookmark.setVisibility(View.VISIBLE);
            imgToolbarFont.setVisibility(View.VISIBLE);
        }

        // For SABAH category news and video screens the layout toggle is shown and synced to the
        // stored preference: true shows svg_change_lay_2 and gives every list mode 2, and false
        // shows svg_change_lay_1 with mode 1. This matches the state the click handler leaves
        // behind.
        if (GlobalMethods.getCurrentFlavor(this)==AllFlavors.SABAH && (activityType.equals(ActivityTypes.CATEGORY_NEWS.getText()) || activityType.equals(ActivityTypes.CATEGORY_VIDEO.getText()))) {
            imgToolbarChangeLay.setVisibility(View.VISIBLE);
            boolean isSelected = Preferences.getBoolean(CoreToolbarActivity.this, "isSelectedGrid",true);
            imgToolbarChangeLay.setImageResource(isSelected ? R.drawable.svg_change_lay_2:R.drawable.svg_change_lay_1);
            for (int i = 0; i < newsScrollArray.size(); i++) {
                newsScrollArray.get(i).refreshLayoutManager(isSelected?2:1);
            }
        }
    }

    /**
     * Keeps the field and the visible text in step; it requires tvToolbarTitle to exist, so it
     * must be called only after setToolbarSettings has built the toolbar.
     */
    public void changeToolbarTitle(String title) {
        this.toolbarTitle = title;
        tvToolbarTitle.setText(title);
    }

    /**
     * Values 0, 11, 12 and any unlisted value show share, bookmark and font. Value 13 hides only
     * bookmark, and value 14 leaves only share visible.
     */
    public void changeToolbarIconForDetailInfinity(int assetId){
        switch (assetId) {
            case 0:
            case 12:
            case 11:
                imgToolbarShare.setVisibility(View.VISIBLE);
                imgToolbarBookmark.setVisibility(View.VISIBLE);
                imgToolbarFont.setVisibility(View.VISIBLE);
                break;
            case 13:
                imgToolbarShare.setVisibility(View.VISIBLE);
                imgToolbarBookmark.setVisibility(View.GONE);
                imgToolbarFont.setVisibility(View.VISIBLE);
                break;
            case 14:
                imgToolbarShare.setVisibility(View.VISIBLE);
                imgToolbarBookmark.setVisibility(View.GONE);
                imgToolbarFont.setVisibility(View.GONE);
                break;
            default:
                imgToolbarShare.setVisibility(View.VISIBLE);
                imgToolbarBookmark.setVisibility(View.VISIBLE);
                imgToolbarFont.setVisibility(View.VISIBLE);
        }
    }

    public void setOnToolbarItemClickListener(ICommon.OnToolbarItemClickListener onToolbarItemClickListener) {
        this.onToolbarItemClickListener = onToolbarItemClickListener;
    }

    /**
     * The isRegistered guard avoids registering twice, since onResume also registers right after
     * onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){ EventBus.getDefault().register(this);}
    }

    /**
     * Unregistering in onPause while registering again in onResume means the activity receives
     * events only while it is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(EventBus.getDefault().isRegistered(this)){EventBus.getDefault().unregister(this);}
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!EventBus.getDefault().isRegistered(this)){ EventBus.getDefault().register(this);}
    }
}
