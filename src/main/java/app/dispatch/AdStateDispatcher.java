/*
 * Runs one of many small deferred actions, selected by an integer and applied to two arguments
 * captured when the object is created. When run executes, it switches on the selector, casts both
 * stored objects to that case's types, and forwards them to a listener, service or static helper.
 * The only state is the three final fields, and the dispatcher itself never changes them. A
 * selector paired with mismatched argument types goes unnoticed until run executes, where the cast
 * throws ClassCastException.
 */
package app.dispatch;

import android.widget.ImageView;

import androidx.media3.exoplayer.offline.DownloadHelper;

import com.applovin.impl.a3_2;
import com.applovin.impl.d0_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.p0_2;
import com.applovin.impl.s2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.y4;
import com.applovin.mediation.MaxAd;
import com.google.android.exoplayer2.offline.DownloadService;
import com.ironsource.cj_2;
import com.ironsource.el;
import com.ironsource.hl;
import com.ironsource.lr_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.rr_2;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.zr_2$a;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.view.JWPlayerView;
import com.monetization.ads.common.AdImpressionData;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.yandex.mobile.ads.impl.bg1;
import com.yandex.mobile.ads.impl.c11;
import com.yandex.mobile.ads.impl.d71;
import com.yandex.mobile.ads.impl.ei0;
import com.yandex.mobile.ads.impl.i6_2;
import com.yandex.mobile.ads.impl.nj0;
import com.yandex.mobile.ads.impl.uh0;
import com.yandex.mobile.ads.impl.x21;
import com.yandex.mobile.ads.impl.xf1;
import com.yandex.mobile.ads.impl.yc_2;
import com.yandex.mobile.ads.impl.zc_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import mu.ComposableFunction;

public final class AdStateDispatcher implements Runnable {

    /**
     * Values 0 to 28 have dedicated cases, and any other value reaches the default branch.
     */
    public final int EVENT;

    public final Object A;
    public final Object B;

    public AdStateDispatcher(int event, Object a, Object b) {
        EVENT = event;
        A = a;
        B = b;
    }

    @Override
    public final void run() {
        switch (EVENT) {
            case 0: ((AdEventListener) A).onMute((MuteEvent) B); break;
            case 1: DownloadHelper.c((DownloadHelper) A, (IOException) B); break;
            case 2:
                // The download list is read through A's nested fields when run executes, not when
                // the task was built, so the service in B receives the list as it stands at that
                // moment.
                List<bf.DownloadItem> downloads = ((DownloadService.a_2) A).b.m;
                ((DownloadService) B).notifyDownloads(downloads);
                break;
            case 3: d0_2.a((d0_2) A, (android.view.View) B); return;
            case 4: l2_2.n((AppLovinNativeAdEventListener) A, (AppLovinNativeAd) B); return;
            case 5: MaxAdViewImpl.b((MaxAdViewImpl) A, (s2_2) B); return;
            case 6: MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) A, (MaxAd) B); return;
            case 7: p0_2.a((p0_2) A, (android.app.Activity) B); return;
            case 8:
                final ImageView imageView = (ImageView) A;
                // The helper takes the Uri from B first and the view from A second, the reverse of
                // the stored order.
                ImageViewUtils.d((android.net.Uri) B, imageView);
                break;
            case 9: y4.e((y4) A, (a3_2) B); return;
            case 10: cj_2.h((cj_2) A, (IronSourceError) B); return;
            case 11: el.p((LevelPlayAdError) A, (el) B); return;
            case 12: hl.s((hl) A, (LevelPlayAdError) B); return;
            case 13: v_2.i((v_2) A, (String) B); return;
            case 14: zr_2$a.c((lr_2) A, (rr_2) B); return;
            case 15: com.jwplayer.c.g_2.a((com.jwplayer.c.g_2) A, (com.jwplayer.c.c_2) B); break;
            case 16: ShowOperationState.b((ShowOperationState) A, (String) B); return;
            case 17:
                ComposableFunction function = (ComposableFunction) B;
                // Here too the call order differs from the stored order: the String comes from A
                // and the function from B.
                com.vungle.ads.internal.util.g_2.b((String) A, function);
                break;
            case 18: bg1.g((i6_2) A, (bg1) B); break;
            case 19: c11.a((c11) A, (x21) B); break;
            case 20: d71.a((d71) A, (d71.b_2) B); break;
            case 21: ei0.c((ei0) A, (String) B); break;
            case 22: uh0.h((HashSet) A, (nj0) B); break;
            case 23: xf1.e((xf1) A, (AdImpressionData) B); break;
            case 24: zc_2.b((zc_2) A, (yc_2) B); break;
            // B is delivered to the callback as its success value; this case has no failure path.
            case 25: ((bi.StringCallback) A).onSuccess((String) B); break;
            case 26: LevelPlayNativeAd.f((LevelPlayNativeAd) A, (AdInfo) B); break;
            case 27: dq.StringEventHandler.handle((dq.StringEventHandler) A, (String) B); return;
            case 28: JWPlayerView.g((JWPlayer.PlayerInitializationListener) A, (JWPlayer) B); break;
            default:
                mj.StateNotifier notifier = (mj.StateNotifier) A;
                mj.StateChange change = (mj.StateChange) B;
                // getClass throws NullPointerException for a null notifier before the change is
                // read. The change's key and value are then passed as two separate arguments.
                notifier.getClass();
                notifier.notify(change.key, change.value);
        }
    }

}
