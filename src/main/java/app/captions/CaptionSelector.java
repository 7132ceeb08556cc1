/*
 * Tracks which caption entry is chosen and passes that choice to a playback session. selectCaption
 * treats index 0 as turning captions off. For any other index it looks up a track id in trackIds
 * and enables captions. Both paths set the label and pass the index to the listener. The selected
 * index, track id and label are public fields that each valid call overwrites.
 */
package app.captions;

import androidx.annotation.NonNull;

import com.jwplayer.pub.api.media.captions.Caption;

import java.util.ArrayList;

import app.providers.ResourceProvider;

import app.bridge.PlaybackSession;

import app.strings.LicenseStrings;

import app.config.PlayerConfig;

import app.sparse.IntKeyedArray;
import app.sparse.SparseMarkers;

public final class CaptionSelector {
    public final com.longtailvideo.jwplayer.f.c.a_2 listener;
    /**
     * Maps caption list indexes to track ids. Lookups binary-search the keys, so keys must stay in
     * ascending order. A slot holding SparseMarkers.DELETED counts as no entry.
     */
    public final IntKeyedArray<Integer> trackIds;
    public String selectedLabel;
    public final ArrayList captions;
    public final ResourceProvider context;
    public final PlaybackSession display;
    public final PlayerConfig config;
    /**
     * Keeps the last non-zero selection's track id, because choosing index 0 leaves it unchanged.
     */
    public int selectedTrackId = -1;
    public int selectedIndex = 0;

    public CaptionSelector(@NonNull ResourceProvider context, @NonNull PlaybackSession display, @NonNull PlayerConfig config, com.longtailvideo.jwplayer.f.c.a_2 listener, String selectedLabel) {
        this.display = display;
        this.listener = listener;
        this.selectedLabel = selectedLabel;
        captions = new ArrayList<>();
        trackIds = new IntKeyedArray<>();
        this.context = context;
        this.config = config;
    }

    public final void selectCaption(int index) {
        // Negative or too-large indexes change nothing and skip the listener.
        if (index >= 0) {
            ArrayList captionList = captions;
            if (index < captionList.size()) {
                selectedIndex = index;
                PlaybackSession display = this.display;
                // index 0 is the "off" entry
                if (index == 0) {
                    display.captionsShown = false;
                    selectedLabel = context.appContext.getString(LicenseStrings.jwplayer_off);
                    display.selectTrack(2, -1);
                } else {
                    // track id stored for this index, -1 when absent or deleted
                    Object trackId = -1;
                    IntKeyedArray<Integer> ids = this.trackIds;
                    int[] keys = ids.keys;
                    int slot = app.search.BinarySearch.indexOf(ids.size, index, keys);
                    if (slot >= 0) {
                        Object stored = ids.values[slot];
                        if (stored != SparseMarkers.DELETED) {
                            trackId = stored;
                        }
                    }
                    // An index with no live entry selects track -1, e.g. index 3 when trackIds has
                    // no key 3.
                    selectedTrackId = (Integer) trackId;
                    selectedLabel = ((Caption) captionList.get(index)).getLabel();
                    display.selectTrack(2, selectedTrackId);
                    display.captionsShown = true;
                }
                // Both branches reach this, so the listener hears of every valid change.
                int position = selectedIndex;
                listener.a(position);
            }
        }
    }
}
