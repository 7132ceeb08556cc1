// Bridge: q9.r_2 stands for coil.decode.GifDecoder (coil-gif 2.7.0), the GIF decoder that runs on every
// Android release the app supports (ImageDecoderDecoder needs API 28); a_2 is its Factory, and a_2's int is
// enforceMinimumFrameDelay (0 = false).
package q9;

import coil.ImageLoader;
import coil.decode.Decoder;
import coil.decode.GifDecoder;
import coil.fetch.SourceResult;
import coil.request.Options;

public final class r_2 {
    private r_2() {
    }

    public static final class a_2 implements Decoder.Factory {
        private final GifDecoder.Factory factory;

        public a_2(int enforceMinimumFrameDelay) {
            factory = new GifDecoder.Factory(enforceMinimumFrameDelay != 0);
        }

        @Override
        public Decoder create(SourceResult result, Options options, ImageLoader imageLoader) {
            return factory.create(result, options, imageLoader);
        }
    }
}
