/*
 * Abstract view-model-scoped Hilt component type with no body, joining ot.c_2.d_2 with Hilt's
 * generated component marker.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseQualityComponent implements ot.c_2.d_2, GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent {
}
