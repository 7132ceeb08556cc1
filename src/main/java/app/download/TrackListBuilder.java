/*
 * Turns the tracks of one Media3 type into DownloadOption entries for a download choice. Video
 * entries get a height and bitrate label; audio and text entries get a label from a fallback chain
 * ending in the default label given at construction.
 */
package app.download;

import app.download2.DownloadOption;
import app.lambdas.PlayerScreen;

import androidx.media3.common.Format;
import androidx.media3.common.Tracks;

import com.jwplayer.pub.api.offline.MediaDownloadType;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrackListBuilder {
    public final String defaultAudioLabel;
    public final String defaultTextLabel;

    /**
     * The two defaults are the last fallback for audio and text labels, and are also passed to
     * languageLabel.
     */
    public TrackListBuilder(String audioLabel, String textLabel) {
        this.defaultAudioLabel = audioLabel;
        this.defaultTextLabel = textLabel;
    }

    public final ArrayList buildTrackItems(Tracks tracks, int trackType) {
        String label;
        ArrayList arrayList = new ArrayList();
        Iterator it = tracks.groups.iterator();
        while (it.hasNext()) {
            Tracks.Group group = (Tracks.Group) it.next();
            // Only groups whose type equals trackType are read; a trackType other than 1, 2 or 3
            // adds nothing, even when groups match.
            if (group.mediaTrackGroup.type == trackType) {
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    Format format = group.getTrackFormat(trackIndex);
                    // 2, 1 and 3 are Media3's video, audio and text track types, matching the
                    // VIDEO, AUDIO and TEXT options built below.
                    if (trackType == 2) {
                        // Tracks with a negative height, such as Format.NO_VALUE (-1) for an
                        // unknown height, are skipped; height 0 is kept.
                        if (format.height >= 0) {
                            int height = format.height;
                            int bitrate = format.bitrate;
                            // Integer division truncates: height 720 with bitrate 2499999 gives
                            // "720p (2499kbps)" and the value "2499999"; an unknown bitrate of -1
                            // gives "(0kbps)" and "-1".
                            arrayList.add(new DownloadOption(height + "p (" + (bitrate / 1000) + "kbps)", String.valueOf(bitrate), MediaDownloadType.VIDEO, group.mediaTrackGroup, trackIndex));
                        }
                    } else if (trackType == 1) {
                        // Label order is format.label, then languageLabel of the language, then
                        // format.id, then the default audio label; for example a null label and
                        // language with id "a1" gives "a1".
                        String formatLabel = format.label;
                        if (formatLabel == null) {
                            String fallback = this.defaultAudioLabel;
                            String language = format.language;
                            if (language != null) {
                                label = PlayerScreen.languageLabel(language, fallback);
                            } else {
                                label = format.id;
                                if (label == null) {
                                    label = fallback;
                                }
                            }
                        } else {
                            label = formatLabel;
                        }
                        // The value is the bitrate as text, so an unknown bitrate becomes "-1".
                        arrayList.add(new DownloadOption(label, String.valueOf(format.bitrate), MediaDownloadType.AUDIO, group.mediaTrackGroup, trackIndex));
                    } else if (trackType == 3) {
                        // Same fallback chain as for audio, ending in the default text label.
                        String formatLabel = format.label;
                        if (formatLabel == null) {
                            String fallback = this.defaultTextLabel;
                            String language = format.language;
                            if (language != null) {
                                label = PlayerScreen.languageLabel(language, fallback);
                            } else {
                                label = format.id;
                                if (label == null) {
                                    label = fallback;
                                }
                            }
                        } else {
                            label = formatLabel;
                        }
                        arrayList.add(new DownloadOption(label, String.valueOf(format.bitrate), MediaDownloadType.TEXT, group.mediaTrackGroup, trackIndex));
                    }
                }
            }
        }
        // A raw ArrayList of DownloadOption in group order, then track index; it is empty when
        // nothing matches.
        return arrayList;
    }
}
