/*
 * Holds a slider row made of a ViewPager and a circle page indicator, with a public field where
 * callers keep its TopNewsAdapter. Nothing here creates that adapter. On tablets the row spans
 * every column of the staggered grid.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.utils.TopNewsAdapter;

public class TopNewsViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.viewpager)
	public ViewPager mPager;

	@BindView(R.id.indicator)
	public CirclePageIndicator mIndicator;

	public TopNewsAdapter headSliderAdapter;

	public TopNewsViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);

		if (Utils.isTablet()){
			StaggeredGridLayoutManager.LayoutParams lParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
			lParams.setFullSpan(true);
		}
	}
}
