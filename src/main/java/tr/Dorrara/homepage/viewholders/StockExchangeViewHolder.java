/*
 * Holds a stock-exchange row of four quotes, each with two text views and an icon. The fonts are
 * set once, when the holder is created. setFonts must run after bind, because every field is null
 * before it.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class StockExchangeViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.text_bist)
	public TextView	text_bist;

	@BindView(R.id.text_dollar)
	public TextView	text_dollar;

	@BindView(R.id.text_euro)
	public TextView	text_euro;

	@BindView(R.id.text_gold)
	public TextView	text_gold;

	@BindView(R.id.bist)
	public TextView	bist;

	@BindView(R.id.dollar)
	public TextView	dollar;

	@BindView(R.id.euro)
	public TextView	euro;

	@BindView(R.id.gold)
	public TextView	gold;

	@BindView(R.id.icon_bist)
	public ImageView icon_bist;

	@BindView(R.id.icon_dollar)
	public ImageView icon_dollar;

	@BindView(R.id.icon_euro)
	public ImageView icon_euro;

	@BindView(R.id.icon_gold)
	public ImageView icon_gold;

	public StockExchangeViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		setFonts();
	}

	/**
	 * The plain-named views (bist, dollar, euro, gold) get the bold condensed face and the text_
	 * ones get the regular condensed face. The four icons are left untouched.
	 */
	private void setFonts(){
		bist.setTypeface(Utils.RobotoCondensed_Bold);
		dollar.setTypeface(Utils.RobotoCondensed_Bold);
		euro.setTypeface(Utils.RobotoCondensed_Bold);
		gold.setTypeface(Utils.RobotoCondensed_Bold);

		text_bist.setTypeface(Utils.Roboto_Condensed_Regular);
		text_dollar.setTypeface(Utils.Roboto_Condensed_Regular);
		text_euro.setTypeface(Utils.Roboto_Condensed_Regular);
		text_gold.setTypeface(Utils.Roboto_Condensed_Regular);

	}
}
