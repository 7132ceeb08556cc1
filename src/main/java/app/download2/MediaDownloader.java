/*
 * Drives a media3 offline download from a prepared DownloadHelper to an add request for
 * OfflineDownloadService, and reports through a MediaDownloadResultListener. mediaItemHolder,
 * resultListener and downloadHelper must be set before preparation finishes, because they are read
 * without null checks. PrepareCallback.onPrepared then fetches a license, fails, or calls
 * startDownloadOrShowOptions. That method either queues the whole stream or hands track options to
 * the listener, whose choice comes back through applyTrackSelection. Because the instance is
 * registered as a DownloadManager listener, it also runs a half-second progress timer while a
 * download is in progress.
 */
package app.download2;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import com.google.common.collect.ImmutableList;
import com.jwplayer.api.b.a.t_2;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.offline.MediaDownloadOption;
import com.jwplayer.pub.api.offline.MediaDownloadResultListener;
import com.jwplayer.pub.api.offline.OfflineDownloadService;

import datasource.DataSourceFactoryProvider;

import app.download.TrackFormatFinder;
import app.download.TrackListBuilder;

import app.drm.download.LicenseDownloader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import mediautil.MediaLog;

public final class MediaDownloader implements DownloadManager.Listener {
    // Track types (video, audio) whose presence makes it worth offering a choice of options.
    public static final ImmutableList<Integer> TRACK_TYPES_FOR_DIALOG = ImmutableList.of(2, 1);

    public final TrackListBuilder trackOptionsFactory;
    public final DefaultRenderersFactory rendererHelper;
    public final LicenseDownloader drmHelper;
    @NonNull
    public final DownloadManager downloadManager;
    public final DataSourceFactoryProvider.Factory dataSourceFactory;

    public MediaItem mediaItemHolder;
    public MediaDownloadResultListener resultListener;

    public MediaDownloader(
            DefaultRenderersFactory rendererHelper,
            DataSourceFactoryProvider.Factory dataSourceFactory,
            TrackFormatFinder trackFormatFinder,
            LicenseDownloader drmHelper,
            DownloadManager downloadManager,
            t_2 jsonSerializer,
            TrackListBuilder trackOptionsFactory
    ) {
        this.rendererHelper = rendererHelper;
        this.dataSourceFactory = dataSourceFactory;
        this.drmHelper = drmHelper;
        this.downloadManager = downloadManager;
        this.jsonSerializer = jsonSerializer;
        this.trackOptionsFactory = trackOptionsFactory;
        // From here on, onDownloadChanged fires for every download this manager handles, not only
        // for those started through this instance.
        this.downloadManager.addListener(this);
    }

    /**
     * Attached to each request through copyWithKeySetId in startDownload, with whatever value it
     * holds at that moment.
     */
    public byte[] keySetId;
    public DownloadHelper downloadHelper;
    public final t_2 jsonSerializer;
    public DownloadProgressTimer progressTimer;

    /**
     * With zero periods, the whole stream is queued and the helper released. Otherwise only period
     * 0 is inspected. As soon as one group matches TRACK_TYPES_FOR_DIALOG, option lists for video
     * (2), audio (1) and text (3) go to the listener. The helper stays open in that case, since
     * applyTrackSelection later applies the choice and releases it. If no group matches, the whole
     * stream is queued as in the zero-period case.
     */
    public static void startDownloadOrShowOptions(MediaDownloader downloader, Context context) {
        DownloadHelper helper = downloader.downloadHelper;
        if (helper.getPeriodCount() == 0) {
            MediaLog.info("MediaDownloader", "No periods found. Downloading entire stream.");
            downloader.startDownload(context);
            helper.release();
            return;
        }
        Tracks tracks = helper.getTracks(0);
        for (Tracks.Group group : tracks.a) {
            if (TRACK_TYPES_FOR_DIALOG.contains(group.b.c)) {
                TrackListBuilder builder = downloader.trackOptionsFactory;
                List<MediaDownloadOption> videoOptions = builder.buildTrackItems(tracks, 2);
                List<MediaDownloadOption> audioOptions = builder.buildTrackItems(tracks, 1);
                List<MediaDownloadOption> textOptions = builder.buildTrackItems(tracks, 3);
                downloader.resultListener.onDownloadOptionsAvailable(videoOptions, audioOptions, textOptions);
                return;
            }
        }
        MediaLog.info("MediaDownloader", "No dialog content. Downloading entire stream.");
        downloader.startDownload(context);
        helper.release();
    }

