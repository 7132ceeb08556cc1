/*
 * Turns one argument into a result chosen by kind, so one class can stand in for many different
 * lambdas. Kinds 0, 4, 6, 15, 16 and any unlisted value only check the argument's type and return
 * Unit. The remaining kinds rebuild objects from saved lists or values, unpack two floats from a
 * packed long, choose between two values by a device feature, or decide whether a cached reel
 * entry is stale.
 */
package app.ui

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.cache.ReelCacheEntry
import com.brivotor.core.domain.model.ReelsSettings
import com.brivotor.core.util.getSettings

/**
 * Several single-argument lambda bodies merged into one class; [kind] selects
 * which body runs.
 */
class ComposeValueMapper(@JvmField val kind: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      p1 as e3.h0_2
      Unit
    }
    1 -> {
      val value = (p1 as b0.o_2).a
      t3.f_2(value)
    }
    2 -> {
      val r = p1 as b0.r_2
      c2.c_2(r.a, r.b, r.c, r.d)
    }
    3 -> {
      val v = p1 as c2.b_2
      val packed = v.a
      // An unspecified packed offset falls back to the default value.
      if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
        // x comes from the raw bits of the high 32 bits and y from the low 32 bits; e.g. packed
        // 0x3F80000040000000 gives x 1.0 and y 2.0.
        val x = Float.fromBits((packed shr 32).toInt())
        val y = Float.fromBits((0xffffffffL and v.a).toInt())
        b0.p_2(x, y)
      } else {
        c1.y0_2.a
      }
    }
    4 -> {
      p1 as androidx.compose.ui.layout.Placeable.PlacementScope
      Unit
    }
    5 -> {
      val context = (p1 as androidx.compose.runtime.a0_2).a(AndroidCompositionLocals_androidKt.b_5) as Context
      // A device without the leanback feature gets the first value, and a device with it gets the
      // second.
      if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
        f0.c_2.a_2.c
      } else {
        f0.d_2.b
      }
    }
    6 -> {
      p1 as e3.h0_2
      Unit
    }
    7 -> {
      // Expects at least four entries. An entry that is null or false restores to null, and every
      // other entry goes through the same saver's restore function.
      val compound = p1 as List<Any?>
      val first = compound[0]
      val saver = h3.a0_2.i
      val restore = saver.b as (Any?) -> Any?
      val avatar = if (first == false || first == null) null else restore(first) as h3.e0_2
      val second = compound[1]
      val banner = if (second == false || second == null) null else restore(second) as h3.e0_2
      val third = compound[2]
      val outline = if (third == false || third == null) null else restore(third) as h3.e0_2
      val fourth = compound[3]
      val foreground = if (fourth == false || fourth == null) null else restore(fourth) as h3.e0_2
      h3.k0_2(avatar, banner, outline, foreground)
    }
    8 -> {
      val value = p1 as Float
      s3.a_2(value)
    }
    9 -> {
      val items = p1 as List<Any?>
      val result = ArrayList<o3.b_2>(items.size)
      for (index in 0 until items.size) {
        val item = items[index]
        val saver = h3.a0_2.v
        val restored = if (item == false || item == null) {
          null
        } else {
          (saver.b as (Any?) -> Any?).invoke(item) as o3.b_2
        }
        result.add(restored!!)
      }
      o3.c_2(result)
    }
    10 -> {
      val s = p1 as String?
      h3.q0_2(s!!)
    }
    11 -> {
      val pair = p1 as List<Any?>
      // Expects a two-entry list with a mode at index 0 and a flag at index 1; a null in either
      // slot throws.
      val mode = (pair[0] as s3.n_2.a_2?)!!
      val flag = (pair[1] as Boolean?)!!
      s3.n_2(mode.a, flag)
    }
    12 -> {
      val w: c1.j_2 = p1 as c1.j1_2
      val height = w.a()
      // Returns null when a() gives null. Otherwise the result is the height minus the low 32 bits
      // of f; e.g. height 120 and low bits 20 give 100.
      if (height != null) m3.h_2(0, height.toInt() - (0xffffffffL and w.f).toInt()) else null
    }
    13 -> {
      val map = p1 as Map<String, List<Any?>>
      t1.f_2(map)
    }
    14 -> {
      val entry = p1 as ReelCacheEntry
      val elapsed = System.currentTimeMillis() - entry.savedAt
      val reels: ReelsSettings? = getSettings().reels
      // Missing reels settings count as zero seconds, so any entry saved before the current
      // millisecond reads as expired.
      val clearCacheSeconds = reels?.clearCacheTime ?: 0
      // Seconds become milliseconds for the comparison; e.g. clearCacheTime 60 marks an entry
      // stale once more than 60000 ms have passed since savedAt.
      elapsed > 1000 * clearCacheSeconds
    }
    15 -> {
      p1 as f2.d_2
      Unit
    }
    16 -> {
      p1 as e3.h0_2
      Unit
    }
    else -> {
      p1 as f2.d_2
      Unit
    }
  }
}
