/*
 * Shows a RecyclerView list of podcast Response items, each with a title, a description, a
 * Glide-loaded image and a favourite toggle backed by FavCache. Binding fills the row; when
 * favourite mode is on, it also reads the saved state and wires the button to flip it. Tapping a
 * row reports its position through OnSelectListener. setFav and setOnSelectListener configure the
 * adapter and need to be called before rows are bound or tapped.
 */
package brivotor.general.apps.ui.widget.Podcast.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.model.apimodel.Podcast.Response;
import brivotor.general.apps.ui.widget.Podcast.util.FavCache;

public class PodcastAdapter extends RecyclerView.Adapter {

    private ArrayList<Response> responseList;
    private Context context;
    /**
     * Set through setFav and read on every bind, so a change affects only rows bound afterwards.
     */
    private boolean isFav = false;
    private LayoutInflater inflater;
    private OnSelectListener onSelectListener;

    public PodcastAdapter(ArrayList<Response> responseList, Context context) {
        // With no context, every field stays null; getItemCount then returns 0, so no view holder
        // is ever created with the null inflater.
        if (context == null) return;
        this.responseList = responseList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.podcast_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return responseList == null ? 0 : responseList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Response response = responseList.get(position);
        final ViewHolder h = (ViewHolder) holder;
        try {
            if (response.getTitle() != null) {
                h.txtTitle.setText(response.getTitle());
            }
            if (response.getDescription() != null) {
                // Prefixing an empty string passes setText a String built from the description.
                h.txtDesc.setText("" + response.getDescription());
            }
            if (response.getPrimaryImage() != null && !TextUtils.isEmpty(response.getPrimaryImage())) {
                Glide.with(context).load(response.getPrimaryImage()).into(h.imgPodcast);
            }

            // When favourite mode is off, the button keeps whatever icon and listener the layout
            // or an earlier bind of this recycled holder gave it.
            if (isFav) {
                if (new FavCache(context).isFaved(response.getId())) {
                    h.btnFav.setImageResource(R.drawable.pc_fav_fill);
                } else {
                    h.btnFav.setImageResource(R.drawable.pc_fav_empty);
                }


                h.btnFav.setOnClickListener(view -> {

                    // The cache is read again at click time instead of relying on the icon, so the
                    // toggle always follows the saved state for this id.
                    if (new FavCache(context).isFaved(response.getId())) {
                        new FavCache(context).removeFav(response.getId());
                        h.btnFav.setImageResource(R.drawable.pc_fav_empty);
                    } else {
                        new FavCache(context).addFav(response.getId());
                        h.btnFav.setImageResource(R.drawable.pc_fav_fill);
                    }
                });


            }

            // This lambda runs later, outside the try block, and calls the listener without a null
            // check, so setOnSelectListener must be called before any row is tapped; position is
            // the value captured at bind time.
            h.framePodcastItem.setOnClickListener(items -> onSelectListener.onClickPostItem(position));

        } catch (Exception e) {
            // Any binding failure is printed, and the row may be left partly filled.
            e.printStackTrace();
        }
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }


    /**
     * Looks up a podcast_item row's views once per inflation, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle, txtDesc;
        ImageView imgPodcast;
        ImageButton btnFav;
        FrameLayout framePodcastItem;

        ViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtDesc = view.findViewById(R.id.txtDesc);
            imgPodcast = view.findViewById(R.id.imgPodcast);
            btnFav = view.findViewById(R.id.btnFav);
            framePodcastItem = view.findViewById(R.id.framePodcastItem);

        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onClickPostItem(int pos);
    }

}
