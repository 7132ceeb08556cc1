/*
 * Holds one entry of the horizontal TV guide list and shows a program title and its start time.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.TVGuideModel;

public class TvBannerItemViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.text_program)
	public TextView text_program;

	@BindView(R.id.text_hour)
	public TextView	text_hour;

	public TvBannerItemViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		text_program.setTypeface(Utils.RobotoCondensed_Bold);

	}

	public void setHourAndProgram(TVGuideModel tvGuideModel){
		String HOUR;
		// The server date string is converted to a Date and formatted as a 24-hour "HH:mm" value,
		// for example 21:30. A null title leaves the previous text in place on a reused holder.
		Date date = Utils.ServerDateToDate(tvGuideModel.getStartDateTime());
		HOUR = Utils.DateToString("HH:mm", date);

		if (tvGuideModel.getTitle() != null)
			text_program.setText(tvGuideModel.getTitle());

		if (HOUR != null)
			text_hour.setText(HOUR);
	};
}
