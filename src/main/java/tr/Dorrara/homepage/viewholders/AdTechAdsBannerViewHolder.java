/*
 * Holds a banner row whose root layout is exposed as main_layout. On tablets the row is marked
 * full-span so it stretches across every column of the staggered grid.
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

public class AdTechAdsBannerViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.main_layout)
    public RelativeLayout main_layout;

    public AdTechAdsBannerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // The cast assumes the list uses a StaggeredGridLayoutManager on tablets, whose layout
        // params the view already carries.
        if(Utils.isTablet()) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

}
