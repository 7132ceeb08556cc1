/*
 * Supplies ViewPager pages, one per daily newspaper Response. Each page is a full-width image that
 * Glide loads from the response URL, or a fallback icon when there is no URL. Pages are built on
 * demand in instantiateItem, keyed by their own root view, and removed in destroyItem. Tapping a
 * page passes that item's image value to the listener set through setSelectedListener.
 */
package brivotor.general.apps.ui.widget.NewsPaperSlider.NewsPaperAdapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.constants.ErrorImageType;
import brivotor.general.apps.ui.enums.SettingsTypes;
import brivotor.general.apps.ui.model.apimodel.DailyNewspaper.Response;
import brivotor.general.apps.util.Preferences;

public class NewsPaperAdapter extends PagerAdapter {

    private ArrayList<Response> response;
    private Activity context;
    /**
     * Optional; while it is null, taps on pages do nothing.
     */
    private onSelectedNewsListener selectedListener;


    public interface onSelectedNewsListener {
        void onSelect(String img);
    }


    public NewsPaperAdapter(Activity context, ArrayList<Response> response) {
        this.response = response;
        this.context = context;
    }

    @Override
    public int getCount() {
        return response == null ? 0 : response.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the root view itself as the page key, so comparing identities is
        // enough to match a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        Response res = response.get(position);

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.news_paper_item, container, false);

        ImageView newsImg = rootView.findViewById(R.id.img_newsPaper);

        try {
            // Glide is used only when there is a context and a non-empty URL; otherwise the
            // fallback icon from ErrorImageType is set.
            if (context != null && res != null && res.getUrl() != null && !TextUtils.isEmpty(res.getUrl())) {
                Glide.with(context).load(res.getUrl()).into(newsImg);
            } else {
                //errorImage
                newsImg.setImageResource(ErrorImageType.getIcon(context.getApplicationInfo().packageName, context));
            }
            // The height comes from the stored screen-width preference, so the image is as tall as
            // the screen is wide; when nothing was saved the default -1 equals MATCH_PARENT.
            newsImg.getLayoutParams().height = Preferences.getInt(context, SettingsTypes.SCREEN_WIDTH.getType(), -1);

            newsImg.setOnClickListener(v -> {
                if (selectedListener != null) {
                    // Passes getImage, not the URL used for loading, from the item at the position
                    // captured when this page was built.
                    selectedListener.onSelect(response.get(position).getImage());
                }
            });

            container.addView(rootView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setSelectedListener(onSelectedNewsListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, so changes to the list always show up.
        return POSITION_NONE;
    }
}
