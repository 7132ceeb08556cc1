/*
 * Runs one stored callback: the constructor fixes a target object and an integer task id, and
 * run() uses the id to pick which method to call with that target. Each id from 0 through 28
 * expects a target of one specific type and casts it at run time, so pairing an id with the wrong
 * object only throws ClassCastException when run() executes. Any other id, including negatives,
 * falls to the final branch and is cast to M5. Two branches carry their own logic: one builds
 * metrics at most once per trace, and one acts only when a reference is present.
 */
package app.tasks

import android.content.Context
import androidx.media3.ui.DefaultTimeBar
import app.di.g_2
import com.applovin.impl.adview.a_2
import com.applovin.impl.e3_2
import com.applovin.impl.t1_2
import com.applovin.impl.y3_2
import com.applovin.impl.z0_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.huawei.agconnect.apms.hilog.task.FetchTask
import com.huawei.agconnect.apms.wvu
import com.inmobi.media.D5
import com.inmobi.media.J2
import com.inmobi.media.M5
import com.ironsource.cm_2
import com.ironsource.el
import com.ironsource.nq_2
import com.ironsource.wu_2
import com.jwplayer.ima.j_2
import com.jwplayer.ui.views.CenterControlsView
import com.unity3d.ironsourceads.banner.BannerAdLoader
import com.unity3d.services.banners.BannerView
import com.vungle.ads.internal.executor.f_2
import de.spring.mobile.SpringStreamsBase
import er.r0_2
import nj.m_2
import x7.i_2

/**
 * Both properties are read-only, so an instance always dispatches to the same branch with the same
 * target however often it is run.
 */
class CallbackRunnable(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> ShapeSet.runQueued(target as ShapeSet)
            1 -> a_2.o(target as a_2)
            2 -> (target as e3_2).notifyDataSetChanged()
            3 -> t1_2.G(target as t1_2)
            4 -> y3_2.i(target as y3_2)
            5 -> z0_2.f(target as z0_2)
            6 -> MaxNativeAdView.c(target as MaxNativeAdView)
            7 -> el.r(target as el)
            8 -> com.ironsource.lifecycle.b_2.d(target as com.ironsource.lifecycle.b_2)
            9 -> nq_2.h(target as nq_2)
            10 -> wu_2.i(target as wu_2)
            11 -> com.jwplayer.c.a.c_2.e(target as com.jwplayer.c.a.c_2)
            12 -> j_2.d(target as j_2)
            13 -> com.jwplayer.ui.b_2.a(target as com.jwplayer.ui.b_2)
            14 -> CenterControlsView.m(target as CenterControlsView)
            15 -> BannerView.a(target as BannerView)
            16 -> f_2.a(target as f_2)
            17 -> SpringStreamsBase.i(target as SpringStreamsBase)
            18 -> wvu.bcd(target as FetchTask.FetchCallback)
            19 -> {
                val tracker = target as r0_2
                tracker.b.b as a0.a_2
                tracker.k = false
            }
            20 -> {
                val trace = target as AppStartTrace
                // The null check on q limits this branch to one pass per trace: the first run
                // stores a new Timer in q, so later runs with the same trace do nothing.
                if (trace.q == null) {
                    trace.q = Timer()
                    val drawBuilder = m_2.z()
                    drawBuilder.r("_experiment_onDrawFoQ")
                    drawBuilder.p(trace.b().b)
                    drawBuilder.q(trace.b().d(trace.q))
                    val drawMetric = drawBuilder.build()
                    val traceBuilder = trace.e
                    traceBuilder.k(drawMetric)
                    // The second metric is attached only when h is non-null; otherwise the builder
                    // holds just the first metric.
                    if (trace.h != null) {
                        val classLoadBuilder = m_2.z()
                        classLoadBuilder.r("_experiment_procStart_to_classLoad")
                        classLoadBuilder.p(trace.b().b)
                        classLoadBuilder.q(trace.b().d(trace.a()))
                        traceBuilder.k(classLoadBuilder.build())
                    }
                    // v is stored as the literal text "true" or "false", and the Int t is widened
                    // to Long before being recorded under "onDrawCount".
                    traceBuilder.o(if (trace.v) "true" else "false")
                    traceBuilder.n(trace.t.toLong(), "onDrawCount")
                    traceBuilder.j(trace.r.c())
                    // The builder goes back to the trace only after every metric and attribute has
                    // been attached to it.
                    trace.e(traceBuilder)
                }
            }
            21 -> BannerAdLoader.b(target as cm_2)
            22 -> {
                val installer = androidx.media3.exoplayer.dash.offline.a_2()
                val type = androidx.profileinstaller.c_2.a
                // A fresh installer object is built on every run, and the last argument here is
                // always false.
                androidx.profileinstaller.c_2.b(target as Context, installer, type, false)
            }
            23 -> (target as um.d_2).f()
            24 -> {
                DefaultTimeBar.Q
                (target as DefaultTimeBar).f(false)
            }
            25 -> (target as i_2).k()
            26 -> {
                val handler = target as yl.j_2
                val playback = handler.p
                // When p is null both calls are skipped; otherwise f(false) runs first, and only
                // then is PAUSED passed to c along with handler.d.
                if (playback != null) {
                    playback.f(false)
                    (handler.b as g_2).c(handler.d, sl.d_2.PAUSED)
                }
            }
            27 -> D5.b(target as D5)
            28 -> J2.a(target as J2)
            else -> M5.a(target as M5)
        }
    }
}
