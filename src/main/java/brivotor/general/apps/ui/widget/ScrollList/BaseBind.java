/*
 * Binds Article items from a shared Params configuration onto RecyclerView holders of several
 * kinds: box cells, list rows with program-guide features, ad slots, columnist cards and lists,
 * tag chips and advertorial web views. Each bind method reads the widget settings carried by
 * Params, such as a "WxH" size string, the title, episode, category and date text styles, and the
 * icon type and position. It fills and styles the holder's views, then wires click listeners that
 * either write to one of the caches or hand the selection back through Params' selected-news
 * listener. The static fields ctx, screenWidth and radius are written by the bind methods and read
 * later by setIconPosition and loadImage, so those helpers depend on a bind having run for the
 * current holder first. loadImage tags the image view with a fresh token on each bind, so an
 * asynchronous Glide result that arrives after the view was rebound is dropped.
 */
package brivotor.general.apps.ui.widget.ScrollList;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import brivotor.general.apps.R;
import brivotor.general.apps.cache.MyListAndBookmarkCache;
import brivotor.general.apps.cache.SaveNewsCache;
import brivotor.general.apps.cache.SettedAlarmCache;
import brivotor.general.apps.cache.ViewedVideoCache;
import brivotor.general.apps.ui.animation.AnimationUtil;
import brivotor.general.apps.ui.constants.DummyImage;
import brivotor.general.apps.ui.constants.ErrorImageType;
import brivotor.general.apps.ui.constants.IconTypes;
import brivotor.general.apps.ui.dialog.AlarmDialog;
import brivotor.general.apps.ui.dialog.BottomDialog;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.enums.AdsType;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.enums.ClickViewType;
import brivotor.general.apps.ui.enums.ExternalTypes;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.generic.cache.LikeItem;
import brivotor.general.apps.ui.model.generic.dialog.AlarmModel;
import brivotor.general.apps.ui.model.generic.other.Params;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.ui.widget.Ads.AdsView;
import brivotor.general.apps.util.DateUtils;
import brivotor.general.apps.util.GlobalIntent;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

/**
 * The class mixes static methods (bindBox and its helpers) and instance methods (bindList and the
 * others); only bindList reads the instance field isFoundNowProgram, and every static field is
 * shared by all instances.
 */
class BaseBind {
    private static final String TAG = "BaseBind";
    /**
     * Screen width in pixels, refreshed at the start of bindBox and bindList and multiplied by the
     * widget aspect ratio to size each row; bindColumnists reads it without refreshing it, so it
     * sees the value left by the last bindBox or bindList (zero before any of them runs).
     */
    private static int screenWidth;

    /**
     * Read only by bindList as a gate on the now-playing search; nothing in this class assigns it,
     * so it keeps its default false and the search is gated by Params alone.
     */
    private boolean isFoundNowProgram;
    /**
     * Corner radius in pixels, converted from the widget's dp radius by each bind method;
     * loadImage reuses this value for the rounded root background, so it must be set before
     * loadImage is called.
     */
    private static float radius;
    /**
     * Context of the holder bound most recently; setIconPosition needs it for dp conversion and
     * loadImage needs it for Glide, the resources and the UI-thread cast to Activity.
     */
    private static Context ctx;
    /**
     * Margin in raw pixels, not converted from dp, placed between an overlay icon and the image
     * edges it is aligned to.
     */
    private static final int iconMargin = 25;


