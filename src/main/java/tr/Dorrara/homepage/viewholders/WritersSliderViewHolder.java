/*
 * Shows a horizontally scrolling list of GenericObject items inside one row of an outer
 * RecyclerView. The constructor binds the inner RecyclerView, gives it a horizontal
 * LinearLayoutManager and passes the holder-owned list mItems to a WritersSliderAdapter.
 * setmAdapter later refills that same list and notifies the adapter.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.WritersSliderAdapter;

public class WritersSliderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    LinearLayoutManager mLinearLayoutManager;
    List<GenericObject> mItems;
    WritersSliderAdapter mAdapter;

    public WritersSliderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

        //for tablet
        if (Utils.isTablet()) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams layoutParamss = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // The cast above requires the outer list to use a StaggeredGridLayoutManager, which is
            // why it runs only on tablets. Full span stretches this row across every column.
            layoutParamss.setFullSpan(true);
        }

        // false keeps items in normal order instead of reversing them.
        mLinearLayoutManager = new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mItems = new ArrayList<>();
        mAdapter = new WritersSliderAdapter(itemView.getContext(),mItems);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A null Items leaves the contents as they are. Otherwise the contents are replaced: 3 old
     * items and 5 new ones leave 5, and an empty list clears the slider. Elements are copied into
     * mItems, so later adds or removes on the caller's list do not reach the adapter.
     */
    public void setmAdapter(List<GenericObject> Items) {
        if (Items != null) {
            mItems.clear();

            for (int i = 0;i < Items.size();i++) {
                mItems.add(Items.get(i));
            }
            mAdapter.notifyDataSetChanged();
        }

    }
}
