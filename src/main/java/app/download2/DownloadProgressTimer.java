package app.download2;

import android.os.CountDownTimer;

import androidx.media3.exoplayer.offline.Download;

import com.jwplayer.pub.api.offline.MediaDownloadResultListener;

/**
 * Reports the progress of a running download to its listener on every tick and stops
 * itself once the download or the listener is gone.
 */
public final class DownloadProgressTimer extends CountDownTimer {
    /**
     * Set by the creator after construction. The timer cancels itself on the first tick where this
     * or resultListener is null.
     */
    public Download download;
    public MediaDownloadResultListener resultListener;

    public DownloadProgressTimer(long j, long j2) {
        super(j, j2);
    }

    @Override
    public final void onFinish() {
        this.download = null;
        this.resultListener = null;
    }

    @Override
    public final void onTick(long j) {
        // Both fields are read into locals once, so the null checks and the listener call use the
        // same objects.
        Download download2 = this.download;
        if (download2 != null) {
            MediaDownloadResultListener mediaDownloadResultListener = this.resultListener;
            if (mediaDownloadResultListener != null) {
                mediaDownloadResultListener.onDownloadUpdate(download2.request.id, download2.getPercentDownloaded());
                return;
            }
        }
        // The timer stops as soon as either reference is missing, and it drops both so nothing is
        // reported again.
        cancel();
        this.resultListener = null;
        this.download = null;
    }
}
