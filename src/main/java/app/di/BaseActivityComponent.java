/*
 * Abstract activity-level Hilt component type with no body. It only combines the MainActivity
 * injector, Hilt's view-model factory entry points and the activity component marker, and
 * MainActivityComponent extends it.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityComponent implements ActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent {
}
