// Bridge: pt.c_2 stands for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager (Hilt
// runtime): a_2 is its ActivityRetainedComponentBuilderEntryPoint (proxyWrapper() is retainedComponentBuilder()),
// c_3 its ActivityRetainedLifecycleEntryPoint (b() is getActivityRetainedLifecycle()).
package pt;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

public final class c_2 {
    private c_2() {
    }

    public interface a_2 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        ActivityRetainedComponentBuilder proxyWrapper();

        @Override
        default ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return proxyWrapper();
        }
    }

    public interface c_3 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        ActivityRetainedLifecycle b();

        @Override
        default ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return b();
        }
    }
}
