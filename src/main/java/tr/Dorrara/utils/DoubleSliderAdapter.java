/*
 * Fills a RecyclerView with cards built from a list of NewsModelNew items: onCreateViewHolder
 * inflates one card layout and binds its views through the holder, and onBindViewHolder fills that
 * card from the item at the position. The type given at construction picks one of three binding
 * branches (2, 14, 15). The branches differ in where the title and image come from, what a click
 * opens and which icon shows. A click either hands the item to a shared opener in Utils or starts
 * the gallery detail screen with the item's URL.
 */
package tr.Dorrara.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.activity.gallery.GalleryDetailActivity;
import tr.Dorrara.api.models.NewsModelNew;

public class DoubleSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewsModelNew> items;
    private Activity mActivity;
    /**
     * Chooses the branch in onBindViewHolder; a value other than 2, 14 or 15 binds nothing, so a
     * recycled card keeps whatever it showed last.
     */
    private Integer type;

    public DoubleSliderAdapter(Activity activity, List<NewsModelNew> items,Integer type) {
        this.items = items;
        this.mActivity = activity;
        this.type=type;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final NewsModelNew item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates DoubleSliderItemViewHolder.
        DoubleSliderItemViewHolder viewHolder = (DoubleSliderItemViewHolder) holder;


        if(type==2){
            // Setting an empty string rather than skipping clears a title that a recycled card may
            // still show.
            if(!Utils.isNullOrEmpty(item.getTitleShort()))
                viewHolder.mTitle.setText(item.getTitleShort());
            else
                viewHolder.mTitle.setText("");


            String imagePath="";
            // Phones always use the wide slider image; tablets use the vertical one in portrait
            // and the wide one in landscape, and any other orientation value leaves the path
            // empty.
            if(!Utils.isTablet()){
                imagePath=item.getSliderImage();
            }else {
                int orientation=Utils.getScreenOrientation(mActivity);
                if(orientation == Configuration.ORIENTATION_PORTRAIT){
                    imagePath = item.getSliderImageVertical();
                }else if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                    imagePath = item.getSliderImage();
                }

            }

            viewHolder.simpleDraweeView.setImageURI(imagePath);

            viewHolder.mSticker_text.setText(item.getCategoryName());

            if(!Utils.isNullOrEmpty(item.getCategoryName())) {
                Utils.setColorCodesForView(viewHolder.mSticker_text, item.getCategoryName());
            }

            // A new listener is set on every bind so the click uses the item captured for this
            // position, not the one the card was last bound to.
            viewHolder.mCard_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.openWithArticleUrlType(mActivity, item, 0);
                }
            });


            // The icon is hidden first so a recycled holder doesn't keep an earlier item's icon.
            // URL types 3 and 2 show it again, each with its own image.
            viewHolder.mTypeIcon.setVisibility(View.GONE);

            // The null check comes first because comparing a null Integer with 3 would unbox it
            // and throw.
            if(item.getArticleUrlType()!=null && item.getArticleUrlType()==3){
                viewHolder.mTypeIcon.setVisibility(View.VISIBLE);
                viewHolder.mTypeIcon.setImageResource(R.drawable.icon_webtv);
            }
            else if(item.getArticleUrlType()!=null && item.getArticleUrlType()==2){
                viewHolder.mTypeIcon.setVisibility(View.VISIBLE);
                viewHolder.mTypeIcon.setImageResource(R.drawable.icon_photomachine);
            }


        }
        else if(type==14){

            if(item.getTitle().length()>0)
                viewHolder.mTitle.setText(item.getTitle());
            else
                viewHolder.mTitle.setText("");

            String imagePath="";
            // Only phones get an image path in this branch; on a tablet the empty path is passed
            // to setImageURI.
            if(!Utils.isTablet()){
                imagePath=item.getSliderImage();
            }

            viewHolder.simpleDraweeView.setImageURI(imagePath);
            viewHolder.mCard_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the gallery detail screen directly, passing the item's URL under the
                    // extra key "URL", instead of the shared opener used by types 2 and 15.
                    Intent myIntent = new Intent(mActivity, GalleryDetailActivity.class);
                    myIntent.putExtra("URL", item.getUrl());
                    mActivity.startActivity(myIntent);
                }
            });


            viewHolder.mSticker_text.setText(item.getCategoryName());

            if(item.getCategoryName().length()>0) {
                Utils.setColorCodesForView(viewHolder.mSticker_text, item.getCategoryName());
            }


            // Type 14 always shows the photo icon, whatever the item's URL type is.
            viewHolder.mTypeIcon.setVisibility(View.VISIBLE);
            viewHolder.mTypeIcon.setImageResource(R.drawable.icon_photomachine);


        }
        else if(type==15){

            if(item.getTitle().length()>0)
                viewHolder.mTitle.setText(item.getTitle());
            else
                viewHolder.mTitle.setText("");

            String imagePath="";
            if(!Utils.isTablet()){
                imagePath=item.getSliderImage();
            }

            viewHolder.simpleDraweeView.setImageURI(imagePath);
           viewHolder.mCard_view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Utils.openWithArticleUrlType(mActivity, item, 0);
               }
           });


            viewHolder.mSticker_text.setText(item.getCategoryName());

            if(item.getCategoryName().length()>0) {
                Utils.setColorCodesForView(viewHolder.mSticker_text, item.getCategoryName());
            }


            // Type 15 always shows the icon_webtv drawable.
            viewHolder.mTypeIcon.setVisibility(View.VISIBLE);
            viewHolder.mTypeIcon.setImageResource(R.drawable.icon_webtv);


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card to its parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doubleslider, parent, false);
        return new DoubleSliderItemViewHolder(v);
    }


    public static class DoubleSliderItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView mCard_view;

        @BindView(R.id.text_sticker)
        TextView mSticker_text;

        @BindView(R.id.icon_type)
        ImageView mTypeIcon;

        @BindView(R.id.drawee_doubleslider)
        SimpleDraweeView simpleDraweeView;

        @BindView(R.id.text_title)
        TextView mTitle;


        public DoubleSliderItemViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields here, so the typeface calls must come after
            // it or the fields would still be null.
            ButterKnife.bind(this, view);
            mTitle.setTypeface(Utils.RobotoCondensed_Bold);
            mSticker_text.setTypeface(Utils.RobotoCondensed_Bold);
        }
    }


}
