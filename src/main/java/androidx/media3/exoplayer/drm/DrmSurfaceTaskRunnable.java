/*
 * Runs one of six deferred UI or DRM tasks, kinds 0 through 4 plus a default, chosen by kind. Each
 * instance holds an owner and two arguments as Objects. Kind 4 does the most work. It builds a
 * surface sync group around a SurfaceView's root surface control, runs a caller-supplied Runnable,
 * and then applies a new transaction when the next frame is drawn.
 */
package androidx.media3.exoplayer.drm;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;

import androidx.media3.exoplayer.analytics.SurfaceControlCompat;
import androidx.media3.ui.PlayerView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.AdListenerNotifier;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.SettableFuture;
import com.inmobi.media.InMobiAdHelper;

import app.compat.MeasurementCompat;

import functions.Action0;
import functions.Function1;

import graphics.SurfaceTransactions;

import java.util.Map;

import loader.SourceLoader;

import player.PlayerController;

import sync.SyncToken;

import util.Checks;

public final class DrmSurfaceTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Object arg2;

    public DrmSurfaceTaskRunnable(Object owner, int kind, Object arg, Object arg2) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // Unlike the other runnables' session-future helpers, this one gets the DrmSession
                // from arg and the future from arg2.
                OfflineLicenseHelper.handleSessionFuture((DrmSession) arg, (OfflineLicenseHelper) owner, (SettableFuture) arg2);
                return;
            // For kind 1, arg is an ImmutableList.Builder that is built only when run executes, so
            // items added to it before then are included.
            case 1:
                ((PlayerController) owner).delegate.loadItems(((ImmutableList.Builder) arg).build(), (SourceLoader.Callback) arg2);
                return;
            case 2:
                AdListenerNotifier.dispatchRewardResult((AppLovinAdRewardListener) owner, (AppLovinAd) arg, (Map) arg2);
                return;
            case 3:
                AdListenerNotifier.notifyAdViewEvent((AppLovinAdViewEventListener) owner, (AppLovinAd) arg, (AppLovinAdView) arg2);
                return;
            case 4:
                PlayerView.SurfaceSyncGroupCompatV34 surfaceSyncGroupCompat = (PlayerView.SurfaceSyncGroupCompatV34) owner;
                // arg must be a SurfaceView. Its root surface control is looked up when run
                // executes, not when the task is created.
                AttachedSurfaceControl rootSurfaceControl = ((SurfaceView) arg).getRootSurfaceControl();
                // Without a root surface control the task does nothing at all. The Runnable in
                // arg2 is not run, and no sync group is stored on the owner.
                if (rootSurfaceControl != null) {
                    // The new group replaces any group the owner already held.
                    surfaceSyncGroupCompat.surfaceSyncGroup = MeasurementCompat.createSurfaceSyncGroup();
                    // The result of adding the root control is checked, so a rejected add stops
                    // the task before arg2 runs.
                    Checks.checkState(surfaceSyncGroupCompat.surfaceSyncGroup.add(rootSurfaceControl, new SyncToken(0)));
                    ((Runnable) arg2).run();
                    // The transaction is applied on draw after arg2 has run, so it is tied to the
                    // frame that follows the Runnable's work.
                    SurfaceControlCompat.applyTransactionOnDraw(rootSurfaceControl, SurfaceTransactions.newTransaction());
                    return;
                }
                return;
            // Any kind outside 0 through 4 lands here. owner must then be an InMobiAdHelper, given
            // an Action0 and a Function1.
            default:
                InMobiAdHelper.invokeCallbacks((InMobiAdHelper) owner, (Action0) arg, (Function1) arg2);
                return;
        }
    }
}
