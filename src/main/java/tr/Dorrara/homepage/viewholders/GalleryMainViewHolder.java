/*
 * Holds a gallery row made of a root layout, a SimpleDraweeView image, a title and two icons. The
 * title typeface is set once in the constructor, since holders are reused across bindings and the
 * typeface does not depend on the item.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;
import tr.Dorrara.Utils;

public class GalleryMainViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.main_layout)
    public RelativeLayout main_layout;

    @BindView(R.id.drawee_gallerymain)
    public SimpleDraweeView simpleDraweeView;

    @BindView(R.id.text_title)
    public TextView Text_Title;

    @BindView(R.id.icon)
    public ImageView icon;

    @BindView(R.id.icon_play)
    public ImageView icon_play;

    public GalleryMainViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        Text_Title.setTypeface(Utils.RobotoCondensed_Bold);
    }

}
