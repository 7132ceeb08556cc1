/*
 * Holds a slider row with a ViewPager, its page indicator and three side layouts. On tablets the
 * row spans all columns and the left, center and right layouts are shown. On phones those three
 * are set to GONE, so they take no space in the row.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class HeadSliderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.relativeLayout_left)
    public RelativeLayout left;

    @BindView(R.id.relativeLayout_center)
    public RelativeLayout center;

    @BindView(R.id.relativeLayout_right)
    public RelativeLayout right;

    @BindView(R.id.viewpager)
    public ViewPager mPager;

    @BindView(R.id.indicator)
    public CirclePageIndicator mIndicator;

    public HeadSliderViewHolder(View view){
        super(view);
        ButterKnife.bind(this, view);

        // Visibility is set once at construction because it depends only on the device type, not
        // on the bound data.
        if (Utils.isTablet()) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);

            left.setVisibility(View.VISIBLE);
            center.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);

        } else {
            left.setVisibility(View.GONE);
            center.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        }
    }
}
