/*
 * Passes every transfer callback it gets straight through to a DefaultBandwidthMeter supplied at
 * construction, so the meter sees the same initializing, start, byte count and end notifications
 * for each transfer. A null meter is allowed and then simply receives nothing.
 */
package app.media;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.Objects;

import o6.a0_2;
import o6.f_2;
import o6.j_2;

public final class BandwidthTransferListener implements a0_2 {
    /**
     * May be null; each callback copies it into a local and checks that local before forwarding.
     */
    public final DefaultBandwidthMeter bandwidthMeter;

    public BandwidthTransferListener(DefaultBandwidthMeter bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final void onBytesTransferred(f_2 source, j_2 dataSpec, boolean isNetwork, int bytesTransferred) {
        DefaultBandwidthMeter meter = bandwidthMeter;
        if (meter != null) {
            meter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
        }
    }

    @Override
    public final void onTransferEnd(f_2 source, j_2 dataSpec, boolean isNetwork) {
        DefaultBandwidthMeter meter = bandwidthMeter;
        if (meter != null) {
            meter.onTransferEnd(source, dataSpec, isNetwork);
        }
    }

    @Override
    public final void onTransferInitializing(f_2 source, j_2 dataSpec, boolean isNetwork) {
        DefaultBandwidthMeter meter = bandwidthMeter;
        if (meter != null) {
            meter.onTransferInitializing(source, dataSpec, isNetwork);
        }
    }

    @Override
    public final void onTransferStart(f_2 source, j_2 dataSpec, boolean isNetwork) {
        DefaultBandwidthMeter meter = bandwidthMeter;
        if (meter != null) {
            meter.onTransferStart(source, dataSpec, isNetwork);
        }
        Objects.toString(dataSpec.a);
        String.valueOf(dataSpec.a);
    }
}
