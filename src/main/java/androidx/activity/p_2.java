/*
 * Gathers one-line static wrappers, each forwarding its arguments unchanged to a single platform
 * call on media codecs, telephony signal strength, render nodes or windows.
 */
package androidx.activity;

import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.view.Window;

import java.util.List;

public final class p_2 {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint c(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static List g(SignalStrength strength) {
        // Returns only the WCDMA entries among the per-cell strengths, which may be an empty list.
        return strength.getCellSignalStrengths(CellSignalStrengthWcdma.class);
    }

    public static void j(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void k(RenderNode node, boolean clipToBounds) {
        node.setClipToBounds(clipToBounds);
    }

    public static void p(Window window) {
        // Contrast enforcement is always switched off; no parameter can turn it back on.
        window.setStatusBarContrastEnforced(false);
    }

    public static void t(RenderNode node, float pivotX) {
        node.setPivotX(pivotX);
    }
}
