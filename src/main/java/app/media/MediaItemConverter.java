/*
 * Converts a playlist item into a Media3 MediaItem, and builds the HTTP-backed data source factory
 * that loads media. toMediaItem uses the item's file, or else its first source's file, as the URI.
 * It also adds the title as metadata, keeps the media id as the item id, and attaches a DRM
 * configuration with the license URI when the item has DRM settings. createHttpDataSourceFactory
 * sets a version-tagged user agent, timeouts, redirect handling and optional headers, and reports
 * transfers to the bandwidth meter.
 */
package app.media;

import a2.p_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.k_2;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.google.common.collect.ImmutableList;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o6.l_2;
import o6.m_2;
import o6.u_2;

public final class MediaItemConverter {
    public static MediaItem toMediaItem(PlaylistItem playlistItem) {
        // A null item yields null rather than throwing.
        if (playlistItem == null) {
            return null;
        }

        String url = playlistItem.getFile();
        if (url == null) {
            // With no file on the item, the first source's file is used; an empty source list
            // makes get(0) throw.
            url = playlistItem.getSources().get(0).getFile();
        } else {
            url = playlistItem.getFile();
        }

        String mimeType = p_2.c(Uri.parse(url));

        MediaItem.ClippingConfiguration.Builder clippingConfigurationBuilder = new MediaItem.ClippingConfiguration.Builder();
        MediaItem.DrmConfiguration.Builder drmConfigurationBuilder = new MediaItem.DrmConfiguration.Builder();

        List streamKeys = Collections.EMPTY_LIST;
        ImmutableList<MediaItem.SubtitleConfiguration> subtitleConfigurations = ImmutableList.of();
        // Duration is left unset
        long durationMs = -9223372036854775807L;
        MediaItem.LiveConfiguration.Builder liveConfigurationBuilder =
                new MediaItem.LiveConfiguration.Builder();
        MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.d;

        MediaMetadata.Builder mediaMetadataBuilder = new MediaMetadata.Builder();

        mediaMetadataBuilder.a = playlistItem.getTitle();
        MediaMetadata mediaMetadata = new MediaMetadata(mediaMetadataBuilder);
        String id = playlistItem.getMediaId();
        // An item without a media id throws a NullPointerException here, before any URI or DRM
        // setup.
        Objects.requireNonNull(id);

        Uri urlX = (url == null) ? null : Uri.parse(url);
        // Only items with DRM settings replace the plain builder; the license URI stays null if
        // none is given.
        if (playlistItem.getDrmConfig() != null) {
            drmConfigurationBuilder = new MediaItem.DrmConfiguration.Builder(k_2.d);
            String licenseUrl = playlistItem.getDrmConfig().getLicenseUri();
            drmConfigurationBuilder.b = licenseUrl == null ? null : Uri.parse(licenseUrl);
            drmConfigurationBuilder = new MediaItem.DrmConfiguration(drmConfigurationBuilder).a();
        }
        // Checks that field b is set only when field a is set too; a alone decides below whether
        // DRM is attached.
        l6.a_2.f(drmConfigurationBuilder.b == null || drmConfigurationBuilder.a != null);

        // Only an item with a URI gets a local configuration
        MediaItem.LocalConfiguration localConfiguration =
                (urlX != null)
                        ? new MediaItem.LocalConfiguration(
                        urlX,
                        mimeType,
                        drmConfigurationBuilder.a != null ? new MediaItem.DrmConfiguration(drmConfigurationBuilder) : null,
                        null,
                        streamKeys,
                        null,
                        subtitleConfigurations,
                        playlistItem,
                        durationMs)
                        : null;

        return new MediaItem(
                id,
                new MediaItem.ClippingProperties(clippingConfigurationBuilder),
                localConfiguration,
                new MediaItem.LiveConfiguration(liveConfigurationBuilder),
                mediaMetadata,
                requestMetadata);
    }

    /**
     * The returned factory combines the context, the meter and the HTTP factory set up here; the
     * meter is also wrapped in BandwidthTransferListener so each HTTP transfer is reported to it.
     */
    public static l_2 createHttpDataSourceFactory(Context context,
                                                  Map<String, String> headers,
                                                  DefaultBandwidthMeter bandwidthMeter,
                                                  boolean allowCrossProtocolRedirects
    ) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, /* flags= */0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found still gets a user agent, with "?" as the version.
            versionName = "?";
        }

        // For version "2.3" on Android 14 this gives "ExoPlayerDemo/2.3 (Linux;Android 14)
        // AndroidXMedia3/1.4.1"; a null versionName is written as "null".
        String userAgent = "ExoPlayerDemo/" + versionName + " (Linux;Android " + android.os.Build.VERSION.RELEASE + ") "+ "AndroidXMedia3/1.4.1";
        m_2.a_2 dataSourceFactory = new m_2.a_2();
        dataSourceFactory.c = userAgent;
        dataSourceFactory.b = new BandwidthTransferListener(bandwidthMeter);
        dataSourceFactory.d = 8000;
        dataSourceFactory.e = 8000;
        dataSourceFactory.f = allowCrossProtocolRedirects;

        // Null headers keep the factory's default request properties; an empty map clears them
        // all.
        if (headers != null) {
            // Replace the default request properties with the given headers
            u_2 requestProperties = dataSourceFactory.a;
            // Locking the request properties makes the clear and refill one step for any code that
            // also synchronizes on this object.
            synchronized (requestProperties) {
                requestProperties.b = null;
                requestProperties.a.clear();
                requestProperties.a.putAll(headers);
            }
        }

        return new l_2(context, bandwidthMeter, dataSourceFactory);
    }
}
