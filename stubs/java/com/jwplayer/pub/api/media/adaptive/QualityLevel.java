// Stand-in for the JW Player SDK's com.jwplayer.pub.api.media.adaptive.QualityLevel: one rendition of an
// adaptive stream (its label, bitrate and size).
package com.jwplayer.pub.api.media.adaptive;

public class QualityLevel {
    private final String label;
    private final int bitrate;
    private final int width;
    private final int height;

    public QualityLevel(String label, int bitrate, int width, int height) {
        this.label = label;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public String getLabel() {
        return label;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
