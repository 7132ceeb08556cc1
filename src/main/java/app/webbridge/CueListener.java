/*
 * Receives a list of cue markers as one batch.
 */
package app.webbridge;

import com.jwplayer.pub.api.media.markers.CueMarker;

import java.util.List;

public interface CueListener {
    void onCues(List<CueMarker> list);
}
