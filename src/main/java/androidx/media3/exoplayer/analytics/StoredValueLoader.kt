/*
 * Loads one stored value from a JSON repository and handles listener events and config fetches.
 * `loadStoredValue` reads the record under "stored_value_" plus the key and forwards every load
 * error to the reporter. It then discards expired records and parses the rest by their declared
 * type. `invoke` forwards analytics events selected by `branchIndex`, and `then` stores the
 * payload as a completed cached task. Each method casts the constructor values `owner` and
 * `payload` to the types it needs.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.c0_2
import androidx.media3.common.h0_2
import androidx.media3.exoplayer.DecoderCounters
import app.animation.MultiTaskFunction
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2
import configcache.ConfigCacheHolder
import errors.ErrorReporter
import listeners.ListenerRegistry
import org.json.JSONException
import org.json.JSONObject
import rawjson.JsonRepository
import rawjson.JsonRepositoryResult
import storedvalues.StoredValuesController
import valuestorage.StoredValueDeclarationException
import valuestorage.ValueStorage
import variables.Variable

public class StoredValueLoader(
  public val branchIndex: Int,
  public val owner: Any?,
  public val payload: Any?,
) : ListenerRegistry.Event, SuccessContinuation<Void, b_2> {
  /**
   * Returns null when there is no record or no data, when the record has expired, when
   * `expiration_time` or the JSON is malformed, or when the type is unknown. For example, the key
   * "volume" is looked up as "stored_value_volume".
   */
  public fun loadStoredValue(key: String): Any? {
    val repository: StoredValuesController = this.owner as StoredValuesController
    val callback: ErrorReporter = this.payload as ErrorReporter
    val storage: ValueStorage = repository.valueStorage
    val preferenceKey: String = "stored_value_" + key
    val rulesManager: Lazy<JsonRepository> = storage.repository
    val rulesSnapshot: JsonRepositoryResult = rulesManager.value.get(listOf(preferenceKey))

    // Report any problems with loading stored values to the callback:
    for (error in rulesSnapshot.errors) {
      // Repository errors are reported, but loading continues with whatever items came back.
      callback.report(error)
    }

    // Only the first returned item is used.
    val preferences = rulesSnapshot.items.firstOrNull()

    var value: Variable? = null
    if (preferences != null) {
      val json: JSONObject? = preferences.data
      if (json != null) {
        if (json.has("expiration_time")) {
          val expiryTime: Long = try {
            json.getLong("expiration_time")
          } catch (e: JSONException) {
            // A malformed expiration time is reported and null is returned, but the record is not
            // removed.
            callback.report(StoredValueDeclarationException("Stored value '" + key + "' declaration failed: " + e.message, e))
            return null
          }
          // Expiry is compared with the current epoch time in milliseconds, and equality counts as
          // expired. For example, an expiry of 1000 at time 1000 removes the record.
          if (System.currentTimeMillis() >= expiryTime) {
            // An expired value was loaded, remove it and return null:
            rulesManager.value.remove(MultiTaskFunction(preferenceKey, 8))
            return null
          }
        }

        // An unknown type or a JSON error leaves `declaration` null, so the method returns null
        // after reporting the problem.
        var declaration: Variable? = null
        try {
          val type: String = json.getString("type")
          val candidateType: Variable.Type? = Variable.Type.Converter.fromString(type)
          if (candidateType != null) {
            declaration = ValueStorage.parseValue(json, candidateType, key)
          } else {
            callback.report(
              StoredValueDeclarationException(
                "Stored value '" + key + "' declaration failed because of unknown type '" + type + "'",
              ),
            )
          }
        } catch (e: JSONException) {
          callback.report(StoredValueDeclarationException("Stored value '" + key + "' declaration failed: " + e.message, e))
        }

        value = declaration
      }
    }

    return value?.readValue()
  }

  override fun invoke(listener: Any?) {
    // Indices 0 and 1 have their own forwards, and every other index uses the `else` forward.
    when (this.branchIndex) {
      0 -> {
        DefaultAnalyticsCollector.U(this.owner as AnalyticsListener.EventTime, this.payload as h0_2, listener as AnalyticsListener)
      }
      1 -> {
        DefaultAnalyticsCollector.X(
          this.owner as AnalyticsListener.EventTime,
          this.payload as DecoderCounters,
          listener as AnalyticsListener,
        )
      }
      else -> {
        DefaultAnalyticsCollector.F(this.owner as AnalyticsListener.EventTime, this.payload as c0_2, listener as AnalyticsListener)
      }
    }
  }

  override fun then(task: Void?): Task<b_2> {
    val configFetchHandler: ConfigCacheHolder = this.owner as ConfigCacheHolder
    val payload: b_2 = this.payload as b_2
    // The cached task is written while holding the holder's monitor. The returned value is a
    // separate completed task that carries the same payload.
    synchronized(configFetchHandler) {
      configFetchHandler.cachedTask = Tasks.forResult(payload)
    }

    return Tasks.forResult(payload)
  }
}
