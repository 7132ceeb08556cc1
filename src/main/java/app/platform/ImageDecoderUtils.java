package app.platform;

import android.graphics.ImageDecoder;

/**
 * Utility for ImageDecoder API compatibility operations.
 */
public final class ImageDecoderUtils {

    /**
     * Makes the decoder allocate bitmaps in software memory.
     */
    public static void useSoftwareAllocator(ImageDecoder decoder) {
        // Software bitmaps keep their pixels readable by the CPU, unlike hardware bitmaps.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
