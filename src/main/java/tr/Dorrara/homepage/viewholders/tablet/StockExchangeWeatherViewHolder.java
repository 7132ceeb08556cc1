/*
 * Holds one tablet row that combines four quote groups with a weather panel. Each quote group has
 * two texts and an icon. The weather part has location, temperature, a weather image and
 * city-search views. The constructor binds all of them, makes the row span every column of the
 * staggered grid and assigns fonts.
 */
package tr.Dorrara.homepage.viewholders.tablet;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class StockExchangeWeatherViewHolder extends RecyclerView.ViewHolder {

    /**
     * text_bist and the three text_ fields after it get the regular condensed face; bist, dollar,
     * euro and gold below get bold.
     */
    @BindView(R.id.text_bist)
    public TextView text_bist;

    @BindView(R.id.text_dollar)
    public TextView text_dollar;

    @BindView(R.id.text_euro)
    public TextView text_euro;

    @BindView(R.id.text_gold)
    public TextView text_gold;

    @BindView(R.id.bist)
    public TextView bist;

    @BindView(R.id.dollar)
    public TextView dollar;

    @BindView(R.id.euro)
    public TextView euro;

    @BindView(R.id.gold)
    public TextView gold;

    @BindView(R.id.icon_bist)
    public ImageView icon_bist;

    @BindView(R.id.icon_dollar)
    public ImageView icon_dollar;

    @BindView(R.id.icon_euro)
    public ImageView icon_euro;

    @BindView(R.id.icon_gold)
    public ImageView icon_gold;

    @BindView(R.id.text_location)
    public TextView Text_Location;

    @BindView(R.id.text_hot)
    public TextView Text_Hot;

    /**
     * A Fresco SimpleDraweeView, unlike the plain ImageView quote icons.
     */
    @BindView(R.id.icon_weather)
    public SimpleDraweeView Icon_Weather;

    @BindView(R.id.text_searchcity)
    public TextView text_searchcity;

    public StockExchangeWeatherViewHolder(View itemView) {
        super(itemView);
        // Must precede everything below, which reads the bound fields.
        ButterKnife.bind(this,itemView);
        // for tablet responsive
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        // Unlike WritersSliderViewHolder, the cast above is not gated on Utils.isTablet(), so this
        // holder needs a parent using StaggeredGridLayoutManager or it throws ClassCastException.
        // Full span stretches the row across all columns.
        layoutParams.setFullSpan(true);

        bist.setTypeface(Utils.RobotoCondensed_Bold);
        dollar.setTypeface(Utils.RobotoCondensed_Bold);
        euro.setTypeface(Utils.RobotoCondensed_Bold);
        gold.setTypeface(Utils.RobotoCondensed_Bold);
        text_bist.setTypeface(Utils.Roboto_Condensed_Regular);
        text_dollar.setTypeface(Utils.Roboto_Condensed_Regular);
        text_euro.setTypeface(Utils.Roboto_Condensed_Regular);
        text_gold.setTypeface(Utils.Roboto_Condensed_Regular);
        text_searchcity.setTypeface(Utils.Roboto_Condensed_Regular);
        Text_Hot.setTypeface(Utils.Roboto_Condensed_Regular);
        // Only the location uses the narrow face.
        Text_Location.setTypeface(Utils.ArchivoNarrow_Regular);
    }
}
