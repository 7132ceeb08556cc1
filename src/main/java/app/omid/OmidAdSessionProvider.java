/*
 * Drives an OMID measurement session for a native ad. startSession activates the OMID SDK with the
 * ad container's root-view context when needed, then hands setup to a one-shot background
 * executor; an exception on that path is reported to the request's callback as a failed "omid"
 * status. Session events and finishes are posted to a main-looper Handler as e_2 tasks carrying
 * the tracker and event. createSessionContext and addFriendlyObstructions read the b2_2 holder,
 * and finishSession clears the shared session and partner fields.
 */
package app.omid;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.compose.foundation.lazy.layout.b2_2;

import com.applovin.impl.o8_2;
import com.applovin.impl.mediation.ads.e_2;
import com.iab.omid.library.erstream.Omid;
import com.iab.omid.library.erstream.adsession.AdSessionContext;
import com.iab.omid.library.erstream.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.erstream.adsession.Partner;
import com.iab.omid.library.erstream.adsession.VerificationScriptResource;

import ad.AdContainer;
import app.ads3.AdLoader2;
import ad.tracking.AdSessionTracker;
import ad.tracking.TrackingEvent;
import ad.tracking.VastVideoTracker;
import util.Releasable;

import measurement.MeasurementCallback;
import measurement.MeasurementProvider;
import measurement.MeasurementStatus;

import report.MeasurementReport;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import events.AdEventListeners;
import events.PlaylistListener;
import events.TrackingListener;

import threading.HandlerFactory;

public final class OmidAdSessionProvider implements MeasurementProvider, TrackingListener, PlaylistListener {
    public final b2_2 adViewHolder;
    public String customReferenceData;
    public final AdEventListeners listener;
    /**
     * Created on the main looper, so every event and finish posted below runs on the main thread
     * whatever thread the caller is on.
     */
    public final Handler mainHandler;
    public Partner partner;
    /**
     * Null when no session is open; both finish methods post the finished event only while it is
     * non-null.
     */
    public VastVideoTracker session;

    public OmidAdSessionProvider(b2_2 adViewHolder, AdEventListeners adEventListeners) {
        this.adViewHolder = adViewHolder;
        this.listener = adEventListeners;
        this.mainHandler = HandlerFactory.create(Looper.getMainLooper());
        AccessMode.lookup();
        Object adContainer = adViewHolder.a;
    }

    public static void logFriendlyObstruction(View view, String msg) {
        Log.d("OmidProvider", "Friendly obstruction " + msg + ". TAG: " + view.getTag());
    }

    @Override
    public final void finishSession() {
        this.listener.listeners.remove(this);
        if (this.session != null) {
            this.mainHandler.post(new e_2(this, 8, this.session, TrackingEvent.OMSDK_SESSION_FINISHED));
        }
        this.session = null;
        this.partner = null;
    }

    @Override
    public final int getSessionType() {
        return 2;
    }

    @Override
    public final void finishSessionWithReason(String str) {
        if (this.session != null) {
            this.mainHandler.post(new e_2(this, 8, this.session, TrackingEvent.OMSDK_SESSION_FINISHED));
        }
    }

    @Override
    public final void postSessionEvent(TrackingEvent trackingEvent, VastVideoTracker vastVideoTracker) {
        // Posted without checking this.session; the tracker to report against comes from the
        // caller.
        this.mainHandler.post(new e_2(this, 8, vastVideoTracker, trackingEvent));
    }

