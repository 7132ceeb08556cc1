/*
 * Builds, once when the class is initialized, a lookup table from exception classes to
 * ExceptionCode values. It covers data sources, decoders, DRM, audio output, subtitles, streaming
 * manifests and general parsing or I/O failures. The static block fills a typed local map and then
 * publishes it through the single public field, so readers see the finished table. Keys are Class
 * objects, which compare by identity, so a plain get finds only the exact class registered and
 * never an entry for a subclass or superclass. A class with no entry yields null.
 */
package app.error.map;

import android.media.MediaCodec;

import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.ParserException;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.KeysExpiredException;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.hls.SampleQueueMappingException;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import java.io.IOException;
import java.util.HashMap;

import app.subtitle.SubtitleDecodeException;

import app.datasource.AssetSource;
import app.datasource.CleartextBlockedException;
import app.datasource.ContentSource;
import app.datasource.ContentTypeException;
import app.datasource.FileSource;
import app.datasource.HttpSourceException;
import app.datasource.HttpStatusException;
import app.datasource.RawResourceSource;

import app.decoder.AudioDecodeException;

public final class ExceptionCodeMap {

    /**
     * Every reader gets this same HashMap instance, so any put or remove made through the field is
     * seen by all later lookups. Because the field is a raw HashMap, get returns Object and
     * callers cast the result to ExceptionCode.
     */
    public static final HashMap errorCodes;
    static {
        // The typed local checks key and value types on each put before the map is handed to the
        // raw field.
        HashMap<Class<?>, ExceptionCode> errorCodes1 = new HashMap<>();
        // HTTP-related and content-type exceptions come first, then one nested exception type per
        // local source class.
        errorCodes1.put(HttpStatusException.class, ExceptionCode.HttpInvalidResponseCodeException);
        errorCodes1.put(HttpSourceException.class, ExceptionCode.HttpDataSourceException);
        errorCodes1.put(CleartextBlockedException.class, ExceptionCode.ClearTextNotPermitted);
        errorCodes1.put(ContentTypeException.class, ExceptionCode.InvalidContentTypeException);
        errorCodes1.put(AssetSource.AssetException.class, ExceptionCode.AssetDataSourceException);
        errorCodes1.put(ContentSource.ContentException.class, ExceptionCode.ContentDataSourceException);
        errorCodes1.put(FileSource.FileException.class, ExceptionCode.FileDataSourceException);
        errorCodes1.put(RawResourceSource.RawResourceException.class, ExceptionCode.RawResourceDataSourceException);
        // Decoder setup and decoder capability-query failures.
        errorCodes1.put(MediaCodecRenderer.DecoderInitializationException.class, ExceptionCode.DecoderInitializationException);
        errorCodes1.put(MediaCodecUtil.DecoderQueryException.class, ExceptionCode.DecoderQueryException);
        // The platform MediaCodec.CryptoException is grouped with the DRM session and key
        // exceptions, all mapped to Drm-prefixed codes except UnsupportedDrmException.
        errorCodes1.put(MediaCodec.CryptoException.class, ExceptionCode.DrmCryptoException);
        errorCodes1.put(DefaultDrmSessionManager.MissingSchemeDataException.class, ExceptionCode.DrmMissingSchemeDataException);
        errorCodes1.put(DrmSession.DrmSessionException.class, ExceptionCode.DrmSessionException);
        errorCodes1.put(KeysExpiredException.class, ExceptionCode.DrmKeysExpiredException);
        errorCodes1.put(UnsupportedDrmException.class, ExceptionCode.UnsupportedDrmException);
        // Audio path: the app's decoder exception, the processor's format rejection, then the
        // three AudioSink failures for configuration, initialization and writing.
        errorCodes1.put(AudioDecodeException.class, ExceptionCode.AudioDecoderException);
        errorCodes1.put(AudioProcessor.UnhandledAudioFormatException.class, ExceptionCode.AudioProcessorUnhandledFormatException);
        errorCodes1.put(AudioSink.ConfigurationException.class, ExceptionCode.AudioSinkConfigurationException);
        errorCodes1.put(AudioSink.InitializationException.class, ExceptionCode.AudioSinkInitializationException);
        errorCodes1.put(AudioSink.WriteException.class, ExceptionCode.AudioSinkWriteException);
        errorCodes1.put(DefaultAudioSink.InvalidAudioTrackTimestampException.class, ExceptionCode.InvalidAudioTrackTimestampException);
        // Subtitle decoding, followed by HLS, SmoothStreaming and DASH manifest errors and falling
        // behind the live window.
        errorCodes1.put(SubtitleDecodeException.class, ExceptionCode.SubtitleDecoderException);
        errorCodes1.put(SampleQueueMappingException.class, ExceptionCode.HlsSampleQueueMappingException);
        errorCodes1.put(HlsPlaylistTracker.PlaylistResetException.class, ExceptionCode.HlsPlaylistResetException);
        errorCodes1.put(HlsPlaylistTracker.PlaylistStuckException.class, ExceptionCode.HlsPlaylistStuckException);
        errorCodes1.put(SsManifestParser.MissingFieldException.class, ExceptionCode.SsMissingFieldException);
        errorCodes1.put(DashManifestStaleException.class, ExceptionCode.DashManifestStaleException);
        errorCodes1.put(BehindLiveWindowException.class, ExceptionCode.BehindLiveWindowException);
        errorCodes1.put(UnrecognizedInputFormatException.class, ExceptionCode.UnrecognizedInputFormatException);
        errorCodes1.put(IllegalSeekPositionException.class, ExceptionCode.IllegalSeekPositionException);
        // Broad types close the table, but HashMap keeps no insertion order, so putting them last
        // gives specific entries no priority. With exact-class lookup, an IOException subclass
        // that is not listed itself still misses the IOException entry.
        errorCodes1.put(ParserException.class, ExceptionCode.ParserException);
        errorCodes1.put(IllegalArgumentException.class, ExceptionCode.IllegalArgumentException);
        errorCodes1.put(IOException.class, ExceptionCode.IOException);
        errorCodes1.put(ExoPlaybackException.class, ExceptionCode.ExoPlaybackException);
        // The final static field is assigned exactly once, after all 34 puts. Class initialization
        // completes before other code can read the field.
        errorCodes = errorCodes1;
    }

}
