/*
 * Adapts many unrelated one-argument callbacks to one Function1 type. The constructor fixes a
 * captured target and an integer kind, and each invoke casts the target and the argument to the
 * types that kind expects before delegating. The values 0 to 14 each pick their own branch, and
 * any other kind uses the last branch. Nothing is stored here beyond those two values; all
 * mutation happens on the target objects. A target or argument of the wrong type for the chosen
 * kind fails its cast with ClassCastException when invoke runs, not at construction.
 */
package app.compat

import androidx.compose.foundation.lazy.layout.z0_2
import androidx.compose.runtime.s0_2
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.layout.z_2
import app.input.TextInputModel
import app.menu.DrawerState
import app.menu.MenuEvent
import app.player.JwPlayerViewModel
import app.request.BaseViewModel
import com.ironsource.oh_2
import com.ironsource.sdk.controller.v_2
import splash.PushIntentHandler
import java.io.IOException
import java.util.TimeZone
import kotlin.math.absoluteValue

/**
 * [Function1] bound to a single captured [target]; [kind] selects the behaviour.
 */
class BoundFunction1(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Each branch returns either Unit or the result of the call it delegates to, so a caller must
     * know which kind it built to interpret the Any? result.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument is passed straight to target.b, whose result is discarded so the
                // branch yields Unit.
                return (p1 as m3.j_2).let { bar ->
                    (target as ApiResult).b(bar)
                    Unit
                }
            }

            1 -> {
                // The argument may be null and is otherwise ignored; the result comes only from
                // b0.f2_2.a applied to the target.
                return (p1 as s0_2?).let { b0.f2_2.a(target as b0.w1_2) }
            }

            2 -> {
                // The menu item only has to pass the cast; the handler itself is invoked with no
                // arguments.
                return (p1 as MenuEvent.Item).let {
                    (target as PushIntentHandler).invoke()
                    Unit
                }
            }

            3 -> {
                // Both values are handed to v_2.j, and its result is returned unchanged.
                return v_2.j(target as v_2, p1 as oh_2)
            }

            4 -> {
                // The state holds a function rather than a number, so the current function is read
                // on every call; its result must be a Number, which is converted to Float.
                return (((target as androidx.compose.runtime.MutableState<Any?>).value as Function1<Any?, Any?>)
                    .invoke(p1 as Float) as Number).toFloat()
            }

            5 -> {
                return (p1 as t3.c_2).let {
                    // The drawer value is read as a Float and passed through ou.a_2.b before
                    // packing.
                    val x = ou.a_2.b((target as DrawerState).a.e.value.toFloat())
                    // x goes into the high 32 bits and the low 32 bits stay zero, so for x = 5 the
                    // packed long is 5 shl 32 = 21474836480.
                    t3.j_2((x.toLong() shl 32) or (0L and 0xFFFFFFFFL))
                }
            }

            6 -> {
                return (p1 as MenuEvent.Item).let {
                    (target as JwPlayerViewModel).k(false)
                    Unit
                }
            }

            7 -> {
                // The integer is forwarded and the target's result is returned as is.
                return (target as m0.i0_2).c(p1 as Int)
            }

            8 -> {
                // The delta is negated into f and added to the pending amount c2.g, and the final
                // f is negated again. The caller therefore gets the delta minus whatever is
                // cleared from c2.g at the end.
                return (p1 as Float).let { delta ->
                    -run {
                        var f = (-delta)
                        val c2 = target as m0.o0_2
                        // A negative f needs c2.b() and a positive f needs c2.e(). Otherwise
                        // nothing is added to c2.g and the branch returns -0f. An f of exactly 0
                        // skips this guard and adds nothing.
                        if ((f < 0 && !c2.b()) || (f > 0 && !c2.e())) 0f else {
                            if (!(c2.g.absoluteValue <= 0.5f)) {
                                // A pending amount above 0.5 on entry is reported with this
                                // message, and the code then adds to it anyway.
                                i0.d_2.c("entered drag with non-zero pending scroll")
                            }
                            c2.g += f
                            // Amounts of 0.5 or less in magnitude are only stored, so small drags
                            // build up across calls until they cross the threshold.
                            if (c2.g.absoluteValue > 0.5f) {
                                val pendingScroll = c2.g
                                val newOffset = ou.a_2.b(pendingScroll)
                                // A candidate layout is taken from the current state value for the
                                // offset; a null candidate sends control to the fallback branch
                                // below.
                                var newPages = ((c2.e as androidx.compose.runtime.State<*>).value as m0.z_2).i(newOffset, !c2.b)
                                val previousPages = c2.c
                                // When a previous layout also exists, it must accept the same
                                // offset too. If it does, c2.c is replaced with the shifted
                                // previous layout; if not, newPages is dropped and the fallback
                                // branch runs.
                                if (newPages != null && previousPages != null) {
                                    val alt = previousPages.i(newOffset, true)
                                    if (alt != null) {
                                        c2.c = alt
                                    } else newPages = null
                                }
                                val prefetchState = c2.p
                                val searchRange = c2.a
                                if (newPages != null) {
                                    // The new layout is applied through c2.f, and Unit is then
                                    // written to c2.r.
                                    c2.f(newPages, c2.b, true)
                                    val state = Unit
                                    c2.r.value = state
                                    // scrollPx is how far c2.g moved during the steps above; for
                                    // example, pendingScroll 10 with c2.g now 2 gives 8.
                                    val scrollPx = pendingScroll - c2.g
                                    // The scheduling below runs only while c2.i is set, and its
                                    // step ends by storing scrollPx in searchRange.e.
                                    if (c2.i) {
                                        val layoutInfo = newPages
                                        if (layoutInfo.g().isNotEmpty()) {
                                            // Direction follows the sign of scrollPx, and a
                                            // scrollPx of zero counts as forward.
                                            val scrollBackwards = scrollPx < 0f
                                            val index = m0.a_2.b(layoutInfo, scrollBackwards)
                                            val indexCheckRange = m0.a_2.a(layoutInfo, scrollBackwards)
                                            // indexCheckRange must lie in 0 until d(); otherwise
                                            // nothing is scheduled or triggered for this step.
                                            if (indexCheckRange in 0 until layoutInfo.d()) {
                                                val prevRange = searchRange.a
                                                val handle = searchRange.b
                                                // A new non-negative index restarts scheduling. On a
                                                // direction change, cancel() is called on each
                                                // handle from 0 until handle.d. The new direction
                                                // and index are then stored, handle.g() runs, and
                                                // the handles from prefetchState.a(index) are added
                                                // at the current handle.d.
                                                if (index != prevRange && index >= 0) {
                                                    if (searchRange.c != scrollBackwards) {
                                                        for (i in 0 until handle.d) {
                                                            (handle.b[i] as z0_2.b_2).cancel()
                                                        }
                                                    }
                                                    searchRange.c = scrollBackwards
                                                    searchRange.a = index
                                                    handle.g()
                                                    val cancelHandles =
                                                        prefetchState.a(index)
                                                    handle.c(
                                                        handle.d,
                                                        cancelHandles
                                                    )
                                                }
                                                // Backwards, each handle gets a() once the sum below
                                                // is less than the distance scrolled back. For
                                                // example, offset -40, size 100, average 60 and
                                                // padding 20 sum to 100, so a scrollPx of -120
                                                // triggers it.
                                                if (scrollBackwards) {
                                                    val firstItemIndex =
                                                        zt.q_2.d0(layoutInfo.g())
                                                    // Item size along the layout orientation, unpacked from a packed long.
                                                    val itemSize = (if (layoutInfo.orientation == f0.d1_2.Vertical)
                                                        firstItemIndex.a() and 0xffffffffL
                                                    else firstItemIndex.a() shr 32).toInt()
                                                    val firstItemOffset =
                                                        g0.c_2.a(firstItemIndex, layoutInfo.orientation)
                                                    val averageSize =
                                                        layoutInfo.e()
                                                    val beforeContentPadding =
                                                        layoutInfo.h()
                                                    val numVisibleItems = firstItemOffset +
                                                            itemSize +
                                                            averageSize -
                                                            beforeContentPadding
                                                    if (numVisibleItems < -scrollPx) {
                                                        for (i in 0 until handle.d) {
                                                            (handle.b[i] as z0_2.b_2).a()
                                                        }
                                                    }
                                                } else {
                                                    // Forwards, each handle gets a() when f() minus the
                                                    // item's offset is below scrollPx; for example, 500
                                                    // - 450 = 50 triggers for a scrollPx of 60.
                                                    val firstItemIndex =
                                                        zt.q_2.U(layoutInfo.g())
                                                    val firstItemOffset =
                                                        g0.c_2.a(firstItemIndex, layoutInfo.orientation)
                                                    if (layoutInfo.f() - firstItemOffset < scrollPx) {
                                                        for (i in 0 until handle.d) {
                                                            (handle.b[i] as z0_2.b_2).a()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // This is stored even when the index did not change, so
                                        // while c2.i is set searchRange.e always holds the latest
                                        // scrollPx.
                                        searchRange.e = scrollPx
                                    }
                                } else {
                                    // This fallback runs when no new layout was accepted. c2.j, if
                                    // present, gets c(), and the same scheduling then runs against
                                    // c2.h() instead of newPages.
                                    c2.j?.c()
                                    // c2.g has not been written directly since the threshold
                                    // check, so scrollPx is 0 unless the calls above changed it.
                                    val scrollPx = pendingScroll - c2.g
                                    val layoutInfo = c2.h()
                                    if (c2.i) {
                                        if (layoutInfo.g().isNotEmpty()) {
                                            val scrollBackwards = scrollPx < 0f
                                            val index = m0.a_2.b(layoutInfo, scrollBackwards)
                                            val indexCheckRange = m0.a_2.a(layoutInfo, scrollBackwards)
                                            if (indexCheckRange in 0 until layoutInfo.d()) {
                                                val prevRange = searchRange.a
                                                val handle = searchRange.b
                                                if (index != prevRange && index >= 0) {
                                                    if (searchRange.c != scrollBackwards) {
                                                        for (i in 0 until handle.d) {
                                                            (handle.b[i] as z0_2.b_2).cancel()
                                                        }
                                                    }
                                                    searchRange.c = scrollBackwards
                                                    searchRange.a = index
                                                    handle.g()
                                                    val cancelHandles =
                                                        prefetchState.a(index)
                                                    handle.c(
                                                        handle.d,
                                                        cancelHandles
                                                    )
                                                }
                                                if (scrollBackwards) {
                                                    val firstItemIndex =
                                                        zt.q_2.d0(layoutInfo.g())
                                                    // Item size along the layout orientation, unpacked from a packed long.
                                                    val itemSize = (if (layoutInfo.orientation == f0.d1_2.Vertical)
                                                        firstItemIndex.a() and 0xffffffffL
                                                    else firstItemIndex.a() shr 32).toInt()
                                                    val firstItemOffset =
                                                        g0.c_2.a(firstItemIndex, layoutInfo.orientation)
                                                    val averageSize =
                                                        layoutInfo.e()
                                                    val beforeContentPadding =
                                                        layoutInfo.h()
                                                    val numVisibleItems = firstItemOffset +
                                                            itemSize +
                                                            averageSize -
                                                            beforeContentPadding
                                                    if (numVisibleItems < -scrollPx) {
                                                        for (i in 0 until handle.d) {
                                                            (handle.b[i] as z0_2.b_2).a()
                                                        }
                                                    }
                                                } else {
                                                    val firstItemIndex =
                                                        zt.q_2.U(layoutInfo.g())
                                                    val firstItemOffset =
                                                        g0.c_2.a(firstItemIndex, layoutInfo.orientation)
                                                    if (layoutInfo.f() - firstItemOffset < scrollPx) {
                                                        for (i in 0 until handle.d) {
                                                            (handle.b[i] as z0_2.b_2).a()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        searchRange.e = scrollPx
                                    }
                                }
                            }
                            // A remainder above 0.5 is removed from f and cleared, so it is not
                            // carried into the next call, while a remainder of 0.5 or less stays
                            // pending.
                            if (!(c2.g.absoluteValue <= 0.5f)) {
                                f -= c2.g
                                c2.g = 0f
                            }
                            // For a delta of 3 where c2.g is left at -3, f becomes -3 - (-3) = 0
                            // and 0 is returned. If c2.g fell to 0 instead, f stays -3 and 3 is
                            // returned.
                            f
                        }
                    }
                }
            }

            9 -> {
                return (p1 as Int).let { i ->
                    (target as nv.p1_2).let { vm ->
                        val title = vm.e[i]
                        val status =
                            vm.d(i).h()
                        "$title: $status"
                    }
                }
            }

            10 -> {
                return (p1 as ov.i_2).let { offset ->
                    val encoder = target as pv.e_2
                    // The first argument is the element that zt.q_2.d0 takes from encoder.a, cast
                    // to String, so a non-String element fails the cast.
                    encoder.A(zt.q_2.d0(encoder.a) as String, offset)
                    Unit
                }
            }

            11 -> {
                return (p1 as z_2.a_2).let {
                    // w receives the argument, the target, and 0 for both trailing integers; its
                    // result is discarded.
                    z_2.a_2.w(it, target as z_2, 0, 0)
                    Unit
                }
            }

            12 -> {
                // The string replaces the value of the state held in vm.e, and the assignment
                // makes the branch return Unit.
                return (p1 as String).let { str ->
                    (target as TextInputModel).let { vm -> (vm.e as androidx.compose.runtime.MutableState<Any?>).value = str }
                }
            }

            13 -> {
                return (p1 as IOException).let {
                    // The exception is not inspected; the branch reads sv.h_2.a into a local and
                    // then sets the target's l flag to true.
                    val e: TimeZone = sv.h_2.a
                    val tVar = target as tv.d_2
                    tVar.l = true
                    Unit
                }
            }

            14 -> {
                return (target as u1.o_2).let { channel ->
                    synchronized(channel.g) {
                        // channel.i and its b must be non-null here, or !! throws
                        // NullPointerException.
                        val window = channel.i!!
                        val pool = window.b!!
                        val spanIndex = window.d
                        val group = window.c
                            ?: y.g0_2<Any?>(null)
                                .also { window.c = it; window.f.m(pool, it) }
                        window.c(p1, spanIndex, pool, group)
                    }
                    Unit
                }
            }

            else -> {
                // Every kind not matched above lands here. p1 must be a non-null s0_2 but is
                // otherwise ignored, and a new b0.e2_2 built from the target and 3 is returned.
                return (p1 as s0_2).let { b0.e2_2(target as BaseViewModel, 3) }
            }
        }
    }
}
