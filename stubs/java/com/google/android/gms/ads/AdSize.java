// Stand-in for the Google Mobile Ads banner size (part of the ads stand-in): a width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {
    private final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
