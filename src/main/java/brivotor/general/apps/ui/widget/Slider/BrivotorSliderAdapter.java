/*
 * Builds the pages of a ViewPager slider, one per article in Params, and binds the title, spot,
 * category, play and list/bookmark icons and the headline image of each page. On each
 * instantiateItem call the page layout is inflated, its views are stored in the shared fields, and
 * the setTitle, setEpisode, setCategory, likeEvents, loadImage and onEvents helpers then read
 * those same fields. The helpers must therefore run in that call, after the lookups and before the
 * next page is built. Image loads are Glide futures kept per ImageView so destroyItem can clear
 * them when a page leaves. The next/previous buttons and the dots layout are handed in through
 * setters and get their bottom padding once, from the first page whose bottom area measures a
 * positive height.
 */
package brivotor.general.apps.ui.widget.Slider;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static brivotor.general.apps.util.GlobalMethods.dpToPx;
import static brivotor.general.apps.util.GlobalMethods.getScreenWidth;
import static brivotor.general.apps.util.GlobalMethods.showToast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import brivotor.general.apps.R;
import brivotor.general.apps.cache.MyListAndBookmarkCache;
import brivotor.general.apps.cache.SaveNewsCache;
import brivotor.general.apps.ui.constants.DummyImage;
import brivotor.general.apps.ui.constants.ErrorImageType;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.enums.ExternalTypes;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.generic.cache.LikeItem;
import brivotor.general.apps.ui.model.generic.other.Params;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.util.GlobalMethods;

/**
 * PagerAdapter whose page key is the inflated view itself; the view fields below are reassigned
 * for every page, so they always point at the most recently built page.
 */
class BrivotorSliderAdapter extends PagerAdapter {

    /**
     * Used for inflation, colour lookups and flavour checks; params.getActivity() is used
     * separately for sizes, Glide and toasts.
     */
    Context context;
    /**
     * Text views of the page being built; setTitle, setEpisode and setCategory write to whichever
     * page set them last.
     */
    private TTextView
            txtTitle,
            txtMansetTitle,
            txtMansetEpisode,
            txtEpisodeName,
            txtCategoryName;


    /**
     * Overlay behind the title or icons; likeEvents copies it into a local so click handlers keep
     * acting on their own page.
     */
    private View viewShadow;

    private RelativeLayout rlRoot;
    private RelativeLayout rlBottomItems;

    /**
     * Screen width in pixels, read once in the constructor and used to derive every page's image
     * height.
     */
    private final int screenWidth;
    private final Params params;
    /**
     * Pending Glide bitmap loads keyed by the page's ImageView, filled in loadImage and drained in
     * destroyItem so a removed page's request can be cleared.
     */
    private final Map<ImageView, FutureTarget<Bitmap>> imageRequests = new HashMap<>();
    private ImageView imgPlay;
    private ImageView imgLike;
    /**
     * Devamını Oku ve Geri butonları
     **/
    private ImageButton nextSnap,
            previousSnap;
    /**
     * Becomes true only after the layout listener measured a positive bottom-area height and
     * padded both buttons; until then every new page adds its own one-shot listener.
     */
    private boolean isSettedNextPrevBtn;

    /**
     * Noktaların tutulduğu layout, butonların konumlandırılmasında yüksekliği kullanılır
     **/
    private LinearLayout sliderDots;

