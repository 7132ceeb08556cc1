/*
 * Runs one of thirteen fixed actions, or a fallback, chosen by kind, casting source to whatever
 * type that branch needs and returning that branch's value or Unit. Most branches read a state
 * value or flip a view-model flag, while kind 9 decodes an image stream into a BitmapDrawable.
 * That decode reads the source up to three times in order: a bounds-only pass, an optional EXIF
 * orientation read, then the full decode with sampling and density scaling planned from the
 * bounds, followed by mirroring and rotation. After each read, an error stored on sourceResult.h
 * is rethrown.
 */
package app.compat

import app.compat.b1_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.inputmethod.BaseInputConnection
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.t3_2
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.PodcastPlayerHolder
import com.brivotor.core.util.handleClickItem
import java.io.IOException
import jw.c0_2
import kotlin.math.max
import kotlin.math.min
import app.menu.GlobalsViewModel
import app.menu.ValueProvider
import app.request.BaseViewModel

class BitmapTask(
    val source: Any?,
    val kind: Int,
) : mu.a_2 {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val view = (source as b1_2).a
                BaseInputConnection(
                    view, false
                )
            }
            1 -> {
                handleClickItem(ClickItemData((source as Config).widgetMore.text, source.widgetMore.external))
                Unit
            }
            // The mask clears the top bit of each 32-bit half of the value, so two values that
            // differ only in those bits give the same comparison result.
            2 -> (((source as c1.p_2).a() and 0x7fffffff7fffffffL) != 9205357640488583168L)
            3 -> !((source as c1.s1_2).B)
            4 -> {
                val state = source as d0.d1_2
                // Returns null while t is at most u; otherwise the result is Z1() plus t as a
                // Float, for example Z1() of 10 and t of 3 give 13.0.
                if ((state.t as r3_2).intValue <= (state.u as r3_2).intValue) {
                    null
                } else {
                    (state.z as androidx.compose.runtime.State<*>).value as d0.a1_2
                    (state.Z1() + (state.t as r3_2).intValue).toFloat()
                }
            }
            5 -> (((source as d0.z1_2).p.a as r3_2).intValue.toFloat())
            6 -> {
                (source as GlobalsViewModel).uiState.visible.value = false
                Unit
            }
            7 -> (source as ValueProvider).provide()
            8 -> {
                (source as BaseViewModel).autoRefreshEnabled.value = true
                source.setLoading(false)
                Unit
            }
            9 -> {
                val options = BitmapFactory.Options()
                val fetchRequest = source as q9.b_2
                val imageSource = fetchRequest.a
                val rawSource = imageSource.h()
                val sourceResult = q9.b_2.a_2(rawSource)
                val bufferedSource = jw.w_2.b(sourceResult)

                // Decode the image bounds.
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills
                // outWidth, outHeight, outMimeType and outConfig, which the orientation, config
                // and sampling steps below all depend on.
                BitmapFactory.decodeStream(c0_2.a(bufferedSource.d()), null, options)
                // A read failure recorded by the source is rethrown here, so it is not reported
                // later as an undecodable image.
                sourceResult.h?.let { throw it }
                options.inJustDecodeBounds = false

                // Decode the image orientation.
                val outMimeType = options.outMimeType
                // RESPECT_PERFORMANCE reads EXIF only for MIME types listed in q9.l_2.a, IGNORE
                // never reads it and RESPECT_ALL always does; any other name throws ih.l_2.
                val readExif = when (fetchRequest.d.name) {
                    "RESPECT_PERFORMANCE" -> outMimeType != null && q9.l_2.a.contains(outMimeType)
                    "IGNORE" -> false
                    "RESPECT_ALL" -> true
                    else -> throw ih.l_2()
                }
                val orientation =
                    if (readExif) {
                        val exif = s5.a_2(q9.i_2(c0_2.a(bufferedSource.d())))
                        val exifOrientation = exif.c()
                        // Standard EXIF orientation values 2, 4, 5 and 7 are the mirrored ones;
                        // traced through here, 7 gives a mirrored 90-degree turn and 8 an
                        // unmirrored 270-degree one. Later steps read orientation.a as the mirror
                        // flag and orientation.b as the degrees.
                        val isFlipped = exifOrientation == 2 || exifOrientation == 7 ||
                            exifOrientation == 4 || exifOrientation == 5
                        val rotationDegrees = when (exif.c()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        q9.h_2(isFlipped, rotationDegrees)
                    } else {
                        q9.h_2.c
                    }
                sourceResult.h?.let { throw it }

                options.inMutable = false
                if (Build.VERSION.SDK_INT >= 26) {
                    fetchRequest.b.c?.let { colorSpace -> options.inPreferredColorSpace = colorSpace }
                }
                options.inPremultiplied = fetchRequest.b.h

                // Configure the output bitmap's config.
                var config = fetchRequest.b.b
                val hasTrasformations = orientation.b > 0 || orientation.a
                // A mirrored or rotated image is redrawn onto a new bitmap through a Canvas, so a
                // null config, or one that ca.a_2.b accepts, is replaced by ARGB_8888 first.
                if ((hasTrasformations) && (config == null || ca.a_2.b(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When fetchRequest.b.g is set, JPEGs, which carry no alpha, drop from ARGB_8888
                // to RGB_565, halving the bytes per pixel.
                if (fetchRequest.b.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // Keeps RGBA_F16 on API 26 and later when the bounds pass found an F16 source,
                // unless a hardware config was requested.
                options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val fetchContext = imageSource.d()
                // For a q9.o_2 context with size z9.g_2.c, no subsampling is done and
                // BitmapFactory scales from the context's density a to the display density; for
                // example, 160 to 480 triples each side.
                if (fetchContext is q9.o_2 && fetchRequest.b.d == z9.g_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = fetchContext.a
                    options.inTargetDensity = fetchRequest.b.a.resources.displayMetrics.densityDpi
                } else {
                    val bitmapWidth = options.outWidth
                    val bitmapHeight = options.outHeight
                    // Zero or negative bounds mean the size is unknown, so sampling and scaling
                    // are both skipped.
                    if (bitmapWidth > 0 && bitmapHeight > 0) {
                        // For 90 or 270 degrees the sides are swapped, so targets are compared
                        // with the image as it will be shown.
                        val rotatedWidth = if (orientation.b == 90 || orientation.b == 270) bitmapHeight else bitmapWidth
                        val rotatedHeight = if (orientation.b == 90 || orientation.b == 270) bitmapWidth else bitmapHeight

                        val dstWidth = if (fetchRequest.b.d == z9.g_2.c) {
                            rotatedWidth
                        } else {
                            ca.i_2.e(fetchRequest.b.d.a, fetchRequest.b.e)
                        }
                        val dstHeight = if (fetchRequest.b.d == z9.g_2.c) {
                            rotatedHeight
                        } else {
                            ca.i_2.e(fetchRequest.b.d.b, fetchRequest.b.e)
                        }

                        // highestOneBit rounds each integer ratio down to a power of two: a 4000
                        // by 3000 source with a 1000 by 1000 target gives ratios 4 and 3, so 4 and
                        // 2. Here f_2.a picks 2 and f_2.b picks 4, and a source smaller than the
                        // target gives 0, which is raised to 1.
                        val widthInSampleSize = Integer.highestOneBit(rotatedWidth / dstWidth)
                        val heightInSampleSize = Integer.highestOneBit(rotatedHeight / dstHeight)
                        val sampleSize = when (fetchRequest.b.e) {
                            z9.f_2.a -> min(widthInSampleSize, heightInSampleSize)
                            z9.f_2.b -> max(widthInSampleSize, heightInSampleSize)
                        }.coerceAtLeast(1)

                        options.inSampleSize = sampleSize

                        // This is the scale left after sampling: continuing with sample size 2,
                        // width gives 1000 / 2000 = 0.5 and height 1000 / 1500 ≈ 0.667, so f_2.a
                        // takes 0.667. When fetchRequest.b.f is set, the scale is capped at 1.0,
                        // so the image is never enlarged.
                        val widthScale = dstWidth / (rotatedWidth / sampleSize.toDouble())
                        val heightScale = dstHeight / (rotatedHeight / sampleSize.toDouble())
                        val scale = when (fetchRequest.b.e) {
                            z9.f_2.a -> max(widthScale, heightScale)
                            z9.f_2.b -> min(widthScale, heightScale)
                        }.let { if (fetchRequest.b.f) it.coerceAtMost(1.0) else it }

                        if (scale == 1.0) {
                            options.inScaled = false
                        } else {
                            options.inScaled = true
                            // The scale becomes a density ratio around Int.MAX_VALUE, which keeps
                            // it fine-grained: a scale of 0.5 gives inDensity Int.MAX_VALUE and an
                            // inTargetDensity of about half of that. A scale above 1 puts
                            // Int.MAX_VALUE on the target side instead.
                            when {
                                scale > 1 -> {
                                    options.inDensity = ou.a_2.a(Int.MAX_VALUE / scale)
                                    options.inTargetDensity = Int.MAX_VALUE
                                }
                                else -> {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = ou.a_2.a(Int.MAX_VALUE * scale)
                                }
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // Decode the bitmap.
                val rawBitmap = bufferedSource.use { BitmapFactory.decodeStream(c0_2.a(it), null, options) }
                sourceResult.h?.let { throw it }

                // Check that the bitmap is non-null.
                checkNotNull(rawBitmap) { "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format." }

                // Setting the bitmap density to the display density lets BitmapDrawable draw it at
                // its pixel size.
                rawBitmap.density = fetchRequest.b.a.resources.displayMetrics.densityDpi

                // Apply any required transformations.
                val result = if (orientation.a || orientation.b > 0) {
                    // Fix the orientation and mirroring of the bitmap.
                    val matrix = Matrix()
                    // Mirror and rotation turn about the centre; then mapRect finds where the
                    // bounds landed, and the translation moves them back to the origin. For
                    // example, a 100 by 50 bitmap turned 90 degrees maps to left 25, top -25, so
                    // it is shifted by (-25, 25).
                    val pivotX = rawBitmap.width / 2f
                    val pivotY = rawBitmap.height / 2f
                    // Apply the mirror transformation.
                    if (orientation.a) matrix.postScale(-1f, 1f, pivotX, pivotY)
                    // Apply the rotation transformation.
                    if (orientation.b > 0) matrix.postRotate(orientation.b.toFloat(), pivotX, pivotY)
                    // Apply any translations to keep the bitmap in the top left corner of the bitmap.
                    val mappedBounds = RectF(0f, 0f, rawBitmap.width.toFloat(), rawBitmap.height.toFloat())
                    matrix.mapRect(mappedBounds)
                    if (mappedBounds.left != 0f || mappedBounds.top != 0f) {
                        matrix.postTranslate(-mappedBounds.left, -mappedBounds.top)
                    }
                    // Create a new bitmap with the correct dimensions.
                    val outputBitmap = if (orientation.b == 90 || orientation.b == 270) {
                        Bitmap.createBitmap(rawBitmap.height, rawBitmap.width, rawBitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(rawBitmap.width, rawBitmap.height, rawBitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(outputBitmap).drawBitmap(rawBitmap, matrix, q9.k_2.a)
                    // The undrawn bitmap is recycled once it is copied, so only outputBitmap may
                    // be used afterwards.
                    rawBitmap.recycle()
                    outputBitmap
                } else {
                    // Return the original bitmap if it doesn't need to be transformed.
                    rawBitmap
                }
                // The flag is true whenever subsampling or density scaling was applied to the
                // decode.
                q9.e_2(BitmapDrawable(fetchRequest.b.a.resources, result), options.inSampleSize > 1 || options.inScaled)
            }
            10 -> {
                val span = source as r3.d_2
                var shader: Shader? = null
                // A shader is built from the state's packed value only when that value differs
                // from the fixed constant and c2.e_2.e returns false for it; otherwise null is
                // returned.
                if (((span.d as androidx.compose.runtime.State<*>).value as c2.e_2).a != 9205357640488583168L) {
                    if (!c2.e_2.e(((span.d as androidx.compose.runtime.State<*>).value as c2.e_2).a)) {
                        shader = span.b.b(((span.d as androidx.compose.runtime.State<*>).value as c2.e_2).a)
                    }
                }
                shader
            }
            11 -> {
                (source as PodcastPlayerHolder).playPrevious()
                Unit
            }
            12 -> {
                val node = source as x0.j_2
                if (node.o) x0.h_2.a(node) else u0.c_2.b
            }
            else -> {
                val connection = source as yv.l_2
                val output = connection.x
                try {
                    // An IOException from output.i is reported to the connection with
                    // PROTOCOL_ERROR passed twice along with the exception, and the branch still
                    // returns Unit.
                    output.i(2, 0, false)
                } catch (e: IOException) {
                    val error = yv.b_2.PROTOCOL_ERROR
                    connection.a(error, error, e)
                }
                Unit
            }
        }
}
