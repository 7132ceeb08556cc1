// Bridge: ot.e_2 stands for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ActivityCreatorEntryPoint
// (Hilt runtime); c() is getViewModelKeys(), d() is getViewModelComponentBuilder().
package ot;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import java.util.Map;

public interface e_2 extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    Map<Class<?>, Boolean> c();

    ViewModelComponentBuilder d();

    @Override
    default Map<Class<?>, Boolean> getViewModelKeys() {
        return c();
    }

    @Override
    default ViewModelComponentBuilder getViewModelComponentBuilder() {
        return d();
    }
}
