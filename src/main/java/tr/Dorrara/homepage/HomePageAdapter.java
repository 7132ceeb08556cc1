/*
 * Builds the home feed for a RecyclerView from a list of GenericObject entries, each with an
 * integer type code. getItemViewType returns that code, onCreateViewHolder turns it into a layout
 * and a holder class, and onBindViewHolder fills the holder from the same entry after checking the
 * holder's class, so a code, its layout and its bind branch must be changed together. Binding the
 * last position asks the load-more listener for another page, and isLoading blocks repeat requests
 * until notifyDataChanged clears it. Clicks start activities or fragments through the host
 * BaseActivity, open articles through Utils, or post EventBus events, and ad rows build their ad
 * view once per holder and keep it.
 */
package tr.Dorrara.homepage;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adtech.mobilesdk.publisher.ErrorCause;
import com.adtech.mobilesdk.publisher.configuration.AdtechAdConfiguration;
import com.adtech.mobilesdk.publisher.view.AdtechBannerView;
import com.adtech.mobilesdk.publisher.view.AdtechBannerViewCallback;
import com.bumptech.glide.Glide;
import com.facebook.drawee.drawable.ScalingUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.activity.BaseActivity;
import tr.Dorrara.activity.WritersDetailActivity;
import tr.Dorrara.activity.gallery.GalleryDetailActivity;
import tr.Dorrara.api.models.GalleryMainModel;
import tr.Dorrara.api.models.NewsModelNew;
import tr.Dorrara.api.models.SliderBottomMenuModel;
import tr.Dorrara.api.models.StockExchangeModel;
import tr.Dorrara.api.models.VideoProgramsModel;
import tr.Dorrara.api.models.WeatherDetailModel;
import tr.Dorrara.events.GetWeatherListEvent;
import tr.Dorrara.events.OpenLiveStreamEvent;
import tr.Dorrara.fragments.ProgramsDetailNewFragment;
import tr.Dorrara.fragments.TVGuideMainFragment;
import tr.Dorrara.homepage.viewholders.AdTechAdsBannerViewHolder;
import tr.Dorrara.homepage.viewholders.DoubleSliderViewHolder;
import tr.Dorrara.homepage.viewholders.FlashNewsViewHolder;
import tr.Dorrara.homepage.viewholders.GalleryMainViewHolder;
import tr.Dorrara.homepage.viewholders.GoogleAdsHeaderBannerViewHolder;
import tr.Dorrara.homepage.viewholders.GoogleAdsMediumRectangleViewHolder;
import tr.Dorrara.homepage.viewholders.HeadNewsViewHolder;
import tr.Dorrara.homepage.viewholders.HeadSliderBottomMenuViewHolder;
import tr.Dorrara.homepage.viewholders.HeadSliderViewHolder;
import tr.Dorrara.homepage.viewholders.LittleNewsViewHolder;
import tr.Dorrara.homepage.viewholders.LoadingViewHolder;
import tr.Dorrara.homepage.viewholders.MediumNewsViewHolder;
import tr.Dorrara.homepage.viewholders.ProgramsViewHolder;
import tr.Dorrara.homepage.viewholders.SocialBannerViewHolder;
import tr.Dorrara.homepage.viewholders.StockExchangeViewHolder;
import tr.Dorrara.homepage.viewholders.TVBannerViewHolder;
import tr.Dorrara.homepage.viewholders.TabletNewsViewHolder;
import tr.Dorrara.homepage.viewholders.TopNewsViewHolder;
import tr.Dorrara.homepage.viewholders.TvBannerItemViewHolder;
import tr.Dorrara.homepage.viewholders.TvGuideFragmentItemViewHolder;
import tr.Dorrara.homepage.viewholders.WeatherViewHolder;
import tr.Dorrara.homepage.viewholders.WritersArchiveViewHolder;
import tr.Dorrara.homepage.viewholders.WritersSliderViewHolder;
import tr.Dorrara.homepage.viewholders.WritersViewHolder;
import tr.Dorrara.homepage.viewholders.ZTKViewHolder;
import tr.Dorrara.homepage.viewholders.tablet.GalleryTabletViewHolder;
import tr.Dorrara.homepage.viewholders.tablet.StockExchangeWeatherViewHolder;
import tr.Dorrara.modules.headslider.HeadSliderAdapter;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.OnLoadMoreListener;
import tr.Dorrara.utils.TopNewsAdapter;

/**
 * The adapter is declared without a holder type, so both create and bind work on the base
 * RecyclerView.ViewHolder and cast only after an instanceof check.
 */
public class HomePageAdapter extends RecyclerView.Adapter {
    /**
     * Host activity, used as the context for inflating layouts, loading images and creating ad
     * views, and also for navigation: startActivity for detail screens and start(fragment, n) for
     * fragments.
     */
    private BaseActivity mActivity;
    /**
     * Backing list, held by reference as passed to the constructor, not copied. The caller changes
     * it (for example by appending a loaded page) and then calls notifyDataChanged; the item
     * count, each view type and all bound data are read from it.
     */
    protected List<GenericObject> genericObjects;

    /**
     * Called when the last row binds. A null listener turns paging off, because the check in
     * onBindViewHolder requires it to be set.
     */
    private OnLoadMoreListener loadMoreListener;
    /**
     * isLoading stops onLoadMore from firing again while a page is pending. isMoreDataAvailable
     * starts true, and the caller sets it false once no pages remain, which ends all further
     * requests.
     */
    boolean isLoading = false, isMoreDataAvailable = true;


    /**
     * Stores both references only; nothing is inflated or bound until the RecyclerView asks for
     * rows.
     */
    public HomePageAdapter(BaseActivity activity, List<GenericObject> GenericObjects) {
        mActivity = activity;
        genericObjects = GenericObjects;
    }

    /**
     * Can be set at any time; it takes effect the next time the last position is bound.
     */
    public void setLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        loadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Pass false after the final page so binding the last row stops calling onLoadMore; passing
     * true enables paging again.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Callers use this instead of notifyDataSetChanged after adding loaded entries, so isLoading
     * is cleared and a later bind of the last row can ask for the next page.
     */
    public void notifyDataChanged(){
        notifyDataSetChanged();
        isLoading = false;
    }


    /**
     * The id is the position, so an entry's id changes whenever entries before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts every entry, including ad rows and the loading footer, and the load-more check
     * compares positions against this count.
     */
    @Override
    public int getItemCount() {
        return genericObjects.size();
    }

    /**
     * The entry's own type code is the view type, so RecyclerView reuses a holder only between
     * rows with the same code, and onCreateViewHolder picks the layout from it.
     */
    @Override
    public int getItemViewType(int position) {

        return genericObjects.get(position).getType();
    }


