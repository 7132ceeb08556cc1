/*
 * Bundles many unrelated callback interfaces into one object that holds a single target. On each
 * call it casts that target to the type the interface method needs and forwards the call. The kind
 * field picks the branch only in apply, handle and invoke, where one interface method serves
 * several callbacks. Target and kind must match the method that will be called, or the cast throws
 * ClassCastException. Only sendRequest and updateProgress hold logic of their own: one posts a
 * gzip-compressed JSON batch over HTTP, the other turns byte counts into a percentage on a
 * download task.
 */
package app.glue;

import android.os.Handler;
import android.util.Log;

import analytics.AnalyticsListener;
import captions.CaptionLoadException;
import captions.CaptionLoader;
import cct.CctTransportBackend;
import cctmodel.BatchedLogRequest;
import cctmodel.LogResponse;
import colorspace.ColorSpaceFunctions;
import colorspace.DoubleFunction;
import colorspace.TransferParameters;
import download.DownloadJob;
import encoding.EncodingException;
import executors.ScheduledTask;
import function.Function;
import inject.Deferred;
import inject.Provider;
import jsonencoding.EncoderConfig;
import jsonencoding.JsonEncoderContext;
import logging.Logging;
import remoteconfig.RemoteConfigInterop;
import rollouts.RolloutsStateSubscriber;
import startup.StartupComponent;
import util.ListenerSet;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.gson.internal.ObjectConstructor;
import com.ironsource.l6_2;
import com.ironsource.n6_2;
import com.ironsource.re_2;
import com.ironsource.v5_2;
import com.ironsource.ve_2;
import com.yandex.div.internal.widget.tabs.BaseIndicatorTabLayout;
import com.yandex.div.internal.widget.tabs.TabView;
import com.yandex.mobile.ads.impl.xk;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.M5;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;

public final class CallbackAdapter implements ListenerSet.Event, Function, ObjectConstructor, ve_2, n6_2, CaptionLoader.Listener, xk.a_2, DoubleFunction, ActivationBarrierCallback, Deferred.DeferredHandler, TabView.a_2 {
   // selects which callback this instance stands for where an interface method is shared
   public final int kind;
   /**
    * Receiver of every forwarded call; each method casts it to a different type, so only the
    * methods that match its runtime type may be called.
    */
   public final Object target;

   public CallbackAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Uses the executor as target with kind 17, which matches no case label, so apply, handle and
    * invoke would take their default branches.
    */
   public CallbackAdapter(ScheduledThreadPoolExecutor executor, ScheduledTask.Completer completer) {
      this.kind = 17;
      this.target = executor;
   }

   public CallbackAdapter(AnalyticsListener.EventTime eventTime, Object target, long time) {
      this.kind = 4;
      this.target = target;
   }

   @Override
   public l6_2 a(boolean value) {
      // This and the next two overrides pass their arguments unchanged to a static helper on the
      // target's class.
      return v5_2.b((v5_2)this.target, value);
   }

   @Override
   public void a(long requestLength, long bytesDownloaded, long totalBytesDownloaded) {
      com.monetization.ads.exo.offline.e_2.a((com.monetization.ads.exo.offline.e_2)this.target, requestLength, bytesDownloaded, totalBytesDownloaded);
   }

   @Override
   public void a(re_2 value) {
      com.ironsource.sdk.controller.v_2.l((com.ironsource.sdk.controller.v_2)this.target, value);
   }

   @Override
   public void onCaptionLoadError(CaptionLoadException error) {
      ((com.jwplayer.e.c_2)this.target).a(error);
   }

   @Override
   public Object apply(Object value) {
      // Kind 5 casts value to JSONArray for the ad helper; every other kind casts it to v4_2 for
      // the native-ad helper, so a JSONArray there would throw.
      switch(this.kind) {
      case 5:
         return com.applovin.impl.sdk.ad.b_2.B((com.applovin.impl.sdk.ad.b_2)this.target, (JSONArray)value);
      default:
         return AppLovinNativeAdImpl.a((AppLovinNativeAdImpl)this.target, (v4_2)value);
      }
   }

   @Override
   public double transform(double value) {
      float[] coefficients = ColorSpaceFunctions.COEFFICIENTS;
      return ColorSpaceFunctions.transfer((TransferParameters)this.target, value);
   }

   @Override
   public Object construct() {
      throw new com.google.gson.j_2((String)this.target);
   }

   @Override
   public int d() {
      return BaseIndicatorTabLayout.e((BaseIndicatorTabLayout)this.target);
   }

