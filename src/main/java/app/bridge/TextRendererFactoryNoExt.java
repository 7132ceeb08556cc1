/*
 * Renderers factory used on the offline path, with extension mode 0. It appends the given
 * TextRenderer after the default video renderers.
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

public final class TextRendererFactoryNoExt extends DefaultRenderersFactory {
    public final TextRenderer renderer;

    public TextRendererFactoryNoExt(Context context, TextRenderer textRenderer) {
        super(context);
        this.renderer = textRenderer;
    }

    /**
     * The appended renderer is the one PlayerController built with its CallbackHandler output on
     * the main looper.
     */
    @Override
    public final void buildVideoRenderers(Context context, int mode, MediaCodecSelector codecSelector, boolean playClearContent, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList<Renderer> out) {
        super.buildVideoRenderers(context, mode, codecSelector, playClearContent, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
        out.add(this.renderer);
    }
}
