// Bridge: ot.b_2 stands for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory
// (Hilt runtime): the view-model keys and the view-model component builder.
package ot;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import java.util.Map;

public final class b_2 {
    public final Map<Class<?>, Boolean> keys;
    public final ViewModelComponentBuilder builder;

    public b_2(Map<Class<?>, Boolean> keys, ViewModelComponentBuilder builder) {
        this.keys = keys;
        this.builder = builder;
    }

    public DefaultViewModelFactories.InternalFactoryFactory factoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder);
    }
}
