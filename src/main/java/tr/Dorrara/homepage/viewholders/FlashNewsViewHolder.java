/*
 * Holds a flash-news card with its title text. On tablets the row is full-span. The fixed label
 * gets a longer text on tablets and a shorter one on phones.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class FlashNewsViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.text_flashnews_title)
    public TextView mText;

    @BindView(R.id.text_stock)
    TextView text_stock;

    @BindView(R.id.layout_flashnews)
    public CardView cardView;

    public FlashNewsViewHolder(View view){
        super(view);

        ButterKnife.bind(this, view);

        if(Utils.isTablet()) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        // The label is set once here because it depends only on the device type, not on the item
        // being bound.
        if(Utils.isTablet()){
            text_stock.setText("FLAŞ HABER");
        } else {
            text_stock.setText("FLAŞ");
        }
    }
}
