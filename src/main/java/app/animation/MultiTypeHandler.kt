/*
 * Gathers many unrelated callback, factory and validator roles into one class, whose integer type
 * selects the behavior of two of them. fromBundle rebuilds a Timeline.Window for type 5 and a Cue
 * for any other type, and isValidValue picks its rule from type. No state is kept beyond type, so
 * calls need no particular order. The companion holds static helpers for arithmetic, string
 * building, logging and storing a scope holder in a composer, and CubicBezierEasing uses mapLinear
 * for its table interpolation.
 */
package app.animation

import analytics.AnalyticsListener
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import callbacks.Callback
import com.applovin.mediation.MaxAdFormat
import com.bytedance.sdk.openadsdk.pjf.tU.Ry
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.sdk.utils.Logger
import com.yandex.mobile.ads.impl.gp_2
import coroutines.ScopeHandle
import decoder.DecoderCounters
import playback.PlaybackEvent
import playback.PlaybackEvents
import player.Bundleable
import player.MediaItem
import player.Timeline
import pool.ResourcePool
import resolver.Resolver
import resolver.ResolverInput
import resolver.ResolverResult
import resolver.Resolvers
import text.Cue
import util.ListenerSet
import validation.ListValidator
import validation.ValueValidator

/**
 * type only changes the results of fromBundle and isValidValue; every other member acts the same
 * for any type.
 */
