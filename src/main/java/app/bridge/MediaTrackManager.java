/*
 * Keeps the quality levels and audio tracks known for one player instance and pushes changes to
 * the script side through the bridge. updateAudioTracks rebuilds audioTracks from the player's
 * formats, waiting briefly if the player has no audio format yet. selectTrack applies a quality,
 * audio or caption choice, by kind 0, 1 or 2, on the player adapter or the caption selector.
 * selectedIndices holds the current quality playlist position and audio track position, and
 * findQualityLevel maps a player Format back onto a stored quality level.
 */
package app.bridge;

import app.animation.MultiCallback;

import app.lambdas.EventListener2;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.media3.common.Format;

import com.jwplayer.api.json.converters.AudioTrackConverter;
import com.jwplayer.api.json.converters.QualityLevelConverter;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.audio.AudioTrack;

import app.di.PlayerEventBridge;

import app.jwplayer.JsBridgeHost;

import app.captions.CaptionSelector;

import scripting.ScriptExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

import util.MediaTypeUtil;

import resources.ResourceProvider;

import strings.LicenseStrings;

import tasks.DeferredAction;

import org.json.JSONArray;

public final class MediaTrackManager {

    /**
     * Codec strings are matched exactly against Format.codecs. Formats with these codecs are left
     * out of audioTracks but still count toward the player's format indices.
     */
    public static final ArrayList<String> excludedCodecs;

    public final QualityLevelConverter qualityLevelConverter;
    public final AudioTrackConverter audioTrackConverter;

    @NonNull
    public final JsBridgeHost jsBridge;

    @NonNull
    public final CaptionSelector textTrackSelector;

    public ShapeSet playerAdapter;

    public final String instanceId;
    public final String autoLabel;
    public final LinkedList<QualityLevel> qualityLevels;
    public final LinkedList<AudioTrack> audioTracks;
    /**
     * Slot 0 is the selected quality's playlist position and slot 1 the selected position in
     * audioTracks; -1 means none.
     */
    public final int[] selectedIndices;
    public boolean initialized;
    public final String unknownTrackLabel;

    public final Handler handler;
    public int retryCount;

    static {
        excludedCodecs = new ArrayList<String>() {
            {
                add("opus");
            }
        };
    }

    public MediaTrackManager(ShapeSet playerAdapter, @NonNull JsBridgeHost jsBridge, String instanceId, @NonNull CaptionSelector textTrackSelector, ResourceProvider resourceProvider, Handler handler) {
        this.initialized = false;
        this.qualityLevels = new LinkedList<>();
        this.audioTracks = new LinkedList<>();
        this.selectedIndices = new int[]{-1, -1};
        this.qualityLevelConverter = new QualityLevelConverter();
        this.audioTrackConverter = new AudioTrackConverter();
        this.retryCount = 0;
        this.textTrackSelector = textTrackSelector;
        this.playerAdapter = playerAdapter;
        this.jsBridge = jsBridge;
        this.instanceId = instanceId;
        this.autoLabel = resourceProvider.context.getString(LicenseStrings.jwplayer_auto);
        this.unknownTrackLabel = resourceProvider.context.getString(LicenseStrings.jwplayer_unknown_audiotrack);
        this.handler = handler;
    }