   @Override
   public void handle(Provider provider) {
      // Kind 14 registers the target with the provided RemoteConfigInterop and logs at DEBUG
      // (level 3) only when that tag is loggable; any other kind starts the provided
      // StartupComponent.
      switch(this.kind) {
      case 14:
         ((RemoteConfigInterop)provider.get()).registerRolloutsStateSubscriber((RolloutsStateSubscriber)this.target);
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
         }
         return;
      default:
         ((StartupComponent)provider.get()).start();
      }
   }

   @Override
   public void invoke(Object listener) {
      // Kinds 0, 1 and 2 expect the target to be a PlaybackInfo, a PlayerImpl and a Metadata
      // respectively, and each calls one Player.Listener method.
      switch(this.kind) {
      case 0:
         ((Player.Listener)listener).onPlayerError(((PlaybackInfo)this.target).playbackError);
         return;
      case 1:
         ((Player.Listener)listener).onAvailableCommandsChanged(((PlayerImpl)this.target).availableCommands);
         return;
      case 2:
         ((Player.Listener)listener).onMetadata((Metadata)this.target);
         return;
      default:
         ((AnalyticsListener)listener).getClass();
      }
   }

   @Override
   public void onWaitFinished() {
      M5.a((M5)this.target);
   }

   /**
    * Returns the status, an optional redirect URL and the server's requested wait; connection and
    * encoding failures while sending become synthetic 500 and 400 responses, but IOExceptions from
    * reading the status or body still propagate.
    */
   public CctTransportBackend.HttpResponse sendRequest(CctTransportBackend.HttpRequest request) throws IOException {
      CctTransportBackend backend = (CctTransportBackend)this.target;
      String tag = Logging.getTag("CctTransportBackend");
      boolean loggable = Log.isLoggable(tag, 4);
      URL url = request.url;
      if (loggable) {
         Log.i(tag, String.format("Making request to: %s", url));
      }

      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(backend.readTimeout);
      connection.setDoOutput(true);
      // Redirects are not followed automatically; the 301/302/307 branch below hands the Location
      // back to the caller instead.
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
      connection.setRequestProperty("Content-Encoding", "gzip");
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Accept-Encoding", "gzip");
      String apiKey = request.apiKey;
      if (apiKey != null) {
         connection.setRequestProperty("X-Goog-Api-Key", apiKey);
      }

      // Closing the GZIPOutputStream at the end of this block writes the gzip trailer, so the body
      // is complete only after the try exits.
      try (OutputStream outputStream = connection.getOutputStream();
           OutputStream stream = new GZIPOutputStream(outputStream)) {
         EncoderConfig config = backend.dataEncoder.config;
         BatchedLogRequest requestBody = request.requestBody;
         BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
         JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
         context.add(requestBody);
         context.close();
         context.jsonWriter.flush();
      } catch (ConnectException | UnknownHostException e) {
         Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
         return new CctTransportBackend.HttpResponse(500, null, 0L);
      } catch (EncodingException | IOException e) {
         Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
         return new CctTransportBackend.HttpResponse(400, null, 0L);
      }

      int responseCode = connection.getResponseCode();
      String statusTag = Logging.getTag("CctTransportBackend");
      if (Log.isLoggable(statusTag, 4)) {
         Log.i(statusTag, String.format("Status Code: %d", responseCode));
      }
      Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
      Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
      if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
         String location = connection.getHeaderField("Location");
         return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
      }
      if (responseCode != 200) {
         return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
      }

      // The body is unzipped only if the server labels it gzip, even though gzip was requested as
      // accepted.
      try (InputStream inputStream = connection.getInputStream();
           InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
         long nextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
         return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
      }
   }

   /**
    * Stores the downloaded byte count and a percentage on the job's task, and notifies the task's
    * handler when the total length changes; a null task makes this a no-op.
    */
   public void updateProgress(long contentLength, long bytesDownloaded) {
      com.google.android.exoplayer2.offline.a_2.d_2 task = ((DownloadJob)this.target).task;
      if (task != null) {
         float percent;
         // An unknown (-1) or zero length yields -1 instead of dividing; e.g. 250 of 1000 bytes
         // gives 25.0.
         if (contentLength != -1L && contentLength != 0L) {
            percent = (float)bytesDownloaded * 100.0F / (float)contentLength;
         } else {
            percent = -1.0F;
         }

         task.d.a = bytesDownloaded;
         task.d.b = percent;
         // Only a change of length sends a message, so repeated updates with the same length
         // notify nothing.
         if (contentLength != task.j) {
            task.j = contentLength;
            Handler handler = task.g;
            if (handler != null) {
               // The long length is split over the two int arguments, high 32 bits then low 32
               // bits; e.g. 5,000,000,000 becomes 1 and 705,032,704.
               handler.obtainMessage(10, (int)(contentLength >> 32), (int)contentLength, task).sendToTarget();
            }
         }
      }

   }
}
