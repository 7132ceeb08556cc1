package app.di;

/**
 * Declares no members; it only gathers the interfaces MainActivityComponent must implement.
 */
public abstract class BaseActivityComponent implements ActivityInjector, ot.a_2, ot.e_2, st.a_2,
        dagger.hilt.android.components.ActivityComponent {
}
