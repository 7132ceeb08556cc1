/*
 * Kind-coded callback holder. invoke dispatches on b to three analytics collector callbacks or to
 * iw.m. execute commits items through a BatchUploader's store, and onComplete passes a finished
 * task, with the stored bridge and callback, to HaBridge.c. Only invoke reads b; the other methods
 * depend only on what c and d hold.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.exoplayer.DecoderCounters;

import callbacks.TaskCompleteListener;

import com.huawei.agconnect.common.api.HaBridge;
import com.huawei.agconnect.common.api.HaSyncCallBack;
import com.huawei.hmf.tasks.Task;
import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.n20;
import com.yandex.mobile.ads.impl.rb_2;

import compat.WindowCompatApi29Helper;
import sync.Guard;
import textstyle.TextStyleConfig;
import upload.BatchUploader;

// b picks the callback body; c and d are its captured arguments.
public final class f_2 implements WindowCompatApi29Helper.Event, TaskCompleteListener, en0.a_2, Guard.Block
{
    public final int b;
    public final Object c;
    public final Object d;
    
    @Override
    public final void invoke(final Object o) {
        // Kind 0 expects d to be a String, kind 1 an Exception and kind 2 a DecoderCounters; kind
        // 3 and above reach iw.m with an n20.
        switch (b) {
            case 0: {
                final AnalyticsListener analyticsListener = (AnalyticsListener)o;
                DefaultAnalyticsCollector.q((AnalyticsListener.EventTime)c, (String)d, analyticsListener);
                break;
            }
            case 1: {
                final AnalyticsListener analyticsListener2 = (AnalyticsListener)o;
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime)c, (Exception)d, analyticsListener2);
                break;
            }
            case 2: {
                final AnalyticsListener analyticsListener3 = (AnalyticsListener)o;
                DefaultAnalyticsCollector.l((AnalyticsListener.EventTime)c, (DecoderCounters)d, analyticsListener3);
                break;
            }
            default: {
                iw.m((rb_2.a_2)c, (n20)d, (rb_2)o);
                break;
            }
        }
    }
    
    @Override
    public Object execute() {
        ((BatchUploader)c).store.commit((Iterable)d);
        return null;
    }
    
    @Override
    public void onComplete(final Task task) {
        // The task is passed last, after the stored bridge and callback, and b is not used.
        HaBridge.c((HaBridge)c, (HaSyncCallBack)d, task);
    }
    
    /**
     * Arguments come in the order kind, target, argument, with no checks.
     */
    public f_2(final int kind, final Object target, final Object argument) {
        this.b = kind;
        this.c = target;
        this.d = argument;
    }
}
