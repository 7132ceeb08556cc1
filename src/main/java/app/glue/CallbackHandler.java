/*
 * Implements several unrelated callback interfaces around one target object, with no kind field,
 * so each instance serves only the interface whose method casts the target correctly. Most methods
 * cast and forward. timeUsToTargetTime converts a time to a sample index, and onCues splits cue
 * delivery between a posted runnable and direct listener calls. commitContent turns IME content
 * into a ContentInfo for the target edit text.
 */
package app.glue;

import android.os.Handler;
import android.util.Log;

import androidx.media3.exoplayer.text.TextOutput;

import extractor.BinarySearchSeeker;
import extractor.StreamMetadata;
import function.Function;
import inputmethod.InputContentInfoCompat;
import listeners.CueListener;
import scheduling.Uploader;
import subtitles.CueDispatcher;
import subtitles.SubtitleController;
import subtitles.SubtitleSettings;
import synchronization.SynchronizationGuard;
import tasks.DispatchRunnable;
import text.Cue;
import text.CueGroup;
import util.ListenerSet;
import util.MediaConstants;
import viewcompat.ContentInfoCompat;
import viewcompat.ViewCompat;

import com.applovin.impl.v4_2;
import com.gemius.sdk.Config;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.common.collect.ImmutableList;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

public final class CallbackHandler
    implements ListenerSet.Event,
    Function,
    ObjectConstructor,
    OnFailureListener,
    Config.d_2,
    BinarySearchSeeker.SeekTimestampConverter,
    TextOutput,
    SynchronizationGuard.CriticalSection {
    public final Object target;

    public CallbackHandler(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object value) {
        ((Player.Listener) value).onPlaybackStateChanged(((PlaybackInfo) target).playbackState);
    }

    @Override
    public Object construct() {
        // Creates the class through Gson's UnsafeAllocator without calling any of its
        // constructors; any failure becomes a RuntimeException that names the class.
        Class<?> cls = (Class<?>) target;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(cls);
        } catch (Exception e) {
            throw new RuntimeException(
                "Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter"
                    + " for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    @Override
    public Object apply(Object value) {
        return com.applovin.impl.sdk.ad.b_2.w(
            (com.applovin.impl.sdk.ad.b_2) target, (v4_2) value);
    }

    @Override
    public long timeUsToTargetTime(long value) {
        StreamMetadata audio = (StreamMetadata) target;
        // Scales microseconds to samples, then passes the result to constrainValue with bounds 0
        // and totalSamples − 1; e.g. 500,000 µs at 44,100 Hz gives 22,050. The long product value
        // × sampleRate overflows for very large times.
        return MediaConstants.constrainValue(value * audio.sampleRate / 1_000_000L, 0L, audio.totalSamples - 1L);
    }

    @Override
    public void onFailure(Exception exception) {
        RemoteConfigManager.a((RemoteConfigManager) target, exception);
    }

    /**
     * Runs as a guarded critical section that only resets metrics, so it returns null.
     */
    @Override
    public Object execute() {
        ((Uploader) target).metricsStore.resetMetrics();
        return null;
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        SubtitleController controller = (SubtitleController) target;
        SubtitleSettings settings = controller.settings;
        Handler handler = controller.handler;
        // With settings present and enabled, the cues are posted in a DispatchRunnable; with null
        // or disabled settings a different runnable is posted instead. Both run later on the
        // handler, while the dispatcher listeners below are called at once on this thread.
        if (settings != null && settings.enabled) {
            ImmutableList<Cue> cues = cueGroup.cues;
            handler.post(new DispatchRunnable(24, controller, cues));
        } else {
            handler.post(new androidx.appcompat.app.e_2(controller, 17));
        }
        CueDispatcher dispatcher = controller.dispatcher;
        if (dispatcher != null) {
            for (CueListener listener : dispatcher.listeners) {
                listener.onCues(cueGroup);
            }
        }
    }

    /**
     * Returns true only when performReceiveContent hands back null, meaning the target view
     * consumed all of the content.
     */
    public boolean commitContent(InputContentInfoCompat inputContentInfo, int flags, android.os.Bundle opts) {
        // on API 25+ the content permission is requested before handing the content over
        if (android.os.Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            // A failed permission request rejects the content with false before it reaches the
            // view.
            try {
                inputContentInfo.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Object inputContentInfoObj = inputContentInfo.impl.getInputContentInfo();
            // The caller's opts are copied rather than changed, and null opts become a fresh
            // Bundle carrying only the content info.
            android.os.Bundle newOpts = opts == null
                ? new android.os.Bundle() : new android.os.Bundle(opts);
            newOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                (android.os.Parcelable) inputContentInfoObj);
            opts = newOpts;
        }
        InputContentInfoCompat.Impl contentInfoCompat = inputContentInfo.impl;
        android.content.ClipData clip = new android.content.ClipData(
            contentInfoCompat.getDescription(),
            new android.content.ClipData.Item(contentInfoCompat.getContentUri()));
        ContentInfoCompat.BuilderCompat builder;
        // API 31+ uses the platform-backed builder; older versions fill the compat builder's
        // fields directly with the same clip and source.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clip, 2);
        } else {
            ContentInfoCompat.BuilderCompatImpl legacy = new ContentInfoCompat.BuilderCompatImpl();
            legacy.clip = clip;
            legacy.source = 2;
            builder = legacy;
        }
        builder.setLinkUri(contentInfoCompat.getLinkUri());
        builder.setExtras(opts);
        return ViewCompat.performReceiveContent(
            (androidx.appcompat.widget.AppCompatEditText) target, builder.build()) == null;
    }

}
