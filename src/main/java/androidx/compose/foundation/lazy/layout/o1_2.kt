/*
 * Implements one-argument callbacks for several unrelated call sites. The integer b picks the
 * behaviour, and the two captured values c and d are cast to whatever that branch needs. Effect
 * branches register something on entry and return an object for the effect scope. One branch adds
 * list entries, a draw branch and a placement branch each make one call, and the last branch
 * resolves a typeface for a font request. That font path picks the best weight match from a font
 * list, loads the first usable font through a shared cache, and hands async fonts that are not yet
 * cached to a background loader.
 */
package androidx.compose.foundation.lazy.layout

import android.graphics.Typeface
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import com.brivotor.core.domain.model.Config
import app.home.viewmodel.LiveScoreViewModel
import app.ui.DestroyClearObserver
import app.ui.DisposableEffectHandler
import app.ui.ExchangeItemContent
import app.ui.ListItemContent

/**
 * Each instance keeps b fixed for its lifetime; a c, d or input of the wrong type for that branch
 * makes its cast fail only when invoke runs.
 */
class o1_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) : Function1<Any?, Any?> {
    /**
     * Branches 0 to 6 cast input to the receiver their caller passes; any other b is the font
     * case, where input is the completion callback.
     */
    override fun invoke(input: Any?): Any? = when (b) {
        0 -> {
            val scope = input as DisposableEffectScope
            val holder = c as s1_2
            // The holder's d field receives d before r1_2 is built from the same two values, so
            // the setup step runs on entry and the returned object is what the effect scope gets
            // back.
            holder.d.i(d)
            r1_2(holder, d)
        }
        1 -> {
            val scope = input as m0.e0_2
            val exchanges = c as o1.b_2
            // Adds one entry per element of exchanges, keyed through l1_2, each drawn by
            // ExchangeItemContent with the Config held in d.
            scope.a(
                exchanges.size(),
                androidx.compose.runtime.l1_2(exchanges, 1),
                s1.d_2(
                    -1117249557,
                    ExchangeItemContent(exchanges, d as Config),
                    true,
                ),
            )
            // A second call adds content drawn by ListItemContent with the same Config after the
            // per-exchange entries.
            scope.e(
                a1.z0_2(2),
                s1.d_2(
                    1769464773,
                    ListItemContent(d as Config),
                    true,
                ),
            )
            Unit
        }
        2 -> {
            val scope = input as DisposableEffectScope
            val viewModel = d as LiveScoreViewModel
            // The observer is added to the lifecycle of c before the handler is built, and the
            // handler gets that same observer instance along with the owner and view model.
            val observer = DestroyClearObserver(viewModel)
            (c as androidx.lifecycle.LifecycleOwner).getLifecycle().a(observer)
            DisposableEffectHandler(viewModel, c as androidx.lifecycle.LifecycleOwner, observer, 0)
        }
        3 -> {
            val scope = input as DisposableEffectScope
            // Returns b0.b2_2 built from 0, c and d; the input scope itself is not used.
            b0.b2_2(
                0,
                c as b0.w1_2,
                d as b0.w1_2.a_2,
            )
        }
        4 -> {
            val drawScope = input as f2.b_2
            // D0 runs on the draw scope before f2.d_2.n1 receives the scope, field a of c, and d.
            drawScope.D0()
            f2.d_2.n1(
                drawScope,
                (c as d2.k0_2.a_2).a,
                d as d2.w0_2,
                0.0f,
                null,
                60,
            )
            Unit
        }
        5 -> {
            val placeScope = input as androidx.compose.ui.layout.Placeable.PlacementScope
            val state = d as d0.d1_2
            // The x argument negates the product of state.A.d() and state.Y1() before ou.a_2.b;
            // e.g. 2.5 and 40 give -100. The y argument is 0.
            androidx.compose.ui.layout.z_2.a_2.H(
                placeScope,
                c as androidx.compose.ui.layout.z_2,
                ou.a_2
                    .b(-(state.A.d() as Number).toFloat() * state.Y1()),
                0,
                null,
                12,
            )
            Unit
        }
        6 -> {
            val scope = input as DisposableEffectScope
            val holder = c as j0.v1_2
            val view = d as View
            // holder.t counts entries, so the listener setup runs only when the count is still 0;
            // later entries only raise it.
            if (holder.t == 0) {
                val listener = holder.u
                d5.g0_2.d_2.n(view, listener)
                // An already attached view gets no attach callback, so a fresh insets dispatch is
                // requested directly before the listener is added.
                if (view.isAttachedToWindow()) view.requestApplyInsets()
                view.addOnAttachStateChangeListener(listener)
                d5.g0_2.p(view, listener)
            }
            // The count rises on every call, including the first, and the returned u1_2 gets the
            // holder and view.
            holder.t++
            j0.u1_2(holder, view)
        }
        else -> {
            val resolver = c as l3.o_2
            val request = d as l3.k0_2
            @Suppress("UNCHECKED_CAST")
            val onAsyncCompletion = input as Function1<Any?, Any?>
            val adapter = resolver.d
            val loader = resolver.a
            val fallback = resolver.f
            val family = request.a
            // Only l3.r_2 families go through the font list; any other family leaves
            // fontListResult null and falls to the platform lookup below.
            val fontListResult = if (family is l3.r_2) {
                val fonts: List<l3.m_2> = family.d
                val weight = request.b
                val style = request.c
                // An exact match needs an equal weight and b() equal to the requested style; every
                // such font is kept, in list order.
                var matched: List<l3.m_2> = fonts.filter { it.weight == weight && it.b() == style }
                // No exact weight and style match: fall back to the closest available weight.
                if (matched.isEmpty()) {
                    val sameStyle = fonts.filter { it.b() == style }
                    // Same-style fonts are preferred; if none share the style, every font in the
                    // family becomes a candidate.
                    val candidates = if (sameStyle.isNotEmpty()) sameStyle else fonts
                    val target = weight.b
                    // Below l3.z_2.c, the loop tracks the closest lighter weight and the closest
                    // heavier one, stopping at an equal b; e.g. candidates 300 and 500 with target
                    // 400 leave lower 300 and higher 500.
                    if (weight < l3.z_2.c) {
                        var lower: l3.z_2? = null
                        var higher: l3.z_2? = null
                        for (i in candidates.indices) {
                            val candidate = candidates[i].weight
                            if (candidate.b < target) {
                                if (lower == null || candidate.b > lower.b) {
                                    lower = candidate
                                }
                            } else {
                                if (candidate.b <= target) {
                                    lower = candidate
                                    higher = candidate
                                    break
                                }
                                if (higher == null || candidate.b < higher.b) {
                                    higher = candidate
                                }
                            }
                        }
                        // If nothing lighter exists, the closest heavier weight is used. With no
                        // candidates at all, chosen stays null, matched ends empty, and loading
                        // falls to the fallback.
                        if (lower == null) {
                            lower = higher
                        }
                        val chosen = lower
                        matched = candidates.filter { it.weight == chosen }
                    } else {
                        val upperBound = l3.z_2.d
                        // Above upperBound the search is the same, but it prefers the closest
                        // heavier weight and uses the closest lighter one only when nothing
                        // heavier exists.
                        if (weight > upperBound) {
                            var lower: l3.z_2? = null
                            var higher: l3.z_2? = null
                            for (i in candidates.indices) {
                                val candidate = candidates[i].weight
                                if (candidate.b < target) {
                                    if (lower == null || candidate.b > lower.b) {
                                        lower = candidate
                                    }
                                } else {
                                    if (candidate.b <= target) {
                                        lower = candidate
                                        higher = candidate
                                        break
                                    }
                                    if (higher == null || candidate.b < higher.b) {
                                        higher = candidate
                                    }
                                }
                            }
                            if (higher != null) {
                                lower = higher
                            }
                            val chosen = lower
                            matched = candidates.filter { it.weight == chosen }
                        } else {
                            // Between the bounds, only candidates with b up to upperBound.b count,
                            // and the closest weight at or above the target beats a lighter one;
                            // e.g. if 300 and 600 both pass and the target is 500, 600 is chosen.
                            var lower: l3.z_2? = null
                            var higher: l3.z_2? = null
                            for (i in candidates.indices) {
                                val candidate = candidates[i].weight
                                if (candidate.b <= upperBound.b) {
                                    if (candidate.b < target) {
                                        if (lower == null || candidate.b > lower.b) {
                                            lower = candidate
                                        }
                                    } else {
                                        if (candidate.b <= target) {
                                            lower = candidate
                                            higher = candidate
                                            break
                                        }
                                        if (higher == null || candidate.b < higher.b) {
                                            higher = candidate
                                        }
                                    }
                                }
                            }
                            if (higher != null) {
                                lower = higher
                            }
                            val chosen = lower
                            matched = candidates.filter { it.weight == chosen }
                            // When no candidate passed that bound, a second pass keeps candidates
                            // with b at or above l3.z_2.d. It again prefers the closest at or
                            // above the target, then the closest below it.
                            if (matched.isEmpty()) {
                                val lowerBound: l3.z_2? = l3.z_2.d
                                var below: l3.z_2? = null
                                var above: l3.z_2? = null
                                for (i in candidates.indices) {
                                    val candidate = candidates[i].weight
                                    if (lowerBound == null || candidate.b >= lowerBound.b) {
                                        if (candidate.b < target) {
                                            if (below == null || candidate.b > below.b) {
                                                below = candidate
                                            }
                                        } else {
                                            if (candidate.b <= target) {
                                                below = candidate
                                                above = candidate
                                                break
                                            }
                                            if (above == null || candidate.b < above.b) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                val fallbackWeight = below
                                matched = candidates.filter { it.weight == fallbackWeight }
                            }
                        }
                    }
                }
                val cache = adapter.a
                // Uses the first font that can be loaded now; async fonts not cached yet are queued.
                val resolved: Pair<MutableList<l3.m_2>?, Any?> = run {
                    var pending: MutableList<l3.m_2>? = null
                    var index = 0
                    while (index < matched.size) {
                        val font = matched[index]
                        // font.a() selects the loading mode. Mode 0 loads or reuses the font and
                        // ends the search even on failure, mode 1 skips fonts that come back null,
                        // and mode 2 only reads the cache and queues uncached fonts.
                        when (font.a()) {
                            0 -> {
                                // The lookup holds the lock on cache.c and checks cache.a first,
                                // then cache.b, with one key per font from l3.j_2.b_2.
                                val cached = synchronized(cache.c) {
                                    val key = l3.j_2.b_2(font, null)
                                    cache.a.get(key) ?: cache.b.d(key)
                                }
                                val loaded: Any?
                                if (cached != null) {
                                    loaded = cached.a
                                } else {
                                    // A thrown exception makes the fallback typeface the loaded
                                    // value, and whatever was loaded, that fallback included, is
                                    // stored for the font through l3.j_2.a.
                                    loaded = try {
                                        loader.b(font)
                                    } catch (e: Exception) {
                                        fallback.invoke(request)
                                    }
                                    l3.j_2.a(cache, font, loader, loaded)
                                }
                                // Returning here ends the search, and the queue holds only the
                                // async fonts listed before this one.
                                return@run Pair(
                                    pending,
                                    l3.w_2.a(
                                        request.d,
                                        loaded ?: fallback.invoke(request),
                                        font,
                                        request.b,
                                        request.c,
                                    ),
                                )
                            }
                            1 -> {
                                val cached = synchronized(cache.c) {
                                    val key = l3.j_2.b_2(font, null)
                                    cache.a.get(key) ?: cache.b.d(key)
                                }
                                val loaded: Any?
                                if (cached != null) {
                                    loaded = cached.a
                                } else {
                                    // Failures become null, which still goes to l3.j_2.a, and a
                                    // null result moves on to the next font.
                                    loaded = runCatching { loader.b(font) }.getOrNull()
                                    l3.j_2.a(cache, font, loader, loaded)
                                }
                                if (loaded == null) {
                                    index++
                                    continue
                                }
                                return@run Pair(
                                    pending,
                                    l3.w_2.a(request.d, loaded, font, request.b, request.c),
                                )
                            }
                            2 -> {
                                val key = l3.j_2.b_2(font, null)
                                val cached = synchronized(cache.c) {
                                    cache.a.get(key) ?: cache.b.d(key)
                                }
                                // An uncached async font is queued and the search continues, so a
                                // later font or the fallback can serve in the meantime.
                                if (cached == null) {
                                    val queue = pending
                                    if (queue == null) {
                                        pending = mutableListOf(font)
                                    } else {
                                        queue.add(font)
                                    }
                                    index++
                                    continue
                                }
                                val loaded = cached.a
                                // A cached entry with a null value is skipped like a failed load.
                                if (loaded == null) {
                                    index++
                                    continue
                                }
                                return@run Pair(
                                    pending,
                                    l3.w_2.a(request.d, loaded, font, request.b, request.c),
                                )
                            }
                            else -> throw IllegalStateException("Unknown font type $font")
                        }
                    }
                    // When every font was skipped or queued, the fallback typeface is used.
                    Pair(pending, fallback.invoke(request))
                }
                val (asyncFonts, typeface) = resolved
                // Without queued fonts, the typeface is wrapped by l3.l0_2.b_2 with true.
                // Otherwise an l3.i_2 gets the queue, the interim typeface, the request, the
                // cache, the completion callback from input and the loader.
                if (asyncFonts == null) {
                    l3.l0_2.b_2(typeface, true)
                } else {
                    val asyncLoader = l3.i_2(asyncFonts, typeface, request, adapter.a, onAsyncCompletion, loader)
                    // That loader is started through yu.f_2.b on adapter.b with UNDISPATCHED, and
                    // the caller gets l3.l0_2.a_2 wrapping it.
                    yu.f_2.b(adapter.b, null, yu.e0_2.UNDISPATCHED, l3.s_2(asyncLoader, null), 1)
                    l3.l0_2.a_2(asyncLoader)
                }
            } else {
                null
            }
            fontListResult ?: run {
                val platformTypefaces = resolver.e.a
                val style = request.c
                val weight = request.b
                val platformResult = when {
                    // A null family or an l3.l_2 resolves from weight and style alone, an l3.b0_2
                    // also passes the family, and an l3.c0_2 throws a NullPointerException.
                    family == null || family is l3.l_2 -> {
                        val typeface: Typeface = platformTypefaces.a(weight, style)
                        l3.l0_2.b_2(typeface, true)
                    }
                    family is l3.b0_2 -> {
                        val typeface: Typeface = platformTypefaces.b(family, weight, style)
                        l3.l0_2.b_2(typeface, true)
                    }
                    family is l3.c0_2 ->
                        throw NullPointerException(
                            "null cannot be cast to non-null type androidx.compose.ui.text.platform.AndroidTypeface",
                        )
                    else -> null
                }
                // Any other family type ends in this IllegalStateException.
                platformResult ?: throw IllegalStateException("Could not load font")
            }
        }
    }
}
