/*
 * Holds an image, a title and a clickable layout for one list row, binds them from the row view
 * and gives the title a bold condensed font.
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

public class ZTKViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.drawee_ztknews)
    public SimpleDraweeView simpleDraweeView;

    @BindView(R.id.text_title)
    public TextView Text_Title;

    @BindView(R.id.layout_click)
    public RelativeLayout layout_click;

    public ZTKViewHolder(View itemView) {
        super(itemView);
        // Binding comes first: before it Text_Title is null and the next line would throw.
        ButterKnife.bind(this,itemView);
        Text_Title.setTypeface(Utils.RobotoCondensed_Bold);
    }
}
