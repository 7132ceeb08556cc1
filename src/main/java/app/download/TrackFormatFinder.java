/*
 * Finds the first track Format that carries DRM init data in a DownloadHelper, scanning periods,
 * renderers, track groups and tracks in index order.
 */
package app.download;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

public final class TrackFormatFinder {

    public static Format findDrmFormat(DownloadHelper downloadHelper) {
        // The helper must already be prepared for getPeriodCount and getMappedTrackInfo to answer;
        // the scan stops at the first match, so with several protected tracks the earliest in this
        // order wins.
        for (int periodIndex = 0; periodIndex < downloadHelper.getPeriodCount(); periodIndex++) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex);
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        Format format = trackGroup.getFormat(trackIndex);
                        if (format.drmInitData != null) {
                            return format;
                        }
                    }
                }
            }
        }
        // Reached when no track has drmInitData, including when there are zero periods.
        return null;
    }
}