    /**
     * Ekran genişliği ile diğer sayfalar oluşturulurken kullanılacak özel değerlerin tanımlanması
     */
    public BrivotorSliderAdapter(Params params, Context context) {
        // The constructor dereferences params right away, so it must not be null here even though
        // later methods check it.
        this.params = params;
        this.screenWidth = getScreenWidth((Context) params.getActivity());
        this.context = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without attaching; the view is added to the container only after its text has
        // been bound.
        View rowItemsView = LayoutInflater.from(context).inflate(R.layout.a_row_item_grid_box, container, false);
        // With no params or an empty article list, the bare inflated layout is returned without
        // being added to the container.
        if (params != null && params.getArticles() != null && params.getArticles().size() != 0) {
            try {


                // Position comes from ViewPager and lies within 0..getCount()-1, so it indexes the
                // same list getCount measures.
                Article article = params.getArticles().get(position);

                //Haber başlığı
                this.txtTitle = rowItemsView.findViewById(R.id.txtTitle);

                //Haber başlığı - Manşet
                this.txtMansetTitle = rowItemsView.findViewById(R.id.txtMansetTitle);

                //Haber spotu - Manşet
                this.txtMansetEpisode = rowItemsView.findViewById(R.id.txtMansetEpisode);

                //Haber spotu
                this.txtEpisodeName = rowItemsView.findViewById(R.id.txtEpisodeName);

                //Haber kategorisi
                this.txtCategoryName = rowItemsView.findViewById(R.id.txtCategoryName);

                //Gölge
                this.viewShadow = rowItemsView.findViewById(R.id.viewShadow);

                //Oynat Butonu
                this.imgPlay = rowItemsView.findViewById(R.id.imgPlay);

                //Liste Ekle Butonu
                this.imgLike = rowItemsView.findViewById(R.id.imgLike);

                //Kök eleman
                this.rlRoot = rowItemsView.findViewById(R.id.rlRoot);

                //Alttaki butonların ve başlıkların tutulduğu layout
                this.rlBottomItems = rowItemsView.findViewById(R.id.rlBottomItems);

                //Manşet görseli
                ImageView imgPrimary = rowItemsView.findViewById(R.id.imgPrimary);

                //Manşet başlık layoutu
                LinearLayout llMansetTitle = rowItemsView.findViewById(R.id.llMansetTitleAndEpisode);
                // Side padding of the over-image title block: 10 dp converted to pixels for the
                // current display.
                int shadowSPadding = GlobalMethods.dpToPx(params.getActivity(), 10);

                // Bottom padding in dp; it grows from 10 to 25 when the indicator is drawn over
                // the image, which keeps the title clear of it.
                int topPadding = 10;
                if (params.getIndicator() != null && params.getIndicator().isOverImage())
                    topPadding = 25;


                // Left and right get the 10 dp side padding, top gets none, and the bottom gets
                // topPadding converted from dp.
                llMansetTitle.setPadding(shadowSPadding, 0, shadowSPadding, GlobalMethods.dpToPx(params.getActivity(), topPadding));

                //Manşet başlık
                this.setTitle(article);

                //Spot
                setEpisode(article);

                //Kategori
                setCategory(article);

                //Yapılmış grapiklerin sayfayla eklenmesi
                container.addView(rowItemsView);

                /*
                 * Çeşitli event ların oluşturulması
                 * */
                this.likeEvents(article, imgPrimary.getId(), imgLike);

                //Resminin set edilmesi
                loadImage(article, imgPrimary);

                //Sayfa üzeline tıklanınca oluşacak eventler
                onEvents(position);

                //NPE kontrolü
                if (rlBottomItems == null) return rowItemsView;

                //devamını oku ve geri butonunun yerleşim işlemi, isSettedNextPrevBtn değişkeni belirler
                if (!isSettedNextPrevBtn)
                    rlBottomItems.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        // Runs once per registered listener; all reads happen after layout, when
                        // measured sizes are known.
                        @Override
                        public void onGlobalLayout() {
                            //Listener bir kez çalışsın diye silinir
                            rlBottomItems.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            //Tüm yüksekliğini al
                            int height = rlBottomItems.getMeasuredHeight();

                            //Eğer bir yükseklik alınmış ise
                            if (height > 0) {
                                // Example: height 120 px and dots 20 px give (120 - 20) / 2 = 50.
                                // That 50 px is the bottom padding of both buttons.
                                isSettedNextPrevBtn = true;
                                //Devamını oku götür
                                nextSnap.setPadding(0, 0, 0, (height - sliderDots.getHeight()) / 2);
                                //Geri götür
                                previousSnap.setPadding(0, 0, 0, (height - sliderDots.getHeight()) / 2);
                            }
                        }
                    });
            } catch (NullPointerException e) {
                // Any NullPointerException raised while binding, including from the helpers, is
                // logged with the position; the inflated view is still returned.
                Log.e("BrivotorSliderAdapter", "instantiateItem failed at position " + position, e);
            }
        }
        // The returned view is the page key that isViewFromObject compares by identity.
        return rowItemsView;
    }


    @Override
    public int getCount() {
        // Zero pages when there is no params or no article list, which matches the guard in
        // instantiateItem.
        if (params == null || params.getArticles() == null) return 0;
        return params.getArticles().size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Page titles are just the position as text, e.g. "0", "1", "2".
        return String.valueOf(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page's ImageView is the map key, so finding it in the destroyed view removes exactly
        // that page's pending request.
        FutureTarget<Bitmap> request = imageRequests.remove(((View) object).findViewById(R.id.imgPrimary));
        // Clearing through the application context cancels the load or frees the bitmap without
        // depending on an activity.
        if (request != null)
            Glide.with(container.getContext().getApplicationContext()).clear(request);
        container.removeView((View) object);
    }


    /**
     * Returning POSITION_NONE makes ViewPager destroy and rebuild every page on
     * notifyDataSetChanged, so changed article data always gets rebound.
     */
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Sets a placeholder first, sizes the image area, starts the network load and then places the
     * play icon; it relies on imgPlay already pointing at this page.
     */
    private void loadImage(Article article, ImageView imgPrimary) {


        // Fallback size ratio when the widget has no size; 100x100 gives an image as tall as
        // screenWidth times the aspect ratio.
        int imgWidth = 100;
        int imgHeight = 100;

        //Manşet resmin boyutlarının alınması
        if (params.getWidget().getSize() != null) {
            // Parses a "WIDTHxHEIGHT" string, e.g. "16X9" lowercases to "16x9" and splits to
            // ["16","9"]; a string with no "x" leaves the defaults, and non-numeric parts make
            // parseInt throw NumberFormatException.
            String sizes[] = params.getWidget().getSize().toLowerCase().split("x");
            if (sizes.length > 1) {
                imgWidth = Integer.parseInt(sizes[0]);
                imgHeight = Integer.parseInt(sizes[1]);
            }
        }

        // In the AllFlavors.ATV flavour the placeholder is either the widget's dummy image or a
        // fixed drawable; other flavours show a per-package error icon.
        if (GlobalMethods.getCurrentFlavor(params.getActivity()) == AllFlavors.ATV) {
            //Gelen dummy image kontrolü
            if (params.getWidget().getDummy() != null) {
                try {
                    //Bu dummy resmi ne kadar içinde kayma olursa olsun tüm ekranı kaplayacak
                    imgPrimary.setScaleType(ImageView.ScaleType.FIT_XY);
                    // DummyImage.getDummy maps the widget's dummy value to a drawable; any
                    // exception is printed and the view keeps its layout image.
                    imgPrimary.setImageResource(DummyImage.getDummy(params.getWidget().getDummy()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // CENTER_INSIDE keeps the small fixed placeholder at its own size, centred in the
                // image area.
                imgPrimary.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgPrimary.setImageResource(R.drawable.atv_dummy_136x136);
            }
        } else {
            //Error image tag put
            imgPrimary.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            try {
                // The icon is chosen from the application's package name; failures are printed and
                // leave the layout's default drawable.
                imgPrimary.setImageDrawable(ContextCompat.getDrawable(params.getActivity(), ErrorImageType.getIcon(params.getActivity().getApplicationInfo().packageName, context)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //Resmin yüksekliğinin belirlenmesi
        ViewGroup.LayoutParams imgPrimaryLayoutParams = imgPrimary.getLayoutParams();
        // Height = (int)(screenWidth * aspectRatio) * imgHeight / imgWidth with integer division;
        // e.g. width 1080, ratio 1.0 and size 16x9 give 1080*9/16 = 607 px.
        imgPrimaryLayoutParams.height = ((int) (screenWidth * params.getAspectRatio(params)) * imgHeight) / imgWidth;


        //Resmin internet üzerinden alınıp set edilmesi
        if (params.getActivity() != null && article != null && article.getPrimaryImage() != null && !TextUtils.isEmpty(article.getPrimaryImage()))
            imageRequests.put(imgPrimary, Glide.with(params.getActivity()).asBitmap().load(article.getPrimaryImage()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its normal failure handling, so the
                    // placeholder stays in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The bitmap is applied through runOnUiThread, so the ImageView is touched on
                    // the UI thread whichever thread delivers the callback.
                    params.getActivity().runOnUiThread(() -> {
                        try {
                            //Resmi set eden thread, ui update gerektiği için activity nin runOnUiThread metodu kullanıldı
                            //scale type FIT_XY olunca resim görsel alanını tamamen kaplayacak
                            imgPrimary.setScaleType(ImageView.ScaleType.FIT_XY);
                            // FIT_XY replaces the placeholder's scale type so the loaded picture
                            // fills the sized area.
                            imgPrimary.setImageBitmap(resource);
                        } catch (Exception e) {
                            Log.i("resimHata", "message: " + e.getMessage());
                            Log.d("resimHata", "resim yüklenirken hata oluştu");
                            e.printStackTrace();
                        }
                    });
                    // Returning false lets Glide also complete the future target normally.
                    return false;
                }
            }).submit());


        //Oynat ikonunun eklenmesi
        int anchorId = imgPrimary.getId();
        // The icon config's type is a text list such as "play" or "like,play"; the play icon is
        // placed only when the config is active and has a type.
        if (params.getIcon() != null && params.getIcon().isActive() && params.getIcon().getType() != null) {


            //Icon boyutlarının alınması
            int imgWidth1 = 30;
            // Icon size in dp, 30x30 unless the icon size string parses as "WxH" like the image
            // size above.
            int imgHeight1 = 30;

            if (params.getIcon().getSize() != null) {
                String sizes[] = params.getIcon().getSize().toLowerCase().split("x");
                if (sizes.length > 1) {
                    imgWidth1 = Integer.parseInt(sizes[0]);
                    imgHeight1 = Integer.parseInt(sizes[1]);
                }
            }

            //Oynat ikonu
            if (params.getIcon().getType().contains("play") || params.getIcon().getType().contains("play2")) {

                //Birden fazla ikon tanımlıysa oynat ikonu ortaya yerleştirilir
                if (params.getIcon().getType().contains(",")) {
                    // When the type lists more than one icon (contains a comma), play is centred
                    // on the image, leaving the configured corner to the like button.
                    imgPlay.setLayoutParams(setIconPosition(anchorId, "center", imgWidth1, imgHeight1));

                } else {
                    // With a single icon, play goes to the configured corner; a null position
                    // makes the switch in setIconPosition throw NullPointerException.
                    imgPlay.setLayoutParams(setIconPosition(anchorId, params.getIcon().getPosition(), imgWidth1, imgHeight1));
                }

                //oynat2 için duz beyaz üçgen
                if (params.getIcon().getType().contains("play2"))
                    imgPlay.setImageResource(R.drawable.ic_play_white);
                else
                    imgPlay.setImageResource(R.drawable.a_img_play_2);
            }

        }
    }

    /**
     * Chooses the shadow drawable, sets shadow visibility, styles both title views and shows
     * either the over-image title or the below-image one; it returns early when there is no title
     * config.
     */
    private void setTitle(Article article) {

        //Manşet başlık
        if (params.getNewsTitle() == null) return;

        // A missing shadow type counts as "shadow1".
        String shadowType = "shadow1";
        if (params.getNewsTitle().getShadowType() != null)
            shadowType = params.getNewsTitle().getShadowType();

        // 0 means no drawable; setBackgroundResource(0) removes the background of viewShadow.
        int shadowImg = 0;

        // Names are matched case-insensitively; "shadow6" and any unknown name both map to
        // gradiant_shadow_black, and "none" maps to 0.
        if (shadowType.equalsIgnoreCase("shadow1"))
            shadowImg = R.drawable.shadow_layer_1;
        else if (shadowType.equalsIgnoreCase("shadow2"))
            shadowImg = R.drawable.shadow_layer_2;
        else if (shadowType.equalsIgnoreCase("shadow3"))
            shadowImg = R.drawable.shadow_layer_3;
        else if (shadowType.equalsIgnoreCase("shadow4"))
            shadowImg = R.drawable.shadow_layer_4;
        else if (shadowType.equalsIgnoreCase("shadow5"))
            shadowImg = R.drawable.shadow_layer_5;
        else if (shadowType.equalsIgnoreCase("shadow6"))
            shadowImg = R.drawable.gradiant_shadow_black;
        else if (shadowType.equalsIgnoreCase("shadow7"))
            shadowImg = R.drawable.shadow_layer_7;
        else if (shadowType.equalsIgnoreCase("none"))
            shadowImg = 0;
        else
            shadowImg = R.drawable.gradiant_shadow_black;


        //Title overlay image üzerinde mi denetimi
        if (params.getNewsTitle().isTitleOverImage() || (params.getIndicator() != null && params.getIndicator().isOverImage())) {
            // The shadow shows when either the title or the indicator sits over the image.
            viewShadow.setVisibility(View.VISIBLE);
            viewShadow.setBackgroundResource(shadowImg);
        } else {
            viewShadow.setVisibility(View.GONE);
        }


        // An inactive title overrides the choice above: only an over-image indicator keeps the
        // shadow visible, and no title text is set.
        if (!params.getNewsTitle().isActive()) {
            //Title kapalı olsa bile, indicator resmin üzerindeyse gölge görünecek
            if (params.getIndicator() != null && params.getIndicator().isOverImage())
                viewShadow.setVisibility(VISIBLE);
            else
                viewShadow.setVisibility(GONE);
            return;
        }

        String titleSubPosition = params.getNewsTitle().getPosition();
        // Colour string for the current theme, parsed below with Color.parseColor, which throws
        // IllegalArgumentException on an unrecognised value.
        String titleFontColor = GlobalMethods.getNewsTitleFontColorByTheme(context, params.getNewsTitle());

        // Default text size 15 (sp through setTextSize) unless the config gives a positive size.
        int fontSize = 15;
        if (params.getNewsTitle().getFontSize() > 0)
            fontSize = params.getNewsTitle().getFontSize();

        int fontType = params.getNewsTitle().getFontType();

        //Başlıkların renklerinin belirlenmesi
        this.txtMansetTitle.setTextColor(Color.parseColor(titleFontColor));
        this.txtMansetTitle.setTextSize(fontSize);

        this.txtTitle.setTextColor(Color.parseColor(titleFontColor));
        this.txtTitle.setTextSize(fontSize);

        this.txtTitle.changeFont(fontType);
        this.txtMansetTitle.changeFont(fontType);

        //Başlıkların maksimum satır sayısının belirlenmesi
        if (params.getNewsTitle().getLines() > 0) {
            this.txtMansetTitle.setMaxLines(params.getNewsTitle().getLines());
            this.txtTitle.setMaxLines(params.getNewsTitle().getLines());
        }


        //Gerekli başlığın gösterilmesi
        if (this.isShowTitle(article, params)) {
            if (params.getNewsTitle().isTitleOverImage()) {
                /*
                 * Manşetlerdeki başlığın resmin üzerinde gösterilmesi
                 * */

                //Gerekli başlığın gösterilmesi
                this.txtTitle.setVisibility(GONE);
                txtMansetTitle.setVisibility(View.VISIBLE);
                // The short title wins over the full title; when both are null or empty an empty
                // string is shown.
                String newsTitle = "";

                if (article.getTitleShort() != null && !article.getTitleShort().equals(""))
                    newsTitle = article.getTitleShort();
                else if (article.getTitle() != null && !article.getTitle().equals(""))
                    newsTitle = article.getTitle();


                txtMansetTitle.setText(newsTitle);

                // Only "center", "right" and "left" change gravity; any other value or null keeps
                // the layout's gravity.
                if (titleSubPosition != null) {
                    if (titleSubPosition.equalsIgnoreCase("center"))
                        txtMansetTitle.setGravity(Gravity.CENTER);
                    else if (titleSubPosition.equalsIgnoreCase("right"))
                        txtMansetTitle.setGravity(Gravity.END);
                    else if (titleSubPosition.equalsIgnoreCase("left"))
                        txtMansetTitle.setGravity(Gravity.START);
                }
            } else {
                /*
                 * Manşet başlığı ekranın altında grösterilmesi
                 * */

                //Gerekli başlığın gösterilmesi
                this.txtMansetTitle.setVisibility(GONE);

                // Same short-title-first rule as the over-image branch.
                String newsTitle = "";
                if (article.getTitleShort() != null && !article.getTitleShort().equals(""))
                    newsTitle = article.getTitleShort();
                else if (article.getTitle() != null && !article.getTitle().equals(""))
                    newsTitle = article.getTitle();

                this.txtTitle.setText(newsTitle);
                this.txtTitle.setVisibility(View.VISIBLE);

                if (titleSubPosition != null) {
                    if (titleSubPosition.equalsIgnoreCase("center"))
                        txtTitle.setGravity(Gravity.CENTER);
                    else if (titleSubPosition.equalsIgnoreCase("right"))
                        txtTitle.setGravity(Gravity.END);
                    else if (titleSubPosition.equalsIgnoreCase("left"))
                        txtTitle.setGravity(Gravity.START);
                }


            }
        } else {
            //Eğer hiçbir title gösterilmemesi isteniyorsa
            this.txtMansetTitle.setVisibility(GONE);
            // The shadow rule repeats the inactive-title case: visible only for an over-image
            // indicator.
            this.txtTitle.setVisibility(GONE);

            //Title olmasa bile, indicator resmin üzerindeyse gölge görünecek
            if (params.getIndicator() != null && params.getIndicator().isOverImage())
                viewShadow.setVisibility(VISIBLE);
            else
                viewShadow.setVisibility(GONE);
        }

    }

    /**
     * Shows the article spot only when the episode config is active and the spot is non-empty;
     * otherwise both spot views are hidden.
     */
    private void setEpisode(Article article) {
        // getEpisode is null-checked first, so the later calls on it cannot fail on a missing
        // config.
        if (params.getEpisode() != null && params.getEpisode().isActive() && article.getSpot() != null && !article.getSpot().equals("")) {
            String episodeSubPosition = params.getEpisode().getPosition();

            // Theme-dependent colour; parsed by Color.parseColor, which throws on an unrecognised
            // string.
            String episodeFontColor = GlobalMethods.getEpisodeFontColorByTheme(context, params.getEpisode());

            // Default size 15 unless the config size is positive, same rule as the title.
            int fontSize = 15;
            if (params.getEpisode().getFontSize() > 0)
                fontSize = params.getEpisode().getFontSize();

            //Font tipi
            int fontType = params.getEpisode().getFontType();

            //Spotların renklerinin belirlenmesi
            this.txtMansetEpisode.setTextColor(Color.parseColor(episodeFontColor));
            this.txtMansetEpisode.setTextSize(fontSize);
            this.txtMansetEpisode.changeFont(fontType);

            this.txtEpisodeName.setTextColor(Color.parseColor(episodeFontColor));
            this.txtEpisodeName.setTextSize(fontSize);
            this.txtEpisodeName.changeFont(fontType);

            //Başlıkların maksimum satır sayısının belirlenmesi
            if (params.getEpisode().getLines() > 0) {
                // Applied to both spot views so either placement keeps the same line limit.
                this.txtMansetEpisode.setMaxLines(params.getEpisode().getLines());
                this.txtEpisodeName.setMaxLines(params.getEpisode().getLines());
            }


            //Gerekli başlığın gösterilmesi
            if (params.getNewsTitle() != null && params.getNewsTitle().isTitleOverImage()) {

                /*
                 * Manşetlerdeki spotun resmin üzerinde gösterilmesi
                 * */
                this.txtEpisodeName.setVisibility(GONE);
                txtMansetEpisode.setVisibility(View.VISIBLE);

                String spotText = article.getSpot();
                txtMansetEpisode.setText(spotText);

                // Unlike the title, this branch uses absolute LEFT and RIGHT gravity; other values
                // or null keep the layout's gravity.
                if (episodeSubPosition != null) {
                    if (episodeSubPosition.equalsIgnoreCase("center"))
                        txtMansetEpisode.setGravity(Gravity.CENTER);
                    else if (episodeSubPosition.equalsIgnoreCase("right"))
                        txtMansetEpisode.setGravity(Gravity.RIGHT);
                    else if (episodeSubPosition.equalsIgnoreCase("left"))
                        txtMansetEpisode.setGravity(Gravity.LEFT);
                }
            } else {
                /*
                 * Manşet spotun ekranın altında grösterilmesi
                 * */

                this.txtEpisodeName.setVisibility(View.VISIBLE);
                txtMansetEpisode.setVisibility(GONE);

                String spotText = article.getSpot();
                // Below the image the spot is shown with a fixed suffix appended; over the image
                // it is shown unchanged.
                txtEpisodeName.setText(spotText + ". Bölüm Fragmanı");

            }
        } else {
            //Gizlensin.
            this.txtEpisodeName.setVisibility(GONE);
            this.txtMansetEpisode.setVisibility(GONE);
        }

    }

    /**
     * Shows the category only below the image; an over-image title hides it even when the category
     * config is active.
     */
    private void setCategory(Article article) {

        // A null category name hides the view; an empty name still passes and shows empty text.
        if (params.getNewsCategory() != null && params.getNewsCategory().isActive() && article.getCategoryName() != null) {
            if (params.getNewsTitle() != null && params.getNewsTitle().isTitleOverImage()) {
                this.txtCategoryName.setVisibility(GONE);
                return;
            }

            String categorySubPosition = params.getNewsCategory().getPosition();
            // Theme-dependent colour string; an unparseable value makes Color.parseColor throw.
            String categoryFontColor = GlobalMethods.getNewsCategoryFontColorByTheme(context, params.getNewsCategory());

            int fontSize = 15;
            if (params.getNewsCategory().getFontSize() > 0)
                fontSize = params.getNewsCategory().getFontSize();


            int fontType = params.getNewsCategory().getFontType();

            this.txtCategoryName.setVisibility(View.VISIBLE);
            this.txtCategoryName.setText(article.getCategoryName());
            this.txtCategoryName.setTextColor(Color.parseColor(categoryFontColor));
            this.txtCategoryName.setTextSize(fontSize);
            this.txtCategoryName.changeFont(fontType);

            // Only "center", "right" and "left" change gravity; anything else keeps the layout
            // default.
            if (categorySubPosition != null) {
                if (categorySubPosition.equalsIgnoreCase("center"))
                    txtCategoryName.setGravity(Gravity.CENTER);
                else if (categorySubPosition.equalsIgnoreCase("right"))
                    txtCategoryName.setGravity(Gravity.END);
                else if (categorySubPosition.equalsIgnoreCase("left"))
                    txtCategoryName.setGravity(Gravity.START);
            }
        } else {
            //Hiç kategori yok
            this.txtCategoryName.setVisibility(View.GONE);
        }
    }

    /**
     * Gelen fragmanların başlıkları gösterilmesi gerekiyorsa true return eder
     **/
    private static boolean isShowTitle(Article article, Params params) {

        // With a non-empty headline type and an active title, the article's own flag decides; this
        // check dereferences getNewsTitle(), which setTitle has already null-checked before
        // calling here.
        if (params.getSurmansetType() != null && !params.getSurmansetType().isEmpty() && params.getNewsTitle().isActive()) {
            //Sürmanşet tipine göre haberin kendi bayrağına bakılır
            if (params.getSurmansetType().equalsIgnoreCase("baslik"))
                return article.getSurmansetBaslik() != null && article.getSurmansetBaslik();
            else
                return params.getSurmansetType().equalsIgnoreCase("baslikKategori")
                        && article.isSurmansetBaslikKategori() != null && article.isSurmansetBaslikKategori();
        }

        //Sürmanşet yoksa başlık aktifse gösterilir
        return params.getNewsTitle() != null && params.getNewsTitle().isActive();
    }

    /**
     * Icon ların sağa-sola yerleşiminin yapılması için set ettiğimiz işlemleri yapan blok
     */
    private RelativeLayout.LayoutParams setIconPosition(int anchorId, String position, int iconWidth, int iconHeigth) {
        // The activity is read from the field before the local of the same name shadows it below;
        // after this line "params" means the new layout params.
        Activity activity = params.getActivity();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Icon width and height are given in dp and converted to pixels for the current density.
        params.width = GlobalMethods.dpToPx(activity, iconWidth);
        params.height = GlobalMethods.dpToPx(activity, iconHeigth);


        // Margin in raw pixels, not converted from dp.
        int itemOffset = 25;
        //Icon ların top left gibi sağa sola yerleştirilmesi
        switch (position) {
            // Each corner case aligns two edges of the icon with the anchor image and insets it by
            // the offset from those edges.
            case "topleft":
                params.leftMargin = itemOffset;
                params.topMargin = itemOffset;
                params.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
                params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
                break;
            case "topright":
                params.rightMargin = itemOffset;
                params.topMargin = itemOffset;
                params.addRule(RelativeLayout.ALIGN_RIGHT, anchorId);
                params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
                break;
            case "bottomleft":
                params.leftMargin = itemOffset;
                params.bottomMargin = itemOffset;
                params.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
                break;
            case "bottomright":
                params.rightMargin = itemOffset;
                params.bottomMargin = itemOffset;
                params.addRule(RelativeLayout.ALIGN_RIGHT, anchorId);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
                break;
            // Any other value, including "center", centres the icon in the parent; a null position
            // fails earlier, since a switch on a null String throws NullPointerException.
            default:
                params.rightMargin = itemOffset;
                params.bottomMargin = itemOffset;
                params.addRule(RelativeLayout.CENTER_IN_PARENT, anchorId);
                break;
        }

        return params;
    }

    /**
     * Liste ekle butonunun gösterimi, konumu ve tıklama eventlerinin oluşturulması
     *
     * @param article  gösterilen haber
     * @param anchorId ikonların hizalanacağı görselin id si
     * @param imgLike  liste ekle butonu
     */
    private void likeEvents(Article article, int anchorId, ImageView imgLike) {
        // Local copy of this page's shadow view, so the click handlers below change this page's
        // shadow even after later pages have reassigned the field.
        View viewShadow = this.viewShadow;


        // Returns at once when there is no active icon config with a type, which leaves the like
        // and play views as the layout defines them.
        if (params.getIcon() != null && params.getIcon().isActive() && params.getIcon().getType() != null) {

            //Icon boyutlarının alınması
            int imgWidth = 30;
            // Same 30x30 dp default and "WxH" parsing as the play icon in loadImage.
            int imgHeight = 30;

            if (params.getIcon().getSize() != null) {
                String sizes[] = params.getIcon().getSize().toLowerCase().split("x");
                if (sizes.length > 1) {
                    imgWidth = Integer.parseInt(sizes[0]);
                    imgHeight = Integer.parseInt(sizes[1]);
                }
            }

            //Eğer uygulama Sabah ise
            boolean isSaban = GlobalMethods.getCurrentFlavor(context) == AllFlavors.SABAH;

            //Liste ekleme butonunun sadece external type = habere göre gösterilmesini sağlıyor
            boolean isJustNews = true;
            // An EMPTY external type counts as not news; otherwise an empty type string or one
            // containing the NEWS type counts as news, e.g. type "news" gives true and "video"
            // gives false.
            if (article.getExternalType() == ExternalTypes.EMPTY)
                isJustNews = false;
            else
                isJustNews = article.getExternalType().getType().isEmpty() || article.getExternalType().getType().contains(ExternalTypes.NEWS.getType());

            // In the AllFlavors.SABAH flavour the like button also needs the article to be news;
            // other flavours show it whenever the type lists "like".
            if (isSaban)
                imgLike.setVisibility((isJustNews && params.getIcon().getType().contains("like") ? VISIBLE : GONE));
            else
                imgLike.setVisibility((params.getIcon().getType().contains("like") ? VISIBLE : GONE));

            //Oynat butonunun gösterimi
            imgPlay.setVisibility((params.getIcon().getType().contains("play") ? VISIBLE : GONE));

            //Liste ekle eventlerinin yönetimi
            if (!params.getIcon().getType().contains("like") && !params.getIcon().getType().contains("play"))
                return;

            // The same activity feeds flavour checks, caches, drawables and the toast cast to
            // Activity.
            Context activity = this.params.getActivity();
            // article is already dereferenced above, so this check changes nothing for non-null
            // articles.
            if (article != null) {
                //Listen button position
                imgLike.setLayoutParams(setIconPosition(anchorId, params.getIcon().getPosition(), imgWidth, imgHeight));

                //Fikriyat için haberler kaydedilen haberler önbelleğine eklenir
                if (GlobalMethods.getCurrentFlavor((activity)) == AllFlavors.FIKRIYAT) {
                    // In the AllFlavors.FIKRIYAT flavour the button toggles the saved-news cache,
                    // keyed by articleId when present and by id otherwise.
                    SaveNewsCache saveNewsCache = GlobalMethods.getSaveNewsCache(activity);
                    imgLike.setBackgroundResource(saveNewsCache.isSaved(article.getArticleId() != null ? article.getArticleId() : article.getId()) ? R.drawable.bookmark_active_fikriyat : R.drawable.bookmark_passive_fikriyat);
                    /*
                     * Listeye eklendi mi kontrolü
                     * */
                    imgLike.setOnClickListener(v -> {

                            // The saved state is read again on every click, so a change made from
                            // another page or screen is honoured.
                            if (saveNewsCache.isSaved(article.getArticleId() != null ? article.getArticleId() : article.getId())) {
                                //favorilerden çıkartır
                                saveNewsCache.removeNews((article));
                                //butonun gösterimini default halini getirir
                                imgLike.setBackgroundResource(R.drawable.bookmark_passive_fikriyat);
                                //butonu arka tarafındaki gradientin gösterimini gizler
                                viewShadow.setVisibility(GONE);
                                //Başarılı şekilde çıkartıldı
                                showToast((Activity) activity, "LİSTENİZDEN ÇIKARILMIŞTIR", R.drawable.shape_removed_list, 0);
                            } else {
                                //Listeye eklenebilir içerik kontrolü, gelen ExternalTypes;
                                //fikriyat için: #photo, #album, #video
                                if (this.params.getClickType().name().toLowerCase(Locale.ROOT).contains("video"))
                                    article.setExternal(ExternalTypes.VIDEO.getType());
                                else if (this.params.getClickType().name().toLowerCase(Locale.ROOT).contains("photo") || this.params.getClickType().name().toLowerCase(Locale.ROOT).contains("album"))
                                    article.setExternal(ExternalTypes.ALBUM.getType());

                                // Before saving, the external type is rewritten from the widget's
                                // click type: names containing "video" become VIDEO, "photo" or
                                // "album" become ALBUM, others keep the article's value.
                                saveNewsCache.saveNews((article));
                                // Button and shadow are updated right after the save, without
                                // re-reading the cache.
                                imgLike.setBackgroundResource(R.drawable.bookmark_active_fikriyat);
                                viewShadow.setVisibility(GONE);
                                viewShadow.setBackground(AppCompatResources.getDrawable(activity, R.drawable.discover_selected_bg));
                                showToast((Activity) activity, "LİSTENİZE EKLENMİŞTİR", R.drawable.shape_added_list, 0);

                            }
                    });
                } else {
                    /*
                     * Sabah için articleId varsa o, yoksa id kullanılır
                     * */
                    MyListAndBookmarkCache myListAndBookmarkCache = GlobalMethods.getMyListAndBookmark((activity));
                    // Held in a one-element array so the click lambda can update it; the key is
                    // articleId only in the AllFlavors.SABAH flavour with a non-null articleId,
                    // and id otherwise.
                    final boolean[] isLiked = {myListAndBookmarkCache.isLiked((isSaban && (article.getArticleId() != null)) ? article.getArticleId() : article.getId())};
                    //Sabah için liste butonu sadece haberlerde gösterilir
                    if (isSaban) {
                        Log.i("TAG", "likeEvents: " + isJustNews);

                        // Repeats the news-only rule for this flavour after the cache lookup.
                        imgLike.setVisibility((isJustNews ? VISIBLE : GONE));

                        // The two flavour families use different active and passive drawables, and
                        // the click handler below picks from the same pairs.
                        imgLike.setBackgroundResource(isLiked[0] ? R.drawable.bookmark_active : R.drawable.bookmark_passive);
                    } else
                        imgLike.setBackgroundResource(isLiked[0] ? R.drawable.a_img_ekle_aktif : R.drawable.a_img_ekle_pasif);


                    /*
                     * Listedeyse seçili arka plan gösterilir
                     * */
                    if (isLiked[0] && !isSaban) {
                        // Outside AllFlavors.SABAH a listed item also shows the selected
                        // background behind its icon.
                        viewShadow.setVisibility(VISIBLE);
                        viewShadow.setBackground(AppCompatResources.getDrawable(activity, R.drawable.discover_selected_bg));
                    }

                    // Final copy of the flavour flag for capture by the click lambda.
                    boolean finalIsSaban = isSaban;
                    imgLike.setOnClickListener(v -> {
                            LikeItem likeItem = new LikeItem();
                            // Re-read on each click using the same key rule as the initial lookup,
                            // so add and remove always target the same entry.
                            isLiked[0] = myListAndBookmarkCache.isLiked((finalIsSaban && (article.getArticleId() != null)) ? article.getArticleId() : article.getId());

                            if (isLiked[0]) {
                                // Removing uses the same key rule as isLiked, so the entry checked
                                // is the entry removed.
                                myListAndBookmarkCache.remove((finalIsSaban && (article.getArticleId() != null)) ? article.getArticleId() : article.getId());
                                imgLike.setBackgroundResource(finalIsSaban ? R.drawable.bookmark_passive : R.drawable.a_img_ekle_pasif);
                                viewShadow.setVisibility(GONE);
                            } else {
                                // The stored LikeItem carries the id under the same key rule plus
                                // name, broadcast type, category id and URL name.
                                likeItem.setId((finalIsSaban && (article.getArticleId() != null)) ? article.getArticleId() : article.getId());
                                likeItem.setName(article.getName());
                                likeItem.setBroadcastType(article.getBroadcastType());
                                likeItem.setCatId(article.getCategoryId());
                                likeItem.setNameForUrl(article.getNameForUrl());
                                myListAndBookmarkCache.add(likeItem);
                                imgLike.setBackgroundResource(finalIsSaban ? R.drawable.bookmark_active : R.drawable.a_img_ekle_aktif);
                                // After adding, the shadow stays hidden in AllFlavors.SABAH and
                                // shows the selected background otherwise.
                                viewShadow.setVisibility(finalIsSaban ? GONE : VISIBLE);
                                viewShadow.setBackground(AppCompatResources.getDrawable(activity, R.drawable.discover_selected_bg));
                            }
                    });
                }
            }
        }
    }

    /**
     * Manşetlerin üzerine tıklanınca oluşacak eventler
     *
     * @param position tıklanan sayfanın pozisyonu
     */
    private void onEvents(int position) {
        // A tap anywhere on the page stores its position in the shared Params and passes that
        // Params to the listener, so the listener reads the tapped position from it.
        this.rlRoot.setOnClickListener(view -> {
            // The position is stored even when no listener is set.
            this.params.setSelectedPosition(position);
            if (this.params.getSelectedNewsListener() != null) {
                //Seçili pozisyonu kaydet
                this.params.setSelectedPosition(position);
                // The same Params object serves every page, so its selected position is always the
                // one most recently tapped.
                this.params.getSelectedNewsListener().onSelect(this.params);
            }
        });
    }

    /**
     * Must be set before any page's layout pass, because the global layout listener pads this
     * button.
     */
    public void setNextSnap(ImageButton nextSnap) {
        this.nextSnap = nextSnap;
    }

    /**
     * Must be set before pages lay out; the layout listener pads it together with nextSnap.
     */
    public void setPreviousSnap(ImageButton previousSnap) {
        this.previousSnap = previousSnap;
    }

    /**
     * Its height is subtracted from the bottom-area height, and the remainder halved gives the
     * button padding, so it must be set before pages lay out.
     */
    public void setSliderDots(LinearLayout sliderDots) {
        this.sliderDots = sliderDots;
    }



}
