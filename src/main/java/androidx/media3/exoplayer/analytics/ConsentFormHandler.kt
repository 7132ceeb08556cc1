/*
 * Adapts one object to several callback interfaces, with two constructor values, `owner` and
 * `payload`, that each override casts to the types it needs. The interfaces are listener events,
 * consent-info updates, locked blocks and track-info factories. Only `invoke` reads `branchIndex`,
 * and it uses it to pick the collector or helper the event goes to. `execute` records
 * dropped-event counts, and `onConsentInfoUpdateSuccess` shows a consent form. `buildTrackList`
 * turns a track group into an immutable list of per-track entries.
 */
package androidx.media3.exoplayer.analytics

import androidx.activity.ComponentActivity
import androidx.media3.common.Metadata
import androidx.media3.common.i0_2
import captions.CaptionGroup
import com.applovin.impl.d2_2
import com.applovin.impl.j2_2
import com.applovin.impl.k2_2
import com.applovin.impl.q6_2
import com.applovin.impl.sdk.j_2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.common.collect.ImmutableList
import com.yandex.mobile.ads.impl.en0
import com.yandex.mobile.ads.impl.iw
import com.yandex.mobile.ads.impl.pb1
import com.yandex.mobile.ads.impl.rb_2
import consent.TypographySet
import kotlin.jvm.internal.Ref
import listeners.ListenerRegistry
import locking.LockGuard
import media.MediaTrackGroup
import metrics.DroppedEvent
import trackselection.MediaTrackSelector
import upload.EventUploader

public class ConsentFormHandler(
  public val branchIndex: Int,
  public val owner: Any?,
  public val payload: Any?,
) : ListenerRegistry.Event, k2_2.a_2, en0.a_2, MediaTrackSelector.TrackInfo.Factory,
  ConsentInformation.OnConsentInfoUpdateSuccessListener, LockGuard.Block {
  override fun a(source: d2_2?, result: j2_2?) {
    q6_2.a(this.owner as q6_2, this.payload as j_2, source, result)
  }

  /**
   * Treats `payload` as a map from log source name to an `Int` count. Each entry is recorded as
   * dropped with reason `INVALID_PAYLOD`. An empty map records nothing, and a `Long` value would
   * fail the cast.
   */
  override fun execute(): Any? {
    val uploader = this.owner as EventUploader
    for (entry in (this.payload as HashMap<*, *>).entries) {
      val count: Long = (entry.value as Int).toLong()
      val reason = DroppedEvent.Reason.INVALID_PAYLOD
      val logSource = entry.key as String
      uploader.metricsStore.recordDropped(count, logSource, reason)
    }
    return null
  }

  public override fun invoke(listener: Any?) {
    // Index 3 has no branch of its own, so it falls to the `else` case, as do all other indices
    // outside 0, 1, 2 and 4.
    when (this.branchIndex) {
      0 -> {
        DefaultAnalyticsCollector.j0(
          this.owner as AnalyticsListener.EventTime,
          this.payload as i0_2.a_2,
          listener as AnalyticsListener,
        )
      }
      1 -> {
        DefaultAnalyticsCollector.e0(this.owner as AnalyticsListener.EventTime, this.payload as Metadata, listener as AnalyticsListener)
      }
      2 -> {
        DefaultAnalyticsCollector.B(
          this.owner as AnalyticsListener.EventTime,
          this.payload as CaptionGroup,
          listener as AnalyticsListener,
        )
      }
      4 -> {
        iw.e(this.owner as rb_2.a_2, this.payload as Exception, listener as rb_2)
      }
      else -> {
        iw.S(this.owner as rb_2.a_2, this.payload as pb1, listener as rb_2)
      }
    }
  }

  override fun onConsentInfoUpdateSuccess() {
    val kFunction = this.payload as Ref.ObjectRef<*>
    // The reference holder in `payload` is wrapped as the callback that the consent form load
    // reports to.
    val function = TypographySet(kFunction)
    val activity: ComponentActivity = this.owner as ComponentActivity
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, function)
  }

  /**
   * Produces one entry per track, and `formatSupport` must have at least `trackGroup.length`
   * values. For example, a group of length 3 yields 3 entries with indices 0, 1 and 2, each paired
   * with its own support flag.
   */
  override fun buildTrackList(rendererIndex: Int, trackGroup: MediaTrackGroup, formatSupport: IntArray): ImmutableList<*> {
    val builder: ImmutableList.Builder<Any> = ImmutableList.builder<Any>()
    for (index: Int in 0 until trackGroup.length) {
      val supportedFormat: Int = formatSupport[index]
      val factoryHolder = this.owner as MediaTrackSelector.Parameters
      val factoryParams = this.payload as String
      val factory = MediaTrackSelector.LanguageTrackInfo(rendererIndex, trackGroup, index, factoryHolder, supportedFormat, factoryParams)
      builder.add(factory)
    }

    return builder.build()
  }
}
