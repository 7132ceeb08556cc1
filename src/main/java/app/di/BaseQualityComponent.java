package app.di;

/**
 * Declares no members; it only gathers the interfaces its subclasses implement.
 */
public abstract class BaseQualityComponent implements ot.c_2.d_2, st.a_2,
        dagger.hilt.android.components.ViewModelComponent {
}
