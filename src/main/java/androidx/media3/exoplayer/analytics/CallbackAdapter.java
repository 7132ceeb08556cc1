/*
 * Adapts one stored target object to many unrelated callback interfaces. Each interface method
 * casts target to the type it expects and forwards to the matching helper. kind is read only by
 * invoke: 0 sends a timed analytics event, and any other value delivers target as a cue list. The
 * casts are unchecked, so the object must be built with a target whose type fits the interface the
 * eventual caller uses, or the first call throws ClassCastException.
 */
package androidx.media3.exoplayer.analytics;

import android.util.Log;

import colorspace.TransferFunctions;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.gson.j_2;
import com.google.gson.internal.ObjectConstructor;
import com.ironsource.h9_2;
import com.ironsource.ue_2;

import components.ComponentContainer;
import components.ComponentFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.ListenerSet;

public final class CallbackAdapter implements ListenerSet.Event, playerutil.CopyOnWriteListeners.Event, ComponentFactory, ObjectConstructor, h9_2.d_2, futures.FutureAdapter.Resolver, colorspace.DoubleTransform, inject.Deferred.DeferredHandler, codec.CodecUtil.ScoreProvider, OnSuccessListener {
    public final int kind;
    public final Object target;

    /**
     * The arguments come in the order target then kind, the reverse of the field declarations.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(ue_2 event) {
        com.ironsource.sdk.controller.v_2.k((com.ironsource.sdk.controller.v_2) this.target, event);
    }

    @Override // components.ComponentFactory
    public Object create(ComponentContainer container) {
        return FirebasePerfRegistrar.b((components.ComponentKey) target, container);
    }

    @Override // colorspace.DoubleTransform
    public double transform(double x) {
        float[] coefficients = TransferFunctions.coefficients;
        return TransferFunctions.evaluate((colorspace.TransferParameters) this.target, x);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // target must be a parameterized type whose first argument is a concrete class.
        // EnumSet<TimeUnit> yields an empty EnumSet of TimeUnit, while a raw EnumSet or EnumSet<E>
        // with a type variable reaches one of the two j_2 throws.
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new j_2("Invalid EnumSet type: " + type.toString());
        }
        Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (type2 instanceof Class) {
            return EnumSet.noneOf((Class) type2);
        }
        throw new j_2("Invalid EnumSet type: " + type.toString());
    }

    public void registerListener() {
        functions.ComposableFunction composableFunction = (functions.ComposableFunction) this.target;
        // plus builds a new collection with the function appended, and the field is then
        // reassigned. Holding the lock makes the read and the replace one step, so concurrent
        // registrations cannot drop each other's entries.
        synchronized (snapshot.SnapshotObservers.lock) {
            snapshot.SnapshotObservers.observers = collections.CollectionUtils.plus((Iterable) snapshot.SnapshotObservers.observers, composableFunction);
            base.UnitResult unitResult = base.UnitResult.INSTANCE;
        }
    }

    @Override // inject.Deferred.DeferredHandler
    public void onAnalyticsAvailable(inject.Provider provider) {
        crashanalytics.AnalyticsDeferredProxy proxy = (crashanalytics.AnalyticsDeferredProxy) this.target;
        proxy.getClass();
        logging.CrashlyticsLogger logger = logging.CrashlyticsLogger.INSTANCE;
        logger.debug("AnalyticsConnector now available.");
        connector.AnalyticsConnector analyticsConnector = (connector.AnalyticsConnector) provider.get();
        events.OriginEventLogger originEventLogger = new events.OriginEventLogger(analyticsConnector);
        crashanalytics.ConnectorListener connectorListener = new crashanalytics.ConnectorListener();
        // Registration first tries the "clx" origin and falls back to "crash". If both return a
        // null handle, the method warns and returns without changing the proxy.
        async.RegistrationHandle handle = analyticsConnector.register("clx", connectorListener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = analyticsConnector.register("crash", connectorListener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle == null) {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
        logger.debug("Registered Firebase Analytics listener.");
        events.BreadcrumbReceiver breadcrumbReceiver = new events.BreadcrumbReceiver();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        events.DelegatingEventLogger eventLogger = new events.DelegatingEventLogger(originEventLogger);
        // Under the proxy's lock, every handler already in pendingHandlers is copied into the new
        // receiver. Only then are the receiver and logger published to both the listener and the
        // proxy, so code holding the same lock sees the fields either before or after the whole
        // swap.
        synchronized (proxy) {
            for (breadcrumbs.BreadcrumbHandler breadcrumbHandler : (ArrayList<breadcrumbs.BreadcrumbHandler>) proxy.pendingHandlers) {
                breadcrumbReceiver.addHandler(breadcrumbHandler);
            }
            connectorListener.breadcrumbReceiver = breadcrumbReceiver;
            connectorListener.eventLogger = eventLogger;
            proxy.breadcrumbReceiver = breadcrumbReceiver;
            proxy.eventLogger = eventLogger;
        }
    }

    @Override // codec.CodecUtil.ScoreProvider
    public int getScore(Object obj) {
        codec.CodecInfo codecInfo = (codec.CodecInfo) obj;
        codecInfo.getClass();
        glue.Format format = (glue.Format) this.target;
        String str = format.sampleMimeType;
        String str2 = codecInfo.mimeType;
        // A codec scores 1 only when its mime type equals the format's sample mime type or its
        // alternative, and it reports the format as supported. Otherwise it scores 0; for example,
        // a codec whose mime type matches neither gets 0 without the support check.
        boolean mimeTypeMatches = str2.equals(str) || str2.equals(codec.CodecUtil.getAlternativeMimeType(format));
        return (mimeTypeMatches && codecInfo.isFormatSupported(format, false)) ? 1 : 0;
    }

    @Override // util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
                break;
            default:
                ((glue.Player.Listener) obj).onCues((List) this.target);
                break;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        String str = ((tokens.TokenResult) obj).getToken();
        ((receivers.TokenListener) this.target).onToken(str);
    }

    @Override // futures.FutureAdapter.Resolver
    public Object toListenableFuture(futures.FutureAdapter.Completer completer) {
        async.AsyncResult asyncResult = (async.AsyncResult) this.target;
        // The outcome reaches the completer only through the completion callback. The returned
        // string is the resolver's return value, not the result.
        asyncResult.invokeOnCompletion(new bridge.CompletionCallback(completer, asyncResult));
        return "Deferred.asListenableFuture";
    }
}
