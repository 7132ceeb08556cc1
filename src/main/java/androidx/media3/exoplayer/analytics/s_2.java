/*
 * Serves as a listener event, a component factory and a completion listener, using an int type and
 * two values. invoke picks one of three collector helpers by type. create runs the wrapped
 * component's factory inside a named trace section. onComplete passes the name, a bundle and the
 * finished task to a static bridge helper.
 */
package androidx.media3.exoplayer.analytics;

import android.os.Bundle;
import android.os.Trace;

import androidx.media3.common.e_2;

import com.huawei.agconnect.common.api.HaBridge;
import com.huawei.hmf.tasks.Task;

import completion.CompletionListener;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

import java.util.List;

import mediautil.WindowCompatApi29Helper;

import taskimpl.TaskImpl;

public final class s_2 implements WindowCompatApi29Helper.Event, CompletionListener, ComponentFactory {
    public final int type;
    public final Object first;
    public final Object second;

    public s_2(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public void invoke(Object listener) {
        // Type 2 and any value not listed use the third helper.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.first, (e_2) this.second, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.f0((AnalyticsListener.EventTime) this.first, (androidx.media3.common.c0_2) this.second, (AnalyticsListener) listener);
                return;
        }
    }

    @Override // components.ComponentFactory
    public Object create(ComponentContainer container) {
        String name = (String) this.first;
        Component component = (Component) this.second;
        try {
            // The section is named by the first slot; the finally block ends it even when the
            // factory throws, so trace begin and end calls stay balanced.
            Trace.beginSection(name);
            return component.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }

    @Override // completion.CompletionListener
    public void onComplete(Task task) {
        Bundle bundle = (Bundle) this.second;
        // The completed task must be a TaskImpl, or the cast throws.
        TaskImpl taskImpl = (TaskImpl) task;
        HaBridge.b((String) this.first, bundle, taskImpl);
    }
}
