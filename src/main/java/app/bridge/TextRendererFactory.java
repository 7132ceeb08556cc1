/*
 * Renderers factory for network playback that appends one TextRenderer, supplied by the caller,
 * after the default video renderers.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

public final class TextRendererFactory extends DefaultRenderersFactory {
    public final TextRenderer renderer;

    public TextRendererFactory(Context context, TextRenderer textRenderer) {
        super(context);
        this.renderer = textRenderer;
    }

    /**
     * The default video renderers are added first, so the custom text renderer follows right after
     * them. The same instance is added on every call.
     */
    @Override
    public final void buildVideoRenderers(Context context, int mode, MediaCodecSelector codecSelector, boolean playClearContent, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList<Renderer> out) {
        super.buildVideoRenderers(context, mode, codecSelector, playClearContent, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
        out.add(this.renderer);
    }
}