class MultiTypeHandler(val type: Int) :
    HlsPlaylistTracker.Factory, Bundleable.Creator<Bundleable>, Resolver, ListenerSet.Event<Any>, gp_2,
    PlaybackEvents.Listener, Callback, ValueValidator<Any>, ListValidator<Any> {

    /**
     * Both arguments are discarded and the instance gets type 7, so fromBundle builds a Cue and
     * isValidValue expects a non-empty String.
     */
    constructor(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) : this(7)

    /**
     * A null event or one of another class makes the cast throw before c is called.
     */
    override fun a(event: Any?) {
        (event as com.monetization.ads.exo.drm.f_2.a_2).c()
    }

    /**
     * Delegates to Resolvers.resolve in Default mode for every type.
     */
    override fun resolve(input: ResolverInput): ResolverResult =
        Resolvers.resolve(input, Resolver.Mode.Default)

    /**
     * The cast throws for anything other than a ResourcePool.Entry.
     */
    fun release(entry: Any) {
        (entry as ResourcePool.Entry).resource.release()
    }

    /**
     * Type 5 rebuilds a Timeline.Window, and every other type rebuilds a Cue.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        when (type) {
            5 -> {
                val mediaItemBundle = bundle.getBundle(Timeline.Window.FIELD_MEDIA_ITEM)
                // A missing media item bundle yields MediaItem.EMPTY rather than null.
                val mediaItem = if (mediaItemBundle != null) {
                    MediaItem.CREATOR.fromBundle(mediaItemBundle) as MediaItem
                } else {
                    MediaItem.EMPTY
                }
                // Absent time fields default to -9223372036854775807L, which is Long.MIN_VALUE +
                // 1. The same default is used for window start, epoch offset and duration, while
                // positions and period indices default to 0.
                val presentationStartTimeMs =
                    bundle.getLong(Timeline.Window.FIELD_PRESENTATION_START_TIME_MS, -9223372036854775807L)
                val windowStartTimeMs =
                    bundle.getLong(Timeline.Window.FIELD_WINDOW_START_TIME_MS, -9223372036854775807L)
                val elapsedRealtimeEpochOffsetMs =
                    bundle.getLong(Timeline.Window.FIELD_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L)
                val isSeekable = bundle.getBoolean(Timeline.Window.FIELD_IS_SEEKABLE, false)
                val isDynamic = bundle.getBoolean(Timeline.Window.FIELD_IS_DYNAMIC, false)
                val liveConfigurationBundle = bundle.getBundle(Timeline.Window.FIELD_LIVE_CONFIGURATION)
                // A missing live configuration stays null.
                val liveConfiguration = if (liveConfigurationBundle != null) {
                    MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle) as MediaItem.LiveConfiguration
                } else {
                    null
                }
                val isPlaceholder = bundle.getBoolean(Timeline.Window.FIELD_IS_PLACEHOLDER, false)
                val defaultPositionUs = bundle.getLong(Timeline.Window.FIELD_DEFAULT_POSITION_US, 0L)
                val durationUs = bundle.getLong(Timeline.Window.FIELD_DURATION_US, -9223372036854775807L)
                val firstPeriodIndex = bundle.getInt(Timeline.Window.FIELD_FIRST_PERIOD_INDEX, 0)
                val lastPeriodIndex = bundle.getInt(Timeline.Window.FIELD_LAST_PERIOD_INDEX, 0)
                val positionInFirstPeriodUs =
                    bundle.getLong(Timeline.Window.FIELD_POSITION_IN_FIRST_PERIOD_US, 0L)
                val window = Timeline.Window()
                // The uid is always SINGLE_WINDOW_UID, so every restored window has the same uid
                // whatever the bundle holds.
                window.set(
                    Timeline.Window.SINGLE_WINDOW_UID,
                    mediaItem,
                    presentationStartTimeMs,
                    windowStartTimeMs,
                    elapsedRealtimeEpochOffsetMs,
                    isSeekable,
                    isDynamic,
                    liveConfiguration,
                    defaultPositionUs,
                    durationUs,
                    firstPeriodIndex,
                    lastPeriodIndex,
                    positionInFirstPeriodUs
                )
                // set() takes no placeholder argument, so the flag is applied afterwards.
                window.isPlaceholder = isPlaceholder
                return window
            }
            else -> {
                // Each Cue field is copied only when its key is present; absent keys leave the
                // builder's defaults.
                val builder = Cue.Builder()
                val text = bundle.getCharSequence(Cue.FIELD_TEXT)
                if (text != null) {
                    builder.text = text
                }
                val textAlignment = bundle.getSerializable(Cue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                if (textAlignment != null) {
                    builder.textAlignment = textAlignment
                }
                val multiRowAlignment = bundle.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                if (multiRowAlignment != null) {
                    builder.multiRowAlignment = multiRowAlignment
                }
                val bitmap = bundle.getParcelable<Bitmap>(Cue.FIELD_BITMAP)
                if (bitmap != null) {
                    builder.bitmap = bitmap
                }
                // Line and line type are applied only as a pair, so either one without the other
                // is ignored.
                if (bundle.containsKey(Cue.FIELD_LINE)) {
                    if (bundle.containsKey(Cue.FIELD_LINE_TYPE)) {
                        val line = bundle.getFloat(Cue.FIELD_LINE)
                        val lineType = bundle.getInt(Cue.FIELD_LINE_TYPE)
                        builder.line = line
                        builder.lineType = lineType
                    }
                }
                if (bundle.containsKey(Cue.FIELD_LINE_ANCHOR)) {
                    builder.lineAnchor = bundle.getInt(Cue.FIELD_LINE_ANCHOR)
                }
                if (bundle.containsKey(Cue.FIELD_POSITION)) {
                    builder.position = bundle.getFloat(Cue.FIELD_POSITION)
                }
                if (bundle.containsKey(Cue.FIELD_POSITION_ANCHOR)) {
                    builder.positionAnchor = bundle.getInt(Cue.FIELD_POSITION_ANCHOR)
                }
                // Text size and its type follow the same pairing rule.
                if (bundle.containsKey(Cue.FIELD_TEXT_SIZE)) {
                    if (bundle.containsKey(Cue.FIELD_TEXT_SIZE_TYPE)) {
                        val textSize = bundle.getFloat(Cue.FIELD_TEXT_SIZE)
                        val textSizeType = bundle.getInt(Cue.FIELD_TEXT_SIZE_TYPE)
                        builder.textSize = textSize
                        builder.textSizeType = textSizeType
                    }
                }
                if (bundle.containsKey(Cue.FIELD_SIZE)) {
                    builder.size = bundle.getFloat(Cue.FIELD_SIZE)
                }
                if (bundle.containsKey(Cue.FIELD_BITMAP_HEIGHT)) {
                    builder.bitmapHeight = bundle.getFloat(Cue.FIELD_BITMAP_HEIGHT)
                }
                // Order matters here: a stored colour first marks windowColorSet true, and the
                // check below clears it unless FIELD_WINDOW_COLOR_SET is true. Example: a colour
                // with no set flag gives a stored colour with windowColorSet false.
                if (bundle.containsKey(Cue.FIELD_WINDOW_COLOR)) {
                    builder.windowColor = bundle.getInt(Cue.FIELD_WINDOW_COLOR)
                    builder.windowColorSet = true
                }
                // This also leaves windowColorSet false when neither key exists.
                if (!bundle.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false
                }
                if (bundle.containsKey(Cue.FIELD_VERTICAL_TYPE)) {
                    builder.verticalType = bundle.getInt(Cue.FIELD_VERTICAL_TYPE)
                }
                if (bundle.containsKey(Cue.FIELD_SHEAR_DEGREES)) {
                    builder.shearDegrees = bundle.getFloat(Cue.FIELD_SHEAR_DEGREES)
                }
                return builder.build()
            }
        }
    }

    // Only checks the listener's type; the event itself does nothing here.
    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }

    /**
     * An empty list fails, and any list with at least one element passes whatever its contents.
     */
    override fun isValid(it: List<Any>): Boolean = it.size >= 1

    /**
     * Every event goes unchanged to d_2.b, whatever the type.
     */
    override fun onEvent(event: PlaybackEvent) {
        com.jwplayer.b.a.d_2.b(event)
    }

    /**
     * Types 19 and 21 to 27 need a Long of at least 0, type 20 needs a Double above 0, and any
     * other type needs a String of length 1 or more. Example: type 20 with 0.0 fails and type 19
     * with 0L passes. A value of another class makes the cast throw.
     */
    override fun isValidValue(o:Any) = when(type){
        19->(o as Long >=0)
        20->(o as Double >0)
        21->(o as Long >=0)
        22->(o as Long >=0)
        23->(o as Long >=0)
        24->(o as Long >=0)
        25->(o as Long >=0)
        26->(o as Long >=0)
        27->(o as Long >=0)
        else->(o as String).length>=1
    }

    /**
     * Builds a new DefaultHlsPlaylistTracker from the three given factories on every call,
     * whatever the type.
     */
    override fun createTracker(
        dataSourceFactory: HlsDataSourceFactory,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
        playlistParserFactory: HlsPlaylistParserFactory
    ): HlsPlaylistTracker = DefaultHlsPlaylistTracker(
        dataSourceFactory,loadErrorHandlingPolicy,playlistParserFactory
    )

    companion object {
        // Computes (value − start)·slope + offset. In flingResultFor, value 0.255 with start 0.25
        // gives 0.005·slope plus the table entry.
        @JvmStatic
        fun mapLinear(value: Float, start: Float, slope: Float, offset: Float): Float =
            (value - start) * slope + offset

        @JvmStatic
        fun toPixels(value: Float): Int =
            com.mbridge.msdk.foundation.tools.t0_2.a(
                com.mbridge.msdk.foundation.controller.c_2.m().d(), value
            )

        // Integer math that multiplies before dividing, so truncation happens once. Example: value
        // 7, multiplier 3, divisor 2 and offset 1 give 21/2 = 10, plus 1 = 11. A divisor of 0
        // throws ArithmeticException, and large products wrap around Int.
        @JvmStatic
        fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int =
            value * multiplier / divisor + offset

        // Wraps scope in a new holder, stores that holder through updateRememberedValue and
        // returns the same holder.
        @JvmStatic
        fun rememberScope(
            scope: ScopeHandle,
            composer: androidx.compose.runtime.o_2
        ): androidx.compose.runtime.e3_2 {
            val holder = androidx.compose.runtime.e3_2(scope)
            composer.updateRememberedValue(holder)
            return holder
        }

        @JvmStatic
        fun createRy(value: String): Ry {
            val ry = Ry()
            ry.tU(value)
            return ry
        }

        // Appends the format's label and then suffix to builder in place.
        @JvmStatic
        fun appendFormatLabel(format: MaxAdFormat, builder: StringBuilder, suffix: String) {
            builder.append(format.label)
            builder.append(suffix)
        }

        // Joins prefix, middle and suffix in that order and passes the result with tag to
        // Logger.i.
        @JvmStatic
        fun logInfo(prefix: String, middle: String, suffix: String, tag: String) {
            Logger.i(tag, StringBuilder(prefix).append(middle).append(suffix).toString())
        }

        // Appends in a fixed order: first, second, number as decimal text, then last.
        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String, second: String, number: Int, last: String) {
            builder.append(first)
            builder.append(second)
            builder.append(number)
            builder.append(last)
        }

        // The logged message is the whole builder, including any text it held before these two
        // appends.
        @JvmStatic
        fun appendAndLogVerbose(builder: StringBuilder, first: String, second: String, log: IronLog) {
            builder.append(first)
            builder.append(second)
            log.verbose(builder.toString())
        }
    }
}
