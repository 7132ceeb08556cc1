/*
 * Holds a rectangular banner row and exposes its root layout as main_layout. On tablets the row is
 * made full-span so it fills the whole width of the staggered grid rather than a single column.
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

public class GoogleAdsMediumRectangleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.main_layout)
    public RelativeLayout main_layout;

    public GoogleAdsMediumRectangleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // The cast depends on the tablet list using a StaggeredGridLayoutManager for its items.
        if(Utils.isTablet()) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

    }

}