    /**
     * The PlaylistItem taken from the media item is serialized to UTF-8 JSON and used as the
     * request's custom data. The request reflects the helper's track selections at call time and
     * is sent with foreground set to false.
     */
    public final void startDownload(Context context) {
        MediaItem mediaItem = this.mediaItemHolder;
        byte[] jsonBytes = this.jsonSerializer.toJson((PlaylistItem) mediaItem.b.h).toString().getBytes(StandardCharsets.UTF_8);
        DownloadRequest request = this.downloadHelper
                .getDownloadRequest(mediaItem.a, jsonBytes)
                .copyWithKeySetId(this.keySetId);
        DownloadService.sendAddDownload(context, OfflineDownloadService.class, request, false);
    }

    /**
     * Does nothing when videoOption or audioOptions is null. textOptions is iterated without a
     * check, and every option must be a DownloadOption, because each is cast to read its track
     * group and index.
     */
    public final void applyTrackSelection(Context context, MediaDownloadOption videoOption, List<MediaDownloadOption> audioOptions, List<MediaDownloadOption> textOptions) {
        if (videoOption == null || audioOptions == null) {
            return;
        }
        DownloadOption vidOpt = (DownloadOption) videoOption;
        TrackSelectionParameters.Builder paramsBuilder = ((TrackSelectionParameters) DownloadHelper.getDefaultTrackSelectorParameters(context)).buildUpon();

        // Enabling audio (1), video (2) and text (3) and clearing their overrides makes the result
        // depend only on the overrides added below, not on defaults or on an earlier pass.
        paramsBuilder.setTrackTypeDisabled(1, false);
        paramsBuilder.setTrackTypeDisabled(2, false);
        paramsBuilder.setTrackTypeDisabled(3, false);

        paramsBuilder.clearOverridesOfType(1);
        paramsBuilder.clearOverridesOfType(2);
        paramsBuilder.clearOverridesOfType(3);

        paramsBuilder.addOverride(new TrackSelectionOverride(vidOpt.trackGroup, vidOpt.trackIndex));

        for (MediaDownloadOption audioItem : audioOptions) {
            DownloadOption audOpt = (DownloadOption) audioItem;
            paramsBuilder.addOverride(new TrackSelectionOverride(audOpt.trackGroup, audOpt.trackIndex));
        }
        for (MediaDownloadOption textItem : textOptions) {
            DownloadOption txtOpt = (DownloadOption) textItem;
            paramsBuilder.addOverride(new TrackSelectionOverride(txtOpt.trackGroup, txtOpt.trackIndex));
        }

        TrackSelectionParameters finalParams = paramsBuilder.build();
        DownloadHelper helper = this.downloadHelper;
        // The same parameters replace each period's selections, so a two-period stream gets
        // identical choices in periods 0 and 1.
        for (int i = 0; i < helper.getPeriodCount(); i++) {
            helper.clearTrackSelections(i);
            helper.addTrackSelection(i, finalParams);
        }
        MediaItem item = this.mediaItemHolder;
        byte[] jsonBytes = this.jsonSerializer.toJson((PlaylistItem) item.b.h).toString().getBytes(StandardCharsets.UTF_8);
        // A trial request checks for stream keys; none means the selection matches nothing
        // downloadable, so no add is sent. In both cases the helper is released afterwards and
        // can't serve a later call.
        if (!helper.getDownloadRequest(item.a, jsonBytes).streamKeys.isEmpty()) {
            startDownload(context);
        }
        helper.release();
    }

