/*
 * One class that implements many callback interfaces at once. The kind chosen at construction
 * picks the behaviour of apply and fromBundle, while check and the other overrides act the same
 * for every kind. fromBundle rebuilds either a MediaInfo (kind 2) or a ThumbScore (any other kind)
 * from a Bundle. The companion holds static helpers that build strings with StringBuilder, write
 * log lines, add up an encoded field size and store a remembered value before a keyed group. Apart
 * from kind, instances hold no state.
 */
package app.animation

import analytics.EventListener
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.Composer
import com.applovin.impl.q2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.v4_2
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.bytedance.sdk.component.adexpress.dynamic.LbE.jC
import com.google.ads.interactivemedia.v3.internal.zzabw
import com.huawei.hms.support.log.HMSLog
import com.vungle.ads.internal.ui.AdActivity
import geometry.Bounds
import graphics.ColorFormat
import insets.InsetsListener
import insets.InsetsState
import mapping.Mapper
import media.MediaInfo
import media.Restorable
import media.Score
import media.ThumbScore
import mediautil.Checks
import mediautil.Flags
import mediautil.ListenerRegistry
import text.BoundsFilter
import uinode.UiNode
import validation.ValueCheck
import validators.EntryCheck
import validators.ListCheck

class MultiPurposeHandler(
    val kind: Int
) : Restorable.Factory, ListenerRegistry.FlushedCallback, ListenerRegistry.Action, Mapper,
    com.jwplayer.c.a.a_2.b_2, InsetsListener, BoundsFilter, ValueCheck, ListCheck, EntryCheck {

    /**
     * Builds a kind-5 instance.
     */
    constructor(eventInfo: EventListener.EventInfo, flag: Boolean) : this(5)

    companion object {
        // Adds the size zzabw.zzw gives for the field number to the prefix and payload sizes; if
        // zzw returns 1, a prefix of 2 and a payload of 10 give 13.
        @JvmStatic
        fun encodedSize(fieldNumber: Int, prefixSize: Int, payloadSize: Int): Int {
            return zzabw.zzw(fieldNumber) + prefixSize + payloadSize
        }

        @JvmStatic
        fun concat5(first: String, second: String, third: String, fourth: String, fifth: String): String {
            val parts = arrayOf<Any?>(first, second, third, fourth, fifth)
            val builder = StringBuilder()
            for (index in parts.indices) {
                val part = parts[index]
                builder.append(part)
            }
            return builder.toString()
        }

        @JvmStatic
        fun buildMessage(number: Int, context0: String, context1: String, message: String, suffix: String): StringBuilder {
            val builder = StringBuilder()
            builder.append(context0)
            builder.append(number)
            builder.append(context1)
            builder.append(message)
            builder.append(suffix)
            return builder
        }

        @JvmStatic
        fun startKeyedGroup(value: Int, composer: Composer, key: Int, updater: UiNode.Updaters.KeyUpdater) {
            composer.updateRememberedValue(value)
            composer.a(key, updater)
        }

        @JvmStatic
        fun appendFormattedLength(value: Long, suffix: String, builder: StringBuilder) {
            val formatted = ColorFormat.format(value)
            builder.append(formatted as Any?)
            builder.append(suffix)
        }

        @JvmStatic
        fun logError(e: Exception, builder: StringBuilder, tag: String) {
            val message = e.message
            builder.append(message)
            HMSLog.e(tag, builder.toString())
        }

        @JvmStatic
        fun logMessage(context: String, message: String, tag: String) {
            val builder = StringBuilder(context)
            builder.append(message)
            val str = builder.toString()
            com.mbridge.msdk.foundation.tools.o0_2.a(tag, str)
        }

        @JvmStatic
        fun logToAdapter(builder: StringBuilder, string: String, adapter: GoogleMediationAdapter) {
            builder.append(string)
            adapter.log(builder.toString())
        }

        @JvmStatic
        fun logThrowable(throwable: Throwable, builder: StringBuilder, string: String) {
            val message = throwable.message
            builder.append(message)
            val str = builder.toString()
            com.mbridge.msdk.foundation.tools.o0_2.a(string, str)
        }

        @JvmStatic
        fun matchesName(element: jC, name: String): Boolean {
            return TextUtils.equals(element.BOt().tU(), name)
        }
    }

    /**
     * Two bounds pass the filter exactly when Bounds.overlaps says they overlap.
     */
    override fun accepts(first: Bounds, second: Bounds): Boolean {
        return first.overlaps(second)
    }

    override fun apply(p1: Any?): Any? {
        // The argument may be null. Kinds 6 and 7 map it with their own calls, and every other
        // kind uses AppLovinNativeAdImpl.u.
        val ad = p1 as v4_2?
        return when (kind) {
            6 -> q2_2.v(ad)
            7 -> com.applovin.impl.sdk.ad.b_2.D(ad)
            else -> AppLovinNativeAdImpl.u(ad)
        }
    }

    override fun onFlushed(listener: Any?, flags: Flags) {
    }

    override fun onApplyInsets(view: View, insets: InsetsState): InsetsState {
        // Insets handling is delegated entirely to AdActivity.a, whose result is returned.
        return AdActivity.a(view, insets)
    }

    override fun check(p1: Any?): Boolean {
        // The cast fails for a null or non-Long argument. For every kind, a value of zero or more
        // passes and a negative value fails.
        val lo = (p1 as Long)
        var comparison = false
        when (kind) {
            21, 23, 26, 28 -> {
                if (lo >= 0) {
                    comparison = true
                }
            }
            else -> {
                if (lo >= 0) {
                    comparison = true
                }
            }
        }
        return comparison
    }

    override fun fromBundle(arg: Bundle): Restorable {
        when (kind) {
            2 -> {
                // Text fields are read with getCharSequence, which leaves the field null when its
                // key is absent.
                val builder = MediaInfo.Builder()
                builder.title = arg.getCharSequence(MediaInfo.FIELD_TITLE)
                builder.artist = arg.getCharSequence(MediaInfo.FIELD_ARTIST)
                builder.albumTitle = arg.getCharSequence(MediaInfo.FIELD_ALBUM_TITLE)
                builder.albumArtist = arg.getCharSequence(MediaInfo.FIELD_ALBUM_ARTIST)
                builder.displayTitle = arg.getCharSequence(MediaInfo.FIELD_DISPLAY_TITLE)
                builder.subtitle = arg.getCharSequence(MediaInfo.FIELD_SUBTITLE)
                builder.description = arg.getCharSequence(MediaInfo.FIELD_DESCRIPTION)
                // The artwork bytes are cloned so the builder does not share the bundle's array.
                // The type is read only when its key exists, because getInt would otherwise give
                // 0.
                val artworkData = arg.getByteArray(MediaInfo.FIELD_ARTWORK_DATA)
                val artworkDataTypeKey = MediaInfo.FIELD_ARTWORK_DATA_TYPE
                var artworkDataType: Int? = null
                if (arg.containsKey(artworkDataTypeKey)) {
                    artworkDataType = arg.getInt(artworkDataTypeKey)
                }
                builder.artworkData = artworkData?.clone()
                builder.artworkDataType = artworkDataType
                builder.artworkUri = arg.getParcelable<Uri>(MediaInfo.FIELD_ARTWORK_URI)
                builder.writer = arg.getCharSequence(MediaInfo.FIELD_WRITER)
                builder.composer = arg.getCharSequence(MediaInfo.FIELD_COMPOSER)
                builder.conductor = arg.getCharSequence(MediaInfo.FIELD_CONDUCTOR)
                builder.genre = arg.getCharSequence(MediaInfo.FIELD_GENRE)
                builder.compilation = arg.getCharSequence(MediaInfo.FIELD_COMPILATION)
                builder.station = arg.getCharSequence(MediaInfo.FIELD_STATION)
                builder.extras = arg.getBundle(MediaInfo.FIELD_EXTRAS)
                val userRatingKey = MediaInfo.FIELD_USER_RATING
                // A rating is rebuilt through Score.CREATOR only when its key holds a non-null
                // bundle; otherwise it stays unset on the builder.
                if (arg.containsKey(userRatingKey)) {
                    val bundle = arg.getBundle(userRatingKey)
                    if (bundle != null) {
                        builder.userRating = Score.CREATOR.fromBundle(bundle) as Score
                    }
                }
                val overallRatingKey = MediaInfo.FIELD_OVERALL_RATING
                if (arg.containsKey(overallRatingKey)) {
                    val bundle2 = arg.getBundle(overallRatingKey)
                    if (bundle2 != null) {
                        builder.overallRating = Score.CREATOR.fromBundle(bundle2) as Score
                    }
                }
                // Each numeric and boolean field below is read only when its key is present.
                // getInt and getBoolean return 0 or false for a missing key, which would replace
                // the builder's unset value.
                val trackNumberKey = MediaInfo.FIELD_TRACK_NUMBER
                if (arg.containsKey(trackNumberKey)) {
                    builder.trackNumber = arg.getInt(trackNumberKey)
                }
                val totalTrackCountKey = MediaInfo.FIELD_TOTAL_TRACK_COUNT
                if (arg.containsKey(totalTrackCountKey)) {
                    builder.totalTrackCount = arg.getInt(totalTrackCountKey)
                }
                val folderTypeKey = MediaInfo.FIELD_FOLDER_TYPE
                if (arg.containsKey(folderTypeKey)) {
                    builder.folderType = arg.getInt(folderTypeKey)
                }
                val isBrowsableKey = MediaInfo.FIELD_IS_BROWSABLE
                if (arg.containsKey(isBrowsableKey)) {
                    builder.isBrowsable = arg.getBoolean(isBrowsableKey)
                }
                val isPlayableKey = MediaInfo.FIELD_IS_PLAYABLE
                if (arg.containsKey(isPlayableKey)) {
                    builder.isPlayable = arg.getBoolean(isPlayableKey)
                }
                val recordingYearKey = MediaInfo.FIELD_RECORDING_YEAR
                if (arg.containsKey(recordingYearKey)) {
                    builder.recordingYear = arg.getInt(recordingYearKey)
                }
                val recordingMonthKey = MediaInfo.FIELD_RECORDING_MONTH
                if (arg.containsKey(recordingMonthKey)) {
                    builder.recordingMonth = arg.getInt(recordingMonthKey)
                }
                val recordingDayKey = MediaInfo.FIELD_RECORDING_DAY
                if (arg.containsKey(recordingDayKey)) {
                    builder.recordingDay = arg.getInt(recordingDayKey)
                }
                val releaseYearKey = MediaInfo.FIELD_RELEASE_YEAR
                if (arg.containsKey(releaseYearKey)) {
                    builder.releaseYear = arg.getInt(releaseYearKey)
                }
                val releaseMonthKey = MediaInfo.FIELD_RELEASE_MONTH
                if (arg.containsKey(releaseMonthKey)) {
                    builder.releaseMonth = arg.getInt(releaseMonthKey)
                }
                val releaseDayKey = MediaInfo.FIELD_RELEASE_DAY
                if (arg.containsKey(releaseDayKey)) {
                    builder.releaseDay = arg.getInt(releaseDayKey)
                }
                val discNumberKey = MediaInfo.FIELD_DISC_NUMBER
                if (arg.containsKey(discNumberKey)) {
                    builder.discNumber = arg.getInt(discNumberKey)
                }
                val totalDiscCountKey = MediaInfo.FIELD_TOTAL_DISC_COUNT
                if (arg.containsKey(totalDiscCountKey)) {
                    builder.totalDiscCount = arg.getInt(totalDiscCountKey)
                }
                val mediaTypeKey = MediaInfo.FIELD_MEDIA_TYPE
                if (arg.containsKey(mediaTypeKey)) {
                    builder.mediaType = arg.getInt(mediaTypeKey)
                }
                return MediaInfo(builder)
            }
            else -> {
                // The type defaults to -1, so a bundle without it fails the check just as one with
                // a type other than 3 does.
                Checks.checkArgument(arg.getInt(Score.FIELD_TYPE, -1) == 3)
                // An unrated bundle gives the no-argument ThumbScore. A rated one reads the
                // thumbs-up flag, which defaults to false.
                return if (arg.getBoolean(ThumbScore.FIELD_RATED, false)) {
                    ThumbScore(arg.getBoolean(ThumbScore.FIELD_IS_THUMBS_UP, false))
                } else {
                    ThumbScore()
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        // Only fails on a missing listener
        (p1 as EventListener).javaClass
    }

    override fun isValid(list: List<*>): Boolean {
        // An empty list fails; any list with at least one element passes, whatever it holds.
        val it = list
        return it.size >= 1
    }

    override fun log(p1: String?) {
        // Forwards the message, which may be null, to b_2.b.
        com.jwplayer.c.a.b_2.b(p1)
    }
}
