/*
 * Holds a square news tile for tablet grids: title, sticker text, card, type icon and image. Its
 * side is set once, at creation, to the screen width divided by three in portrait or by four in
 * landscape.
 */
package tr.Dorrara.homepage.viewholders;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class TabletNewsViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.text_title)
	public TextView	mTitle;

	@BindView(R.id.text_sticker)
	public TextView mSticker_text;

	@BindView(R.id.card_view)
	public CardView mCard_view;

	@BindView(R.id.icon_type)
	public	ImageView	mTypeIcon;

	@BindView(R.id.drawee_tabletnews)
	public SimpleDraweeView	simpleDraweeView;

	public TabletNewsViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this,itemView);
		mTitle.setTypeface(Utils.RobotoCondensed_Bold);
		mSticker_text.setTypeface(Utils.RobotoCondensed_Bold);

		int pinCount = 0;
		int height,width;
		int CurrentOrientation =	itemView.getContext().getResources().getConfiguration().orientation;

		if (CurrentOrientation == Configuration.ORIENTATION_PORTRAIT )
			pinCount = 3;
		else if (CurrentOrientation == Configuration.ORIENTATION_LANDSCAPE)
			pinCount = 4;

		// If Utils.getScreenWidth returns 1200, the tile is 400 x 400 in portrait and 300 x 300 in
		// landscape. The context must be an Activity, and the row must already carry
		// staggered-grid layout params, or the casts fail. An orientation that is neither portrait
		// nor landscape leaves pinCount at 0, and the division throws.
		StaggeredGridLayoutManager.LayoutParams lParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
		height =  Utils.getScreenWidth((Activity) itemView.getContext()) / pinCount;
		width  =	height;
		lParams.width = width;
		lParams.height = height;
		itemView.setLayoutParams(lParams);

	}
}
