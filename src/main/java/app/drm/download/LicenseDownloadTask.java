/*
 * Fetches an offline Widevine license for one format on a background thread, then reports the
 * result to the media downloader reached through the held callback. doInBackground builds a
 * license helper from the DRM configuration and data source factory. It stores either the license
 * bytes or the DRM session exception in fields and releases the helper on both paths.
 * onPostExecute runs on the main thread and reads those fields. An exception is sent to the result
 * listener as a failure; otherwise the bytes become the downloader's key set id and the download
 * goes ahead. Cancellation reports an InterruptedException failure instead.
 */
package app.drm.download;

import android.os.AsyncTask;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import app.download2.MediaDownloader;
import app.download2.MediaDownloader.PrepareCallback.OuterRef;

import httpsource.DataSourceFactoryProvider;

public final class LicenseDownloadTask extends AsyncTask<Void, Void, Void> {
    public final Format format;
    public final MediaItem.DrmConfiguration mediaItem;
    public final DataSourceFactoryProvider.SourceFactory dataSourceFactory;
    public final OuterRef callback;
    /**
     * Set only when downloadLicense returns normally; it stays null when the call throws.
     */
    public byte[] licenseBytes;
    /**
     * Set only when downloadLicense throws. onPostExecute checks this field first, so a non-null
     * value always means failure.
     */
    public DrmSession.DrmSessionException exception;

    public LicenseDownloadTask(Format format, MediaItem.DrmConfiguration drmConfiguration,
            DataSourceFactoryProvider.SourceFactory sourceFactory, OuterRef outerRef) {
        this.format = format;
        this.mediaItem = drmConfiguration;
        this.dataSourceFactory = sourceFactory;
        this.callback = outerRef;
    }

    @Override
    public final Void doInBackground(Void[] voidArr) {
        final MediaItem.DrmConfiguration drmConfiguration = this.mediaItem;
        // A new helper is built for each task, with a fresh event dispatcher that has no listeners
        // added in this code.
        OfflineLicenseHelper newWidevineInstance = OfflineLicenseHelper.newWidevineInstance(
                drmConfiguration.b.toString(),
                drmConfiguration.f,
                this.dataSourceFactory, drmConfiguration.c, new DrmSessionEventListener.EventDispatcher());
        try {
            this.licenseBytes = newWidevineInstance.downloadLicense(this.format);
            return null;
        } catch (DrmSession.DrmSessionException e) {
            this.exception = e;
            return null;
        } finally {
            // Runs after both the return and the catch, so the helper is released whichever path
            // doInBackground takes.
            newWidevineInstance.release();
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        DrmSession.DrmSessionException drmSessionException = this.exception;
        OuterRef outerRef = this.callback;
        // The failure branch returns before keySetId is written, so a failed fetch leaves the
        // downloader's field as it was.
        if (drmSessionException != null) {
            outerRef.prepareCallback.mediaDownloader.resultListener
                    .onMediaDownloadFailed(drmSessionException);
            return;
        }
        byte[] bArr = this.licenseBytes;
        MediaDownloader mediaDownloader = outerRef.prepareCallback.mediaDownloader;
        // The bytes are stored on the downloader before the next call. startDownloadOrShowOptions
        // receives only the downloader and the context, so any license it uses must come from this
        // field.
        mediaDownloader.keySetId = bArr;
        MediaDownloader.startDownloadOrShowOptions(mediaDownloader, outerRef.prepareCallback.context);
    }

    @Override
    public final void onCancelled() {
        // AsyncTask calls onCancelled instead of onPostExecute for a cancelled task, so this is
        // the only report in that case. The exception is created and passed to the listener, not
        // thrown.
        super.onCancelled();
        InterruptedException interruptedException = new InterruptedException(
                "Offline license download was interrupted");
        this.callback.prepareCallback.mediaDownloader.resultListener
                .onMediaDownloadFailed(interruptedException);
    }
}
