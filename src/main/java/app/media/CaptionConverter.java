/*
 * Turns a player Caption into a Media3 subtitle configuration in one static call: the caption file
 * becomes the URI, the MIME type is guessed from the file name, and the default flag and label are
 * carried across.
 */
package app.media;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.d0_2;

import com.jwplayer.api.b.a.h_2;
import com.jwplayer.pub.api.media.captions.Caption;

public final class CaptionConverter {
    public static final h_2 gson = new h_2();

    public static MediaItem.SubtitleConfiguration toSubtitleConfig(Caption caption) {
        MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(caption.getFile()));
        // Sideloaded captions are identified by their serialized form
        builder.g = "SIDELOADED" + gson.toJson(caption);

        String file = caption.getFile();
        // Stays empty when the file is null, empty or has no known extension. Matching uses
        // contains and is checked in order, so "subs.srt.vtt" yields text/vtt.
        String mime = "";
        // Infer the subtitle MIME type from the file extension
        if (file != null && !file.isEmpty()) {
            if (file.contains(".vtt")) {
                mime = "text/vtt";
            } else if (file.contains(".srt") || file.contains(".txt")) {
                mime = "application/x-subrip";
            } else if (file.contains(".xml") || file.contains(".dfxp")) {
                mime = "application/ttml+xml";
            }
        }
        builder.b = d0_2.o(mime);
        builder.d = caption.isDefault() ? 1 : 4;
        builder.f = caption.getLabel();
        builder.c = null;
        return new MediaItem.SubtitleConfiguration(builder);
    }
}
