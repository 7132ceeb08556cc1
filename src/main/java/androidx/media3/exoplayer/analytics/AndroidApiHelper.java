/*
 * Static wrappers, each making one call into a newer Android framework API: media metrics
 * builders, window insets, content info, render nodes and view translation. Only
 * createPlaybackStateEventBuilder and getBottomLeftCorner return a value.
 */
package androidx.media3.exoplayer.analytics;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.translation.TranslationRequestValue;
import android.view.translation.ViewTranslationRequest;

public final class AndroidApiHelper {
    public static PlaybackStateEvent.Builder createPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }
    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        // The position is passed as the literal 3. The framework returns null when the display has
        // no rounded corner at that position, so callers must handle null.
        return windowInsets.getRoundedCorner(3);
    }
    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }
    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
    public static void setStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }
    public static void setTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        // The value is always stored under the fixed "android:text" key, so each call sets the
        // request's text translation value.
        builder.setValue("android:text", translationRequestValue);
    }
}
