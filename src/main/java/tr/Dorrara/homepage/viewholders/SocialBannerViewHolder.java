/*
 * Holds the four social buttons of a banner row. On tablets it also makes the row span every
 * column of the grid.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class SocialBannerViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.button_facebook)
	public RelativeLayout button_facebook;
	@BindView(R.id.button_twitter)
	public RelativeLayout	button_twitter;
	@BindView(R.id.button_gplus)
	public RelativeLayout	button_gplus;
	@BindView(R.id.button_instagram)
	public RelativeLayout	button_instagram;

	public SocialBannerViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);

		if (Utils.isTablet()){
			// The cast assumes that tablet lists use a StaggeredGridLayoutManager and that the row
			// already has layout params from being inflated against its parent. Full span
			// stretches the row across all spans.
			StaggeredGridLayoutManager.LayoutParams lParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
			lParams.setFullSpan(true);
		}

	}
}
