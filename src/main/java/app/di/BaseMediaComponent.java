/*
 * Abstract type with no body that joins AppEntryPoint, ConfigProvider and Hilt's entry point for
 * building activity-retained components into one component type.
 */
package app.di;

import app.config.ConfigProvider;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseMediaComponent implements AppEntryPoint, ConfigProvider,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
