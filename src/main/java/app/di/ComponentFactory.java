/*
 * Activity-retained component that keeps the app-level AppModule. Each activityComponentBuilder
 * call passes that AppModule and this factory to a new PlayerEventBridge, so every
 * MainActivityComponent built from it shares the same two objects.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ComponentFactory extends BaseSessionComponent {
    /**
     * Alias of this, passed to each builder as its ComponentFactory argument.
     */
    public final ComponentFactory self = this;
    public final AppModule appComponent;
    public final Provider<ActivityRetainedLifecycle> lazyProvider;

    public ComponentFactory(AppModule appModule) {
        this.appComponent = appModule;
        // DoubleCheck memoizes the provider, so the RetainedLifecycleImpl created on the first
        // get() is returned by every later getActivityRetainedLifecycle call on this component.
        this.lazyProvider = DoubleCheck.provider(new NewInstanceProvider<>());
    }

    @Override
    public final PlayerEventBridge activityComponentBuilder() {
        return new PlayerEventBridge(this.appComponent, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lazyProvider.get();
    }

    public static final class NewInstanceProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            // Every get() returns a new RetainedLifecycleImpl. The unchecked cast only holds while T is
            // ActivityRetainedLifecycle.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
