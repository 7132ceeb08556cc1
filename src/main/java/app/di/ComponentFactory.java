package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ComponentFactory extends BaseSessionComponent {
    /**
     * Passed to PlayerEventBridge so the bridge gets this exact factory instance.
     */
    public final ComponentFactory self = this;
    public final AppModule appComponent;
    public final tt.c_2<ActivityRetainedLifecycle> lazyProvider;

    public ComponentFactory(AppModule appModule) {
        this.appComponent = appModule;
        this.lazyProvider = tt.a_2.a(new NewInstanceProvider<>());
    }

    @Override
    public final PlayerEventBridge a() {
        return new PlayerEventBridge(this.appComponent, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle b() {
        return lazyProvider.get();
    }

    public static final class NewInstanceProvider<T> implements tt.c_2<T> {
        @Override
        public final T get() {
            // Every get() returns a new RetainedLifecycleImpl. The unchecked cast only holds while T is
            // ActivityRetainedLifecycle.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
