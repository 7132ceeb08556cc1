/*
 * Lists the episodes of one podcast beneath a header row that shows the podcast's name and image,
 * with optional endless loading. The constructor inserts a null placeholder at the front of the
 * list for the header, so adapter position 0 is the header and position n is list entry n. When
 * pagination is on, binding the last row asks OnDetailsListener to load more once per list size.
 * The caller then appends the new page through notifyDataSet.
 */
package brivotor.general.apps.ui.widget.Podcast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import brivotor.general.apps.R;
import brivotor.general.apps.ui.model.apimodel.Podcast.PodcastResponse;

public class PodcastDetailsAdapter extends RecyclerView.Adapter {


    private ArrayList<PodcastResponse> arrayList;
    private Context context;
    private LayoutInflater inflater;
    private static final byte TYPE_ONE = 0;
    private static final byte TYPE_TWO = 1;
    private OnDetailsListener listener;
    /**
     * The last index for which onLoadMore was already requested; -1 means no request yet.
     */
    private int loadMoreSize = -1;
    private String detailsName;
    private String detailsImageUrl;
    boolean isPagination;


    public PodcastDetailsAdapter(ArrayList<PodcastResponse> arrayList, Context context, String detailsName, String detailsImageUrl) {
        if (context == null) return;
        this.detailsName = detailsName;
        this.detailsImageUrl = detailsImageUrl;
        // The caller's list is changed in place, and the null at index 0 stands for the header and
        // is never read as a PodcastResponse. With a null context the constructor returns before
        // this step, leaving the list untouched and the adapter empty.
        arrayList.add(0, null);
        this.arrayList = arrayList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One ViewHolder class serves both layouts; fields whose ids are missing from the inflated
        // layout come back null from findViewById, and binding touches only the fields of its own
        // type.
        View view = inflater.inflate(viewType == TYPE_ONE ? R.layout.podcast_details_item : R.layout.podcast_details_sound_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PodcastResponse response = arrayList.get(position);
        final ViewHolder h = (ViewHolder) holder;
        if (getItemViewType(position) == TYPE_ONE) {
            h.txtDetailsTitle.setText(detailsName);
            if (detailsImageUrl != null && !TextUtils.isEmpty(detailsImageUrl)) {
                Glide.with(context).load(detailsImageUrl).into(h.imgDetailImage);
            }
        } else {
            if (response.getTitle() != null) {
                h.txtSoundTitle.setText(response.getTitle());
            }
            // The position reported includes the header, so the first episode is reported as 1;
            // the listener must be set before a row is tapped.
            h.llSound.setOnClickListener(view -> listener.onClickDetailsItem(position));
        }

        // Example: a header plus 10 episodes gives 11 items. Binding position 10 sets loadMoreSize
        // to 10 and calls onLoadMore, and rebinding it does not call again. Only after
        // notifyDataSet grows the list to 21 does binding position 20 trigger the next request.
        if (isPagination && position >= getItemCount() - 1) {
            if (listener != null && loadMoreSize != getItemCount() - 1) {
                loadMoreSize = getItemCount() - 1;
                listener.onLoadMore();
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDetailsTitle, txtSoundTitle;
        ImageView imgDetailImage;
        LinearLayout llSound;

        ViewHolder(View view) {
            super(view);
            txtDetailsTitle = view.findViewById(R.id.txtDetailsTitle);
            txtSoundTitle = view.findViewById(R.id.txtSoundTitle);
            imgDetailImage = view.findViewById(R.id.imgDetailsImage);
            llSound = view.findViewById(R.id.llSound);
        }
    }

    public void setOnDetailsListener(OnDetailsListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ONE : TYPE_TWO;
    }

    public void notifyDataSet(ArrayList<PodcastResponse> response, int itemCount) {
        // new items start right after the current last one
        int positionStart = getItemCount();
        arrayList.addAll(response);
        // itemCount comes from the caller and has to equal response.size(), or the announced range
        // will not match the appended entries.
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setPagination(boolean pagination) {
        isPagination = pagination;
    }

    public interface OnDetailsListener {
        void onClickDetailsItem(int position);

        void onLoadMore();

    }
}
