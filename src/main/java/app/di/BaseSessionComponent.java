package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members; it only gathers the interfaces ComponentFactory must implement.
 */
public abstract class BaseSessionComponent implements pt.a_2.a_3, pt.c_2.c_3, GeneratedComponent,
        dagger.hilt.android.components.ActivityRetainedComponent {
}
