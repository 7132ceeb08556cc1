/*
 * Static one-line wrappers around Android platform builders and views, covering playback metrics,
 * track change events, content info, window rounded corners, scroll capture targets and surface
 * transactions. Each method applies a single platform call to the object it receives and returns
 * the result where the platform returns one.
 */
package androidx.media3.exoplayer.analytics;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.SurfaceControl;
import android.view.WindowInsets;

import androidx.compose.ui.platform.AndroidComposeView;

public final class y0_2 {

    public static PlaybackMetrics.Builder b(PlaybackMetrics.Builder builder) {
        // Every metrics builder passed through here gets the same fixed player name.
        return builder.setPlayerName("ExoPlayerLib");
    }

    public static ContentInfo.Builder c(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static RoundedCorner d(WindowInsets windowInsets) {
        // Returns the top-right corner, or null when the display reports no rounded corner there.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static ScrollCaptureTarget e(
            AndroidComposeView view, Rect localVisibleRect, Point positionInWindow, ScrollCaptureCallback callback) {
        // The rect is in the view's local coordinates and the point is the view's position in its
        // window.
        return new ScrollCaptureTarget(view, localVisibleRect, positionInWindow, callback);
    }

    public static void h(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static void j(TrackChangeEvent.Builder builder) {
        // Marks the track as off; the builder's other fields stay as they were set.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void k(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }

    public static void l(
            AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        // The transaction is applied together with the next frame drawn for this surface, not at
        // once.
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }
}
