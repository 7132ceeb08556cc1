/*
 * Describes one downloadable track choice: the label, bitrate and type returned through the
 * MediaDownloadOption interface, plus the track group and the index within it that a track
 * selection override needs to select exactly that track. The track fields are public and are read
 * directly by code that casts options back to this class.
 */
package app.download2;

import androidx.media3.common.TrackGroup;

import com.jwplayer.pub.api.offline.MediaDownloadOption;
import com.jwplayer.pub.api.offline.MediaDownloadType;

public final class DownloadOption implements MediaDownloadOption {
    public final String bitrate;
    public final String label;
    public final int trackIndex;
    public final TrackGroup trackGroup;
    public final MediaDownloadType type;

    public DownloadOption(String label, String bitrate, MediaDownloadType type, TrackGroup trackGroup, int trackIndex) {
        this.label = label;
        this.bitrate = bitrate;
        this.type = type;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
    }

    @Override
    public final String getBitrate() {
        return this.bitrate;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final MediaDownloadType getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        return "MediaDownloadOption{label='" + this.label + "', bitrate='" + this.bitrate + "', type=" + this.type + "}";
    }
}