    /**
     * Several codes share one holder (2/14/15, 3/20, 12/13, 22/23, 24/25, 27/28), and
     * onBindViewHolder tells them apart by reading getType() again. Code 0 gives the loading
     * footer, and any code not listed here falls to an empty MyViewHolder row, so an unknown type
     * in the data shows a blank row instead of failing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View itemView;
        if (viewType == 1) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_ztknews, parent, false);
            vh = new ZTKViewHolder(itemView);


        } else if (viewType == 4) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_stockexhange, parent, false);
            vh = new StockExchangeViewHolder(itemView);


        } else if (viewType == 2 || viewType == 14 || viewType == 15) {

            // Codes 2, 14 and 15 share this layout; the bind passes the type on to the holder's
            // own adapter, which is where the three can differ.
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_doubleslider, parent, false);
            vh = new DoubleSliderViewHolder(itemView);


        } else if (viewType == 6) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_writersslider, parent, false);
            vh = new WritersSliderViewHolder(itemView);


        } else if (viewType == 3 || viewType == 20) {

            // Codes 3 and 20 share this card; the bind picks the image source and the open mode by
            // type.
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_mediumnews, parent, false);
            vh = new MediumNewsViewHolder(itemView);


        } else if (viewType == 5) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_littlenews, parent, false);
            vh = new LittleNewsViewHolder(itemView);


        } else if (viewType == 7) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_tvbanner, parent, false);
            vh = new TVBannerViewHolder(itemView);


        } else if (viewType == 8) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_weather, parent, false);
            vh = new WeatherViewHolder(itemView);


        } else if (viewType == 9) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_bottombar, parent, false);
            vh = new SocialBannerViewHolder(itemView);


        } else if (viewType == 10) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_writers, parent, false);
            vh = new WritersViewHolder(itemView);


        } else if (viewType == 11) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_writersarchive, parent, false);
            vh = new WritersArchiveViewHolder(itemView);


        } else if (viewType == 12 || viewType == 13) {

            // Code 12 binds a gallery and 13 a web TV item into this same card, through separate
            // bind branches.
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_gallerymain, parent, false);
            vh = new GalleryMainViewHolder(itemView);

        } else if (viewType == 16) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_headslider, parent, false);
            vh = new HeadSliderViewHolder(itemView);

        } else if (viewType == 17) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_sliderbottombar, parent, false);
            vh = new HeadSliderBottomMenuViewHolder(itemView);

        } else if (viewType == 18) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_flashnews, parent, false);
            vh = new FlashNewsViewHolder(itemView);

        } else if (viewType == 19) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_topnews, parent, false);
            vh = new TopNewsViewHolder(itemView);

        } else if (viewType == 21) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_headnews, parent, false);
            vh = new HeadNewsViewHolder(itemView);


        } else if (viewType == 22 || viewType == 23) {

            // Code 22 binds a video program model and 23 a video news item.
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_programs, parent, false);
            vh = new ProgramsViewHolder(itemView);


        } else if (viewType == 24 || viewType == 25) {

            // Codes 24 and 25 bind the same way and differ only in the mode passed when the card
            // is clicked.
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_tabletnews, parent, false);
            vh = new TabletNewsViewHolder(itemView);


        } else if (viewType == 26) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_stockexchangeweather, parent, false);
            vh = new StockExchangeWeatherViewHolder(itemView);


        } else if (viewType == 27 || viewType == 28) {

            // Tablet grid card: code 27 binds a gallery and 28 a web TV item.
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.module_gallerytablet, parent, false);
            vh = new GalleryTabletViewHolder(itemView);


        } else if (viewType == 29) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_tvbanner, parent, false);
            vh = new TvBannerItemViewHolder(itemView);


        } else if (viewType == 30) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_guide, parent, false);
            vh = new TvGuideFragmentItemViewHolder(itemView);

            // ADS VIEW HOLDERS

        } else if (viewType == 661) {

            // Codes 661, 662 and 663 all inflate the same ad container; the holder class decides
            // which ad view is built into it during the bind, and at what size.
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_ads, parent, false);
            vh = new GoogleAdsHeaderBannerViewHolder(itemView);

        } else if (viewType == 662) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_ads, parent, false);
            vh = new GoogleAdsMediumRectangleViewHolder(itemView);


        } else if (viewType == 663) {

            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_ads, parent, false);
            vh = new AdTechAdsBannerViewHolder(itemView);

        } else {
            // Code 0 is the paging footer. Keep it apart from the fallback below, because only
            // LoadingViewHolder gets its progress bar started in onBindViewHolder.
            if (viewType == 0) {
                itemView = LayoutInflater.from(mActivity).inflate(R.layout.loadmore, parent, false);
                vh = new LoadingViewHolder(itemView);
            } else {
                // Fallback for any code not mapped above; onBindViewHolder has no branch for
                // MyViewHolder, so the row stays as inflated.
                itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_homepage_empty, parent, false);
                vh = new MyViewHolder(itemView);
            }
        }


        return vh;
    }

    /**
     * Runs the load-more check first, then binds by the holder's runtime class through one
     * instanceof chain. Holders are reused between rows of the same code, so a branch must reset
     * any view state an earlier row may have changed; for example, the stock rows make all arrows
     * visible before the loop hides some. Listeners are anonymous classes that capture this call's
     * entry, so a recycled holder's click always acts on the entry bound to it last.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {


        // Fires when the last position binds. Example: with 20 entries, binding position 19 while
        // more data is available, nothing is loading and a listener is set calls onLoadMore once;
        // binding 19 again does nothing until notifyDataChanged resets isLoading. An empty list
        // binds nothing, so no load starts from here.
        if (position >= (getItemCount() - 1) && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // Set before the call: if onLoadMore finishes synchronously and calls
            // notifyDataChanged, that reset to false is not overwritten afterwards.
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Every branch below reads this entry; it is final so the anonymous click listeners can
        // capture it.
        final GenericObject currentObject = genericObjects.get(position);

        // Type 1: one article with an image, a short title and a click area.
        if (vh instanceof ZTKViewHolder) {

            final ZTKViewHolder ztkViewHolder = ((ZTKViewHolder) vh);

            // With no news model the recycled holder keeps the image, title and listener from the
            // row it showed before.
            if (currentObject.getNewsModel() != null) {

                final NewsModelNew newsModel = currentObject.getNewsModel();

                //Setting Image
                ztkViewHolder.simpleDraweeView.setImageURI(Utils.chooseImagePath(newsModel));


                //Setting Texts
                ztkViewHolder.Text_Title.setText(newsModel.getTitleShort());

                // The third argument selects how Utils opens the article. This feed passes 0, 1 or
                // 2 depending on the row type, and this row uses 0.
                ztkViewHolder.layout_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Utils.openWithArticleUrlType(mActivity, newsModel, 0);

                    }
                });

            }


        } else if (vh instanceof DoubleSliderViewHolder) {

            // The holder builds its own nested adapter from the news list; the type (2, 14 or 15)
            // is passed so the list can vary by code.
            DoubleSliderViewHolder holder = ((DoubleSliderViewHolder) vh);
            holder.setmAdapter(mActivity, currentObject.getNewsModelList(), currentObject.getType());


        } else if (vh instanceof WritersSliderViewHolder) {
            // The holder builds its nested writers list from the entry's slider objects.
            WritersSliderViewHolder holder = ((WritersSliderViewHolder) vh);
            holder.setmAdapter(currentObject.getWritersSliderObjectList());

        } else if (vh instanceof MediumNewsViewHolder) {
            MediumNewsViewHolder holder = ((MediumNewsViewHolder) vh);

            // Type 3 uses the shared image chooser and open mode 0; type 20 below uses the slider
            // image and mode 1.
            if (currentObject.getType() == 3) {

                if (currentObject.getNewsModel() != null) {

                    // Setting Datas
                    holder.text_title.setText(currentObject.getNewsModel().getTitleShort());
                    // Utils.chooseImagePath picks which of the model's images to show.
                    holder.simpleDraweeView.setImageURI(Utils.chooseImagePath(currentObject.getNewsModel()));

                    //Set Click Listener
                    holder.card_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.openWithArticleUrlType(mActivity, currentObject.getNewsModel(), 0);

                        }
                    });

                    // The type icon and the category color strip are set only when the URL type is
                    // non-null; otherwise the holder keeps whatever an earlier row set.
                    if (currentObject.getNewsModel().getArticleUrlType() != null) {
                        Utils.showOrHideTypeIcon(holder.type_icon, currentObject.getNewsModel().getArticleUrlType());
                        Utils.setColorCodesForView(holder.view_color, currentObject.getNewsModel().getCategoryName());
                    }


                }


            } else if (currentObject.getType() == 20) {

                if (currentObject.getNewsModel() != null) {

                    // Setting Datas
                    holder.text_title.setText(currentObject.getNewsModel().getTitleShort());
                    holder.simpleDraweeView.setImageURI(
                            !Utils.isNullOrEmpty(currentObject.getNewsModel().getSliderImage()) ?
                                    currentObject.getNewsModel().getSliderImage() :
                                    currentObject.getNewsModel().getListImage());//Slider Image if not null else: list image

                    //Set Click Listener
                    holder.card_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 20 opens with mode 1 where type 3 uses mode 0; that is the only
                            // difference in click handling between the two.
                            Utils.openWithArticleUrlType(mActivity, currentObject.getNewsModel(), 1);
                        }
                    });
                    if (currentObject.getNewsModel().getArticleUrlType() != null) {
                        Utils.showOrHideTypeIcon(holder.type_icon, currentObject.getNewsModel().getArticleUrlType());
                        Utils.setColorCodesForView(holder.view_color, currentObject.getNewsModel().getCategoryName());
                    }
                }

            }


        } else if (vh instanceof LittleNewsViewHolder) {
            // The category name is used both as the label text and as the key for the color strip.
            LittleNewsViewHolder holder = (LittleNewsViewHolder) vh;

            if (currentObject.getNewsModel() != null) {
                NewsModelNew newsModel = currentObject.getNewsModel();

                //Setting Texts
                holder.Title.setText(newsModel.getTitleShort());
                holder.Text_Type.setText(newsModel.getCategoryName());

                holder.Card_View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Utils.openWithArticleUrlType(mActivity, currentObject.getNewsModel(), 0);
                    }
                });

                Utils.setColorCodesForView(holder.View_Color, newsModel.getCategoryName());
            }


        } else if (vh instanceof StockExchangeViewHolder) {
            // All four arrows are made visible first, because an earlier bind of this recycled
            // holder may have set some of them to GONE.
            StockExchangeViewHolder holder = (StockExchangeViewHolder) vh;
            holder.icon_bist.setVisibility(View.VISIBLE);
            holder.icon_dollar.setVisibility(View.VISIBLE);
            holder.icon_euro.setVisibility(View.VISIBLE);
            holder.icon_gold.setVisibility(View.VISIBLE);
            // Walks the models and matches each one by symbol to one of four fixed slots. Unknown
            // symbols are ignored, a symbol absent from the list leaves its slot with the previous
            // values, and a repeated symbol overwrites its slot with the later model.
            for (int i = 0; i < currentObject.getstockExchangeModelsSize(); i++) {

                // Reads the same entry again through the list and position; this is the object
                // held in currentObject.
                StockExchangeModel stockExchangeModel = genericObjects.get(position).getStockExchangeModels().get(i);

                // getSymbol() must not return null, or the equals call throws.
                if (stockExchangeModel.getSymbol().equals("XU100")) { //BIST

                    // The text shows the buying value, but the arrow compares the closing value
                    // with the selling value: a positive difference gives an up arrow, a negative
                    // one a down arrow, and zero hides the arrow. Example: closing 10.5 and
                    // selling 10.2 give 0.3, so the up arrow is shown.
                    holder.text_bist.setText(String.valueOf(stockExchangeModel.getBuying()));
                    if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) == 0) {
                        holder.icon_bist.setVisibility(View.GONE);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) > 0) {
                        holder.icon_bist.setBackgroundResource(R.drawable.icon_arrowup);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) < 0) {
                        holder.icon_bist.setBackgroundResource(R.drawable.icon_arrowdown);
                    }

                } else if (stockExchangeModel.getSymbol().equals("SUSD")) { //Dollar

                    // Same text and arrow rule as the index slot, applied to the dollar symbol.
                    holder.text_dollar.setText(String.valueOf(stockExchangeModel.getBuying()));
                    if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) == 0) {
                        holder.icon_dollar.setVisibility(View.GONE);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) > 0) {
                        holder.icon_dollar.setBackgroundResource(R.drawable.icon_arrowup);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) < 0) {
                        holder.icon_dollar.setBackgroundResource(R.drawable.icon_arrowdown);
                    }


                } else if (stockExchangeModel.getSymbol().equals("SEUR")) { // Euro

                    // Same text and arrow rule, applied to the euro symbol.
                    holder.text_euro.setText(String.valueOf(stockExchangeModel.getBuying()));
                    if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) == 0) {
                        holder.icon_euro.setVisibility(View.GONE);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) > 0) {
                        holder.icon_euro.setBackgroundResource(R.drawable.icon_arrowup);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) < 0) {
                        holder.icon_euro.setBackgroundResource(R.drawable.icon_arrowdown);
                    }


                } else if (stockExchangeModel.getSymbol().equals("SGLD")) { //Gold

                    // Same text and arrow rule, applied to the gold symbol.
                    holder.text_gold.setText(String.valueOf(stockExchangeModel.getBuying()));
                    if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) == 0) {
                        holder.icon_gold.setVisibility(View.GONE);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) > 0) {
                        holder.icon_gold.setBackgroundResource(R.drawable.icon_arrowup);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) < 0) {
                        holder.icon_gold.setBackgroundResource(R.drawable.icon_arrowdown);
                    }

                }


            }


        } else if (vh instanceof TVBannerViewHolder) {

            // Tablets bind the whole guide list and also wire the guide button; phones bind only
            // the hour and program name taken from the entry's subtitle and title.
            TVBannerViewHolder holder = (TVBannerViewHolder) vh;
            if (Utils.isTablet()) {
                if (currentObject.getTvGuideModels() != null) {
                    // On a tablet nothing is bound or wired when the guide list is null.
                    holder.setTablet(currentObject.getTvGuideModels(), mActivity);
                    holder.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.Log("TVBanner Clicked");
                            // The adapter only posts OpenLiveStreamEvent; a subscriber registered
                            // with EventBus elsewhere opens the stream.
                            EventBus.getDefault().post(new OpenLiveStreamEvent(true));
                        }
                    });
                    // Tapping the program text posts the same event as tapping the surrounding
                    // layout.
                    holder.text_program.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.Log("TVBanner Clicked");
                            EventBus.getDefault().post(new OpenLiveStreamEvent(true));
                        }
                    });
                    holder.button_gotvguide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the TV guide as a fragment through the host's start method;
                            // the second argument is passed through unchanged.
                            mActivity.start(new TVGuideMainFragment(), 2);
                        }
                    });
                }


            } else {
                // The subtitle is passed as the hour and the title as the program name.
                holder.setHourAndProgram(currentObject.getSubTitle(), currentObject.getTitle());
                holder.click_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.Log("TVBanner Clicked");
                        EventBus.getDefault().post(new OpenLiveStreamEvent(true));
                    }
                });
                holder.text_program.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.Log("TVBanner Clicked");
                        EventBus.getDefault().post(new OpenLiveStreamEvent(true));
                    }
                });
            }

        } else if (vh instanceof WeatherViewHolder) {
            // The search listener is set before the null check, so searching for a city works even
            // when no forecast is loaded.
            WeatherViewHolder holder = (WeatherViewHolder) vh;

            holder.text_searchcity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a request for the weather list with a fixed region key string; a
                    // subscriber elsewhere loads it.
                    EventBus.getDefault().post(new GetWeatherListEvent("turkiye;avrupa"));
                }
            });
            WeatherDetailModel weatherDetailModel = currentObject.getWeatherDetailModel();
            if (weatherDetailModel != null) {
                //Setting the weather values
                holder.Text_Location.setText(weatherDetailModel.getWeatherStationName());
                // Shows the high temperature followed by a Celsius suffix.
                holder.Text_Hot.setText(weatherDetailModel.getHigh() + " °C");
                holder.Icon_Weather.setImageURI(weatherDetailModel.getConditionImagePath());
            }


        } else if (vh instanceof SocialBannerViewHolder) {
            // Each social button logs a screen view under its own label and then opens a fixed
            // profile page in the browser through Utils.openWithBrowser.
            SocialBannerViewHolder holder = (SocialBannerViewHolder) vh;
            holder.button_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.googleAnalyticsTracker.trackScreenView("SosyalButonlar: Facebook");
                    Utils.openWithBrowser(mActivity, "https://www.facebook.com/examplenews");
                }
            });
            holder.button_twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.googleAnalyticsTracker.trackScreenView("SosyalButonlar: Twitter");
                    Utils.openWithBrowser(mActivity, "https://twitter.com/examplenews");

                }
            });
            holder.button_gplus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.googleAnalyticsTracker.trackScreenView("SosyalButonlar: GooglePlus");
                    Utils.openWithBrowser(mActivity, "https://plus.google.com/+examplenews/");
                }
            });
            holder.button_instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.googleAnalyticsTracker.trackScreenView("SosyalButonlar: Instagram");
                    Utils.openWithBrowser(mActivity, "https://www.instagram.com/examplenews/");
                }
            });

        } else if (vh instanceof WritersViewHolder) {
            // The click passes the URL and both parts of the writer's name as extras, which
            // WritersDetailActivity reads by these keys.
            WritersViewHolder holder = (WritersViewHolder) vh;

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.Log("Clicked");
                    Intent my_intent = new Intent(mActivity, WritersDetailActivity.class);
                    my_intent.putExtra("URL", currentObject.getUrl());
                    my_intent.putExtra("NAME", currentObject.getWriterName());
                    my_intent.putExtra("LASTNAME", currentObject.getWriterLastname());
                    mActivity.startActivity(my_intent);
                }
            });
            // Uri.parse needs a non-null image path. The subtitle goes through Html.fromHtml, so
            // markup in it is rendered, not shown as text.
            holder.simpleDraweeView.setImageURI(Uri.parse(currentObject.getImagePath()));
            holder.Text_Title.setText(currentObject.getTitle());
            holder.Text_SubTitle.setText(Html.fromHtml(currentObject.getSubTitle()));
            holder.Text_Date.setText(currentObject.getDate());
            holder.Text_FirstName.setText(currentObject.getWriterName());
            holder.Text_LasttName.setText(currentObject.getWriterLastname());


        } else if (vh instanceof WritersArchiveViewHolder) {
            // Adds isSingle=true on top of the usual writer extras; with a null URL the click does
            // nothing.
            WritersArchiveViewHolder holder = (WritersArchiveViewHolder) vh;

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentObject.getUrl() != null) {
                        Utils.Log("Clicked: " + currentObject.getUrl());
                        Intent my_intent = new Intent(mActivity, WritersDetailActivity.class);
                        my_intent.putExtra("URL", currentObject.getUrl());
                        my_intent.putExtra("isSingle", true);
                        my_intent.putExtra("NAME", currentObject.getWriterName());
                        my_intent.putExtra("LASTNAME", currentObject.getWriterLastname());
                        mActivity.startActivity(my_intent);
                    }
                }
            });

            // The archive row shows only title and date; it has no image or name fields.
            holder.Text_Title.setText(currentObject.getTitle());
            holder.Text_Date.setText(currentObject.getDate());


        } else if (vh instanceof GalleryMainViewHolder) {
            // Type 12 binds a gallery model and type 13 a news model; both set the icon views
            // themselves so a recycled holder switches cleanly between them.
            GalleryMainViewHolder holder = (GalleryMainViewHolder) vh;

            if (currentObject.getType() == 12) {  //Galleries

                // Reads the gallery model, not the news model, and uses it with no null check, so
                // type 12 entries must carry one.
                final GalleryMainModel galleryMainModel = genericObjects.get(position).getGalleryMainModel();
                // The play icon is hidden and the photo icon shown for galleries; the web TV
                // branch sets the same two views with its own icon.
                holder.icon_play.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.icon_photomachine);

                holder.main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.Log("Clicked");
                        Intent my_intent = new Intent(mActivity, GalleryDetailActivity.class);
                        my_intent.putExtra("URL", galleryMainModel.getUrl());
                        mActivity.startActivity(my_intent);
                    }
                });
                holder.Text_Title.setText(galleryMainModel.getTitle());
                // Tablets use the vertical list image in portrait and the normal list image in
                // landscape; any other orientation value leaves the empty string. Phones always
                // use the list image.
                String imagePath = "";
                if (Utils.isTablet()) {

                    int orientation = Utils.getScreenOrientation(mActivity);
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        imagePath = galleryMainModel.getListImageVertical();
                    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        imagePath = galleryMainModel.getListImage();
                    }

                } else {
                    imagePath = galleryMainModel.getListImage();
                }
                holder.simpleDraweeView.setImageURI(imagePath);

            } else if (currentObject.getType() == 13) { //Web tvs

                // Web TV items open with mode 2 and show a red web TV icon.
                final NewsModelNew newsModel = genericObjects.get(position).getNewsModel();

                if (newsModel != null) {

                    holder.icon_play.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(R.drawable.icon_webtv_red);

                    holder.main_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.Log("Clicked");
                            Utils.openWithArticleUrlType(mActivity, newsModel, 2);
                        }
                    });

                    // A null title leaves the text from the row this holder showed before.
                    if (newsModel.getTitle() != null) {
                        holder.Text_Title.setText(newsModel.getTitle());
                    }

                    holder.simpleDraweeView.setImageURI(Utils.chooseImagePath(currentObject.getNewsModel()));
                }
            }


        } else if (vh instanceof HeadSliderViewHolder) {

            // A new pager adapter is created on every bind with FIT_XY scaling, and the indicator
            // is attached again to the pager.
            HeadSliderViewHolder headSliderViewHolder = ((HeadSliderViewHolder) vh);

            HeadSliderAdapter headSliderAdapter = new HeadSliderAdapter(mActivity, currentObject.getNewsModelList(), ScalingUtils.ScaleType.FIT_XY);
            headSliderViewHolder.mPager.setAdapter(headSliderAdapter);
            headSliderViewHolder.mIndicator.setViewPager(headSliderViewHolder.mPager);

            // On tablets the pager shows a centre page with its neighbours in the side padding.
            // Each side takes a sixth of the screen width in portrait and a quarter in landscape.
            // Example: width 1200 in portrait gives 200 per side and 800 for the centre; in
            // landscape it gives 300 and 600.
            if (Utils.isTablet()) {

                int width = Utils.getScreenWidth(mActivity);
                int height = Utils.getScreenHeight(mActivity);
                int leftAndRight =0;
                int orientation = Utils.getScreenOrientation(mActivity);

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    leftAndRight = width / 6;
                }else if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                    leftAndRight = width / 4;
                }

                // The centre gets whatever width the two sides leave.
                int centerwidth = width - (leftAndRight *2);



                // The casts require the left, right and centre views to sit inside a LinearLayout;
                // all three get the full screen height.
                LinearLayout.LayoutParams params_left = (LinearLayout.LayoutParams) headSliderViewHolder.left.getLayoutParams();
                params_left.width = leftAndRight;
                params_left.height = height;


                LinearLayout.LayoutParams params_right = (LinearLayout.LayoutParams) headSliderViewHolder.right.getLayoutParams();
                params_right.width = leftAndRight;
                params_right.height = height;

                LinearLayout.LayoutParams params_center = (LinearLayout.LayoutParams) headSliderViewHolder.center.getLayoutParams();
                params_center.width = centerwidth;
                params_center.height = height;
                // Padding without clipping lets the neighbouring pages draw into the padded edges,
                // and an offscreen limit of 3 keeps those pages created.
                headSliderViewHolder.mPager.setClipToPadding(false);
                headSliderViewHolder.mPager.setPadding(leftAndRight, 0, leftAndRight, 0);
                headSliderViewHolder.mPager.setOffscreenPageLimit(3);


            }


        } else if (vh instanceof HeadSliderBottomMenuViewHolder) {
            // The menu rows come from Utils.getSliderBottomMenu(), not from the entry.
            HeadSliderBottomMenuViewHolder HeadSliderBottomMenuViewHolder = (HeadSliderBottomMenuViewHolder) vh;

            //Settings Slider Bottom Menu LinearLayout

            if (HeadSliderBottomMenuViewHolder.mMainLayout.getChildCount() <= 0) {

                // Items are only added while the layout has no children, so rebinding a recycled
                // holder does not add them twice; changes to the menu after the first build are
                // not picked up.
                if (Utils.getSliderBottomMenu() != null) {


                    // One child per menu row, each with weight 1, so the rows share the layout's
                    // space equally. Example: four rows get a quarter each.
                    for (int i = 0; i < Utils.getSliderBottomMenu().getRows().size(); i++) {

                        // Inflated with a null parent, so the layout params are set by hand on the
                        // next lines.
                        LinearLayout Layout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.item_sliderbottombar, null);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        lp.weight = 1;
                        Layout.setLayoutParams(lp);
                        ImageView Icon_Block = (ImageView) Layout.findViewById(R.id.icon);


                        // Copy of the loop index for the listener; the row is looked up from Utils
                        // again at click time, so the menu must still have that index then.
                        final int finalI = i;
                        // Glide loads each row's image into the icon view found inside the
                        // inflated item.
                        Glide.with(mActivity).load(Utils.getSliderBottomMenu().getRows().get(i).getImage()).into(Icon_Block);
                        Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.Log("SliderBottomMenu clicked");
                                Utils.openSliderBottomMenu(mActivity, Utils.getSliderBottomMenu().getRows().get(finalI));
                            }
                        });
                        HeadSliderBottomMenuViewHolder.mMainLayout.addView(Layout);
                    }


                }


            }

        } else if (vh instanceof FlashNewsViewHolder) {
            // Flash news shows only the short title and opens the article with mode 0.
            FlashNewsViewHolder flashNewsViewHolder = (FlashNewsViewHolder) vh;

            if (currentObject.getNewsModel() != null) {

                flashNewsViewHolder.mText.setText(currentObject.getNewsModel().getTitleShort());

                flashNewsViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.openWithArticleUrlType(mActivity, currentObject.getNewsModel(), 0);
                    }
                });
            }

        } else if (vh instanceof TopNewsViewHolder) {

            // A new pager adapter is stored on the holder and set on every bind; a null list
            // leaves the previous pager contents.
            TopNewsViewHolder topNewsViewHolder = (TopNewsViewHolder) vh;

            if (currentObject.getNewsModelList() != null) {
                topNewsViewHolder.headSliderAdapter = new TopNewsAdapter(mActivity, currentObject.getNewsModelList());
                topNewsViewHolder.mPager.setAdapter(topNewsViewHolder.headSliderAdapter);
                topNewsViewHolder.mIndicator.setViewPager(topNewsViewHolder.mPager);

                // A list of 0 or 1 pages hides the indicator; for example, 3 pages show it.
                if (currentObject.getNewsModelList().size() <= 1) {
                    topNewsViewHolder.mIndicator.setVisibility(View.GONE);
                } else {
                    topNewsViewHolder.mIndicator.setVisibility(View.VISIBLE);
                }

                // Called on the adapter that was just created and set.
                topNewsViewHolder.headSliderAdapter.notifyDataSetChanged();
            }

        } else if (vh instanceof HeadNewsViewHolder) {

            // Head news shows one article with its image, short title and mode 1 on click.
            HeadNewsViewHolder topNewsViewHolder = (HeadNewsViewHolder) vh;

            final NewsModelNew newsModel = currentObject.getNewsModel();

            if (newsModel != null) {

                //Setting Image
                topNewsViewHolder.simpleDraweeView.setImageURI(Utils.chooseImagePath(currentObject.getNewsModel()));

                //Click Listener
                topNewsViewHolder.layout_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.Log("Head News Clicked");
                        Utils.openWithArticleUrlType(mActivity, newsModel, 1);
                    }
                });

                //Setting Texts
                if (!Utils.isNullOrEmpty(newsModel.getTitleShort())) {
                    topNewsViewHolder.title_text.setText(newsModel.getTitleShort());
                    topNewsViewHolder.title_text.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE, not GONE, so the title slot keeps its space when the short title
                    // is null or empty.
                    topNewsViewHolder.title_text.setVisibility(View.INVISIBLE);
                }

            }

        } else if (vh instanceof ProgramsViewHolder) {

            // Type 22 binds a program model and hides the date; type 23 binds a news item and
            // shows it.
            ProgramsViewHolder programsViewHolder = (ProgramsViewHolder) vh;

            if (currentObject.getType() == 22) { //VideoPrograms

                final VideoProgramsModel videoProgramsModelList = currentObject.getVideoProgramsModels();
                if (videoProgramsModelList != null) {

                    programsViewHolder.simpleDraweeView.setImageURI(videoProgramsModelList.getListImage());

                    programsViewHolder.layout_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fragment is built from the program's URL name and the first ad
                            // parameter of its section configuration; getSectionConfigs() must not
                            // return null when the row is clicked.
                            mActivity.start(ProgramsDetailNewFragment.newInstance(videoProgramsModelList.getNameForUrl2(), videoProgramsModelList.getSectionConfigs().getDoubleClick1()));

                        }
                    });

                    if (videoProgramsModelList.getName() != null) {
                        programsViewHolder.text_title.setText(videoProgramsModelList.getName());
                    }

                    // Programs have no date, so the date view is hidden and the title gets new
                    // MATCH_PARENT params with a left margin of Utils.convertToDP(mActivity, 20).
                    programsViewHolder.text_date.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.setMargins(Utils.convertToDP(mActivity, 20), 0, 0, 0);
                    programsViewHolder.text_title.setLayoutParams(lp);
                }

            } else if (currentObject.getType() == 23) { //NewsModelNew ---> (Video News)

                final NewsModelNew newsModel = currentObject.getNewsModel();
                if (newsModel != null) {

                    programsViewHolder.simpleDraweeView.setImageURI(newsModel.getListImage());

                    programsViewHolder.layout_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Video news opens through Utils.openVideo with the article target,
                            // mode 2 and the item's ad parameter, not through
                            // openWithArticleUrlType.
                            Utils.openVideo(mActivity, newsModel.getArticleTarget(), 2, newsModel.getDoubleClickParameter());
                        }
                    });

                    if (newsModel.getTitle() != null) {
                        programsViewHolder.text_title.setText(newsModel.getTitle());
                    }
                    // Made visible again because a program row may have hidden it. The server date
                    // is formatted as day.month.year, and a null or empty date leaves the previous
                    // text.
                    programsViewHolder.text_date.setVisibility(View.VISIBLE);
                    if (!Utils.isNullOrEmpty(newsModel.getCreatedDate())) {
                        programsViewHolder.text_date.setText(Utils.DateToString("dd.MM.yyyy", Utils.ServerDateToDate(newsModel.getCreatedDate())));
                    }
                }

            }

        } else if (vh instanceof TabletNewsViewHolder) {

            // Tablet news card: title, image, category sticker, click mode by type and a type
            // icon.
            TabletNewsViewHolder tabletNewsViewHolder = (TabletNewsViewHolder) vh;
            if (currentObject.getNewsModel() != null) {

                // Set Titles
                if (!Utils.isNullOrEmpty(currentObject.getNewsModel().getTitleShort())) {
                    tabletNewsViewHolder.mTitle.setText(currentObject.getNewsModel().getTitleShort());
                } else {
                    // Empty text clears the title a recycled holder may still show.
                    tabletNewsViewHolder.mTitle.setText("");
                }

                //Set Image to Image View
                tabletNewsViewHolder.simpleDraweeView.setImageURI(Utils.chooseImagePath(currentObject.getNewsModel()));

                //Set Sticker and its Background Color by Category
                tabletNewsViewHolder.mSticker_text.setText(currentObject.getNewsModel().getCategoryName());
                // The sticker text is always set, but its color is applied only for a non-empty
                // category.
                if (!Utils.isNullOrEmpty(currentObject.getNewsModel().getCategoryName())) {
                    Utils.setColorCodesForView(tabletNewsViewHolder.mSticker_text, currentObject.getNewsModel().getCategoryName());
                }

                // Set Click Listener For Card View
                tabletNewsViewHolder.mCard_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 25 opens with mode 1 and type 24 with mode 0; the type is read from
                        // the captured entry at click time.
                        if (currentObject.getType() == 25) {
                            Utils.openWithArticleUrlType(mActivity, currentObject.getNewsModel(), 1);
                        } else {
                            Utils.openWithArticleUrlType(mActivity, currentObject.getNewsModel(), 0);
                        }
                    }
                });

                // Setting the Icon as defined type
                tabletNewsViewHolder.mTypeIcon.setVisibility(View.GONE);
                // The icon is hidden just above and shown again only for URL type 3 (web TV icon)
                // or 2 (photo icon).
                if (currentObject.getNewsModel().getArticleUrlType() != null && currentObject.getNewsModel().getArticleUrlType() == 3) {
                    tabletNewsViewHolder.mTypeIcon.setVisibility(View.VISIBLE);
                    tabletNewsViewHolder.mTypeIcon.setImageResource(R.drawable.icon_webtv);
                }else if(currentObject.getNewsModel().getArticleUrlType() != null && currentObject.getNewsModel().getArticleUrlType() == 2) {
                    tabletNewsViewHolder.mTypeIcon.setVisibility(View.VISIBLE);
                    tabletNewsViewHolder.mTypeIcon.setImageResource(R.drawable.icon_photomachine);
                }

            }
        } else if (vh instanceof StockExchangeWeatherViewHolder) {

            // Same stock rules as the phone stock row, followed by the weather panel in the same
            // card.
            StockExchangeWeatherViewHolder holder = (StockExchangeWeatherViewHolder) vh;
            holder.icon_bist.setVisibility(View.VISIBLE);
            holder.icon_dollar.setVisibility(View.VISIBLE);
            holder.icon_euro.setVisibility(View.VISIBLE);
            holder.icon_gold.setVisibility(View.VISIBLE);

            //Setting currency values
            for (int i = 0; i < currentObject.getstockExchangeModelsSize(); i++) {
                StockExchangeModel stockExchangeModel =
                        genericObjects.get(position).getStockExchangeModels().get(i);

                if (stockExchangeModel.getSymbol().equals("XU100")) { //BIST

                    holder.text_bist.setText(String.valueOf(stockExchangeModel.getBuying()));
                    if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) == 0) {
                        holder.icon_bist.setVisibility(View.GONE);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) > 0) {
                        holder.icon_bist.setBackgroundResource(R.drawable.icon_arrowup);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) < 0) {
                        holder.icon_bist.setBackgroundResource(R.drawable.icon_arrowdown);
                    }

                } else if (stockExchangeModel.getSymbol().equals("SUSD")) { //Dollar

                    holder.text_dollar.setText(String.valueOf(stockExchangeModel.getBuying()));
                    if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) == 0) {
                        holder.icon_dollar.setVisibility(View.GONE);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) > 0) {
                        holder.icon_dollar.setBackgroundResource(R.drawable.icon_arrowup);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) < 0) {
                        holder.icon_dollar.setBackgroundResource(R.drawable.icon_arrowdown);
                    }


                } else if (stockExchangeModel.getSymbol().equals("SEUR")) { // Euro

                    holder.text_euro.setText(String.valueOf(stockExchangeModel.getBuying()));
                    if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) == 0) {
                        holder.icon_euro.setVisibility(View.GONE);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) > 0) {
                        holder.icon_euro.setBackgroundResource(R.drawable.icon_arrowup);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) < 0) {
                        holder.icon_euro.setBackgroundResource(R.drawable.icon_arrowdown);
                    }


                } else if (stockExchangeModel.getSymbol().equals("SGLD")) { //Gold

                    holder.text_gold.setText(String.valueOf(stockExchangeModel.getBuying()));
                    if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) == 0) {
                        holder.icon_gold.setVisibility(View.GONE);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) > 0) {
                        holder.icon_gold.setBackgroundResource(R.drawable.icon_arrowup);
                    } else if ((stockExchangeModel.getClosingP() - stockExchangeModel.getSelling()) < 0) {
                        holder.icon_gold.setBackgroundResource(R.drawable.icon_arrowdown);
                    }

                }
            }


            //********************************************************************************************************

            //Setting the weather values

            WeatherDetailModel weatherDetailModel = currentObject.getWeatherDetailModel();

            // Unlike the phone weather row, the search listener here is set only when a forecast
            // exists.
            if (weatherDetailModel != null) {

                holder.text_searchcity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new GetWeatherListEvent("turkiye;avrupa"));
                    }
                });
                // Same fields as the phone weather row, and the condition image path is also
                // logged.
                if (currentObject.getWeatherDetailModel() != null) {
                    holder.Text_Location.setText(weatherDetailModel.getWeatherStationName());
                    holder.Text_Hot.setText(weatherDetailModel.getHigh() + " °C");
                    holder.Icon_Weather.setImageURI(weatherDetailModel.getConditionImagePath());
                    Utils.Log("weather imagepath: " + weatherDetailModel.getConditionImagePath());

                }
            }

        } else if (vh instanceof GalleryTabletViewHolder) {

            // Tablet gallery card: type 27 binds a gallery model and type 28 a news model.
            GalleryTabletViewHolder holder = (GalleryTabletViewHolder) vh;
            if (currentObject.getType() == 27) {  //Galleries

                final GalleryMainModel galleryMainModel = genericObjects.get(position).getGalleryMainModel();

                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.icon_photomachine);

                holder.main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.Log("Clicked");
                        Intent my_intent = new Intent(mActivity, GalleryDetailActivity.class);
                        my_intent.putExtra("URL", galleryMainModel.getUrl());
                        mActivity.startActivity(my_intent);
                    }
                });

                //Setting Title
                holder.Text_Title.setText(galleryMainModel.getTitle());

                // Falls back to the original image only when the list image is null; an empty
                // string is still passed as the list image.
                if (galleryMainModel.getListImage() != null) {
                    holder.simpleDraweeView.setImageURI(galleryMainModel.getListImage());
                } else {
                    holder.simpleDraweeView.setImageURI(galleryMainModel.getOriginalImage());
                }


            } else if (currentObject.getType() == 28) { //Web tvs


                // Type 28 reads the news model with no null check, shows its detail image and
                // opens it with mode 2.
                final NewsModelNew newsModel = genericObjects.get(position).getNewsModel();

                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.icon_webtv);

                holder.main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.Log("Clicked");

                        Utils.openWithArticleUrlType(mActivity, newsModel, 2);
                    }
                });
                //Setting Title
                holder.Text_Title.setText(newsModel.getTitle());

                //Setting Image
                holder.simpleDraweeView.setImageURI(newsModel.getDetailImage());
            }


        } else if (vh instanceof TvBannerItemViewHolder) {
            // The holder sets hour and program itself from one guide model.
            TvBannerItemViewHolder holder = (TvBannerItemViewHolder) vh;
            holder.setHourAndProgram(currentObject.getTvGuideModel());

        } else if (vh instanceof TvGuideFragmentItemViewHolder) {
            // Text color, font and white background are reset on every bind, and setSelected
            // restyles only the selected entry, so a recycled holder does not keep an earlier
            // highlight.
            TvGuideFragmentItemViewHolder holder = (TvGuideFragmentItemViewHolder) vh;
            holder.text_program.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            holder.text_program.setTypeface(Utils.Roboto_Condensed_Regular);
            holder.layout_program.setBackgroundColor(Color.parseColor("#ffffff"));

            if (currentObject.getSubTitle() != null) {
                holder.text_hour.setText(currentObject.getSubTitle());
            }
            if (currentObject.getTitle() != null) {
                holder.text_program.setText(currentObject.getTitle());
            }
            // A null or false flag leaves the default style set above.
            if (currentObject.getSelected() != null) {
                if (currentObject.getSelected() == true) {
                    holder.setSelected(mActivity);
                }
            }

            holder.layout_program.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the selected item opens the live stream. A null flag counts as not
                    // selected, as in the bind above.
                    if (currentObject.getSelected() != null && currentObject.getSelected()) {
                        Utils.Log("Clicked");
                        EventBus.getDefault().post(new OpenLiveStreamEvent(true));
                    }
                }
            });

            /******************************************************
             *** Google Ads ViewHolders ***************************
             ******************************************************/
        } else if (vh instanceof GoogleAdsHeaderBannerViewHolder) {
            // Header banner ad row; the ad unit id comes from the entry's id.
            GoogleAdsHeaderBannerViewHolder googleAdsViewHolder = (GoogleAdsHeaderBannerViewHolder) vh;

            // The ad view is created once per holder and kept, so a recycled holder keeps its
            // first ad even when bound to an entry with another id.
            if (googleAdsViewHolder.main_layout.getChildCount() <= 0) {

                // Created before the id check; with a null or empty id it is never added to the
                // layout.
                final PublisherAdView adView = new PublisherAdView(mActivity);
                if (!Utils.isNullOrEmpty(genericObjects.get(position).getId())) {

                    // Fixed custom size of 320x142 for the header banner; the medium rectangle row
                    // uses 300x250.
                    AdSize customAdSize = new AdSize(320, 142);
                    adView.setAdSizes(customAdSize);
                    adView.setAdUnitId(genericObjects.get(position).getId());

                    // The ad is loaded only when both size and unit id are set, but the view is
                    // added to the layout either way.
                    if (adView.getAdSize() != null && adView.getAdUnitId() != null) {

                        // The request registers one test device id, and app events from the ad are
                        // only logged.
                        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("4FD886E8BDBE0A342F9E8FAF8C1A193C").build(); //test

                        adView.setAppEventListener(new AppEventListener() {
                            @Override
                            public void onAppEvent(String name, String data) {
                                Utils.Log(name + " : " + data);
                            }
                        });

                        adView.loadAd(adRequest);

                    }

                    googleAdsViewHolder.main_layout.addView(adView);
                }
            }

        } else if (vh instanceof GoogleAdsMediumRectangleViewHolder) {
            // Medium rectangle ad row; the steps match the header banner apart from the ad size.
            GoogleAdsMediumRectangleViewHolder googleAdsViewHolder = (GoogleAdsMediumRectangleViewHolder) vh;

            // Built only into an empty container, once per holder, as in the header banner row.
            if (googleAdsViewHolder.main_layout.getChildCount() <= 0) {

                final PublisherAdView adView = new PublisherAdView(mActivity);

                if (!Utils.isNullOrEmpty(genericObjects.get(position).getId())) {

                    // Fixed 300x250 size for this row.
                    AdSize customAdSize = new AdSize(300, 250);
                    adView.setAdSizes(customAdSize);
                    adView.setAdUnitId(genericObjects.get(position).getId());

                    if (adView.getAdSize() != null && adView.getAdUnitId() != null) {

                        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("4FD886E8BDBE0A342F9E8FAF8C1A193C").build(); //test

                        adView.setAppEventListener(new AppEventListener() {
                            @Override
                            public void onAppEvent(String name, String data) {
                                Utils.Log(name + " : " + data);
                            }
                        });

                        adView.loadAd(adRequest);

                    }

                    googleAdsViewHolder.main_layout.addView(adView);
                }

            }
        } else if (vh instanceof AdTechAdsBannerViewHolder) {

            // AdTech banner row; the alias comes from the entry's id.
            AdTechAdsBannerViewHolder adTechAdsBannerViewHolder = (AdTechAdsBannerViewHolder) vh;

            // Built once per holder, as in the Google ad rows.
            if (adTechAdsBannerViewHolder.main_layout.getChildCount() <= 0) {
                AdtechBannerView adtechView = new AdtechBannerView(mActivity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Full-width, content-height params, wrapped in AbsListView.LayoutParams.
                adtechView.setLayoutParams(new AbsListView.LayoutParams(params));

                // The configuration is named after the app_name string resource. Domain and
                // network id are fixed, the alias comes from the entry id, and unlike the Google
                // ad rows there is no check for an empty id.
                AdtechAdConfiguration adtechAdConfiguration =
                        new AdtechAdConfiguration(mActivity.getString(R.string.app_name));

                adtechAdConfiguration.setDomain("a.adtech.de");
                adtechAdConfiguration.setNetworkId(1418);
                adtechAdConfiguration.setAlias(genericObjects.get(position).getId());

                adtechView.setAdConfiguration(adtechAdConfiguration);

                // The callbacks only log; after a failure the container still holds the empty
                // banner view, so the row is not built again.
                adtechView.setViewCallback(new AdtechBannerViewCallback() {
                    @Override
                    public void onAdFailure(ErrorCause cause) {
                        Utils.Log("onAdFailure");
                    }

                    @Override
                    public void onAdSuccess() {
                        Utils.Log("onAdSuccess");
                    }

                    @Override
                    public void onAdSuspend() {
                        Utils.Log("onAdSuspend");
                    }

                    @Override
                    public void onAdResume() {
                        Utils.Log("onAdResume");
                    }

                    @Override
                    public void onAdLeave() {
                        Utils.Log("onAdLeave");
                    }

                });
                adTechAdsBannerViewHolder.main_layout.addView(adtechView);
            }
        } else if (vh instanceof LoadingViewHolder) {

            // Set to indeterminate so the footer animates without any progress value.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) vh;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    /**
     * Holder for unmapped view types. It only looks up one view, and the layout must contain a
     * LinearLayout with that id or the cast fails.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mLinearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Looked up once when the holder is created; nothing in this adapter changes it
            // afterwards.
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);

        }
    }
}
