/*
 * Wraps one target object as a `Runnable` whose `run` casts `owner` and picks an action by
 * `branchIndex`. Most branches pass the target to a static helper or call a single method on it. A
 * few run logic inline: setting an app-start duration once, flushing queued text-input commands
 * into keyboard and input-method calls, applying one enabled flag to two targets, and a
 * content-capture pass that emits disappear and appear events. Negative indices and any index
 * above 28 take the final `else` branch.
 */
package androidx.media3.exoplayer.analytics

import android.os.Trace
import android.webkit.WebView
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q5_2
import com.applovin.impl.s4_2
import com.applovin.impl.x7_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.inmobi.media.D5
import com.inmobi.media.M5
import com.inmobi.media.v4_2
import com.inmobi.media.w3_2
import com.inmobi.media.w5_2
import com.inmobi.media.y5_2
import com.ironsource.cm_2
import com.ironsource.el
import com.ironsource.hl
import com.ironsource.md_2
import com.ironsource.p1_2
import com.ironsource.tr_2
import com.ironsource.yr_2
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.banners.view.ScarBannerContainer
import contentcapture.ContentCaptureEvent
import contentcapture.ContentCaptureEventType
import contentcapture.ContentCaptureTracker
import controls.ControlsHolder
import textinput.TextInputSession
import tracking.SpeedTracker
import work.ScheduledWork

