/*
 * Holds the weather row's location text, the Text_Hot text, a weather icon image and a city-search
 * label. Their faces are set at creation: the location gets the narrow face, and the other two
 * texts get the regular condensed face.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class WeatherViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.text_location)
	public TextView Text_Location;

	@BindView(R.id.text_hot)
	public TextView Text_Hot;

	@BindView(R.id.icon_weather)
	public SimpleDraweeView Icon_Weather;

	@BindView(R.id.text_searchcity)
	public TextView text_searchcity;

	public WeatherViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		text_searchcity.setTypeface(Utils.Roboto_Condensed_Regular);
		Text_Hot.setTypeface(Utils.Roboto_Condensed_Regular);
		Text_Location.setTypeface(Utils.ArchivoNarrow_Regular);
	}
}
