/*
 * Holds a TV guide row with a program name and an hour. Names start in the regular condensed face,
 * and setSelected switches the row to a highlighted look.
 */
package tr.Dorrara.homepage.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class TvGuideFragmentItemViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.layout_program)
	public RelativeLayout layout_program;

	@BindView(R.id.text_programname)
	public TextView	text_program;

	@BindView(R.id.text_hour)
	public TextView	text_hour;

	public TvGuideFragmentItemViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		text_program.setTypeface(Utils.Roboto_Condensed_Regular);
	}

	/**
	 * Turns the name black and bold and the row background light grey. The context is needed only
	 * to resolve the colour resource.
	 */
	public void setSelected(Context CONTEXT){
		text_program.setTextColor(ContextCompat.getColor(CONTEXT,R.color.black));
		text_program.setTypeface(Utils.RobotoCondensed_Bold);
		layout_program.setBackgroundColor(Color.parseColor("#d9d9d9"));

	}
}
