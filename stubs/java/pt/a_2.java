// Bridge: pt.a_2 stands for dagger.hilt.android.internal.managers.ActivityComponentManager (Hilt runtime);
// a_3 is its ActivityComponentBuilderEntryPoint (a() is activityComponentBuilder()).
package pt;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder a();

        @Override
        default ActivityComponentBuilder activityComponentBuilder() {
            return a();
        }
    }
}
