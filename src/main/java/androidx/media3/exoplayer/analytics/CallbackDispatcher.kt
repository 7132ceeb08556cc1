/*
 * Adapts one object to many callback interfaces, including Play services task continuations,
 * success and failure listeners, JSON parse callbacks, listener events and a reflective
 * no-argument constructor. Each override casts `owner` to the type it needs and delegates to it or
 * to a static helper. `branchIndex` chooses a variant only in `apply`, `onParsed` and `invoke`.
 * The two constructor values are the only state, and they never change. If `owner` is not the type
 * the called override expects, the cast throws `ClassCastException`.
 */
package androidx.media3.exoplayer.analytics

import android.util.Log
import callbacks.CompletionCallback
import colorspace.ColorTransfers
import colorspace.DoubleTransfer
import colorspace.TransferParameters
import com.applovin.impl.g4_2
import com.applovin.impl.v4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.ObjectConstructor
import com.jwplayer.api.b.a.u_2
import com.yandex.div.internal.widget.tabs.TabView
import configs.RemoteConfigClient
import crashreports.QueuedReport
import failures.FailureListener
import functions.Mapper
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import listeners.ListenerRegistry
import logging.CrashLogger
import network.HttpResponse
import org.json.JSONException
import org.json.JSONObject
import player.PlaybackEngine
import player.PlaybackHost
import player.PlaybackItem
import playerevents.PlayerListenerSet
import reflection.ReflectionUtils
import related.RelatedFeedParser
import sessions.SessionEvent
import sessions.SessionEvents
import transforms.PayloadTransformer
import variables.VariableErrorCollector

/**
 * The same instance can serve as any of the listed interfaces. The override that is actually
 * called decides how `owner` is interpreted.
 */
public class CallbackDispatcher(
  public val owner: Any?,
  public val branchIndex: Int,
) : ListenerRegistry.Event, PlayerListenerSet.Event, g4_2.b_2, Mapper, ObjectConstructor<Any?>, DoubleTransfer,
    HttpResponse.ResultListener, Continuation<Any?, Boolean>, SuccessContinuation<Void, Any?>, TabView.b_2,
    PayloadTransformer, FailureListener, OnSuccessListener<Any?> {
  override fun a(flag: Boolean, first: Any?, second: Any?) {
    g4_2.b(this.owner as Runnable, flag, first, second)
  }

  /**
   * With `branchIndex` 3 the value goes to a static helper. Any other index treats the value as a
   * `SessionEvent`: it is encoded to a JSON string, logged at debug level and returned as bytes.
   */
  override fun apply(value: Any?): Any? {
    if (this.branchIndex == 3) {
      return com.applovin.impl.sdk.ad.b_2.z(this.owner as PlaybackItem, value as v4_2)
    } else {
      val event: SessionEvent = value as SessionEvent
      val jsonPayload: String = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
      Log.d("EventGDTLogger", "Session Event: $jsonPayload")
      val encoded: String = jsonPayload
      // The bytes are UTF-8, so a non-ASCII character takes more than one byte. For example, the
      // payload "{}" becomes 2 bytes.
      return encoded.toByteArray(Charsets.UTF_8)
    }
  }

  override fun scaleValue(value: Double): Double {
    return ColorTransfers.transfer(this.owner as TransferParameters, value)
  }

  override fun onParsed(json: Any?) {
    when (this.branchIndex) {
      6 -> {
        com.jwplayer.ui.a.a.a_2.b(this.owner as com.jwplayer.ui.a.a.a_2, json as String)
      }
      else -> {
        val playlistJsonAsString = json as JSONObject?
        val parser: RelatedFeedParser = this.owner as RelatedFeedParser
        // A null JSON object leaves the related content untouched and reports no error.
        if (playlistJsonAsString != null) {
          val relatedContent = parser.content
          // `feedJson` is stored before the playlist is read, so it stays set even when parsing
          // below fails.
          relatedContent.feedJson = playlistJsonAsString
          val playlistJsonHelper = u_2.providePlaylistItemJsonHelperInstance()

          try {
            val playlistItems = playlistJsonAsString.getJSONArray("playlist")
            relatedContent.updatePlaylist(playlistJsonHelper.listFromJson(playlistItems))
          } catch (e: JSONException) {
            parser.errorHandler.reportError("Error code: 302611 Related Feed JSON Parsing Error", 302611)
          }
        }
      }
    }
  }

  /**
   * Index 0 forwards the event to the analytics collector. Any other index pushes the engine's
   * current tracks to the listener.
   */
  override operator fun invoke(value: Any?) {
    when (this.branchIndex) {
      0 -> {
        DefaultAnalyticsCollector.d(this.owner as AnalyticsListener.EventTime, value as AnalyticsListener)
      }
      else -> {
        (value as PlaybackHost.Listener).onTracksChanged((this.owner as PlaybackEngine).playbackState.tracks)
      }
    }
  }

  /**
   * The task result is ignored, and completion is signalled with null.
   */
  override fun onSuccess(result: Any?) {
    (this.owner as CompletionCallback).complete(null)
  }

  override fun then(result: Void?): Task<Any?> {
    val client = this.owner as RemoteConfigClient
    val fetchedTask = client.fetchedCache.load()
    val activeTask = client.activeCache.load()
    // `whenAllComplete` waits for both cache loads to finish, whether they succeed or fail, before
    // the activation continuation runs on the client's executor.
    val allTask = Tasks.whenAllComplete(fetchedTask, activeTask)
    val continuation = ActivationContinuation(client, fetchedTask, activeTask)
    @Suppress("UNCHECKED_CAST")
    return allTask.continueWithTask(client.executor, continuation) as Task<Any?>
  }

  /**
   * Returns true only for a successful task. Failing to delete the report file logs a warning but
   * still counts as enqueued.
   */
  override fun then(task: Task<Any?>): Boolean {
    var enqueued: Boolean
    if (task.isSuccessful) {
      val report = task.result as QueuedReport
      val logger = CrashLogger.instance
      val sessionId: String = report.sessionId()
      logger.debug("Crashlytics report successfully enqueued to DataTransport: $sessionId")
      val file = report.reportFile()
      if (file.delete()) {
        val deletedPath = file.path
        logger.debug("Deleted report file: $deletedPath")
      } else {
        val keptPath = file.path
        logger.warn("Crashlytics could not delete report file: $keptPath", null)
      }

      enqueued = true
    } else {
      Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
      enqueued = false
    }

    return enqueued
  }

  override fun onFailure(e: Exception) {
    val onFailureListener = this.owner as VariableErrorCollector
    // The error is added to the collector's list before the observer is notified, so the observer
    // already sees it in `errors`.
    onFailureListener.errors.add(e)
    onFailureListener.observer.onFailure(e)
  }

  /**
   * Each reflective failure is rethrown as a `RuntimeException`.
   */
  override fun construct(): Any? {
    val constructor = this.owner as Constructor<*>

    try {
      return constructor.newInstance()
    } catch (e: InstantiationException) {
      throw RuntimeException("Failed to invoke constructor '${ReflectionUtils.describeConstructor(constructor)}' with no args", e)
    } catch (e: InvocationTargetException) {
      // For `InvocationTargetException` the constructor's own exception (`e.cause`) becomes the
      // cause, not the wrapper.
      throw RuntimeException("Failed to invoke constructor '${ReflectionUtils.describeConstructor(constructor)}' with no args", e.cause)
    } catch (e: IllegalAccessException) {
      throw RuntimeException(
        "Unexpected IllegalAccessException occurred (Gson 2.12.1). " +
          "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. " +
          "If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
        e,
      )
    }
  }
}