    /**
     * Requires holder.session to be set. Views with visibility 8 (GONE) are skipped, 4 (INVISIBLE)
     * are registered as NOT_VISIBLE and all others as OTHER; a visible, an invisible and a gone
     * view yield two obstructions.
     */
    public final void addFriendlyObstructions(AdSessionHolder holder) {
        // The holder's c field is cast to a view list; when it is null the loop is skipped and
        // only the two tagged views below are checked.
        List<View> list = (List<View>) this.adViewHolder.c;
        if (list != null) {
            for (View view : list) {
                if (view.getVisibility() != 8) {
                    FriendlyObstructionPurpose friendlyObstructionPurpose = FriendlyObstructionPurpose.OTHER;
                    if (view.getVisibility() == 4) {
                        friendlyObstructionPurpose = FriendlyObstructionPurpose.NOT_VISIBLE;
                    }
                    holder.session.addFriendlyObstruction(view, friendlyObstructionPurpose, null);
                    logFriendlyObstruction(view, "added");
                }
            }
        }
        // Both tagged views are searched under the container's root view; an absent tag gives null
        // and no registration, and each found view gets the same visibility rule as the list.
        View findViewWithTag = ((View) ((AdContainer) this.adViewHolder.a).rootView).findViewWithTag("c2aStandardContainer");
        View findViewWithTag2 = ((View) ((AdContainer) this.adViewHolder.a).rootView).findViewWithTag("singleAdTimerControl");
        if (findViewWithTag != null && findViewWithTag.getVisibility() != 8) {
            FriendlyObstructionPurpose friendlyObstructionPurpose2 = FriendlyObstructionPurpose.OTHER;
            if (findViewWithTag.getVisibility() == 4) {
                friendlyObstructionPurpose2 = FriendlyObstructionPurpose.NOT_VISIBLE;
            }
            holder.session.addFriendlyObstruction(findViewWithTag, friendlyObstructionPurpose2, null);
            logFriendlyObstruction(findViewWithTag, "added");
        }
        if (findViewWithTag2 != null && findViewWithTag2.getVisibility() != 8) {
            FriendlyObstructionPurpose friendlyObstructionPurpose3 = FriendlyObstructionPurpose.OTHER;
            if (findViewWithTag2.getVisibility() == 4) {
                friendlyObstructionPurpose3 = FriendlyObstructionPurpose.NOT_VISIBLE;
            }
            holder.session.addFriendlyObstruction(findViewWithTag2, friendlyObstructionPurpose3, null);
            logFriendlyObstruction(findViewWithTag2, "added");
        }
    }

    /**
     * Returns null when there are no verification scripts; otherwise only the first script's URL
     * is used, and a malformed URL throws MalformedURLException to the caller.
     */
    public final AdSessionContext createSessionContext(AdSessionTracker adSessionTracker) throws MalformedURLException {
        List<AdSessionTracker.TrackingPayload> list = adSessionTracker.verificationScripts;
        if (list != null && !list.isEmpty()) {
            List<AdSessionTracker.TrackingPayload> list2 = adSessionTracker.verificationScripts;
            String str = adSessionTracker.sessionId;
            // With a null sessionId the resource has no parameters; otherwise creativeId is passed
            // as the vendor key and sessionId as the parameters, so the variable holds either
            // kind.
            VerificationScriptResource createVerificationScriptResourceWithoutParameters = str == null ? VerificationScriptResource.createVerificationScriptResourceWithoutParameters(new URL(list2.get(0).url)) : VerificationScriptResource.createVerificationScriptResourceWithParameters(adSessionTracker.creativeId, new URL(list2.get(0).url), str);
            String str2 = (String) this.adViewHolder.b;
            return AdSessionContext.createNativeAdSessionContext(this.partner, this.customReferenceData, Collections.singletonList(createVerificationScriptResourceWithoutParameters), str2, null);
        }
        return null;
    }

    @Override
    public final void update(Observable observable, Object obj) {
    }

    @Override
    public final void startSession(Releasable releasable) {
        try {
            if (!Omid.isActive()) {
                Omid.activate(((View) ((AdContainer) this.adViewHolder.a).rootView).getContext());
                Omid.updateLastActivity();
                AdLoader2.sharedTracker.info("OmidProvider: activated");
            } else {
                AdLoader2.sharedTracker.info("OmidProvider: already active");
            }
            // A fresh single-thread executor per call; shutdown lets the queued setup task finish
            // before the thread stops, and exceptions inside that task are not caught by this try
            // block.
            ExecutorService setupExecutor = Executors.newSingleThreadExecutor();
            setupExecutor.execute(new o8_2(this, 11, this, releasable));
            setupExecutor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            AdLoader2.sharedTracker.error("OmidProvider: " + e.getMessage());
            AdLoader2.sharedTracker.error("omidClient not available");
            // On failure the callback runs synchronously on the calling thread with a report built
            // from the request id whose "omid" entry is a false status.
            MeasurementReport report = new MeasurementReport((String) releasable.requestId);
            ((HashMap) report.entries).put("omid", new MeasurementStatus(false, "script loading error"));
            ((MeasurementCallback) releasable.callback).onResult(report);
        }
    }
}
