/*
 * Holds the views of one writer card row (title, subtitle, date, picture, card, first and last
 * name), binds them from the row view and sets their fonts once at creation.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class WritersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_title)
    public TextView Text_Title;

    @BindView(R.id.text_subtitle)
    public TextView Text_SubTitle;

    @BindView(R.id.text_date)
    public TextView Text_Date;

    @BindView(R.id.picture_module_writers)
    public SimpleDraweeView simpleDraweeView;

    @BindView(R.id.card_view)
    public CardView card_view;

    @BindView(R.id.text_firstname)
    public TextView Text_FirstName;

    @BindView(R.id.text_lastname)
    public TextView Text_LasttName;

    public WritersViewHolder(View itemView) {
        super(itemView);
        // Must run before the setTypeface calls below, which read the bound fields and would
        // otherwise hit null.
        ButterKnife.bind(this,itemView);
        Text_SubTitle.setTypeface(Utils.Roboto_Condensed_Regular);
        Text_Date.setTypeface(Utils.Roboto_Condensed_Regular);
        Text_FirstName.setTypeface(Utils.Roboto_Condensed_Regular);
        // Only the last name gets the bold condensed face, setting it apart from the regular first
        // name.
        Text_LasttName.setTypeface(Utils.RobotoCondensed_Bold);
    }
}
