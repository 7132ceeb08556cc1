/*
 * Holds a row whose root LinearLayout is exposed as mMainLayout. On tablets the row is made
 * full-span so it is not squeezed into one column of the staggered grid.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class HeadSliderBottomMenuViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.main_layout)
    public LinearLayout mMainLayout;

    public HeadSliderBottomMenuViewHolder(View view){
        super(view);

        ButterKnife.bind(this, view);

        // The cast assumes a StaggeredGridLayoutManager parent, and only the tablet path relies on
        // it.
        if(Utils.isTablet()) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }
}
