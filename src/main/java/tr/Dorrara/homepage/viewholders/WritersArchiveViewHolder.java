/*
 * Holds the title, date and card views of one archive list row, which ButterKnife binds from the
 * row view.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class WritersArchiveViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_title)
    public TextView Text_Title;

    @BindView(R.id.text_date)
    public TextView Text_Date;

    @BindView(R.id.card_view)
    public CardView card_view;

    public WritersArchiveViewHolder(View itemView) {
        super(itemView);
        // Binding must come first, because Text_Date is null until then and the next line would
        // throw.
        ButterKnife.bind(this,itemView);
        // Only the date gets a face here; the title keeps its layout font.
        Text_Date.setTypeface(Utils.Roboto_Condensed_Regular);
    }
}
