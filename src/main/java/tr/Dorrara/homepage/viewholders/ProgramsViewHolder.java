/*
 * Holds the views of a program row: title, date, image and a clickable layout. The constructor
 * binds them, then gives the title the bold condensed face and the date the medium face. Fonts set
 * here stay as the holder is reused.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class ProgramsViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.text_title)
	public TextView	text_title;

	@BindView(R.id.text_date)
	public TextView	text_date;

	@BindView(R.id.drawee_programs)
	public SimpleDraweeView	simpleDraweeView;

	@BindView(R.id.layout_click)
	public RelativeLayout	layout_click;


	public ProgramsViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this,itemView);
		text_title.setTypeface(Utils.RobotoCondensed_Bold);
		text_date.setTypeface(Utils.Roboto_Medium);
	}
}
