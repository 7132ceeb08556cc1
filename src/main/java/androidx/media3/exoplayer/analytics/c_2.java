/*
 * One instance carries a kind code and two captured objects, and whichever interface method the
 * caller uses casts those objects to the types that method expects. invoke dispatches on the kind
 * to analytics collector or iw handlers. The other methods ignore the kind: the list method
 * forwards to sx.h, execute loads through a BatchUploader's store, onSuccess completes a
 * nonce-tagged ad request, and the two remaining a overloads forward to h0_2 and o_2.
 */
package androidx.media3.exoplayer.analytics;

import android.app.Activity;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioSink;

import adevents.AdEventListeners;
import app.ads3.AdLoader2;
import adrequest.AdRequest;
import adsource.AdRequestCallback;
import adsource.AdSourceOption;

import com.applovin.impl.d_2;
import com.applovin.impl.l_2;
import com.applovin.impl.o_2;
import com.applovin.impl.sdk.j_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.chartboost.sdk.impl.e2_2;
import com.chartboost.sdk.impl.h0_2;
import com.chartboost.sdk.impl.ld_2;
import com.google.ads.interactivemedia.pal.NonceManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.monetization.ads.exo.metadata.Metadata;
import com.yandex.mobile.ads.impl.ay1;
import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.rb_2;
import com.yandex.mobile.ads.impl.sx;
import com.yandex.mobile.ads.impl.vb1;

import compat.WindowCompatApi29Helper;

import java.util.HashMap;
import java.util.List;

import pal.PalSession;
import palrequest.PalRequest;
import sync.Guard;
import textutil.StringUtils;
import transport.BatchContext;
import upload.BatchUploader;

// b picks the callback body; c and d are its captured arguments.
public final class c_2 implements WindowCompatApi29Helper.Event, d_2.b_2, en0.a_2, sx.g_2.a_2, ld_2.b_2, Guard.Block, OnSuccessListener
{
    public final int b;
    public final Object c;
    public final Object d;
    
    @Override
    public List a(final int n, final ay1 ay1, final int[] array) {
        // Ignores b; c must be an sx.c_2 and d a String, or the cast throws.
        return sx.h((sx.c_2)c, (String)d, n, ay1, array);
    }
    
    @Override
    public Object execute() {
        // Returns the store's result for the BatchContext held in d; c must be a BatchUploader.
        return ((BatchUploader)c).store.load((BatchContext)d);
    }
    
    @Override
    public final void invoke(final Object o) {
        // There is no case 2, so kind 2 and any value above 3 fall to the default branch, which
        // expects d to be a vb1.a_2.
        switch (b) {
            case 0: {
                final AnalyticsListener analyticsListener = (AnalyticsListener)o;
                DefaultAnalyticsCollector.y((AnalyticsListener.EventTime)c, (DecoderCounters)d, analyticsListener);
                break;
            }
            case 1: {
                final AnalyticsListener analyticsListener2 = (AnalyticsListener)o;
                DefaultAnalyticsCollector.W((AnalyticsListener.EventTime)c, (AudioSink.AudioTrackConfig)d, analyticsListener2);
                break;
            }
            case 3: {
                iw.s((rb_2.a_2)c, (Metadata)d, (rb_2)o);
                break;
            }
            default: {
                iw.M((rb_2.a_2)c, (vb1.a_2)d, (rb_2)o);
                break;
            }
        }
    }
    
    @Override
    public void onSuccess(final Object o) {
        // The success value is the nonce manager for the session held in c, and d is the pending
        // request whose URL and callback complete the flow.
        final NonceManager nonceManager = (NonceManager)o;
        AdLoader2.sharedTracker.log("PAL: success");
        final PalSession session = (PalSession)c;
        // The manager is stored on the session first, so the later reads go through
        // session.nonceManager and the session keeps it after this call returns.
        session.nonceManager = nonceManager;
        final PalRequest request = (PalRequest)d;
        // Appends the nonce as a dfp_paln parameter. The literal starts with '&', so request.url
        // must already carry a query: a URL ending in ?a=1 with nonce N becomes
        // ...?a=1&dfp_paln=N.
        final String s = StringUtils.builderOf((String)request.url, "&dfp_paln=").append(session.nonceManager.getNonce()).toString();
        AdLoader2.sharedTracker.log("PAL: value:" + session.nonceManager.getNonce());
        AdLoader2.sharedTracker.log("PAL: urlAfterPal:" + s);
        final AdEventListeners listeners = session.adEventListeners;
        // The session is added to both listener lists before onReady runs, so it is already
        // registered when the ad request is handed on.
        listeners.secondaryListeners.add(session);
        listeners.primaryListeners.add(session);
        // The new request uses the URL that carries the nonce, and its properties map gets a dfp
        // entry built from true and an empty string before the callback receives it.
        final AdRequest adRequest = new AdRequest(s);
        ((HashMap)adRequest.properties).put("dfp", new AdSourceOption(true, ""));
        ((AdRequestCallback)request.callback).onReady(adRequest);
    }
    
    @Override
    public void a() {
        // Ignores b; c must be an h0_2 and d an e2_2.
        h0_2.a((h0_2)c, (e2_2)d);
    }
    
    @Override
    public void a(final Activity activity) {
        final j_2 sdk = (j_2)d;
        // The activity is cast to the detail activity type, so this overload only works when the
        // caller passes that activity.
        final MaxDebuggerAdUnitDetailActivity detailActivity = (MaxDebuggerAdUnitDetailActivity)activity;
        o_2.b((l_2)c, sdk, detailActivity);
    }
    
    /**
     * Arguments come in the order kind, target, argument, and mismatched types only fail when a
     * method runs.
     */
    public c_2(final int kind, final Object target, final Object argument) {
        this.b = kind;
        this.c = target;
        this.d = argument;
    }
}
