/*
 * Turns the result of a DownloadHelper preparation into either a license fetch or a failure report
 * for the media downloader. LicensePrepareCallback is the helper's callback. On success it finds
 * the DRM format and scans that format's init data entries in order. At the first entry that
 * passes the check, it starts a LicenseDownloadTask built from the format, the media item's DRM
 * configuration, the data source factory and the stored callback. Each failure path logs under one
 * tag and calls the downloader's result listener. The callback and mediaItem fields are read
 * inside onPrepared, so both must be assigned before preparation ends.
 */
package app.drm.download;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.offline.DownloadHelper;

import app.download.TrackFormatFinder;
import app.download2.MediaDownloader.PrepareCallback.OuterRef;

import httpsource.DataSourceFactoryProvider;

import java.io.IOException;

import medialog.MediaLog;

public final class LicenseDownloader {
    public final DataSourceFactoryProvider.SourceFactory dataSourceFactory;
    public final DefaultRenderersFactory renderersFactory;
    /**
     * Not set by the constructor. Both onPrepared and onPrepareError dereference it, so it has to
     * be assigned before the helper reports back.
     */
    public OuterRef callback;
    /**
     * Holds the task started by the latest successful onPrepared; each success replaces it.
     */
    public LicenseDownloadTask downloadTask;
    /**
     * Read only on the success path, where its DRM configuration goes into the new task.
     */
    public MediaItem mediaItem;

    public static final class LicensePrepareCallback implements DownloadHelper.Callback {
        public final LicenseDownloader licenseDownloader;

        public LicensePrepareCallback(LicenseDownloader licenseDownloader) {
            this.licenseDownloader = licenseDownloader;
        }

        @Override
        public final void onPrepared(DownloadHelper downloadHelper) {
            // Null means no DRM format was found in the prepared content, which is reported as an
            // unsupported operation rather than as an I/O error.
            Format formatFindDrmFormat = TrackFormatFinder.findDrmFormat(downloadHelper);
            if (formatFindDrmFormat == null) {
                MediaLog.log("LicenseFetcher", "No DRM init data found");
                OuterRef outerRef = this.licenseDownloader.callback;
                UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException(
                        "No DRM init data found");
                outerRef.prepareCallback.mediaDownloader.resultListener.onMediaDownloadFailed(unsupportedOperationException);
                return;
            }
            // Only a license whose scheme data is in the manifest can be fetched.
            int index = 0;
            // Checks entries 0 to count-1 and stops at the first one whose check returns true. For
            // example, with count 3 and only entry 1 passing, entry 0 fails, index becomes 1 and
            // the task starts. The task receives the whole format, not the matching entry. With
            // count 0 the else branch runs at once.
            while (true) {
                DrmInitData drmInitData = formatFindDrmFormat.q;
                int count = drmInitData.e;
                LicenseDownloader licenseDownloader = this.licenseDownloader;
                if (index < count) {
                    if (drmInitData.b[index].c()) {
                        // The task is kept in the downloader's field before execute, so it stays
                        // reachable from there while it runs.
                        licenseDownloader.downloadTask = new LicenseDownloadTask(formatFindDrmFormat,
                                licenseDownloader.mediaItem.b.c, licenseDownloader.dataSourceFactory,
                                licenseDownloader.callback);
                        // execute runs doInBackground off the main thread and onPrepared returns
                        // right away; the outcome arrives later through the task's own callbacks.
                        licenseDownloader.downloadTask.execute(new Void[0]);
                        return;
                    }
                    index++;
                } else {
                    // Reached only after every entry has failed the check.
                    MediaLog.log("LicenseFetcher",
                            "Downloading content where DRM scheme data is not located in the manifest is not supported");
                    OuterRef outerRef2 = licenseDownloader.callback;
                    UnsupportedOperationException unsupportedOperationException2 = new UnsupportedOperationException(
                            "Downloading content where DRM scheme data is not located in the manifest is not supported");
                    outerRef2.prepareCallback.mediaDownloader.resultListener
                            .onMediaDownloadFailed(unsupportedOperationException2);
                    return;
                }
            }
        }

        @Override
        public final void onPrepareError(DownloadHelper downloadHelper, IOException iOException) {
            // Only the log text depends on the live-content case; the listener always receives the
            // original IOException.
            boolean z = iOException instanceof DownloadHelper.LiveContentUnsupportedException;
            String str = "Failed to start download";
            if (z) {
                str = "Downloading live content unsupported";
            }
            MediaLog.log("LicenseFetcher", str, iOException);
            OuterRef outerRef = this.licenseDownloader.callback;
            outerRef.prepareCallback.mediaDownloader.resultListener.onMediaDownloadFailed(iOException);
        }
    }

    public LicenseDownloader(DataSourceFactoryProvider.SourceFactory sourceFactory,
            DefaultRenderersFactory defaultRenderersFactory) {
        this.dataSourceFactory = sourceFactory;
        this.renderersFactory = defaultRenderersFactory;
    }
}
