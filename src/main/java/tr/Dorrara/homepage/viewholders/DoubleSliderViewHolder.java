/*
 * Holds a row that contains its own horizontally scrolling RecyclerView. The constructor makes the
 * row full-span on tablets and gives the inner list a horizontal LinearLayoutManager once.
 * setmAdapter later fills that list by attaching a DoubleSliderAdapter over the given items and
 * type.
 */
package tr.Dorrara.homepage.viewholders;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.NewsModelNew;
import tr.Dorrara.utils.DoubleSliderAdapter;

public class DoubleSliderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    public DoubleSliderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        if(Utils.isTablet()){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        // Set here rather than in setmAdapter, so binding the holder again only swaps the adapter.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    public void setmAdapter(Activity activity, List<NewsModelNew> mItems, Integer type){
         // A new adapter is created on every call and replaces the previous one on the inner list.
         DoubleSliderAdapter mAdapter = new DoubleSliderAdapter(activity, mItems, type);
        mRecyclerView.setAdapter(mAdapter);
    }
}