public class RunnableDispatcher(
  public val owner: Any?,
  public val branchIndex: Int,
) : Runnable {
  override fun run() {
    val target = this.owner
    when (this.branchIndex) {
      0 -> {
        DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
      }
      1 -> {
        AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
      }
      2 -> {
        com.applovin.impl.adview.a_2.d(target as WebView)
      }
      3 -> {
        MessagingServiceImpl.d(target as CommunicatorMessageImpl)
      }
      4 -> {
        MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)
      }
      5 -> {
        q5_2.e(target as q5_2)
      }
      6 -> {
        s4_2.a(target as s4_2)
      }
      7 -> {
        x7_2.b(target as x7_2)
      }
      8 -> {
        com.applovin.impl.z0_2.d(target as com.applovin.impl.z0_2)
      }
      9 -> {
        el.k(target as el)
      }
      10 -> {
        hl.k(target as hl)
      }
      11 -> {
        md_2.b(target as md_2)
      }
      12 -> {
        p1_2.f(target as p1_2)
      }
      13 -> {
        yr_2.j(target as tr_2)
      }
      14 -> {
        LoadModuleDecoratorTimeout.a(target as LoadOperationState)
      }
      15 -> {
        ScarBannerContainer.a(target as ScarBannerContainer)
      }
      16 -> {
        com.vungle.ads.o_2.a(target as com.vungle.ads.internal.executor.f_2)
      }
      17 -> {
        val trace = target as AppStartTrace
        // The block runs only while `o` is null and then sets it to a fresh `Timer`, so a second
        // run of this branch does nothing.
        if (trace.o == null) {
          trace.o = Timer()
          val startMicros = trace.b().b
          val builder = trace.e
          builder.setStartTime(startMicros)
          builder.setDuration(trace.b().d(trace.o))
          trace.e(builder)
        }
      }
      18 -> {
        (target as io.appmetrica.analytics.impl.n0_2).o()
      }
      19 -> {
        InterstitialAdLoader.b(target as cm_2)
      }
      20 -> {
        val session = target as TextInputSession
        // `pendingFlush` is cleared first, so it is reset even when the early return below drops
        // the queue.
        session.pendingFlush = null
        val view = session.view
        val focused = view.isFocused
        val queue = session.commandQueue
        // When this view lacks focus and another text editor holds it, the queued commands are
        // discarded without touching the keyboard.
        if (!focused) {
          // Another text editor holds focus: drop the queued commands.
          val focusedView = view.rootView.findFocus()
          if (focusedView != null && focusedView.onCheckIsTextEditor()) {
            queue.clear()
            return
          }
        }
        // Commands are folded in queue order, so later commands override earlier ones, and null
        // means no command set that value. For example, [StartInput, HideKeyboard] gives start
        // true and show false. [StopInput, ShowKeyboard] leaves show false, because show and hide
        // are ignored once input is stopped.
        var startInput: Boolean? = null
        var showKeyboard: Boolean? = null
        val content = queue.content
        val size = queue.size
        for (i in 0 until size) {
          val command = content[i] as TextInputSession.Command
          when (command) {
            TextInputSession.Command.StartInput -> {
              startInput = true
              showKeyboard = true
            }
            TextInputSession.Command.StopInput -> {
              startInput = false
              showKeyboard = false
            }
            TextInputSession.Command.ShowKeyboard,
            TextInputSession.Command.HideKeyboard -> {
              if (startInput != false) {
                showKeyboard = command == TextInputSession.Command.ShowKeyboard
              }
            }
          }
        }
        // The queue is emptied before acting on the folded result, so each command is applied at
        // most once.
        queue.clear()
        val imeController = session.imeController
        // Input is restarted before the keyboard change when starting and after it when stopping.
        if (startInput == true) {
          imeController.inputMethodManager.value.restartInput(imeController.view)
        }
        val show = showKeyboard
        if (show != null) {
          if (show) {
            imeController.keyboard.controller.show()
          } else {
            imeController.keyboard.controller.hide()
          }
        }
        if (startInput == false) {
          imeController.inputMethodManager.value.restartInput(imeController.view)
        }
      }
      21 -> {
        val tracker = target as SpeedTracker
        val state = tracker.state
        val enabled = tracker.enabled
        // Both targets receive the same enabled value, read once from the tracker.
        state.primary.setEnabled(enabled)
        state.secondary.setEnabled(enabled)
      }
      22 -> {
        (target as ScheduledWork).perform()
      }
      23 -> {
        val tracker = target as ContentCaptureTracker
        val enabled = tracker.isContentCaptureEnabled()
        val composeView = tracker.view
        // When content capture is off, nothing runs and `checkScheduled` is left as it was.
        if (enabled) {
          Trace.beginSection("ContentCapture:changeChecker")
          try {
            composeView.x(true)
            val previousIds = tracker.previousSemanticsIds
            val elements = previousIds.elements
            val metadata = previousIds.metadata
            // Metadata is walked one `Long` at a time. If the array holds fewer than two words,
            // `lastIndex` is negative and no disappear events are produced.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
              var i = 0
              while (true) {
                var word = metadata[i]
                // Skip metadata groups in which no slot is occupied.
                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                  // Every group before `lastIndex` yields 8 slots, and the group at `lastIndex`
                  // yields 7. For example, with `lastIndex` 2, i=0 gives 8 - 0 = 8, and i=2 gives
                  // `(0).inv()` = -1, shifted to 1, so 7.
                  val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                  for (j in 0 until slotCount) {
                    // A slot counts as occupied when its low byte is below 128. The word is
                    // shifted right by 8 after each slot to expose the next one.
                    if ((word and 0xffL) < 128L) {
                      // The element index is group × 8 + slot. For example, i=1 and j=3 read
                      // element 11.
                      val id = elements[(i shl 3) + j]
                      // Each id missing from the current semantics nodes produces one
                      // VIEW_DISAPPEAR event and one post to `contentChanges`.
                      if (!tracker.currentSemanticsNodes().contains(id)) {
                        tracker.bufferedEvents.add(
                          ContentCaptureEvent(id, tracker.currentTimestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null),
                        )
                        tracker.contentChanges.post(Unit)
                      }
                    }
                    word = word shr 8
                  }
                  // A group with fewer than 8 slots is the last one read, so the walk ends there.
                  if (slotCount != 8) {
                    break
                  }
                }
                if (i == lastIndex) {
                  break
                }
                i++
              }
            }
            Trace.beginSection("ContentCapture:sendAppearEvents")
            try {
              tracker.sendAppearEvents(composeView.semanticsOwner.a(), tracker.previousRoot)
            } finally {
              Trace.endSection()
            }
            tracker.checkForChanges(tracker.currentSemanticsNodes())
            tracker.refreshSnapshot()
            // `checkScheduled` is cleared only after every step above has finished. An exception
            // leaves it unchanged.
            tracker.checkScheduled = false
          } finally {
            Trace.endSection()
          }
        }
      }
      24 -> {
        (target as ControlsHolder).controller.refresh()
      }
      25 -> {
        D5.c(target as D5)
      }
      26 -> {
        M5.b(target as M5)
      }
      27 -> {
        v4_2.a(target as w3_2)
      }
      28 -> {
        w5_2.e(target as w5_2)
      }
      else -> {
        y5_2.x(target as y5_2)
      }
    }
  }
}
