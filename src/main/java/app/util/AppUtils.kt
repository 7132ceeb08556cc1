// The kotlinx-coroutines, Compose and DataStore members that some of these helpers use are internal to
// their libraries.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import androidx.appcompat.widget.WithHint
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.datastore.core.DataMigration
import androidx.datastore.core.InitializerApi
import androidx.datastore.preferences.protobuf.ByteString
import b8.f_2
import com.google.android.gms.tasks.Task
import com.brivotor.core.App
import com.brivotor.core.util.apiLinks
import app.config2.brand
import com.google.android.datatransport.runtime.time.Clock
import com.google.common.util.concurrent.MoreExecutors
import app.menu.DateUtils
import app.menu.Prefs
import java.io.Closeable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.serialization.DeserializationStrategy
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import app.home.NewsMenu
import app.ui.skeleton.ShimmerType
import androidx.media3.common.util.Util

open class AppUtils : Clock {

    /**
     * This is wall-clock time, which can jump when the device clock changes.
     */
    override fun getTime(): Long = System.currentTimeMillis()

    companion object {

        const val DEFAULT_STATE = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun unsupported() {
            throw UnsupportedOperationException()
        }

        // Clamps value into [0, 1]; a value that was off by more than a small tolerance is stored as NaN.
        // Returns 1 when the stored value is a number, 0 otherwise.
        @JvmStatic
        fun clampUnitFloat(value: Float, values: FloatArray, index: Int): Int {
            var clamped = value.coerceAtLeast(0f).coerceAtMost(1f)
            // Example: 1.0000005 is within tolerance, so 1 is stored and 1 is returned. 1.1 or
            // -0.5 is stored as NaN and 0 is returned. A NaN input passes both bounds unchanged
            // and also returns 0.
            if (abs(clamped - value) > 1.05e-6f) {
                clamped = Float.NaN
            }
            values[index] = clamped
            return if (!clamped.isNaN()) 1 else 0
        }

        // Puts the raw bits of the same float into both halves of the result.
        @JvmStatic
        fun packFloats(value: Float): Long {
            val bits = value.toRawBits()
            // The mask is needed because toLong sign-extends. For -1f the bits 0xBF800000 would
            // otherwise fill the high half with ones; the result is 0xBF800000BF800000.
            return (bits.toLong() shl 32) or (bits.toLong() and 0xffffffffL)
        }

        // Bit 4 of the defaults mask selects style 0, otherwise style 1 is used.
        @OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
        @JvmStatic
        fun createWithDefaults(resId: Int, weight: FontWeight, defaults: Int): Font {
            val style = if ((defaults and 4) != 0) 0 else 1
            return Font(resId, weight, FontStyle(style), variationSettings = FontVariation.Settings())
        }

        @Composable
        @JvmStatic
        fun DetailSourceScreen(sourceID: String, title: String?) {
            val url = buildString {
                append(apiLinks().detailSource)
                append("?id=")
                append(sourceID)
            }
            NewsMenu(
                queryUrl = url,
                pageTitle = title,
                shimmerType = ShimmerType.DETAIL_SOURCE
            )
        }

        @Composable
        @JvmStatic
        fun OnBackPressedHandler(
            enabled: Boolean,
            onBackPressed: suspend (Flow<BackEventCompat>) -> Unit
        ) {
            // The predictive back callback is registered with the lifecycle owner and the back
            // dispatcher of the composition, and removed when it leaves.
            PredictiveBackHandler(enabled, onBackPressed)
        }

        @JvmStatic
        fun getRequestedOrientation(orientation: Int): Int {
            val validOrientations = intArrayOf(
                SCREEN_ORIENTATION_PORTRAIT,
                SCREEN_ORIENTATION_REVERSE_PORTRAIT,
                SCREEN_ORIENTATION_LANDSCAPE,
                SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            )
            // Any other value, an unspecified orientation included, throws
            // IllegalArgumentException.
            if (!validOrientations.contains(orientation)) {
                throw IllegalArgumentException("Invalid orientation supplied: $orientation")
            }
            // Returns the other axis: either landscape value gives PORTRAIT and either portrait
            // value gives LANDSCAPE. The reverse variants are never returned.
            return if (orientation == SCREEN_ORIENTATION_LANDSCAPE || orientation == SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                SCREEN_ORIENTATION_PORTRAIT
            } else {
                SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        @JvmStatic
        fun getNaturalOrientation(activity: Activity): Int {
            val rotation = activity.windowManager.defaultDisplay.rotation
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            // True when the display's natural orientation is portrait: taller than wide at 0 or
            // 180 degrees, or wider than tall at 90 or 270. A square display counts as not
            // portrait.
            val naturallyPortrait = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width ||
                    (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height

            // Example: a naturally portrait phone at ROTATION_90 maps to LANDSCAPE, and a
            // naturally landscape tablet at ROTATION_90 maps to PORTRAIT. Unknown rotations fall
            // back to the ROTATION_0 mapping.
            return when (rotation) {
                Surface.ROTATION_0 -> if (naturallyPortrait) SCREEN_ORIENTATION_PORTRAIT else SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_90 -> if (naturallyPortrait) SCREEN_ORIENTATION_LANDSCAPE else SCREEN_ORIENTATION_PORTRAIT
                Surface.ROTATION_180 -> if (naturallyPortrait) SCREEN_ORIENTATION_REVERSE_PORTRAIT else SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                Surface.ROTATION_270 -> if (naturallyPortrait) SCREEN_ORIENTATION_REVERSE_LANDSCAPE else SCREEN_ORIENTATION_REVERSE_PORTRAIT
                else -> if (naturallyPortrait) SCREEN_ORIENTATION_PORTRAIT else SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        // Applies the migrations in one update, then runs every collected clean-up.
        // Failures of the clean-ups are gathered and the first one is thrown at the end.
        @JvmStatic
        suspend fun <T> applyMigrations(migrations: List<DataMigration<T>>, api: InitializerApi<T>) {
            // Clean-ups run only after updateData returns. If it throws, none of them run.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.updateData { startingData ->
                var data = startingData
                for (migration in migrations) {
                    if (migration.shouldMigrate(data)) {
                        // Clean-ups are queued in migration order, and each migration sees the
                        // data produced by the earlier ones.
                        cleanUps.add { migration.cleanUp() }
                        data = migration.migrate(data)
                    }
                }
                data
            }

            var cleanUpFailure: Throwable? = null
            // Every clean-up is attempted even after an earlier one fails.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (exception: Throwable) {
                    if (cleanUpFailure == null) {
                        cleanUpFailure = exception
                    } else {
                        cleanUpFailure.addSuppressed(exception)
                    }
                }
            }
            if (cleanUpFailure != null) {
                throw cleanUpFailure
            }
        }

        @JvmStatic
        fun appendValue(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                // A transform takes precedence over every type check.
                transform != null -> builder.append(transform(element))
                // A null element is appended as the text null.
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                // A Char is appended as the character, not as its numeric code.
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        @JvmStatic
        suspend fun <T> Task<T>.awaitTask(): T? = if (isComplete) {
            // If the task has already completed, extract the result or exception
            val e = exception
            // The exception is checked before isCanceled, so a failed task throws its own
            // exception.
            if (e == null) {
                if (isCanceled) {
                    throw CancellationException("Task $this was cancelled normally.")
                } else {
                    result
                }
            } else {
                throw e
            }
        } else {
            // Suspending execution until the task completes
            suspendCancellableCoroutine { cont ->
                addOnCompleteListener(MoreExecutors.directExecutor()) { task ->
                    val e = task.exception
                    if (e == null) {
                        // A cancelled task cancels the continuation, so the caller gets a
                        // CancellationException. The result may be null.
                        if (task.isCanceled) cont.cancel() else cont.resume(task.result)
                    } else {
                        cont.resumeWithException(e)
                    }
                }
            }
        }

        @JvmStatic
        fun beginTrace(sectionName: String) {
            // Begin and end check the same condition, so sections stay paired. Each end closes the
            // latest section begun on the same thread.
            if (Util.SDK_INT >= 18) {
                Trace.beginSection(sectionName)
            }
        }

        @JvmStatic
        fun endTrace() {
            if (Util.SDK_INT >= 18) {
                Trace.endSection()
            }
        }

        // The little-endian 16-bit value at offset 10 is converted from 48 kHz samples to nanoseconds.
        @JvmStatic
        fun buildCodecConfig(codecSpecificData: ByteArray): ArrayList<ByteArray> {
            // The infix and, shl and or apply left to right, so this is (b11 shl 8) or b10.
            // Example: bytes 0x38, 0x01 give 312 samples, and 312 * 1e9 / 48000 = 6500000 ns.
            // Multiplying first in Long keeps precision, and 65535 * 1e9 still fits. Fewer than 12
            // bytes makes the indexing throw.
            val computedValue = (codecSpecificData[11].toLong() and 0xFF shl 8 or (codecSpecificData[10].toLong() and 0xFF)) * 1000000000L / 48000L
            // 80000000 ns is 80 ms.
            val seekPreRoll = 80000000L

            // The order is the input itself, then the computed value, then seekPreRoll. Each
            // number is stored as 8 bytes in native byte order.
            val codecConfigs = ArrayList<ByteArray>(3)
            codecConfigs.add(codecSpecificData)

            val buffer = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
            codecConfigs.add(buffer.putLong(computedValue).array())

            val seekBuffer = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
            codecConfigs.add(seekBuffer.putLong(seekPreRoll).array())

            return codecConfigs
        }

        @JvmStatic
        fun equalsLong(value: Long, other: Long): Boolean {
            // Karşılaştırma işlemi
            return value == other
        }

        @JvmStatic
        fun Any?.requireNonNullProvision() {
            if (this == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        @JvmStatic
        fun Closeable?.closeFinally(cause: Throwable?) {
            if (this == null) return
            if (cause == null) {
                close()
            } else {
                // With a cause present, a close failure is attached to it and not thrown, so the
                // cause stays the primary error. Without a cause, a close failure propagates.
                try {
                    close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        fun <T> DeserializationStrategy<T>.deserializeBundle(bundle: Bundle, descriptor: LinkedHashMap<String, Any>): T {
            return deserialize(f_2(bundle, descriptor))
        }

        @JvmStatic
        fun transformPointerEvent(
            pointerInputChange: PointerEvent,
            offset: Long,
            block: (MotionEvent) -> Unit,
            resizeAppliedOnDragListener1: Boolean
        ) {
            val motionEvent = requireNotNull(pointerInputChange.internalPointerEvent?.motionEvent) {
                "The PointerEvent receiver cannot have a null MotionEvent."
            }
            // The event is changed in place, so its action and location are put back after block
            // runs.
            val original = motionEvent.action

            // When resizeAppliedOnDragListener1 is true, block sees ACTION_CANCEL instead of the
            // real action.
            if (resizeAppliedOnDragListener1) {
                motionEvent.action = MotionEvent.ACTION_CANCEL
            }

            // The offset holds the x bits in the high half and the y bits in the low half.
            val offsetX = Float.fromBits((offset shr 32).toInt())
            val offsetY = Float.fromBits((offset and 0xffffffffL).toInt())
            // Example: with offset x 10 and y 20, a touch at 50, 70 reaches block as 40, 50.
            motionEvent.offsetLocation(-offsetX, -offsetY)
            block(motionEvent)
            motionEvent.offsetLocation(offsetX, offsetY)
            motionEvent.action = original
        }

        @JvmStatic
        fun unwrapOrNull(runnable: Runnable) {
            // A zero delay still posts, so runnable always runs later on the main thread, never
            // inside this call.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
        }

        /**
         * Returns `true` and stores the current time under `INTERSTITIAL_TIME_CACHE` when no time is
         * stored yet or at least [d] seconds have passed since the stored one; otherwise returns `false`.
         *
         * @param d The duration in seconds to check against.
         */
        @JvmStatic
        fun shouldShowInterstitialBySeconds(d: Int): Boolean {
            val dateFormat: DateFormat = DateUtils.dateFormat
            val timeStr = dateFormat.format(Date())

            val masterKey = App.themeMode
            val sharedPref = App.instance.getSharedPreferences(
                "sp_${brand.name}",
                Context.MODE_PRIVATE
            )

            val cachedTime = "INTERSTITIAL_TIME_CACHE"
            // "0" marks that no time was ever stored.
            val prefTime = sharedPref.getString(cachedTime, "0") as String

            if (prefTime != "0") {
                var diffSeconds = 0
                // The current time goes through the same format as the stored one, so both sides
                // carry the same precision.
                try {
                    // Şu anki zamanı parse et
                    val currentTime = dateFormat.parse(timeStr)
                    val previousDate: Date? = dateFormat.parse(prefTime)

                    // İki tarih arasındaki farkı hesapla (milisaniye)
                    val diffMillis = (currentTime?.time ?: 0) - (previousDate?.time ?: 0)
                    // Milisaniyeden saniyeye çevir
                    diffSeconds = TimeUnit.SECONDS.convert(diffMillis, TimeUnit.MILLISECONDS).toInt()
                } catch (e: Exception) {
                    diffSeconds = Int.MAX_VALUE
                }

                // If parsing fails, the stored time counts as expired and is replaced. A clock
                // set back gives a negative difference and also returns false, while d of 0 or
                // less always passes. Example: a time stored 45 seconds ago with d = 30 returns
                // true.
                if (diffSeconds < d) {
                    // Belirtilen saniye kısıtına henüz ulaşılmadıysa false döndür
                    return false
                }
            }

            // Saniye kısıtlaması aşılmışsa veya ilk defa çağrılıyorsa zamanı güncelle ve true döndür
            Prefs.putPreference(cachedTime, timeStr, Prefs.preferences)
            return true
        }

        /**
         * Returns `true` and stores the current time under [timeName] when no time is stored yet
         * or at least [d] hours have passed since the stored one; otherwise returns `false`.
         *
         * @param d        The duration in hours to check against.
         * @param timeName The preference key holding the stored time.
         */
        @JvmStatic
        fun shouldShowAfterHours(d: Int, timeName: String): Boolean {
            val dateFormat: DateFormat = DateUtils.dateFormat
            val timeStr = dateFormat.format(Date())

            val masterKey = App.themeMode
            val sharedPref = App.instance.getSharedPreferences(
                "sp_${brand.name}",
                Context.MODE_PRIVATE
            )

            // "0" means nothing was ever stored under timeName.
            val prefTime = sharedPref.getString(timeName, "0") as String

            if (prefTime != "0") {
                var diffHours = 0
                try {
                    // Şu anki zamanı parse et
                    val currentTime = dateFormat.parse(timeStr)
                    val previousDate: Date? = dateFormat.parse(prefTime)

                    // İki tarih arasındaki farkı hesapla (milisaniye)
                    val diffMillis = (currentTime?.time ?: 0) - (previousDate?.time ?: 0)
                    // Milisaniyeden saate çevir
                    diffHours = TimeUnit.HOURS.convert(diffMillis, TimeUnit.MILLISECONDS).toInt()
                } catch (e: Exception) {
                }

                // TimeUnit.convert truncates, so 5 h 59 min counts as 5 and d = 6 still returns
                // false. A parse failure leaves 0, which returns false for any positive d.
                if (diffHours < d) {
                    // Belirtilen saat kısıtına henüz ulaşılmadıysa false döndür
                    return false
                }
            }

            // Saat kısıtlaması aşılmışsa veya ilk defa çağrılıyorsa zamanı güncelle ve true döndür
            Prefs.putPreference(timeName, timeStr, Prefs.preferences)
            return true
        }

        @JvmStatic
        fun setHintFromParent(connection: InputConnection?, info: EditorInfo, editText: TextView) {
            // Nothing happens without a connection or when a hint is already set, so an existing
            // hint is never replaced.
            if (connection != null && info.hintText == null) {
                var p = editText.parent
                // Walks up ancestors until a parent that is not a View; the nearest WithHint wins.
                while (p is View) {
                    if (p is WithHint) {
                        info.hintText = p.hint
                        return
                    }
                    p = p.parent
                }
            }
        }

        @JvmStatic
        fun ByteString.escapeBytes(): String {
            val escaped = StringBuilder(this.size())
            for (i in 0 until this.size()) {
                val byte = this.byteAt(i)
                // byteAt gives a signed Byte, so values 128 to 255 arrive negative. They match no
                // case and fall through to the octal branch.
                when (byte.toInt()) {
                    7 -> escaped.append("\\a")
                    8 -> escaped.append("\\b")
                    9 -> escaped.append("\\t")
                    10 -> escaped.append("\\n")
                    11 -> escaped.append("\\v")
                    12 -> escaped.append("\\f")
                    13 -> escaped.append("\\r")
                    34 -> escaped.append("\\\"")
                    39 -> escaped.append("\\'")
                    92 -> escaped.append("\\\\")

                    // Printable ASCII is kept, anything else becomes a three-digit octal escape
                    else -> if (byte >= 32 && byte <= 126) {
                        escaped.append(byte.toChar())
                    } else {
                        escaped.append('\\')
                        // The three octal digits come from the low eight bits: byte 0xFF gives
                        // \377 and byte 0 gives \000.
                        escaped.append(((byte.toInt() ushr 6 and 3) + 48).toChar())
                        escaped.append(((byte.toInt() ushr 3 and 7) + 48).toChar())
                        escaped.append(((byte.toInt() and 7) + 48).toChar())
                    }
                }
            }
            return escaped.toString()
        }

        // Runs the block in place; returns COROUTINE_SUSPENDED if it suspends or children are still running.
        @JvmStatic
        fun <T> runUndispatched(
            coroutine: ScopeCoroutine<T>,
            receiver: ScopeCoroutine<T>,
            block: suspend ScopeCoroutine<T>.() -> T
        ): Any? {
            val res = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: Throwable) {
                // A synchronous throw is treated like a failed result, so it goes through the same
                // completion path.
                CompletedExceptionally(e)
            }
            if (res === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val op = coroutine.makeCompletingOnce(res)
            // The block has finished but child jobs are still active, so completion is left to
            // them.
            if (op === COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            coroutine.afterCompletionUndispatched()
            if (op is CompletedExceptionally) throw op.cause
            return op.unboxState()
        }

        // The low two bits of config pick the frame count and the top five bits pick the frame
        // size; the result is count times size. With code 3 the count is the low six bits of
        // frameCountByte, so 0 to 63, and a count of 0 gives 0.
        @JvmStatic
        fun computeFrameDuration(config: Byte, frameCountByte: Byte): Long {
            // Ensure the configuration value is unsigned
            val configUnsigned = config.toInt() and 0xFF

            // Determine the number of frames based on the code setting
            val numberOfFrames = when (configUnsigned and 3) {
                0 -> 1
                1, 2 -> 2
                else -> frameCountByte.toInt() and 63
            }

            // Get the frame size configuration value
            val frameSizeConfig = configUnsigned shr 3

            // Determine the frame size masked value
            val frameSizeMask = frameSizeConfig and 3

            // Calculate the base frame size based on the frame size configuration
            val frameSize: Int = when {
                // Example: config 0x81 has code 1 and frameSizeConfig 16, so 2 frames of 2500 give
                // 5000. Config 0x00 gives 1 frame of 10000.
                frameSizeConfig >= 16 -> 2500 shl frameSizeMask
                // From 12 to 15 only the lowest bit counts: 12 gives 10000 and 13 gives 20000.
                frameSizeConfig >= 12 -> 10000 shl (frameSizeMask and 1)
                // Below 12, mask 3 yields 60000 rather than the 80000 the shift would give.
                frameSizeMask == 3 -> 60000
                else -> 10000 shl frameSizeMask
            }

            return numberOfFrames.toLong() * frameSize
        }
    }
}
