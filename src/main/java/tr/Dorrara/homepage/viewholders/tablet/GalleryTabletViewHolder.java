/*
 * Holds the image, title, card and type icon views of one gallery tile, binds them with
 * ButterKnife and gives the title a bold condensed font.
 */
package tr.Dorrara.homepage.viewholders.tablet;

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

public class GalleryTabletViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.drawee_gallerytablet)
    public SimpleDraweeView simpleDraweeView;

    @BindView(R.id.text_title)
    public TextView Text_Title;

    /**
     * Bound from id card_view but exposed as main_layout, so other code must use that name.
     */
    @BindView(R.id.card_view)
    public CardView main_layout;

    @BindView(R.id.icon_type)
    public ImageView icon;

    public GalleryTabletViewHolder(View itemView) {
        super(itemView);
        // Must precede the typeface line, which reads Text_Title.
        ButterKnife.bind(this,itemView);
        Text_Title.setTypeface(Utils.RobotoCondensed_Bold);
    }
}
