/*
 * Holds a lead-news row with a clickable layout, an image, a title and a page indicator. It gives
 * the row a height tied to the screen width.
 */
package tr.Dorrara.homepage.viewholders;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.viewpagerindicator.CirclePageIndicator;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class HeadNewsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_click)
    public RelativeLayout layout_click;

    @BindView(R.id.drawee_headnews)
    public SimpleDraweeView simpleDraweeView;

    @BindView(R.id.text_title)
    public TextView title_text;

    @BindView(R.id.indicator)
    public CirclePageIndicator indicator;

    public HeadNewsViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);

        // The height is 0.3731 of the screen width, cut to an int: a 1080-pixel width gives
        // 402.948, so 402. The cast requires the view's context to be an Activity.
        int height = (int) (0.3731 * Utils.getScreenWidth((Activity) view.getContext()));

        // Unlike the other holders, this one sets new layout params instead of editing the
        // existing ones, because the height must change. Tablets also get full span.
        if(Utils.isTablet()) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            height);
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
        } else {
            // Phones get the same params type, held as RecyclerView.LayoutParams, but without full
            // span.
            RecyclerView.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(layoutParams);
        }

    }

}