    /**
     * Media3 states are 0 queued, 1 stopped, 2 downloading, 3 completed, 4 failed, 5 removing and
     * 7 restarting. Downloading replaces the timer. Completed reports 100% and completion, then
     * cancels it. States 0, 1, 4, 5 and 7 just cancel it, and any other state leaves it as it is.
     */
    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception exception) {
        int state = download.state;
        if (state != 0 && state != 1) {
            if (state == 2) {
                MediaDownloadResultListener resultListener = this.resultListener;
                if (this.progressTimer != null) {
                    this.progressTimer.cancel();
                }
                // A length of Long.MAX_VALUE keeps the timer from finishing by itself, so it ticks
                // every 500 ms until it is cancelled or until onTick finds the download or
                // listener null.
                DownloadProgressTimer progressTimer2 = new DownloadProgressTimer(Long.MAX_VALUE, 500L);
                progressTimer2.download = download;
                progressTimer2.resultListener = resultListener;
                this.progressTimer = progressTimer2;
                progressTimer2.start();
                return;
            } else if (state == 3) {
                // 100 is sent explicitly because the last tick may have reported less before
                // completion.
                this.resultListener.onDownloadUpdate(download.request.id, 100.0F);
                this.resultListener.onDownloadComplete(download.request.id);
                CountDownTimer countDownTimer = this.progressTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                return;
            } else if (state != 4 && state != 5 && state != 7) {
                return;
            }
        }
        CountDownTimer countDownTimer = this.progressTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public static final class PrepareCallback implements DownloadHelper.Callback {
        public final MediaDownloader downloader;
        public final Context context;

        public PrepareCallback(MediaDownloader downloader, Context context) {
            this.downloader = downloader;
            this.context = context;
        }

        @Override
        public final void onPrepareError(DownloadHelper helper, IOException e) {
            // In both cases the helper is released and the listener receives the original
            // exception; only the log message differs for live content.
            String message = e instanceof DownloadHelper.LiveContentUnsupportedException ? "Downloading live content unsupported" : "Failed to start download";
            MediaLog.error("MediaDownloader", message, e);
            helper.release();
            this.downloader.resultListener.onMediaDownloadFailed(e);
        }

        @Override
        public final void onPrepared(DownloadHelper helper) {
            MediaDownloader downloaderInstance = this.downloader;
            // A null format skips DRM handling. For a DRM format, the first entry that passes the
            // check starts a license fetch. LicenseDownloader gets the item and an OuterRef to
            // this callback, and a second DownloadHelper for the same item is prepared with its
            // renderers and data source factories. If no entry passes, the helper is released and
            // the download fails with UnsupportedOperationException.
            Format format = TrackFormatFinder.findDrmFormat(helper);
            Context appCtx = this.context;
            if (format != null) {
                for (int i = 0; i < format.q.e; i++) {
                    if (format.q.b[i].c()) {
                        // The manifest carries DRM scheme data: fetch the offline license first.
                        LicenseDownloader drmHelper = downloaderInstance.drmHelper;
                        MediaItem item = downloaderInstance.mediaItemHolder;
                        MediaDownloader.PrepareCallback.OuterRef callback = new MediaDownloader.PrepareCallback.OuterRef(this);
                        drmHelper.mediaItem = item;
                        drmHelper.callback = callback;
                        DownloadHelper.forMediaItem(appCtx, item, drmHelper.renderersFactory, drmHelper.dataSourceFactory).prepare(new LicenseDownloader.LicensePrepareCallback(drmHelper));
                        return;
                    }
                }
                String errorMsg = "Downloading content where DRM scheme data is not located in the manifest is not supported";
                MediaLog.warn("MediaDownloader", errorMsg);
                helper.release();
                downloaderInstance.resultListener.onMediaDownloadFailed(new UnsupportedOperationException(errorMsg));
                return;
            }
            startDownloadOrShowOptions(downloaderInstance, appCtx);
        }

        public static final class OuterRef {
            public final PrepareCallback outer;

            public OuterRef(PrepareCallback outerCallback) {
                this.outer = outerCallback;
            }
        }
    }
}