    /**
     * Returns the first stored level with the format's width, height and bitrate, or null. The
     * format's bitrate is averageBitrate when positive, else peakBitrate: with averageBitrate -1
     * and peakBitrate 800000, a level needs bitrate 800000 to match.
     */
    public final QualityLevel findQualityLevel(Format format) {
        Iterator<QualityLevel> it = this.qualityLevels.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            QualityLevel next = it.next();
            if (next.getWidth() == format.width && next.getHeight() == format.height) {
                int g = format.averageBitrate > 0 ? format.averageBitrate : format.peakBitrate;
                if (next.getBitrate() == g) {
                    return next;
                }
            }
        }
    }

    /**
     * i selects the kind (0 quality, 1 audio, 2 captions) and i2 is a position in the matching
     * list. Any other kind does nothing, and so does a quality position at or past the list size.
     */
    public final void selectTrack(int i, int i2) {
        int i3;
        int[] iArr = this.selectedIndices;
        if (i == 0) {
            LinkedList<QualityLevel> linkedList = this.qualityLevels;
            if (linkedList.size() > i2) {
                int playlistPosition = linkedList.get(i2).getPlaylistPosition();
                this.playerAdapter.applySelection(0, playlistPosition);
                // The player takes the level's playlist position, not i2, and that position is
                // what slot 0 stores.
                iArr[0] = playlistPosition;
                // Scripts receive the full level list and the requested position i2 under the
                // quoted event name 'qualityChanged'.
                JSONArray jsonArray = this.qualityLevelConverter.toJsonArray(linkedList);
                PlayerEventBridge playerEventBridge = (PlayerEventBridge) this.jsBridge;
                String sb2 = MultiCallback.appendAll(new StringBuilder("'"), this.instanceId, "'");
                String jSONArray = jsonArray.toString();
                String valueOf = String.valueOf(i2);
                ((ScriptExecutor) playerEventBridge.bridge).call("'qualityChanged'", sb2, jSONArray, valueOf);
                // A visual quality event with reason API follows only when the level has a real
                // playlist position.
                if (playlistPosition != -1) {
                    playerEventBridge.sendVisualQuality(this.instanceId, false, linkedList.get(i2), VisualQualityEvent.Reason.API.name());
                    return;
                }
                return;
            }
        }
        if (i == 1) {
            // i2 must be a valid position in audioTracks. The player's audio formats are searched
            // for the first one with the same language and whose MIME type, minus its audio/
            // prefix, equals the track's group id. With no match, i2 itself is used as the format
            // index.
            ArrayList c2 = this.playerAdapter.getFormats(1);
            AudioTrack audioTrack = this.audioTracks.get(i2);
            int i4 = 0;
            while (true) {
                if (i4 >= c2.size()) {
                    i3 = i2;
                    break;
                }
                Format format = (Format) c2.get(i4);
                if (Objects.equals(audioTrack.getLanguage(), format.language) && Objects.equals(audioTrack.getGroupId(), format.sampleMimeType.replace("audio/", ""))) {
                    i3 = i4;
                    break;
                }
                i4++;
            }
            this.playerAdapter.applySelection(1, i3);
            // Here index 1 holds the position in audioTracks, as updateAudioTracks also stores.
            iArr[1] = i2;
            return;
        }
        if (i == 2) {
            this.textTrackSelector.selectCaption(i2);
        }
    }

    /**
     * Rebuilds audioTracks from the player's audio formats and reports them to scripts together
     * with the position of the one now playing.
     */
    public final void updateAudioTracks(ArrayList list) {
        Format audioFormat = this.playerAdapter.player.getAudioFormat();
        int i;
        matched:
        {
            if (audioFormat != null) {
                for (i = 0; i < list.size(); i++) {
                    Format format = (Format) list.get(i);
                    // The playing format is the first list entry equal to the player's audio
                    // format in bitrates, sample rate, id, label, codecs, MIME type and language.
                    // If none matches, or there is no audio format, index 0 is taken.
                    if (format.averageBitrate == audioFormat.averageBitrate && format.peakBitrate == audioFormat.peakBitrate && format.sampleRate == audioFormat.sampleRate && MediaTypeUtil.areEqual(format.id, audioFormat.id) && MediaTypeUtil.areEqual(format.label, audioFormat.label) && MediaTypeUtil.areEqual(format.codecs, audioFormat.codecs) && MediaTypeUtil.areEqual(format.sampleMimeType, audioFormat.sampleMimeType) && MediaTypeUtil.areEqual(format.language, audioFormat.language)) {
                        break matched;
                    }
                }
            }
            i = 0;
        }
        // The player has no audio format yet: try again shortly.
        if (this.playerAdapter.player.getAudioFormat() == null && this.retryCount < 2) {
            // The same list is handed back through a DeferredAction after 200 ms, while retryCount
            // is under 2.
            DeferredAction action = new DeferredAction(25, this, list);
            this.handler.postDelayed(action, 200L);
            return;
        }
        ShapeSet linearAd = this.playerAdapter;
        // The adapter keeps the index into the unfiltered format list.
        linearAd.selectedAudioIndex = i;
        int[] iArr = this.selectedIndices;
        // Reset so that slot 1 stays -1 if the playing format is filtered out below.
        iArr[1] = -1;
        LinkedList<AudioTrack> linkedList = this.audioTracks;
        linkedList.clear();
        for (int i2 = 0; i2 < list.size(); i2++) {
            Format format = (Format) list.get(i2);
            String str = format.label;
            // Label order is the format label, else a name built from the language, else the
            // format id, else the unknown-track text.
            if (str == null) {
                String str2 = this.unknownTrackLabel;
                String str3 = format.language;
                if (str3 != null) {
                    str = EventListener2.languageLabel(str3, str2);
                } else {
                    String str4 = format.id;
                    str = str4 != null ? str4 : str2;
                }
            }
            // The group id is the MIME type without audio/, so audio/mp4a-latm gives mp4a-latm,
            // the same form selectTrack compares against.
            AudioTrack audioTrack = new AudioTrack(str, format.language, format.sampleMimeType.replace("audio/", ""), i2 == i, true);
            if (!excludedCodecs.contains(format.codecs)) {
                if (i2 == i) {
                    // Slot 1 gets the position in the filtered list. With formats aac-en, an
                    // opus-coded en and aac-fr, and the playing index 2, the opus one is skipped
                    // and slot 1 becomes 1.
                    iArr[1] = linkedList.size();
                }
                linkedList.add(audioTrack);
            }
        }
        // Scripts get the track list as JSON, with slot 1 as the selected position, under
        // 'audioTracks'.
        JSONArray jsonArray = this.audioTrackConverter.toJsonArray(linkedList);
        int i3 = iArr[1];
        PlayerEventBridge playerEventBridge = (PlayerEventBridge) this.jsBridge;
        String sb2 = MultiCallback.appendAll(new StringBuilder("'"), this.instanceId, "'");
        String jSONArray = jsonArray.toString();
        String valueOf = String.valueOf(i3);
        ((ScriptExecutor) playerEventBridge.bridge).call("'audioTracks'", sb2, jSONArray, valueOf);
    }
}
