package app.di;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members; it only gathers the interfaces ComponentFactory must implement.
 */
public abstract class BaseSessionComponent implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, pt.c_2.c_3, GeneratedComponent,
        dagger.hilt.android.components.ActivityRetainedComponent {
}
