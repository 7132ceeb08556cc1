/*
 * Holds the views of a small news card in a list row: a card, a type label, a title and a colour
 * strip. Both text views get the bold condensed face once, when the holder is created.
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

public class LittleNewsViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.card_view)
	public CardView Card_View;
	@BindView(R.id.text_type)
	public TextView	Text_Type;

	@BindView(R.id.text_title)
	public TextView	Title;

	@BindView(R.id.view_color)
	public View View_Color;

	public LittleNewsViewHolder(View itemView) {
		super(itemView);
		// Fills the annotated fields. It must run before the setTypeface calls below, because
		// those fields are null until they are bound.
		ButterKnife.bind(this, itemView);
		Text_Type.setTypeface(Utils.RobotoCondensed_Bold);
		Title.setTypeface(Utils.RobotoCondensed_Bold);
	}
}
