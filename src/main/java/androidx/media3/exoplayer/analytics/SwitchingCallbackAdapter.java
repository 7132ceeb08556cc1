/*
 * Wraps one target object so it can serve as whichever of many callback interfaces a caller needs.
 * Each method casts target to the type it expects and forwards to it or to a static helper. kind
 * matters only in apply and transform, where it picks between two behaviours. Beyond forwarding,
 * the code computes vsync timing from a display, evaluates color transfer curves, and parses a
 * related-content XML feed into playlist items and JSON.
 */
package androidx.media3.exoplayer.analytics;

import android.app.usage.UsageStatsManager;
import android.view.Display;

import androidx.media3.common.C;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.common.collect.ImmutableList;
import com.google.gson.j_2;
import com.jwplayer.api.b.a.u_2;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.B2;
import io.appmetrica.analytics.impl.d2_2;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import text.TimedCues;

import util.ListenerSet;

public final class SwitchingCallbackAdapter implements ListenerSet.Event, RequirementsWatcher.Listener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, callbacks.ResultCallback, com.google.gson.internal.ObjectConstructor, colorspace.DoubleTransform, FunctionWithThrowable, util.Consumer, com.longtailvideo.jwplayer.m.b_2.b_3, display.DisplayMonitor.Listener {
    public final int kind;
    public final Object target;

    public SwitchingCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.longtailvideo.jwplayer.m.b_2.b_3
    public boolean a() {
        return ((com.longtailvideo.jwplayer.m.b_2) this.target).g();
    }

    @Override // util.ListenerSet.Event
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
    }

    @Override
    public void accept(Object obj) {
        ((ImmutableList.Builder) this.target).add((TimedCues) obj);
    }

    @Override // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public Object apply(Object obj) {
        // Kind 3 converts a JSON array through the ad object; every other kind queries usage stats
        // through B2.c.
        switch (this.kind) {
            case 3:
                return AppLovinNativeAdImpl.x((AppLovinNativeAdImpl) this.target, (JSONArray) obj);
            default:
                return B2.c((d2_2) this.target, (UsageStatsManager) obj);
        }
    }

    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, notMetRequirements);
    }

    public void updateRefreshRate(Display display) {
        video.VideoFrameReleaseHelper helper = (video.VideoFrameReleaseHelper) this.target;
        helper.getClass();
        if (display != null) {
            // Vsync duration is one second in nanoseconds divided by the refresh rate. The offset
            // is 80% of that, multiplied before dividing to keep precision. At 60 Hz, 1e9/60
            // truncates to 16,666,666 ns and the offset to 13,333,332 ns.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            helper.vsyncDurationNs = refreshRate;
            helper.vsyncOffsetNs = (refreshRate * 80) / 100;
            return;
        }
        playerutil.Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // With no display, both values become TIME_UNSET so readers of the helper can tell the
        // timing is unknown.
        helper.vsyncDurationNs = C.TIME_UNSET;
        helper.vsyncOffsetNs = C.TIME_UNSET;
    }

    @Override // colorspace.DoubleTransform
    public double transform(double x) {
        switch (this.kind) {
            case 6:
                colorspace.Rgb rgb = (colorspace.Rgb) this.target;
                // Kind 6 clamps the unclamped transform's output into [min, max], so inputs that
                // map outside the range are held at the bounds.
                return ranges.Ranges.coerceIn(rgb.unclampedTransform.transform(x), rgb.min, rgb.max);
            default:
                colorspace.TransferParameters params = (colorspace.TransferParameters) this.target;
                double scale = params.scale;
                double threshold = params.threshold;
                double linearSlope = params.linearSlope;
                // The split point is threshold times linearSlope. With threshold 0.1 and slope 5
                // the cutoff is 0.5. So x = 0.3 takes the linear branch (0.3 - linearOffset) / 5,
                // and x = 0.8 takes the power branch with exponent 1/gamma.
                return x >= threshold * linearSlope ? (Math.pow(x - params.powerOffset, 1.0d / params.gamma) - params.offset) / scale : (x - params.linearOffset) / linearSlope;
        }
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Never returns an object; it always throws j_2 with target as the message.
        throw new j_2((String) this.target);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public void parseRelatedFeed(Object obj) {
        String str = (String) obj;
        related.RelatedFeedRequest request = (related.RelatedFeedRequest) this.target;
        related.AdsModel adsModel = request.model;
        errors.ErrorListener errorListener = request.errorListener;
        try {
            // A null or empty body reports error 302602. Any parser setup, SAX or I/O failure
            // reports 302601 instead of throwing.
            if (str != null && !str.isEmpty()) {
                XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                // External entities resolve to empty input so the feed cannot pull in outside content.
                xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                related.RelatedFeedHandler feedHandler = new related.RelatedFeedHandler();
                xmlReader.setContentHandler(feedHandler);
                InputSource inputSource = new InputSource(new StringReader(str));
                // SAX ignores this encoding when a character stream is supplied, since the text is
                // already a decoded string.
                inputSource.setEncoding("UTF-8");
                xmlReader.parse(inputSource);
                ArrayList arrayList = feedHandler.items;
                com.jwplayer.api.b.a.t_2 jsonHelper = u_2.providePlaylistItemJsonHelperInstance();
                try {
                    // A JSON failure is only printed. feedJson keeps its earlier value, and the
                    // parsed items are still delivered below.
                    adsModel.feedJson = new JSONObject().put("feed_data", jsonHelper.toJsonArray(arrayList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adsModel.onRelatedItems(arrayList);
                return;
            }
            errorListener.onError("Error code: 302602 Related playlist returned is empty", 302602);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            errorListener.onError("Error code: 302601 Related Feed XML Parsing Error", 302601);
        }
    }
}
