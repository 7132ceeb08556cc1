/*
 * Holds the views of a medium news card: the card, title, colour strip, type icon and a
 * SimpleDraweeView image. The title's face is set to bold condensed once, at construction, so it
 * stays that way each time the holder is reused.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class MediumNewsViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.card_view)
	public CardView	card_view;

	@BindView(R.id.text_title)
	public TextView	text_title;

	@BindView(R.id.view_color)
	public View	view_color;

	@BindView(R.id.icon_type)
	public	ImageView	type_icon;

	@BindView(R.id.drawee_mediumnews)
	public SimpleDraweeView	simpleDraweeView;


	public MediumNewsViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this,itemView);
		text_title.setTypeface(Utils.RobotoCondensed_Bold);
	}
}
