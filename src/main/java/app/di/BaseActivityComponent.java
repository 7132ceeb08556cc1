package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members; it only gathers the interfaces MainActivityComponent must implement.
 */
public abstract class BaseActivityComponent implements ActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, ot.e_2, GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent {
}
