/*
 * Drives a RecyclerView of playlist items in two modes, a normal playlist or a related-items list,
 * chosen in setPlaylist. Each position becomes one of three row kinds: a poster for an item, an
 * up-next row for the next item with a countdown, or a trailing footer row that runs a supplied
 * action. Clicks go to the playlist listener, which either plays an item or reports a related-item
 * selection. The public flags hasFooter, skipFirstItem and showUpNext change row counts and kinds,
 * and the adapter raises no change notice when they are set.
 */
package com.jwplayer.ui.views.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.s_2;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.mediation.debugger.ui.testmode.e_2;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.ui.casting.PlaylistView2;
import com.jwplayer.ui.casting.ViewStateObserver2;
import com.jwplayer.ui.util.ImageLoader;
import com.jwplayer.ui.views.PlaylistFooterView;
import com.jwplayer.ui.views.PlaylistPosterView;
import com.jwplayer.ui.views.UpNextView;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the current item, reset by setPlaylist to 0, or to -1 in related mode, and read by
     * getNextIndex.
     */
    public int selectedIndex;
    public boolean relatedMode;
    public boolean skipFirstItem;
    public boolean viewHolderCreated = false;
    public boolean showUpNext = false;

    /**
     * Row-kind codes: as onCreateViewHolder shows, FOOTER_TYPE builds an UpNextView and
     * RELATED_TYPE, through the default branch, a PlaylistFooterView.
     */
    private final int POSTER_TYPE = 0;
    private final int RELATED_TYPE = 1;
    private final int FOOTER_TYPE = 2;
    private ImageView defaultImage;
    private PlaylistView2 playlistListener;
    private Runnable footerAction;
    public boolean hasFooter = false;
    private boolean showImages;
    private ImageLoader imageLoader;
    private s_2 lifecycleOwner;
    private List<PlaylistItem> playlist = new ArrayList();

    public PlaylistAdapter(@NonNull PlaylistView2 playlistListener, @NonNull ImageLoader imageLoader, @NonNull s_2 lifecycleOwner, Runnable footerAction, ImageView defaultImage, boolean showImages) {
        this.imageLoader = imageLoader;
        this.playlistListener = playlistListener;
        this.lifecycleOwner = lifecycleOwner;
        this.showImages = showImages;
        this.footerAction = footerAction;
        this.defaultImage = defaultImage;
    }

    private void onRelatedItemClicked(int position, View view) {
        if (this.relatedMode) {
            playlistListener.onRelatedPlaylistItemClicked(position);
        } else {
            playlistListener.playPlaylistItem(position);
        }
    }

    public static void onFooterClick(PlaylistAdapter adapter, View view) {
        adapter.runFooterAction(view);
    }

    /**
     * A null list becomes empty. In related mode selectedIndex -1 makes getNextIndex return 0, so
     * the first item counts as next.
     */
    public final void setPlaylist(List<PlaylistItem> playlist, boolean relatedMode) {
        this.playlist = playlist == null ? new ArrayList() : playlist;
        this.relatedMode = relatedMode;
        this.selectedIndex = 0;
        if (relatedMode) {
            this.selectedIndex = -1;
        }
        imageLoader.loadImage(defaultImage, null);
        this.notifyDataSetChanged();
    }

    public final int getItemCount() {
        // A normal playlist of zero or one item shows no rows. Otherwise the footer adds a row and
        // skipping the first related item removes one: five items in normal mode with a footer
        // give 6, and five related items with skipping give 4.
        if (this.playlist == null || this.playlist.size() <= 1 && !this.relatedMode) {
            return 0;
        } else {
            int playlistSize = this.hasFooter ? this.playlist.size() + 1 : this.playlist.size();
            return this.relatedMode && this.skipFirstItem ? playlistSize - 1 : playlistSize;
        }
    }

    public final int getItemViewType(int position) {
        // The up-next row appears only in related mode, at the next index, with no footer, no
        // skipping and showUpNext set. The footer row is the extra position equal to the playlist
        // size in normal mode.
        if (relatedMode && position == getNextIndex() && !hasFooter && !this.skipFirstItem && this.showUpNext) {
            return FOOTER_TYPE;
        } else if (position == playlist.size() && this.hasFooter && !this.relatedMode) {
            return RELATED_TYPE;
        } else {
            return POSTER_TYPE;
        }
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = this.getItemViewType(position);
        // When the first related item is skipped, row p shows playlist item p+1. Footer rows carry
        // no item, so item stays null for them.
        int relatedItemsOffset = this.skipFirstItem && this.relatedMode ? 1 : 0;

        PlaylistItem item = null;
        if (viewType != RELATED_TYPE) {
            item = playlist.get(relatedItemsOffset == 0 ? position : position + 1);
        }

        // In related mode the next row's image is also loaded into defaultImage: without skipping
        // it is the bound item's image, and with skipping it is read from playlist at the raw
        // position.
        if (position == getNextIndex() && relatedMode) {
            this.imageLoader.loadImage(defaultImage, !this.skipFirstItem ? item.getImage() : playlist.get(position).getImage());
        }

        switch (viewType) {
            case POSTER_TYPE:
                PlaylistPosterView posterView = (PlaylistPosterView) holder.itemView;
                String imageTitle = item.getTitle();
                // Titles may contain HTML, which is flattened to plain text; a null title shows as
                // empty.
                imageTitle = imageTitle == null ? "" : Html.fromHtml(imageTitle).toString();
                if (imageTitle == null) {
                    imageTitle = "";
                }
                posterView.titleView.setText(imageTitle);
                imageLoader.loadImage(posterView.imageView, item.getImage());

                Integer duration = item.getDuration();

                // A missing duration is passed on as 0.
                posterView.setDuration(duration == null ? 0 : duration.intValue());
                // The listener captures the position of this bind.
                posterView.setOnClickListener((view) -> {
                    onItemClicked(position, view);
                });
                // The just-watched marker can show only outside related mode, when the value read
                // from getCurrentPlaylistIndex() equals this position.
                posterView.setJustWatchedVisibility(!relatedMode && (Integer) playlistListener.getCurrentPlaylistIndex().d() == position);
                break;
            case FOOTER_TYPE:
                UpNextView upNextView = (UpNextView) holder.itemView;
                String upNextTitle = item.getTitle();
                upNextView.setTitle(upNextTitle == null ? "" : Html.fromHtml(upNextTitle).toString());

                // Each bind of the up-next row hooks the countdown flag and the next-up text to
                // this view. A true flag starts the countdown and false stops it.
                playlistListener.isCountdownActive().j(lifecycleOwner);
                playlistListener.isCountdownActive().e(lifecycleOwner, show -> {
                    updateCountdown(upNextView, show);
                });

                playlistListener.getNextUpText().j(lifecycleOwner);
                playlistListener.getNextUpText().e(lifecycleOwner, new ViewStateObserver2(upNextView, 7));

                // Up-next clicks pass the raw position, while poster clicks go through
                // onItemClicked, which adds the skip offset.
                upNextView.setOnClickListener((view) -> {
                    onRelatedItemClicked(position, view);
                });
                break;
            case RELATED_TYPE:
                PlaylistFooterView footerView = (PlaylistFooterView) holder.itemView;
                footerView.setOnClickListener(new e_2(this, 5));
        }
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case POSTER_TYPE:
                v = new PlaylistPosterView(parent.getContext());
                break;
            case FOOTER_TYPE:
                v = new UpNextView(parent.getContext());
                break;
            // Any type other than the two above, in practice RELATED_TYPE, yields the footer view.
            default:
                v = new PlaylistFooterView(parent.getContext());
        }
        PlaylistViewHolder viewHolder = new PlaylistViewHolder(v);
        // Set on the first creation and never cleared in this class.
        this.viewHolderCreated = true;
        return viewHolder;
    }

    private void updateCountdown(UpNextView upNextView, Boolean show) {
        if (show) {
            // The countdown is started with both the listener's autoplay timer and its current
            // timer value.
            upNextView.startCountdown(this.playlistListener.getAutoplayTimer(), this.playlistListener.getCurrentAutoplayTimerValue());
        } else {
            upNextView.stopCountdown();
        }

    }

    private void onItemClicked(int position, View view) {
        if (this.relatedMode) {
            // Turns the row position back into a playlist index by adding 1 when the first related
            // item is skipped, e.g. row 0 reports item 1.
            playlistListener.onRelatedPlaylistItemClicked(this.skipFirstItem ? position + 1 : position);
        } else {
            playlistListener.playPlaylistItem(position);
        }
    }

    private void runFooterAction(View view) {
        // With no footer action, footer clicks do nothing.
        if (this.footerAction != null) {
            this.footerAction.run();
        }
    }

    public final int getNextIndex() {
        // Wraps to 0 after the last item: with 5 items, selected 4 gives 0, selected 2 gives 3,
        // and -1 gives 0.
        return this.playlist.size() - 1 == this.selectedIndex ? 0 : this.selectedIndex + 1;
    }

    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public PlaylistViewHolder(View view) {
            super(view);
        }
    }
}
