package app.di;

import com.google.common.collect.ImmutableMap;
import com.brivotor.core.MainActivity;

/**
 * Holds the app-wide AppModule and the ComponentFactory that every object built here draws from.
 */
public final class MainActivityComponent extends BaseActivityComponent {
    public final AppModule singletons;
    public final ComponentFactory factory;

    public MainActivityComponent(AppModule appModule, ComponentFactory componentFactory) {
        this.singletons = appModule;
        this.factory = componentFactory;
    }

    @Override
    public final ot.b_2 a() {
        tt.b_2 keyMap = c();
        ComponentFactory componentFactory = this.factory;
        AppModule appModule = this.singletons;
        // Each call creates a new StoreAdapter in mode 0, so nothing is shared between calls.
        StoreAdapter storeAdapter = new StoreAdapter(0, appModule, componentFactory);
        return new ot.b_2(keyMap, storeAdapter);
    }

    @Override
    public final tt.b_2 c() {
        // There are 26 keys, all TRUE, matching the size hint. ImmutableMap's build() throws on a
        // duplicate key, so each new key must be unique.
        return new tt.b_2(ImmutableMap.builderWithExpectedSize(26).put("bo.e", Boolean.TRUE).put("yn.c", Boolean.TRUE).put("rn.j", Boolean.TRUE).put("xn.d", Boolean.TRUE).put("eo.n", Boolean.TRUE).put("io.e", Boolean.TRUE).put("io.g", Boolean.TRUE).put("bo.h", Boolean.TRUE).put("fp.q0", Boolean.TRUE).put("io.l", Boolean.TRUE).put("rn.c0", Boolean.TRUE).put("io.p", Boolean.TRUE).put("io.t", Boolean.TRUE).put("bo.j", Boolean.TRUE).put("bo.l", Boolean.TRUE).put("bo.q", Boolean.TRUE).put("bo.x", Boolean.TRUE).put("io.c0", Boolean.TRUE).put("tn.x", Boolean.TRUE).put("oo.f", Boolean.TRUE).put("oo.q", Boolean.TRUE).put("so.a", Boolean.TRUE).put("so.y", Boolean.TRUE).put("bo.g0", Boolean.TRUE).put("bo.i0", Boolean.TRUE).put("io.g0", Boolean.TRUE).build());
    }

    @Override
    public final StoreAdapter d() {
        ComponentFactory componentFactory = this.factory;
        return new StoreAdapter(0, this.singletons, componentFactory);
    }

    @Override
    public final void injectActivity(MainActivity activity) {
        AppModule appModule = this.singletons;
        // Both fields are reassigned from the providers on every call. HiltActivityCallback limits
        // this to once per activity.
        activity.podcastPlayerManager = appModule.helperProvider.get();
        activity.globals = appModule.commonUtilsProvider.get();
    }
}