    // *****************************************************************************
    // *   BOX TYPE
    // *****************************************************************************
    public static void bindBox(BaseHolder.HolderBox holder, int position, Params params) {

        // -1 in both means that no widget size was configured; the height check before the image
        // resize relies on this sentinel to leave the image height alone.
        int width = -1, height = -1;
        final Context ctx = holder.itemView.getContext();
        // Stored statically so that setIconPosition and loadImage, called further down in this
        // same bind, use this holder's context.
        BaseBind.ctx = ctx;
        screenWidth = GlobalMethods.getScreenWidth(ctx);

        // position must be a valid index into params.getArticles(); the lambdas below capture this
        // model rather than re-reading the list on click.
        Article model = params.getArticles().get(position);

        // A size such as "300x200" is lowercased and split on "x" into ["300","200"], giving width
        // 300 and height 200; an upper-case "X" works because of the lowercasing, and a string
        // without a separator leaves both at -1.
        if (params.getWidget().getSize() != null && params.getWidget().getSize().length() > 0) {
            String[] arrSize = params.getWidget().getSize().toLowerCase().split("x");
            if (arrSize.length > 1) {
                width = Integer.parseInt(arrSize[0]);
                height = Integer.parseInt(arrSize[1]);
            }

        }

        // When the title style is missing or inactive, the else branch hides both title views so
        // that a recycled holder shows no stale title.
        if (params.getNewsTitle() != null && params.getNewsTitle().isActive()) {
            String titlePosition = params.getNewsTitle().getPosition();
            String fontColorByTheme = GlobalMethods.getNewsTitleFontColorByTheme(ctx, params.getNewsTitle());

            // A null shadow type falls back to "shadow1", and a font size of zero or less falls
            // back to 15 on the next line.
            String shadowType = params.getNewsTitle().getShadowType() != null ? params.getNewsTitle().getShadowType() : "shadow1";
            int fontSize = params.getNewsTitle().getFontSize() > 0 ? params.getNewsTitle().getFontSize() : 15;
            int fontType = params.getNewsTitle().getFontType();
            holder.txtMansetTitle.setTextColor(Color.parseColor(fontColorByTheme));
            holder.txtMansetTitle.setTextSize(fontSize);
            holder.txtTitle.changeFont(fontType);
            holder.txtMansetTitle.changeFont(fontType);

            holder.txtTitle.setTextColor(Color.parseColor(fontColorByTheme));
            holder.txtTitle.setTextSize(fontSize);

            // On the ATV flavor setLines fixes the height to exactly that many lines, so cells
            // stay equal even with short titles; other flavors use setMaxLines, which only caps
            // the height.
            if (params.getNewsTitle().getLines() > 0) {
                if (GlobalMethods.getCurrentFlavor(ctx) == AllFlavors.ATV) {
                    holder.txtMansetTitle.setLines(params.getNewsTitle().getLines());
                    holder.txtTitle.setLines(params.getNewsTitle().getLines());
                } else {
                    holder.txtMansetTitle.setMaxLines(params.getNewsTitle().getLines());
                    holder.txtTitle.setMaxLines(params.getNewsTitle().getLines());
                }
            }

            // Normalises the configured shadow name to a short code. Any unrecognised name ends up
            // as s6, e.g. "shadow9" becomes s6 and then the black gradient drawable, while "none"
            // keeps its own code and maps to resource 0 below.
            if (shadowType.equalsIgnoreCase("shadow1")) {
                shadowType = "s1";
            } else if (shadowType.equalsIgnoreCase("shadow2")) {
                shadowType = "s2";
            } else if (shadowType.equalsIgnoreCase("shadow3")) {
                shadowType = "s3";
            } else if (shadowType.equalsIgnoreCase("shadow4")) {
                shadowType = "s4";
            } else if (shadowType.equalsIgnoreCase("shadow5")) {
                shadowType = "s5";
            } else if (shadowType.equalsIgnoreCase("shadow6")) {
                shadowType = "s6";
            } else if (shadowType.equalsIgnoreCase("none")) {
                shadowType = "none";
            } else {
                shadowType = "s6";
            }


            int res = 0;
            switch (shadowType) {
                case "s1":
                    res = R.drawable.shadow_layer_1;
                    break;
                case "s2":
                    res = R.drawable.shadow_layer_2;
                    break;
                case "s3":
                    res = R.drawable.shadow_layer_3;
                    break;
                case "s4":
                    res = R.drawable.shadow_layer_4;
                    break;
                case "s5":
                    res = R.drawable.shadow_layer_5;
                    break;
                case "none":
                    res = 0;
                    break;
                case "s6":
                default:
                    res = R.drawable.gradiant_shadow_black;
                    break;
            }

            // Passing resource id 0 to setBackgroundResource removes the background, which is how
            // the "none" shadow type leaves the image without an overlay.
            holder.viewShadow.setBackgroundResource(res);

            // Title text choice: the ARTIST click type shows the actor name; the TV series
            // category prefers titleShort and then name, checking only for null so an empty
            // titleShort is kept; every other case takes the first non-empty value of titleShort
            // and title, else "".
            String status;
            if (params.getClickType() == ClickViewType.ARTIST) {
                status = model.getActorName() != null ? model.getActorName() : "";
            }
            else if (params.getActivityType() == ActivityTypes.CATEGORY_TV_SERIES) {
                status = model.getTitleShort() != null ? model.getTitleShort() : (model.getName() != null ? model.getName() : "");
            } else {
                status = model.getTitleShort() != null && !model.getTitleShort().equals("") ? model.getTitleShort() : (model.getTitle() != null && !model.getTitle().equals("") ? model.getTitle() : "");
            }

            // Over-image mode shows the overlay title and its shadow, and when isShowTitle is
            // false it blanks the text while the view stays visible; the other mode hides the
            // plain title view outright when isShowTitle is false.
            if (params.getNewsTitle().isTitleOverImage()) {
                holder.txtTitle.setVisibility(View.GONE);
                holder.txtMansetTitle.setVisibility(View.VISIBLE);
                holder.viewShadow.setVisibility(View.VISIBLE);
                holder.txtMansetTitle.setText(isShowTitle(model, params) ? status : "");
                setPosition(titlePosition, holder.txtMansetTitle);
            } else {

                holder.viewShadow.setVisibility(View.GONE);
                holder.txtMansetTitle.setVisibility(View.GONE);
                holder.txtTitle.setText(status);
                holder.txtTitle.setVisibility(isShowTitle(model, params) ? View.VISIBLE : View.GONE);

                setPosition(titlePosition, holder.txtTitle);

            }

        } else {
            holder.txtTitle.setVisibility(View.GONE);
            holder.txtMansetTitle.setVisibility(View.GONE);
        }

        // The episode block styles both episode views alike; which of the two is shown depends on
        // the title's over-image flag, not on any episode setting.
        if (params.getEpisode() != null && params.getEpisode().isActive()) {
            String status;
            String episodePosition = params.getEpisode().getPosition();

            String fontColorByTheme = GlobalMethods.getEpisodeFontColorByTheme(ctx, params.getEpisode());
            int fontSize = params.getEpisode().getFontSize() > 0 ? params.getEpisode().getFontSize() : 15;
            int fontType = params.getEpisode().getFontType();
            if (params.getEpisode().getLines() > 0) {
                holder.txtMansetEpisode.setMaxLines(params.getEpisode().getLines());
                holder.txtEpisodeName.setMaxLines(params.getEpisode().getLines());
            }

            holder.txtMansetEpisode.setTextColor(Color.parseColor(fontColorByTheme));
            holder.txtMansetEpisode.setTextSize(fontSize);
            holder.txtEpisodeName.setTextColor(Color.parseColor(fontColorByTheme));
            holder.txtEpisodeName.setTextSize(fontSize);

            holder.txtMansetEpisode.changeFont(fontType);
            holder.txtEpisodeName.changeFont(fontType);

            // Episode text: the ARTIST click type shows the character name; otherwise the episode
            // value's string form has ".0" removed and is parsed, e.g. 12.0 gives "12.0", then
            // "12", then 12, and the suffix is added for videoTypeId 10 or 11, or nothing for
            // other ids.
            if (params.getClickType() == ClickViewType.ARTIST) {
                status = model.getCharacterName() != null ? model.getCharacterName() : "";
            } else if (model.getEpisode() != null && !model.getEpisode().toString().equals("")) {
                String season = model.getEpisode() != null && !model.getEpisode().toString().equals("") ? model.getEpisode().toString().replace(".0", "") : "";
                String part;
                if (model.getVideoTypeId() != null) {
                    part = (model.getVideoTypeId() == 10) ? ". Bölüm" :
                            (model.getVideoTypeId() == 11 ? ". Bölüm Fragmanı" :
                                    "");
                } else {
                    part = "";
                }
                // Integer.parseInt requires the stripped text to be a plain integer; a value such
                // as "12.5" stays "12.5" after the replace and cannot be parsed.
                status = Integer.parseInt(season) + part;
            } else {
                status = "";
            }

            // The episode position is only applied to the overlay view; in the below-image mode
            // the episode view keeps its layout gravity.
            if (params.getNewsTitle() != null && params.getNewsTitle().isTitleOverImage()) {
                holder.txtEpisodeName.setVisibility(View.GONE);
                holder.txtMansetEpisode.setVisibility(View.VISIBLE);
                holder.txtMansetEpisode.setText(status);
                setPosition(episodePosition, holder.txtMansetEpisode);
            } else {
                holder.txtEpisodeName.setVisibility(View.VISIBLE);
                holder.txtMansetEpisode.setVisibility(View.GONE);
                holder.txtEpisodeName.setText(status);
            }
        } else {

            holder.txtEpisodeName.setVisibility(View.GONE);
            holder.txtMansetEpisode.setVisibility(View.GONE);
        }

        // The category label appears only when the title is not drawn over the image, so the
        // overlay title and the category never compete for the same space.
        if (params.getNewsCategory() != null && params.getNewsCategory().isActive()) {

            if (params.getNewsTitle() == null || (params.getNewsTitle() != null && !params.getNewsTitle().isTitleOverImage())) {

                String categoryPosition = params.getNewsCategory().getPosition();

                String fontColorByTheme = GlobalMethods.getNewsCategoryFontColorByTheme(ctx, params.getNewsCategory());
                int fontSize = params.getNewsCategory().getFontSize() > 0 ? params.getNewsCategory().getFontSize() : 15;
                int fontType = params.getNewsCategory().getFontType();
                holder.txtCategoryName.setVisibility(View.VISIBLE);
                // Category text: DAILY_HOROSCOPE shows the uppercased name, which therefore must
                // be non-null; the notification category shows the title when it exists; all other
                // cases show the category name or "".
                String status = params.getClickType() == ClickViewType.DAILY_HOROSCOPE ? model.getName().toUpperCase() : (params.getActivityType() == ActivityTypes.CATEGORY_NOTIFICATION && model.getTitle() != null ? model.getTitle() : (model.getCategoryName() != null ? model.getCategoryName() : ""));
                holder.txtCategoryName.setText(status);
                holder.txtCategoryName.setTextColor(Color.parseColor(fontColorByTheme));
                holder.txtCategoryName.setTextSize(fontSize);
                holder.txtCategoryName.changeFont(fontType);

                setPosition(categoryPosition, holder.txtCategoryName);
            } else {
                holder.txtCategoryName.setVisibility(View.GONE);
            }
        } else {
            holder.txtCategoryName.setVisibility(View.GONE);
        }

        // Hidden first so that a recycled holder loses its old date whenever the date is disabled,
        // empty or of a type other than "normal".
        holder.txtDate.setVisibility(View.GONE);
        // The date source prefers startTime, then modifiedDate; when both are null the empty
        // string keeps the date hidden.
        final String dateStatus = model.getStartTime() != null ? model.getStartTime() : (model.getModifiedDate() != null ? model.getModifiedDate() : "");
        if (params.getNewsDate() != null && params.getNewsDate().isActive() && !TextUtils.isEmpty(dateStatus)) {

            String fontColorByTheme = GlobalMethods.getNewsDateFontColorByTheme(ctx, params.getNewsDate());
            int fontSize = params.getNewsDate().getFontSize() > 0 ? params.getNewsDate().getFontSize() : 15;
            int fontType = params.getNewsDate().getFontType();
            if (params.getNewsDate().getType() != null && !TextUtils.isEmpty(params.getNewsDate().getType())) {

                if (params.getNewsDate().getType().contains("normal")) {

                    String status = DateUtils.convertDate1(ctx, dateStatus);
                    holder.txtDate.setTextColor(Color.parseColor(fontColorByTheme));
                    holder.txtDate.setTextSize(fontSize);

                    holder.txtDate.setVisibility(View.VISIBLE);
                    holder.txtDate.setText(status);
                    holder.txtDate.changeFont(fontType);
                }
            }


        }

        // The play and like icons are reset to GONE on every bind; the icon branches below show
        // only the ones this item needs, so recycled holders do not keep stale icons.
        int imgPrimaryId = holder.imgPrimary.getId();
        holder.imgPlay.setVisibility(View.GONE);
        holder.imgLike.setVisibility(View.GONE);

        holder.imgShare.setVisibility(params.getWidget() != null && params.getWidget().isShare() ? View.VISIBLE : View.GONE);

        // The icon type can list several icons, e.g. "play,like"; play is tested with its own if
        // and like with a second one, so both can appear for the same item.
        if (params.getIcon() != null && params.getIcon().isActive() && params.getIcon().getType() != null) {

            String iconPosition = params.getIcon().getPosition();

            // The default icon size is 30x30 dp; a configured "WxH" string overrides it, and
            // setIconPosition converts the values to pixels.
            int vwidth = 30, vheight = 30;
            String nsize = params.getIcon().getSize();
            if (nsize != null) {
                String[] arrSize = params.getIcon().getSize().toLowerCase().split("x");
                if (arrSize.length > 1) {
                    vwidth = Integer.parseInt(arrSize[0]);
                    vheight = Integer.parseInt(arrSize[1]);
                }
            }
            RelativeLayout.LayoutParams layoutParams;
            // Any type containing "play2" also contains "play", so both variants enter here. A
            // comma in the type forces the play icon to the center, e.g. "play,like" centers play
            // while like uses the configured position.
            if (params.getIcon().getType().contains("play") || params.getIcon().getType().contains("play2")) {

                layoutParams = setIconPosition(imgPrimaryId,
                        params.getIcon().getType().contains(",") ? "center" : iconPosition,
                        vwidth, vheight);
                holder.imgPlay.setLayoutParams(layoutParams);
                holder.imgPlay.setVisibility(View.VISIBLE);
                if (params.getIcon().getType().contains("play2")) {
                    holder.imgPlay.setImageResource(R.drawable.ic_play_white);
                } else {
                    holder.imgPlay.setImageResource(R.drawable.a_img_play_2);
                }
            }
            // The gallery and "all" branches are reached only when the type does not contain
            // "like", and they need the whole type string to equal that word, ignoring case.
            if (params.getIcon().getType().contains("like")) {
                layoutParams = setIconPosition(imgPrimaryId, iconPosition, vwidth, vheight);
                holder.imgLike.setLayoutParams(layoutParams);
                holder.imgLike.setVisibility(View.VISIBLE);

                // The FIKRIYAT flavor keeps saved items in SaveNewsCache keyed by articleId,
                // falling back to id; the click handler below must use the same key, or the icon
                // and the saved state drift apart.
                if (GlobalMethods.getCurrentFlavor(ctx) == AllFlavors.FIKRIYAT) {

                    SaveNewsCache cache = GlobalMethods.getSaveNewsCache(ctx);
                    boolean saved = cache.isSaved(model.getArticleId() != null ? model.getArticleId() : model.getId());
                    holder.imgLike.setBackgroundResource(saved ?
                            R.drawable.bookmark_active_fikriyat :
                            R.drawable.bookmark_passive_fikriyat);

                } else {
                    // Other flavors use MyListAndBookmarkCache; SABAH keys by articleId when
                    // present, while the rest always key by id. The click handler repeats exactly
                    // this key rule.
                    MyListAndBookmarkCache cache = GlobalMethods.getMyListAndBookmark(ctx);
                    boolean isSabah = GlobalMethods.getCurrentFlavor(ctx) == AllFlavors.SABAH;
                    boolean exist = cache.isLiked(isSabah && model.getArticleId() != null ? model.getArticleId() : model.getId());

                    if (isSabah) {
                        // Under SABAH the bookmark shows only for news items: the external type
                        // must not be EMPTY and its type string must be empty or contain the NEWS
                        // type string.
                        boolean isNews = model.getExternalType() != ExternalTypes.EMPTY && (model.getExternalType().getType().isEmpty() || model.getExternalType().getType().contains(ExternalTypes.NEWS.getType()));
                        holder.imgLike.setVisibility(isNews ? View.VISIBLE : View.GONE);
                        holder.imgLike.setBackgroundResource(exist ?
                                R.drawable.bookmark_active :
                                R.drawable.bookmark_passive);
                    } else {
                        holder.imgLike.setBackgroundResource(exist ?
                                R.drawable.a_img_ekle_aktif :
                                R.drawable.a_img_ekle_pasif);
                    }
                    // For flavors other than SABAH an item already in the list gets the selected
                    // overlay, which replaces the shadow drawable chosen in the title block.
                    if (exist && !isSabah) {
                        holder.viewShadow.setVisibility(View.VISIBLE);
                        holder.viewShadow.setBackground(AppCompatResources.getDrawable(ctx, R.drawable.discover_selected_bg));
                    }
                }

            } else if (params.getIcon().getType().equalsIgnoreCase("gallery")) {

                holder.imgPlay.setImageResource(R.drawable.ic_gallery_white);
                layoutParams = setIconPosition(imgPrimaryId, iconPosition, vwidth, vheight);
                holder.imgPlay.setLayoutParams(layoutParams);
                holder.imgPlay.setVisibility(View.VISIBLE);

            } else if (params.getIcon().getType().equalsIgnoreCase("all")) {
                // "all" picks the overlay from the item itself: a video type id means play;
                // otherwise a category type of "video" means play and "galeri" means the gallery
                // icon; anything else hides it.
                if (model.getVideoTypeId() != null) {
                    holder.imgPlay.setVisibility(View.VISIBLE);
                    holder.imgPlay.setImageResource(R.drawable.ic_play_white);
                } else if (model.getCategoryType() != null && model.getCategoryType().equalsIgnoreCase("video")) {
                    holder.imgPlay.setImageResource(R.drawable.ic_play_white);
                    holder.imgPlay.setVisibility(View.VISIBLE);
                } else if (model.getCategoryType() != null && model.getCategoryType().equalsIgnoreCase("galeri")) {
                    holder.imgPlay.setImageResource(R.drawable.ic_gallery_white);
                    holder.imgPlay.setVisibility(View.VISIBLE);
                } else {
                    holder.imgPlay.setVisibility(View.GONE);
                }

                layoutParams = setIconPosition(imgPrimaryId, iconPosition, vwidth, vheight);

                holder.imgPlay.setLayoutParams(layoutParams);
            }
        }

        // The watch progress bar only appears on the my-list screens; its visibility comes from
        // ViewedVideoCache and its value from the cached progress for the same id.
        if (params.getActivityType() == ActivityTypes.CATEGORY_MYLIST || params.getActivityType() == ActivityTypes.CATEGORY_MYLIST_BY_ID) {
            ViewedVideoCache viewedVideoCache = GlobalMethods.getViewedVideo(ctx);
            boolean viewed = viewedVideoCache.isViewed(model.getId());
            int progress = viewedVideoCache.getProgress(model.getId());
            holder.progressVideo.setVisibility(viewed ? View.VISIBLE : View.GONE);
            holder.progressVideo.setProgress(progress);
        } else {
            holder.progressVideo.setVisibility(View.GONE);
        }

        // The share icon opens a BottomDialog on the UI thread. Choice 0 opens the series by
        // category id; choice 1 removes the category from my list and from the category tab
        // adapter, then selects the first tab.
        holder.imgShare.setOnClickListener(v -> params.getActivity().runOnUiThread(() -> {
            try {
                new BottomDialog(params.getActivity()).setCatName(model.getCategoryName()).setOnBottomDialogListener(which -> {
                    switch (which) {
                        case 0:
                            GlobalIntent.openCustomTvSeriesWithCategoryId(params.getActivity(), "", model.getCategoryId(), "",
                                    model.getNameForUrl(), model.getNameForUrl2(), null);
                            break;
                        case 1:
                            if (holder.getBindingAdapter() != null) {
                                GlobalMethods.getMyListAndBookmark(ctx).remove(model.getCategoryId());
                                try {
                                    params.getCategoryTabs().getCategoryAdapter().
                                            removeItem(params.getCategoryTabs().getCategoryAdapter().
                                                    removedItemPos(model.getCategoryId()));
                                    // Posting the tap through a Handler, even with a 1 ms delay,
                                    // runs it on a later message-loop pass, after removeItem has
                                    // reached the tabs RecyclerView; if no holder exists at
                                    // position 0 yet, the tap is skipped.
                                    int millis = 1;

                                    Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(() -> {
                                        RecyclerView.ViewHolder firstTab = params.getCategoryTabs().findViewHolderForAdapterPosition(0);
                                        if (firstTab != null) {
                                            firstTab.itemView.findViewById(R.id.tv_categoryTabsTitle).performClick();
                                        }
                                    }, millis);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                }).create();
            } catch (WindowManager.BadTokenException bade) {
                Log.e("WindowManagerBad ", bade.toString());
            }
        }));

        // The position is stored on the shared Params before onSelect, because the listener reads
        // the selection from Params rather than from an argument; the category id is first added
        // to the discover cache when present.
        holder.rlRoot.setOnClickListener(v -> {

            try {
                if (params.getSelectedNewsListener() != null && params.getClickType() != ClickViewType.NO_ACTION) {
                    if(model.getCategoryId() != null){
                        GlobalMethods.getDiscoverCache(ctx).add(model.getCategoryId());
                    }

                    params.setSelectedPosition(position);
                    params.getSelectedNewsListener().onSelect(params);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        });

        // The like click toggles the same state the bind showed, choosing the cache by flavor
        // exactly as the display code did.
        holder.imgLike.setOnClickListener(v -> {

            boolean save = GlobalMethods.getCurrentFlavor(ctx) == AllFlavors.FIKRIYAT;

            if (save) {

                SaveNewsCache cache = GlobalMethods.getSaveNewsCache(ctx);
                boolean saved = cache.isSaved(model.getArticleId() != null ? model.getArticleId() : model.getId());

                if (saved) {
                    cache.removeNews(model);

                    holder.imgLike.setBackgroundResource(R.drawable.bookmark_passive_fikriyat);
                    holder.viewShadow.setVisibility(View.GONE);

                    // On the bookmark screen the removed item also leaves the backing list and the
                    // adapter is refreshed; the cast requires the binding adapter to be a
                    // NewsAdapter.
                    if (params.getActivityType() == ActivityTypes.CATEGORY_BOOKMARK) {
                        params.getArticles().remove(model);
                        ((NewsAdapter)holder.getBindingAdapter()).notifyDataSet2(params.getArticles());
                    }

                    // The activity type is posted on the EventBus so that other screens subscribed
                    // to it can reload their lists after the change.
                    EventBus.getDefault().post(params.getActivityType());
                    GlobalMethods.showToast((Activity) ctx, "LİSTENİZDEN ÇIKARILMIŞTIR", R.drawable.shape_removed_list, 0);
                } else {
                    // Before saving, the click type's enum name is lowercased and searched: a name
                    // containing "video" marks the article as VIDEO, one containing "photo" or
                    // "album" marks it as ALBUM, and any other name leaves the external type as it
                    // was.
                    if(params.getClickType().name().toLowerCase(Locale.ROOT).contains("video")){
                        model.setExternal(ExternalTypes.VIDEO.getType());
                    }
                    else if(params.getClickType().name().toLowerCase(Locale.ROOT).contains("photo") ||
                            params.getClickType().name().toLowerCase(Locale.ROOT).contains("album"))
                    {
                        model.setExternal(ExternalTypes.ALBUM.getType());
                    }
                    cache.saveNews(model);

                    holder.imgLike.setBackgroundResource(R.drawable.bookmark_active_fikriyat);
                    holder.viewShadow.setVisibility(View.GONE);

                    EventBus.getDefault().post(params.getActivityType());
                    GlobalMethods.showToast((Activity) ctx, "LİSTENİZE EKLENMİŞTİR", R.drawable.shape_added_list, 0);
                }


            } else {

                MyListAndBookmarkCache cache = GlobalMethods.getMyListAndBookmark(ctx);
                boolean isSabah = GlobalMethods.getCurrentFlavor(ctx) == AllFlavors.SABAH;

                // The same id rule as the display code picks the key for the lookup, the removal
                // and the new LikeItem, so add and remove always act on the same entry.
                if (cache.isLiked(isSabah && model.getArticleId() != null ? model.getArticleId() : model.getId())) {

                    cache.remove(isSabah && model.getArticleId() != null ? model.getArticleId() : model.getId());

                    holder.imgLike.setBackgroundResource(isSabah ? R.drawable.bookmark_passive : R.drawable.a_img_ekle_pasif);
                    holder.viewShadow.setVisibility(View.GONE);
                    // Outside SABAH a removal only swaps the icon and clears the overlay; no event
                    // is posted and no toast is shown.
                    if(isSabah){
                        if (params.getActivityType() == ActivityTypes.CATEGORY_BOOKMARK) {
                            params.getArticles().remove(model);
                            ((NewsAdapter)holder.getBindingAdapter()).notifyDataSet2(params.getArticles());
                        }
                        EventBus.getDefault().post(params.getActivityType());
                        GlobalMethods.showToast((Activity) ctx, "LİSTENİZDEN ÇIKARILMIŞTIR", R.drawable.shape_removed_list, 0);
                    }
                } else {
                    // The LikeItem stores the name, broadcast type, category id and URL name
                    // alongside the id, so list screens can show and reopen the item without the
                    // full Article.
                    LikeItem likeItem = new LikeItem();
                    likeItem.setId(isSabah && model.getArticleId() != null ? model.getArticleId() : model.getId());

                    likeItem.setName(model.getName());
                    likeItem.setBroadcastType(model.getBroadcastType());
                    likeItem.setCatId(model.getCategoryId());
                    likeItem.setNameForUrl(model.getNameForUrl());
                    cache.add(likeItem);

                    holder.imgLike.setBackgroundResource(isSabah ? R.drawable.bookmark_active : R.drawable.a_img_ekle_aktif);
                    // The selected overlay is turned on only for flavors other than SABAH; the
                    // background is set in both cases but is only seen while the view is visible.
                    holder.viewShadow.setVisibility(isSabah ? View.GONE : View.VISIBLE);
                    holder.viewShadow.setBackground(AppCompatResources.getDrawable(ctx, R.drawable.discover_selected_bg));

                    if(isSabah){
                        EventBus.getDefault().post(params.getActivityType());
                        GlobalMethods.showToast((Activity) ctx, "LİSTENİZE EKLENMİŞTİR", R.drawable.shape_added_list, 0);
                    }
                }
            }
        });


        // Load-more for non-scrolling widgets: count is the last index, e.g. 20 items give 19, so
        // binding position 19 fires onLoadMore once; storing 19 in loadMoreSize stops rebinds of
        // that row from firing again until the item count changes.
        if (!params.getWidget().isScrollable()) {

            int count = holder.getBindingAdapter() != null ? holder.getBindingAdapter().getItemCount() - 1 : -1;

            if ((position >= count)) {
                if (params.getLoadMoreListener() != null && params.getLoadMoreSize() != count) {

                    params.setLoadMoreSize(count);
                    params.getLoadMoreListener().onLoadMore();

                }
            }
        }


        // Row width is the screen width times the aspect ratio Params derives, e.g. 1080 px × 0.45
        // gives 486 px.
        int imageWidth = (int) (screenWidth * params.getAspectRatio(params));
        if (holder.rlRoot != null) {
            ViewGroup.LayoutParams lp = holder.rlRoot.getLayoutParams();
            lp.width = imageWidth;
            holder.rlRoot.setLayoutParams(lp);
        }

        // Stored in the static field so that loadImage, called at the end of this bind, rounds its
        // background with the same radius.
        radius = GlobalMethods.dpToPx(ctx, params.getWidget().getRadius());
        String bgColorByTheme = GlobalMethods.getBgColorByTheme(ctx, params.getWidget());
        final GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gd.setColor(Color.parseColor(bgColorByTheme));
        gd.setCornerRadius(radius);

        holder.rlRoot.setBackground(gd);
        holder.cardPrimaryImage.setBackground(gd);
        // With a configured size the image height follows the row width at the size's ratio, e.g.
        // a 486 px row and "300x200" give 486 × 200 / 300 = 324 px.
        if (height != -1) {
            holder.imgPrimary.getLayoutParams().height = ((int) (screenWidth * params.getAspectRatio(params)) * height / width);
        }

        // Elevation is only applied on API 21 and above, where View.setElevation exists.
        if (params.getWidget().getElevation() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.rlRoot.setElevation(GlobalMethods.dpToPx(ctx, params.getWidget().getElevation()));
        }

        // Widget margins become top and bottom padding only; zero or negative margins leave the
        // padding as the layout set it.
        int margins = GlobalMethods.dpToPx(ctx, params.getWidget().getMargins());
        if (margins > 0) {
            holder.rlRoot.setPadding(0, margins, 0, margins);
        }

        // Horoscope cells drop the category padding and give the image card negative 5 dp top and
        // bottom margins, which lets the image overlap its neighbours vertically.
        if (params.getClickType() == ClickViewType.DAILY_HOROSCOPE) {
            holder.txtCategoryName.setPadding(0, 0, 0, 0);

            int dpToPx = GlobalMethods.dpToPx(ctx, 5f);

            LinearLayout.LayoutParams cardImageParams = (LinearLayout.LayoutParams)holder.cardPrimaryImage.getLayoutParams();
            cardImageParams.setMargins(dpToPx, -dpToPx, dpToPx, -dpToPx);
            holder.cardPrimaryImage.setLayoutParams(cardImageParams);
        }

        RequestOptions requestOptions = new RequestOptions()
                .downsample(DownsampleStrategy.AT_MOST)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(width, height)
                .priority(Priority.HIGH)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .dontTransform();

        // loadImage sets a placeholder at once, then starts the asynchronous primary image load
        // guarded by a per-bind token.
        loadImage(holder, model, params, requestOptions);
    }

    /**
     * Maps "center", "right" and "left" (any case) to gravity; a null or unknown position leaves
     * the gravity already on the view, which for a recycled holder is whatever the previous bind
     * set.
     */
    private static void setPosition(String position, TTextView txt) {
        if (position != null) {
            if (position.equalsIgnoreCase("center"))
                txt.setGravity(Gravity.CENTER);
            else if (position.equalsIgnoreCase("right"))
                txt.setGravity(Gravity.END);
            else if (position.equalsIgnoreCase("left"))
                txt.setGravity(Gravity.START);
        }

    }

    /**
     * Without a surmanset type, the title shows whenever the title style is active. With one,
     * "baslik" requires the model's surmansetBaslik flag and "baslikKategori" requires its
     * surmansetBaslikKategori flag, null counting as false; any other type hides the title.
     */
    private static boolean isShowTitle(Article model, Params params) {
        return ((params.getNewsTitle() != null && params.getSurmansetType() != null && !params.getSurmansetType().isEmpty()) &&
                params.getNewsTitle().isActive()) ? (params.getSurmansetType().equalsIgnoreCase("baslik") ? (model.getSurmansetBaslik() != null && model.getSurmansetBaslik()) : (params.getSurmansetType().equalsIgnoreCase("baslikKategori") && (model.isSurmansetBaslikKategori() != null && model.isSurmansetBaslikKategori()))) : ((params.getNewsTitle() != null && params.getNewsTitle().isActive()));
    }
    /**
     * Builds overlay icon layout params against the primary image; width and height are dp
     * converted with the static ctx, e.g. 30 dp at density 3 becomes 90 px. position must be
     * non-null, since a switch on a null String throws NullPointerException.
     */
    private static RelativeLayout.LayoutParams setIconPosition(int imgPrimaryId, String position, int width, int height) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.width = GlobalMethods.dpToPx(ctx, (float) width);
        layoutParams.height = GlobalMethods.dpToPx(ctx, height);

        // Any unrecognised position, e.g. "middle", takes the default branch and is centered in
        // the parent layout with right and bottom margins; the corner cases align two edges with
        // the image and offset them by iconMargin.
        switch (position) {
            case "center":
            default:
                layoutParams.rightMargin = iconMargin;
                layoutParams.bottomMargin = iconMargin;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, imgPrimaryId);
                break;
            case "topleft":
                layoutParams.leftMargin = iconMargin;
                layoutParams.topMargin = iconMargin;
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, imgPrimaryId);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, imgPrimaryId);
                break;
            case "topright":
                layoutParams.rightMargin = iconMargin;
                layoutParams.topMargin = iconMargin;
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imgPrimaryId);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, imgPrimaryId);
                break;
            case "bottomleft":
                layoutParams.leftMargin = iconMargin;
                layoutParams.bottomMargin = iconMargin;
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, imgPrimaryId);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imgPrimaryId);
                break;
            case "bottomright":
                layoutParams.rightMargin = iconMargin;
                layoutParams.bottomMargin = iconMargin;
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imgPrimaryId);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imgPrimaryId);
                break;
        }

        return layoutParams;
    }

    /**
     * Binds a horizontal list row: side image, title, episode and date, plus program-guide
     * behaviour such as the now-playing highlight, reminder alarms and a one-time scroll to the
     * program that is currently airing.
     */
    public void bindList(final BaseHolder.HolderList holder, int position, final Params params, RecyclerView parentRecyclerView) {

        // Unlike bindBox, a missing or unparsable size defaults to 100x100 here, so the
        // width/height ratio used for image sizing below is always defined.
        int width, height;
        final Context ctx = holder.itemView.getContext();
        BaseBind.ctx = ctx;
        screenWidth = GlobalMethods.getScreenWidth(ctx);
        final Article model = params.getArticles().get(position);

        if (params.getWidget().getSize() != null) {
            String[] arrSize = params.getWidget().getSize().toLowerCase().split("x");
            if (arrSize.length > 1) {
                width = Integer.parseInt(arrSize[0]);
                height = Integer.parseInt(arrSize[1]);
            } else {
                width = 100;
                height = 100;
            }
        } else {
            width = 100;
            height = 100;
        }


        // CATEGORY_PROGRAMS rows show the program name; all others use the same
        // titleShort-then-title fallback as bindBox.
        if (params.getNewsTitle() != null && params.getNewsTitle().isActive()) {


            String fontColorByTheme = GlobalMethods.getNewsTitleFontColorByTheme(ctx, params.getNewsTitle());
            int fontSize = params.getNewsTitle().getFontSize() > 0 ? params.getNewsTitle().getFontSize() : 15;
            int fontType = params.getNewsTitle().getFontType();

            if (params.getNewsTitle().getLines() > 0){
                holder.txtTitle.setMaxLines(params.getNewsTitle().getLines());
            }
            holder.txtTitle.setTextColor(Color.parseColor(fontColorByTheme));
            holder.txtTitle.setTextSize(fontSize);
            holder.txtTitle.changeFont(fontType);

            String status;
            if (params.getActivityType() == ActivityTypes.CATEGORY_PROGRAMS) {
                status = model.getName();
            } else {
                status = model.getTitleShort() != null && !model.getTitleShort().equals("") ? model.getTitleShort() : (model.getTitle() != null && !model.getTitle().equals("") ? model.getTitle() : "");
            }

            holder.txtTitle.setText(status);
            // INVISIBLE rather than GONE keeps the title's space, so rows with and without titles
            // keep the same height and alignment.
            holder.txtTitle.setVisibility(isShowTitle(model, params) ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.txtTitle.setVisibility(View.INVISIBLE);
        }

        // The episode block runs only when the item actually has an episode value; otherwise both
        // episode views are hidden.
        if (params.getEpisode() != null && params.getEpisode().isActive() && model.getEpisode() != null && !model.getEpisode().toString().equals("")) {

            String fontColorByTheme = GlobalMethods.getEpisodeFontColorByTheme(ctx, params.getEpisode());

            int fontSize = params.getEpisode().getFontSize() > 0 ? params.getEpisode().getFontSize() : 15;
            int fontType = params.getEpisode().getFontType();

            // The ".0" is stripped as in bindBox, e.g. "7.0" becomes "7" before Integer.parseInt
            // in the non-program branch.
            String episodeNumber = model.getEpisode().toString().replace(".0", "");
            String episodeName = model.getOutputDate() != null ? model.getOutputDate() : "";

            if (params.getEpisode().getLines() > 0) {
                holder.txtEpisodeName.setMaxLines(params.getEpisode().getLines());
                holder.txtEpisodeNameTop.setMaxLines(params.getEpisode().getLines());
            }

            holder.txtEpisodeName.changeFont(fontType);
            holder.txtEpisodeNameTop.changeFont(fontType);

            holder.txtEpisodeName.setTextColor(Color.parseColor(fontColorByTheme));
            holder.txtEpisodeName.setTextSize(fontSize);

            // A position containing "bottom" shows the lower episode view, and any other value
            // shows the top one; getPosition() must be non-null at this point.
            holder.txtEpisodeNameTop.setVisibility(params.getEpisode().getPosition().contains("bottom") ? View.GONE : View.VISIBLE);
            holder.txtEpisodeName.setVisibility(params.getEpisode().getPosition().contains("bottom") ? View.VISIBLE : View.GONE);

            String part ="";
            if(model.getVideoTypeId() != null){
                part = (model.getVideoTypeId() == 10) ? ". Bölüm" :
                        (model.getVideoTypeId() == 11? ". Bölüm Fragmanı" : "");
            }
            else {
                part="";
            }
            // When the selected item type is "program" the episode views show outputDate instead
            // of the episode number.
            if (params.getSelectedItemType() != null && params.getSelectedItemType().equalsIgnoreCase("program")) {
                holder.txtEpisodeName.setText(episodeName);
                holder.txtEpisodeNameTop.setText(episodeName);
            } else {
                holder.txtEpisodeName.setText(Integer.parseInt(episodeNumber) + part);
                holder.txtEpisodeNameTop.setText(Integer.parseInt(episodeNumber) + part);
            }


        } else {
            holder.txtEpisodeName.setVisibility(View.GONE);
            holder.txtEpisodeNameTop.setVisibility(View.GONE);
        }

        // The top bar and the date are hidden first so that recycled rows lose them unless the
        // current date type turns one of them back on.
        holder.rlNewsTopBar.setVisibility(View.GONE);
        holder.txtDate.setVisibility(View.GONE);
        String hour = model.getStartTime() != null ? model.getStartTime() : (model.getModifiedDate() != null ? model.getModifiedDate() : "");
        if (params.getNewsDate() != null && params.getNewsDate().isActive() && !TextUtils.isEmpty(hour)) {
            String fontColorByTheme = GlobalMethods.getNewsDateFontColorByTheme(ctx, params.getNewsDate());
            int fontSize = params.getNewsDate().getFontSize() > 0 ? params.getNewsDate().getFontSize() : 15;
            int fontType = params.getNewsDate().getFontType();

            if (params.getNewsDate().getType() != null && !TextUtils.isEmpty(params.getNewsDate().getType())) {
                // A "normal" date type fills the inline date via DateUtils.getHHmm3; a "topbar"
                // type fills the top bar via DateUtils.getHHmm2 and shows the bar. The fonts of
                // both views are set either way.
                if (params.getNewsDate().getType().contains("normal")) {
                    String status = DateUtils.getHHmm3(ctx, hour);
                    holder.txtDate.setTextColor(Color.parseColor(fontColorByTheme));
                    holder.txtDate.setTextSize(fontSize);

                    holder.txtDate.setVisibility(View.VISIBLE);
                    holder.txtDate.setText(status);
                } else if (params.getNewsDate().getType().contains("topbar")) {
                    String status = DateUtils.getHHmm2(ctx, hour);

                    holder.rlNewsTopBar.setVisibility(View.VISIBLE);
                    holder.txtDateTop.setTextColor(Color.parseColor(fontColorByTheme));
                    holder.txtDateTop.setTextSize(fontSize);
                    holder.txtDateTop.setText(status);
                }
                holder.txtDate.changeFont(fontType);
                holder.txtDateTop.changeFont(fontType);
            }
        }

        // The logo is always shown, with its drawable chosen by IconTypes from the app's package
        // name.
        holder.imgLogo.setVisibility(View.VISIBLE);
        holder.imgLogo.setImageResource(IconTypes.getIcon(ctx.getPackageName()));

        // The right-side icon column is shown when the type mentions play, remind or viewed;
        // "play2" is already covered by "play".
        if (params.getIcon() != null && params.getIcon().isActive() && params.getIcon().getType() != null && (params.getIcon().getType().contains("play") || params.getIcon().getType().contains("play2") || params.getIcon().getType().contains("remind") || params.getIcon().getType().contains("viewed"))) {
            holder.rlRightSideIcons.setVisibility(View.VISIBLE);

        } else {
            holder.rlRightSideIcons.setVisibility(View.GONE);

        }
        // Everything in this try shares one catch: if startTime is null or does not match the
        // pattern, sdf.parse throws, and the icon setup after that point is skipped for this row.
        if (params.getIcon() != null && params.getIcon().isActive() && params.getIcon().getType() != null) {

            try {
                int vwidth = 30, vheight = 30;


                Date currentTime = Calendar.getInstance().getTime();
                // startTime and endTime must look like "yyyy-MM-dd'T'HH:mm:ss" and are read in the
                // device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

                holder.rlPlay.setVisibility(params.getIcon().getType().contains("play") ? View.VISIBLE : View.GONE);

                if (params.getIcon().getType().contains("play2")) {
                    holder.rlPlay.setBackground(AppCompatResources.getDrawable(ctx, R.drawable.ic_play_white));
                }
                // The reminder icon only shows for programs that have not started yet.
                holder.imgRemind.setVisibility(params.getIcon().getType().contains("remind") && currentTime.before(sdf.parse(model.getStartTime())) ? View.VISIBLE : View.GONE);


                // The viewed badge is limited to the TV series, search and live stream categories
                // and needs "viewed" in the icon type.
                if (params.getActivityType() == ActivityTypes.CATEGORY_TV_SERIES || params.getActivityType() == ActivityTypes.CATEGORY_SEARCH || params.getActivityType() == ActivityTypes.CATEGORY_LIVE_STREAM) {
                    boolean viewed = GlobalMethods.getViewedVideo(ctx).isViewed(model.getId());
                    holder.llViewed.setVisibility(params.getIcon().getType().contains("viewed") && viewed ? View.VISIBLE : View.GONE);
                } else {
                    holder.llViewed.setVisibility(View.GONE);
                }

                String nsize = params.getIcon().getSize();
                if (nsize != null) {
                    String[] arrSize = params.getIcon().getSize().toLowerCase().split("x");
                    if (arrSize.length > 1) {
                        vwidth = Integer.parseInt(arrSize[0]);
                        vheight = Integer.parseInt(arrSize[1]);
                    }
                }

                int imgPrimaryId = holder.imgPrimary.getId();
                RelativeLayout.LayoutParams lp;


                // Any type containing "play" takes this branch, so "like" and "relatedvideo" are
                // only handled when the type is exactly that word, ignoring case.
                if (params.getIcon().getType().contains("play")) {
                    lp = setIconPosition(imgPrimaryId, params.getIcon().getPosition(), vwidth, vheight);
                    holder.imgPlay.setLayoutParams(lp);
                    holder.imgPlay.setVisibility(View.VISIBLE);
                    if (params.getIcon().getType().contains("play2")) {
                        holder.imgPlay.setImageResource(R.drawable.ic_play_white);
                    }
                }
                else if (params.getIcon().getType().equalsIgnoreCase("like")) {
                    //Bookmark Icon
                    lp = setIconPosition(imgPrimaryId, params.getIcon().getPosition(), vwidth, vheight);
                    holder.imgBookmark.setLayoutParams(lp);
                    holder.imgBookmark.setVisibility(View.VISIBLE);
                    // The bookmark state is read with the same flavor and key rules as in bindBox,
                    // setting the image resource instead of the background.
                    if (GlobalMethods.getCurrentFlavor(ctx) == AllFlavors.FIKRIYAT) {

                        SaveNewsCache cache = GlobalMethods.getSaveNewsCache(ctx);
                        boolean saved = cache.isSaved(model.getArticleId() != null ? model.getArticleId() : model.getId());
                        holder.imgBookmark.setImageResource(saved ?
                                R.drawable.bookmark_active_fikriyat :
                                R.drawable.bookmark_passive_fikriyat);

                    } else {
                        MyListAndBookmarkCache cache = GlobalMethods.getMyListAndBookmark(ctx);
                        boolean isSabah = GlobalMethods.getCurrentFlavor(ctx) == AllFlavors.SABAH;
                        boolean exist = cache.isLiked(isSabah && model.getArticleId() != null ? model.getArticleId() : model.getId());

                        if (isSabah) {
                            holder.imgBookmark.setImageResource(exist ?
                                    R.drawable.bookmark_active :
                                    R.drawable.bookmark_passive);
                        } else {
                            holder.imgBookmark.setImageResource(exist ?
                                    R.drawable.a_img_ekle_aktif :
                                    R.drawable.a_img_ekle_pasif);
                        }
                        if (exist && !isSabah) {
                            holder.viewShadow.setVisibility(View.VISIBLE);
                            holder.viewShadow.setBackground(AppCompatResources.getDrawable(ctx, R.drawable.discover_selected_bg));

                        }
                    }

                } else if (params.getIcon().getType().equalsIgnoreCase("relatedvideo")) {
                    lp = setIconPosition(imgPrimaryId, params.getIcon().getPosition(), vwidth, vheight);
                    holder.imgVideoIcon.setLayoutParams(lp);
                    holder.imgVideoIcon.setVisibility(View.VISIBLE);
                    holder.imgVideoIcon.setImageResource(R.drawable.a_img_play_2);
                }
            } catch (Exception e){
                e.printStackTrace();
            }


        }

        // pos stays 0 unless the search finds an airing program; the scroll below only runs when
        // the search set the found flag, so a 0 from a failed search is never scrolled to.
        int pos = 0;
        final SettedAlarmCache settedAlarm = GlobalMethods.getSettedAlarm(ctx);
        if (model.getStartTime() != null && !model.getStartTime().equals("")) {

            // Alarms are keyed by the program's startTime string, so the same string must be used
            // for lookup, cancel and removal.
            boolean isContained = settedAlarm.contains(model.getStartTime());

            Date currentTime = Calendar.getInstance().getTime();
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);


            Date tomorrowDate = tomorrow.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            try {

                // Only the first bind after Params is armed searches, and only on HOME_SCREEN or
                // CATEGORY_LIVE_STREAM. It scans every article for one with start < now < end; the
                // comparisons are strict, so an exact start or end instant does not match.
                if (params.isFirstCallForBinder()) {
                    if (!isFoundNowProgram) {

                        if (params.getArticles() != null) {

                            if (params.getActivityType() == ActivityTypes.HOME_SCREEN || params.getActivityType() == ActivityTypes.CATEGORY_LIVE_STREAM) {
                                // find the program that is currently on air
                                for (int i = 0; i < params.getArticles().size(); i++) {

                                    if (currentTime.after(sdf.parse(params.getArticles().get(i).getStartTime())) && currentTime.before(sdf.parse(params.getArticles().get(i).getEndTime()))) {

                                        params.setFoundNowProgram(true);
                                        pos = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // The scroll runs once: on API 24 and above a smooth scroller from AnimationUtil
                // targets the row, earlier versions jump directly, and both flags are cleared so
                // later binds in the same list do not scroll again.
                if (params.isFoundNowProgram() && params.isFirstCallForBinder()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        RecyclerView.SmoothScroller smoothScroller = new AnimationUtil.CenterSmoothScroller(ctx);
                        smoothScroller.setTargetPosition(pos);
                        Objects.requireNonNull(parentRecyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);

                    } else {
                        parentRecyclerView.scrollToPosition(pos);
                    }

                    params.setFirstCallForBinder(false);
                    params.setFoundNowProgram(false);
                }

                // The reminder and now-playing styling need an icon position; without one, the
                // else branch resets the row to the widget colours.
                if (params.getIcon() != null && params.getIcon().isActive() && params.getIcon().getType() != null && params.getIcon().getPosition() != null) {

                    //Remind --------------------------------------=
                    if (params.getIcon().getType().contains("remind")) {
                        // The alarm icon reflects whether startTime is in the alarm cache, and it
                        // is shown only while the program is still in the future.
                        holder.imgRemind.setImageDrawable(AppCompatResources.getDrawable(ctx,
                                isContained ? R.drawable.a_img_alarm_aktif : R.drawable.a_img_alarm_pasif));
                        holder.imgRemind.setVisibility(currentTime.before(sdf.parse(model.getStartTime())) ? View.VISIBLE : View.GONE);
                    }

                    //Now--------------------------------
                     if (currentTime.after(sdf.parse(model.getStartTime())) && currentTime.before(sdf.parse(model.getEndTime()))) {
                         if(params.getActivityType() != ActivityTypes.HOME_SCREEN && params.getActivityType() != ActivityTypes.CATEGORY_LIVE_STREAM)
                            holder.llParent.setBackgroundColor(ctx.getResources().getColor(R.color.atv_zemin_aktif));

                        holder.rlRightSideIcons.setBackgroundColor(ctx.getResources().getColor(R.color.atv_zemin_aktif));

                            holder.imgNowTop.setVisibility(params.getIcon().getType().contains("now") && params.getIcon().getPosition().contains("top") ? View.VISIBLE : View.GONE);
                            holder.imgNowBottom.setVisibility(params.getIcon().getType().contains("now") && params.getIcon().getPosition().contains("bottom") ? View.VISIBLE : View.GONE);
                    } else {
                         holder.imgNowTop.setVisibility(View.GONE);
                         holder.imgNowBottom.setVisibility(View.GONE);
                        holder.llParent.setBackgroundColor(Color.parseColor(GlobalMethods.getWidgetBgColorByTheme(ctx, params.getWidget())));
                        holder.rlRightSideIcons.setBackgroundColor(Color.parseColor(GlobalMethods.getWidgetBgColorByTheme(ctx, params.getWidget())));
                     }

                } else {
                     holder.imgNowTop.setVisibility(View.GONE);
                     holder.imgNowBottom.setVisibility(View.GONE);
                     holder.imgRemind.setVisibility(View.GONE);
                    holder.llParent.setBackgroundColor(Color.parseColor(GlobalMethods.getWidgetBgColorByTheme(ctx, params.getWidget())));
                    holder.rlRightSideIcons.setBackgroundColor(Color.parseColor(GlobalMethods.getWidgetBgColorByTheme(ctx, params.getWidget())));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no alarm at startTime the click opens AlarmDialog, whose callbacks only swap the
        // icon. With an alarm it cancels it by the id stored in the cache, then removes the cache
        // entry; the lookup must come before the removal.
        holder.imgRemind.setOnClickListener(v -> {

            if (!settedAlarm.contains(model.getStartTime())) {

                params.getActivity().runOnUiThread(() -> {

                    try {
                        AlarmDialog alarmDialog = new AlarmDialog(params.getActivity())
                                .setAlarmModel(new AlarmModel(
                                        model.getTitleShort(),
                                        model.getPrimaryImage(),
                                        model.getSecondaryImage(),
                                        model.getStartTime(),
                                        1))
                                .setOnAlarmDialog(new AlarmDialog.onAlarmDialog() {
                                    @Override
                                    public void cancelAlarm(final AlarmModel alarmModel) {
                                        holder.imgRemind.setImageDrawable(AppCompatResources.getDrawable(ctx, R.drawable.a_img_alarm_pasif));
                                    }

                                    @Override
                                    public void setAlarm(final AlarmModel alarmModel) {
                                        holder.imgRemind.setImageDrawable(AppCompatResources.getDrawable(ctx, R.drawable.a_img_alarm_aktif));
                                        Toast.makeText(ctx, "Alarm Kuruldu", Toast.LENGTH_SHORT).show();

                                    }
                                });

                        alarmDialog.showDialog();

                    } catch (Exception bade) {
                        Log.e("WindowManagerBad ", bade.toString());
                    }
                });




            } else {
                String message = "Alarm İptal Edildi";
                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
                AlarmDialog.cancelAlarm(ctx, settedAlarm.getItemByDate(model.getStartTime()).getAlarmId());
                settedAlarm.remove(model.getStartTime());
                holder.imgRemind.setImageDrawable(AppCompatResources.getDrawable(ctx, R.drawable.a_img_alarm_pasif));
            }
        });


        // Same last-row load-more guard as in bindBox: it fires once per distinct item count, and
        // only for non-scrolling widgets.
        if (!params.getWidget().isScrollable()) {

            int count = holder.getBindingAdapter() != null ? holder.getBindingAdapter().getItemCount() - 1 : -1;

            if ((position >= count)) {
                if (params.getLoadMoreListener() != null && params.getLoadMoreSize() != count) {

                    params.setLoadMoreSize(count);
                    params.getLoadMoreListener().onLoadMore();

                }
            }
        }

        // The click re-reads the article at position from Params, so it follows list changes since
        // binding. An airing program outside the live stream screen opens the live stream with the
        // URL saved in Preferences (empty if none); otherwise the selection goes to the listener.
        holder.rlRoot.setOnClickListener(v -> {

            try {
                Date currentTime = Calendar.getInstance().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                Article model1 = params.getArticles().get(position);


                if (params.getActivityType() != ActivityTypes.CATEGORY_LIVE_STREAM &&
                        model1.getStartTime() != null && currentTime.after(sdf.parse(model1.getStartTime())) && currentTime.before(sdf.parse(model1.getEndTime()))) {

                    GlobalIntent.openLiveStreamWithURL(ctx,
                            model1,
                            "Canlı Yayın",
                            Preferences.getString(ctx, ApiListEnums.LIVE_STREAM_URL.getType(), ""),
                            "canli-yayin", "", true);

                } else if (params.getSelectedNewsListener() != null && params.getClickType() != ClickViewType.NO_ACTION) {
                    if(model.getCategoryId() != null){
                        GlobalMethods.getDiscoverCache(ctx).add(model.getCategoryId());
                    }

                    params.setSelectedPosition(position);
                    params.getSelectedNewsListener().onSelect(params);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // The bookmark click always uses MyListAndBookmarkCache, with the SABAH articleId key
        // rule; it adds or removes a LikeItem exactly as bindBox's like click does.
        holder.imgBookmark.setOnClickListener(v -> {

            MyListAndBookmarkCache cache = GlobalMethods.getMyListAndBookmark(ctx);
            boolean isSabah = GlobalMethods.getCurrentFlavor(ctx) == AllFlavors.SABAH;
            boolean exist = cache.isLiked(isSabah && model.getArticleId() != null ? model.getArticleId() : model.getId());


            if (exist) {

                cache.remove(isSabah && model.getArticleId() != null ? model.getArticleId() : model.getId());

                holder.imgBookmark.setImageResource(isSabah ? R.drawable.bookmark_passive : R.drawable.a_img_ekle_pasif);
                holder.viewShadow.setVisibility(View.GONE);
                if(isSabah){
                    if (params.getActivityType() == ActivityTypes.CATEGORY_BOOKMARK) {
                        params.getArticles().remove(model);
                        ((NewsAdapter)holder.getBindingAdapter()).notifyDataSet2(params.getArticles());
                    }
                    EventBus.getDefault().post(params.getActivityType());
                    GlobalMethods.showToast((Activity) ctx, "LİSTENİZDEN ÇIKARILMIŞTIR", R.drawable.shape_removed_list, 0);
                }
            } else {
                LikeItem likeItem = new LikeItem();
                likeItem.setId(isSabah && model.getArticleId() != null ? model.getArticleId() : model.getId());

                likeItem.setName(model.getName());
                likeItem.setBroadcastType(model.getBroadcastType());
                likeItem.setCatId(model.getCategoryId());
                likeItem.setNameForUrl(model.getNameForUrl());
                cache.add(likeItem);
                holder.imgBookmark.setImageResource(isSabah ? R.drawable.bookmark_active : R.drawable.a_img_ekle_aktif);
                holder.viewShadow.setVisibility(isSabah ? View.GONE : View.VISIBLE);
                holder.viewShadow.setBackground(AppCompatResources.getDrawable(ctx, R.drawable.discover_selected_bg));

                if(isSabah){
                    EventBus.getDefault().post(params.getActivityType());
                    GlobalMethods.showToast((Activity) ctx, "LİSTENİZE EKLENMİŞTİR", R.drawable.shape_added_list, 0);
                }
            }
        });

        //======================= START SET VIEW

        int imageWidth = (int) (screenWidth * params.getAspectRatio(params));
        // Row width is the screen width times the aspect ratio from Params, the same formula
        // bindBox uses.
        ViewGroup.LayoutParams lp = holder.rlRoot.getLayoutParams();
        lp.width = imageWidth;
        holder.rlRoot.setLayoutParams(lp);

        String bgColorByTheme = GlobalMethods.getBgColorByTheme(ctx, params.getWidget());
        radius = GlobalMethods.dpToPx(ctx, params.getWidget().getRadius());
        final GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gd.setColor(Color.parseColor(bgColorByTheme));
        gd.setCornerRadius(radius);
        holder.rlRoot.setBackground(gd);

        // The image card's corners are rounded with the same dp radius as the root background.
        holder.cardPrimaryImage.setRadius(GlobalMethods.dpToPx(ctx, params.getWidget().getRadius()));

        int margins = GlobalMethods.dpToPx(ctx, params.getWidget().getMargins());
        ViewGroup.LayoutParams imageParams = holder.imgPrimary.getLayoutParams();
        // Image width is screenWidth × image aspect ratio × height / width, e.g. 1080 × 0.3 × 100
        // / 100 gives 324 px for the default size.
        imageParams.width = (int) ((screenWidth * params.getWidget().getAspectRatioForImage()) * height / width);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.rlImageFrame.getLayoutParams();

        // For STREAMING and NO_ACTION the card is sized directly from the widget size times the
        // image aspect ratio, as raw pixels, e.g. 0.5 × 300 gives 150 px wide; the frame gets
        // margins on all sides but the right.
        if (params.getClickType() == ClickViewType.STREAMING || params.getClickType() == ClickViewType.NO_ACTION) {
            layoutParams2.setMargins(margins, margins, 0, margins);
            holder.cardPrimaryImage.getLayoutParams().width = (int) ((params.getWidget().getAspectRatioForImage()) * width);
            holder.cardPrimaryImage.getLayoutParams().height = (int) ((params.getWidget().getAspectRatioForImage()) * height);
        } else {
            layoutParams2.setMargins(margins, 0, 0, 0);

            // Except for ATV notifications, the image height keeps the size ratio, e.g. 324 × 100
            // / 100 = 324 px, and the row height adds three margins, e.g. 324 + 3 × 24 = 396 px,
            // to leave room for the frame's top and bottom margins.
            if (GlobalMethods.getCurrentFlavor(ctx) != AllFlavors.ATV || params.getActivityType() != ActivityTypes.CATEGORY_NOTIFICATION) {
                holder.imgPrimary.getLayoutParams().height = holder.imgPrimary.getLayoutParams().width * height / width;
                holder.rlRoot.getLayoutParams().height = holder.imgPrimary.getLayoutParams().height + (3 * margins);
                layoutParams2.setMargins(margins, margins, 0, margins);
            }
        }

        // The frame params are applied once, after both branches have set their margins.
        holder.rlImageFrame.setLayoutParams(layoutParams2);

        if (params.getWidget().getElevation() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.rlRoot.setElevation(GlobalMethods.dpToPx(ctx, params.getWidget().getElevation()));
        }

        //======================= END SET VIEW

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH)
                .dontTransform();

        // Starts the placeholder and the asynchronous primary image through the shared
        // token-guarded loader.
        loadImage(holder, model, params, requestOptions);

    }

    // *****************************************************************************
    // *   ADS TYPE
    // *****************************************************************************
    public void bindAds(final BaseHolder.HolderAds adsHolder, final int position, final Params params) {
        // In a staggered grid the ad spans the full width; other layout managers leave the item
        // params untouched.
        Context ctx = adsHolder.itemView.getContext();
        if (adsHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) adsHolder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        // The ad view is only added when the frame is empty, so a recycled ad holder reuses its
        // existing AdsView rather than stacking another one.
        if (adsHolder.frmAds.getChildCount() == 0) {
            adsHolder.frmAds.addView(new AdsView(ctx).setType(AdsType.ADS_300x250));
        }
    }

    // *****************************************************************************
    // *   COLUMNISTS TYPE
    // *****************************************************************************
    public void bindColumnists(final BaseHolder.HolderColumnists holder, int position, final Params params) {
        // A missing or unparsable size gives -1 for width and height, and these values are passed
        // to dpToPx for the card size below.
        int width, height;
        Context ctx = holder.itemView.getContext();

        Article model = params.getArticles().get(position);

        if (params.getWidget().getSize() != null && params.getWidget().getSize().length() > 0) {
            String[] arrSize = params.getWidget().getSize().toLowerCase().split("x");
            if (arrSize.length > 1) {
                width = Integer.parseInt(arrSize[0]);
                height = Integer.parseInt(arrSize[1]);
            } else {
                width = -1;
                height = -1;
            }
        } else {
            width = -1;
            height = -1;
        }

        // Uses the static screenWidth left by an earlier bindBox or bindList, since this method
        // does not refresh it.
        int imageWidth = (int) (screenWidth * params.getAspectRatio(params));
        ViewGroup.LayoutParams lp = holder.rlRoot.getLayoutParams();
        lp.width = imageWidth;
        holder.rlRoot.setLayoutParams(lp);

        radius = GlobalMethods.dpToPx(ctx, params.getWidget().getRadius());
        holder.cardPrimaryImage.setRadius(radius);

        // Two requests go out for the same URL: the first loads straight into the view, and the
        // second is a bitmap request whose listener sets the result with CENTER_CROP; the pencil
        // drawable is set in between, as a visible placeholder.
        Glide.with(ctx).load(model.getPrimaryImage()).into(holder.imgPrimary);

        holder.cardPrimaryImage.getLayoutParams().width = GlobalMethods.dpToPx(ctx, width);
        holder.cardPrimaryImage.getLayoutParams().height = GlobalMethods.dpToPx(ctx, height);
        holder.imgPrimary.setImageResource(R.drawable.ic_pencil);

        // submit() gives no view target, so the listener is the only path by which this bitmap
        // reaches the view. It returns false to let Glide continue its normal handling, and it
        // casts ctx to Activity to post onto the UI thread.
        Glide.with(ctx).asBitmap().load(model.getPrimaryImage()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                ((Activity) ctx).runOnUiThread(() -> {
                    try {
                        holder.imgPrimary.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        holder.imgPrimary.setImageBitmap(resource);
                    } catch (Exception e) {
                        Log.d("resimHata", "resim yüklenirken hata oluştu");
                        e.printStackTrace();
                    }
                });
                return false;
            }
        }).submit();


        // The episode style formats the source name, defaulting to one line, and the title style
        // formats titleShort, defaulting to two lines.
        if (params.getEpisode() != null && params.getEpisode().isActive()) {

            String fontColorByTheme = GlobalMethods.getEpisodeFontColorByTheme(ctx, params.getEpisode());

            int fontSize = params.getEpisode().getFontSize() > 0 ? params.getEpisode().getFontSize() : 15;

            int fontType = params.getEpisode().getFontType();

            holder.tvSourceName.setLines(params.getEpisode().getLines() > 0 ? params.getEpisode().getLines() : 1);

            holder.tvSourceName.setTextColor(Color.parseColor(fontColorByTheme));
            holder.tvSourceName.setTextSize(fontSize);

            holder.tvSourceName.changeFont(fontType);

            holder.tvSourceName.setText(model.getSource());


        }

        if (params.getNewsTitle() != null && params.getNewsTitle().isActive()) {

            String fontColorByTheme = GlobalMethods.getNewsTitleFontColorByTheme(ctx, params.getNewsTitle());

            int fontSize = params.getNewsTitle().getFontSize() > 0 ? params.getNewsTitle().getFontSize() : 15;

            int fontType = params.getNewsTitle().getFontType();

            holder.tvTitle.setLines(params.getNewsTitle().getLines() > 0 ? params.getNewsTitle().getLines() : 2);

            holder.tvTitle.setTextColor(Color.parseColor(fontColorByTheme));
            holder.tvTitle.setTextSize(fontSize);

            holder.tvTitle.changeFont(fontType);

            holder.tvTitle.setText(model.getTitleShort());

        }

        // The same selection rule as the other binds: store the position on Params, then notify
        // the listener, unless the click type is NO_ACTION.
        holder.rlRoot.setOnClickListener(v -> {
            try {
                if (params.getSelectedNewsListener() != null && params.getClickType() != ClickViewType.NO_ACTION) {
                    params.setSelectedPosition(position);
                    params.getSelectedNewsListener().onSelect(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    // *****************************************************************************
    // *   COLOMNIST LIST TYPE
    // *****************************************************************************
    public void bindColumnistsList(final BaseHolder.HolderColumnistsList holder, int position, final Params params) {
        // Binds a columnist list row: author, article title and date, each styled by its own text
        // setting, plus the author photo and a link to the author's archive.
        Context ctx = holder.itemView.getContext();

        Article model = params.getArticles().get(position);

        if (params.getNewsTitle() != null && params.getNewsTitle().isActive()) {
            // The title style drives the author name, shown in capitals; when it is inactive the
            // name view is hidden. The episode style likewise drives the article title below.
            holder.tvAuthorName.setText(model.getSource() != null ? model.getSource() : "");

            String fontColorByTheme = GlobalMethods.getNewsTitleFontColorByTheme(ctx, params.getNewsTitle());
            int fontSize = params.getNewsTitle().getFontSize() > 0 ? params.getNewsTitle().getFontSize() : 15;
            int fontType = params.getNewsTitle().getFontType();

            holder.tvAuthorName.setTextColor(Color.parseColor(fontColorByTheme));
            holder.tvAuthorName.setTextSize(fontSize);

            holder.tvAuthorName.changeFont(fontType);
            holder.tvAuthorName.setAllCaps(true);
            if (params.getNewsTitle().getLines() > 0) {
                holder.tvAuthorName.setMaxLines(params.getNewsTitle().getLines());
            }

        }
        else {
          holder.tvAuthorName.setVisibility(View.GONE);
        }

        if (params.getEpisode() != null && params.getEpisode().isActive()) {

            holder.tvTitleShort.setText(model.getTitle() != null ? model.getTitle() : "");

            String fontColorByTheme = GlobalMethods.getEpisodeFontColorByTheme(ctx, params.getEpisode());

            int fontSize = params.getEpisode().getFontSize() > 0 ? params.getEpisode().getFontSize() : 15;

            int fontType = params.getEpisode().getFontType();

            holder.tvTitleShort.setTextColor(Color.parseColor(fontColorByTheme));
            holder.tvTitleShort.setTextSize(fontSize);

            holder.tvTitleShort.changeFont(fontType);

            if (params.getEpisode().getLines() > 0){
                holder.tvTitleShort.setMaxLines(params.getEpisode().getLines());
            }


        }
       else {
            holder.tvTitleShort.setVisibility(View.GONE);
        }

        // The date prefers outputDate, trimmed, over createdDate converted by DateUtils; when both
        // are empty the text view keeps what it already held.
        if (params.getNewsDate() != null && params.getNewsDate().isActive()) {

            if (model.getOutputDate() != null && !TextUtils.isEmpty(model.getOutputDate())) {
                holder.tvDate.setText(model.getOutputDate().trim());
            } else if (model.getCreatedDate() != null && !TextUtils.isEmpty(model.getCreatedDate())) {
                holder.tvDate.setText(DateUtils.convertDate4(ctx, model.getCreatedDate()));
            }

            String fontColorByTheme = GlobalMethods.getNewsDateFontColorByTheme(ctx, params.getNewsDate());

            int fontSize = params.getNewsDate().getFontSize() > 0 ? params.getNewsDate().getFontSize() : 15;
            int fontType = params.getNewsDate().getFontType();

            holder.tvDate.setTextColor(Color.parseColor(fontColorByTheme));
            holder.tvDate.setTextSize(fontSize);
            holder.tvDate.changeFont(fontType);

            holder.tvAllArticle.setTextColor(Color.parseColor(fontColorByTheme));
            holder.tvAllArticle.setTextSize(fontSize);
            holder.tvAllArticle.changeFont(fontType);

            // The arrow is tinted with SRC_ATOP so the icon takes the date colour, matching the
            // "all articles" text styled just above.
            holder.ivArrow.setColorFilter(Color.parseColor(fontColorByTheme), PorterDuff.Mode.SRC_ATOP);

        }
        else {
            holder.tvDate.setVisibility(View.GONE);
        }

        // Without a primary image the author view falls back to the per-app error icon chosen from
        // the package name.
        if(ctx != null && model.getPrimaryImage() != null && !TextUtils.isEmpty(model.getPrimaryImage())){
            Glide.with(ctx).load(model.getPrimaryImage()).into(holder.ivAuthorImage);
        }
        else{
            holder.ivAuthorImage.setImageResource(ErrorImageType.getIcon(ctx.getApplicationInfo().packageName, ctx));
        }

        // A "WxH" size sets the author card in dp, e.g. "64x64" at density 3 gives 192 × 192 px;
        // without a size the layout's own dimensions stay.
        if (params.getWidget().getSize() != null && params.getWidget().getSize().length() > 0) {
            String[] arrSize = params.getWidget().getSize().toLowerCase().split("x");
            if (arrSize.length > 1) {
                int width = Integer.parseInt(arrSize[0]);
                int height = Integer.parseInt(arrSize[1]);

                ViewGroup.LayoutParams layoutParams = holder.cardAuthorImage.getLayoutParams();
                layoutParams.width = GlobalMethods.dpToPx(ctx, width);
                layoutParams.height = GlobalMethods.dpToPx(ctx, height);
                holder.cardAuthorImage.setLayoutParams(layoutParams);
            }
        }

        // The row and its outer frame take two different theme colours, the widget background and
        // the general background.
        holder.rlRoot.setBackgroundColor(
                Color.parseColor(GlobalMethods.getWidgetBgColorByTheme(ctx, params.getWidget()))
        );

        holder.frmMain.setBackgroundColor(
                Color.parseColor(GlobalMethods.getBgColorByTheme(ctx, params.getWidget()))
        );

        // Not every layout has the "all articles" view, hence the null check; the archive opens
        // only when both the source name and the image URL are present.
        if(holder.llAllArticle != null){
            holder.llAllArticle.setOnClickListener(v -> {
                if (model.getSource() != null && model.getPrimaryImage() != null && !TextUtils.isEmpty(model.getPrimaryImage())) {
                    GlobalIntent.openAuthorsArchive(ctx,
                            ApiListEnums.COLUMNIST_BY_SOURCE.getApi(ctx),
                            model.getArticleSourceId(),
                            model.getSource(),
                            model.getPrimaryImage(), "", ""
                    );
                }
            });
        }


        radius = GlobalMethods.dpToPx(ctx, params.getWidget().getRadius());
        holder.cardAuthorImage.setRadius(radius);

        holder.rlRoot.setOnClickListener(v -> {
            try {
                if (params.getSelectedNewsListener() != null && params.getClickType() != ClickViewType.NO_ACTION) {
                    params.setSelectedPosition(position);
                    params.getSelectedNewsListener().onSelect(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Positive margins pad all four sides; otherwise the row gets only a 12 dp top padding.
        int paddingMargins = GlobalMethods.dpToPx(ctx, params.getWidget().getMargins());
        if(paddingMargins > 0){
            holder.rlRoot.setPadding(paddingMargins, paddingMargins, paddingMargins, paddingMargins);
        }
        else {
            holder.rlRoot.setPadding(0,GlobalMethods.dpToPx(ctx, 12f), 0,0);
        }
    }

    // *****************************************************************************
    // *   TAGS TYPE
    // *****************************************************************************
    public void bindTags(final BaseHolder.HolderTags holder, final int position, final Params params, final RecyclerView parentRecyclerView) {
        // Binds a tag chip: the selected chip, compared with NewsAdapter.selectedTag, gets the
        // gradient tab drawable, and the others get a rounded themed background.
        Context ctx = holder.itemView.getContext();
        Article model = params.getArticles().get(position);

        radius = GlobalMethods.dpToPx(ctx, params.getWidget().getRadius());

        if (params.getNewsTitle() != null && params.getNewsTitle().isActive()) {
            String fontColorByTheme = GlobalMethods.getNewsTitleFontColorByTheme(ctx, params.getNewsTitle());

            int fontSize = params.getNewsTitle().getFontSize() > 0 ? params.getNewsTitle().getFontSize() : 15;
            int fontType = params.getNewsTitle().getFontType();

            if (params.getNewsTitle().getLines() > 0){
                holder.tvTitle.setMaxLines(params.getNewsTitle().getLines());
            }

            holder.tvTitle.setTextColor(Color.parseColor(fontColorByTheme));
            holder.tvTitle.setTextSize(fontSize);
            // The selection lives in a static field of NewsAdapter, so it is shared by every tag
            // list bound through this code.
            if(position == NewsAdapter.selectedTag){
                holder.tvTitle.setBackgroundResource(R.drawable.tab_gradient_bg);
            }
            else{
                String bgColorByTheme = GlobalMethods.getBgColorByTheme(ctx, params.getWidget());
                final GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(bgColorByTheme));
                gd.setCornerRadius(radius);
                holder.tvTitle.setBackground(gd);
            }


            holder.tvTitle.changeFont(fontType);

            holder.tvTitle.setText(model.getTitleShort());
        }

        // The click notifies the listener and then smooth-scrolls the chip into place; unlike the
        // other binds there is no null check, so a selected-news listener must be set.
        holder.tvTitle.setOnClickListener(v ->
        {
            params.setSelectedPosition(position);
            params.getSelectedNewsListener().onSelect(params);

            RecyclerView.SmoothScroller smoothScroller = new AnimationUtil.CenterSmoothScroller(ctx);

            smoothScroller.setTargetPosition(position);
            Objects.requireNonNull(parentRecyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
        });
    }

    /**
     * Only articles whose source type is "ADVERTORIAL" and whose usedMethod flag is set load the
     * script, wrapped in a minimal HTML page with carriage returns, newlines and tabs stripped
     * out.
     */
    public void bindAdv(final BaseHolder.HolderAdv holder, final int position, final Params params) {
        Article model = params.getArticles().get(position);
        if(model.getArticleSourceType() != null){
            if (model.getArticleSourceType().equals("ADVERTORIAL")) {
                String advertorialWebView = "";
                if (model.getUsedMethod()) {
                    advertorialWebView = "<!DOCTYPE html><html><head><title></title></head><body>" +
                            model.getListCounterScript().toString().replace("\r\n", "").replace("\r", "").replace("\n", "").replace("\t", "")
                            + "</body></html>";

                    holder.webViewAdvertorial.setWebChromeClient(new WebChromeClient());
                    holder.webViewAdvertorial.setWebViewClient(new WebViewClient());
                    // Cache and history are cleared before loading, so a recycled WebView does not
                    // show or navigate back to the previous item's content.
                    holder.webViewAdvertorial.clearCache(true);
                    holder.webViewAdvertorial.clearHistory();
                    holder.webViewAdvertorial.getSettings().setJavaScriptEnabled(true);
                    holder.webViewAdvertorial.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    // A null base URL loads the page with no origin of its own, and JavaScript,
                    // including opening windows, is enabled so the script can run.
                    holder.webViewAdvertorial.loadDataWithBaseURL(null, advertorialWebView, "text/html", "UTF-8", null);
                }

                Log.i("<*>DK", "advertorialWebView : " + advertorialWebView);
            }
        }
    }

    /**
     * Sets a placeholder, rounds the root background with the static radius, then loads either a
     * horoscope drawable or the primary image. The options argument is received, while the Glide
     * calls here build their own settings.
     */
    private static void loadImage(final BaseHolder.CommonHolder holder, Article model, final Params params, RequestOptions options){
        final Object bindToken = new Object();
        // A new token per bind marks the view; any Glide callback whose token no longer matches
        // belongs to an earlier bind and must not touch the view.
        holder.imgPrimary.setTag(bindToken);
        // Placeholder choice: on ATV, notifications get their own dummy, widgets with a dummy
        // setting load it through Glide, and the rest get the 136x136 dummy; other flavors show
        // the package error icon, CENTER_INSIDE.
        if (GlobalMethods.getCurrentFlavor(ctx) == AllFlavors.ATV) {
            if (params.getActivityType() == ActivityTypes.CATEGORY_NOTIFICATION) {

                holder.imgPrimary.setImageResource(R.drawable.atv_bildirimler_dummy);

            } else if (params.getWidget().getDummy() != null) {
                Glide.with(ctx)
                        .asBitmap()
                        .load(DummyImage.getDummy(params.getWidget().getDummy()))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                ((Activity) ctx).runOnUiThread(() -> {
                                    try {
                                        // The dummy callback checks the token but leaves it in
                                        // place, so the real image arriving later still matches
                                        // and replaces the dummy.
                                        if (holder.imgPrimary.getTag() != bindToken) {
                                            return;
                                        }
                                        holder.imgPrimary.setScaleType(ImageView.ScaleType.FIT_XY);
                                        holder.imgPrimary.setImageBitmap(resource);
                                    } catch (Exception e) {
                                        Log.i("resimHata", "message: " + e.getMessage());
                                        Log.d("resimHata", "resim yüklenirken hata oluştu");
                                        e.printStackTrace();
                                    }
                                });
                                return false;
                            }
                        }).submit();
            } else {
                holder.imgPrimary.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imgPrimary.setImageResource(R.drawable.atv_dummy_136x136);
            }
        } else {
            holder.imgPrimary.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            holder.imgPrimary.setImageResource(ErrorImageType.getIcon(ctx.getApplicationInfo().packageName, ctx));
        }

        String bgColorByTheme = GlobalMethods.getBgColorByTheme(ctx, params.getWidget());
        final GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gd.setColor(Color.parseColor(bgColorByTheme));
        gd.setCornerRadius(radius);
        holder.rlRoot.setBackground(gd);

        // The horoscope drawable name is built as "burc_" + nameForUrl + "_dark" or "_light", from
        // the isDarkMode preference (default true); getIdentifier returns 0 when no drawable of
        // that name exists.
        if (params.getClickType() == ClickViewType.DAILY_HOROSCOPE) {
            try {
                int imgName = ctx.getResources().getIdentifier(
                        "burc_" + model.getNameForUrl() + "_" + (Preferences.getBoolean(ctx, "isDarkMode", true) ? "dark" : "light"),
                        "drawable",
                        ctx.getPackageName()
                );

                holder.imgPrimary.setBackground(null);
                holder.imgPrimary.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imgPrimary.setImageResource(imgName);
                holder.imgPrimary.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                holder.imgPrimary.setVisibility(View.INVISIBLE);
            }
        }
        else {

            // The primary image bypasses the memory cache and is only requested when its URL is
            // non-empty; otherwise the placeholder stays.
            if (model.getPrimaryImage() != null && !TextUtils.isEmpty(model.getPrimaryImage())) {
                Glide.with(ctx)
                        .asBitmap()
                        .load(model.getPrimaryImage())
                        .skipMemoryCache(true)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                ((Activity) ctx).runOnUiThread(() -> {
                                    try {
                                        if (holder.imgPrimary.getTag() != bindToken) {
                                            return;
                                        }
                                        // Clearing the tag after a successful load makes any
                                        // still-pending dummy callback see a mismatch, so a late
                                        // dummy cannot overwrite the real image.
                                        holder.imgPrimary.setTag(null);
                                        holder.imgPrimary.setScaleType(ImageView.ScaleType.FIT_XY);
                                        holder.imgPrimary.setImageBitmap(resource);

                                        // The themed background colour is painted behind the
                                        // bitmap, which shows through any transparent areas of the
                                        // image.
                                        int bgColor = Color.parseColor(
                                                GlobalMethods.getBgColorByTheme(ctx, params.getWidget())
                                        );

                                        holder.imgPrimary.setBackgroundColor(bgColor);
                                    } catch (Exception e) {
                                        Log.i("resimHata", "message: " + e.getMessage());
                                        Log.d("resimHata", "resim yüklenirken hata oluştu");
                                        e.printStackTrace();
                                    }
                                });
                                return false;
                            }
                        }).submit();
            }
        }
    }
}
