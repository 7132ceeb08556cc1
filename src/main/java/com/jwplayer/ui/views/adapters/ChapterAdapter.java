/*
 * Binds chapter cues into a RecyclerView list, each row showing a title, a start timestamp and an
 * optional thumbnail from the owning chapter menu. Binding stores the cue in the row's tag and
 * attaches a click listener. A selected row's cue is read back from that tag and passed to the
 * menu for seeking, and the menu is then hidden. The formatter and builder passed in are reused
 * for every timestamp.
 */
package com.jwplayer.ui.views.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.r9_2;
import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.ui.casting.ChaptersView2;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import media.MediaTypeUtil;

import resources.Ids;
import resources.Layouts;

public final class ChapterAdapter extends RecyclerView.Adapter {
    private Formatter formatter;
    private StringBuilder timeBuilder;
    /**
     * Public so the owner can swap or fill it; a null list is reported as zero rows.
     */
    public List<VttCue> chapters;
    private ChaptersView2 chapterMenu;

    public ChapterAdapter(@NonNull ChaptersView2 chapterMenu, Formatter formatter, StringBuilder timeBuilder) {
        this.formatter = formatter;
        this.timeBuilder = timeBuilder;
        this.chapters = new ArrayList<>();
        this.chapterMenu = chapterMenu;
    }

    /**
     * Relies on the cue tag set in onBindViewHolder; seeking happens before the menu is hidden.
     */
    private void onChapterSelected(View view) {
        chapterMenu.seekToChapter((VttCue) view.getTag());
        chapterMenu.hideChapterMenu();
    }

    public final int getItemCount() {
        return chapters != null ? chapters.size() : 0;
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
        VttCue cue = chapters.get(position);
        View view = viewHolder.itemView;

        view.setTag(cue);
        view.setOnClickListener(new r9_2(this, 4));

        // Rows without a thumbnail collapse the image with GONE, which also resets a recycled row
        // that showed one before.
        Bitmap thumbnail = chapterMenu.getThumbnailForChapter(cue);
        if (thumbnail != null) {
            viewHolder.thumbnailImage.setVisibility(View.VISIBLE);
            viewHolder.thumbnailImage.setImageBitmap(thumbnail);
        } else {
            viewHolder.thumbnailImage.setVisibility(View.GONE);
        }

        viewHolder.titleText.setText(cue.getText());
        // The cue start is treated as seconds and converted to milliseconds for formatting, e.g.
        // 90 becomes 90000.
        viewHolder.timestampText.setText(MediaTypeUtil.formatTime(this.timeBuilder, this.formatter, TimeUnit.SECONDS.toMillis(cue.getStartTime())));
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(Layouts.components_chapters_item, parent, false);
        return new ChapterViewHolder(view);
    }

    /**
     * Static entry that takes the adapter explicitly and forwards to onChapterSelected.
     */
    public static void onChapterClick(ChapterAdapter self, View view) {
        self.onChapterSelected(view);
    }

    public final class ChapterViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView timestampText;
        ImageView thumbnailImage;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(Ids.chapter_title);
            timestampText = (TextView) itemView.findViewById(Ids.chapter_timestamp);
            thumbnailImage = (ImageView) itemView.findViewById(Ids.chapter_img);
        }
    }
}
