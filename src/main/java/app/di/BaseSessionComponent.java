/*
 * Abstract activity-retained Hilt component type with no body. It requires an activity component
 * builder and a retained lifecycle, which ComponentFactory supplies through
 * activityComponentBuilder and getActivityRetainedLifecycle.
 */
package app.di;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseSessionComponent implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.ActivityRetainedComponent {
}
