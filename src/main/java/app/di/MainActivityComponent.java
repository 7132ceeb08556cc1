/*
 * Activity-scoped component for MainActivity. It fills the activity's two injected fields from
 * AppModule providers and supplies Hilt's view-model factory parts. getHiltInternalFactoryFactory
 * pairs the view-model class names from getViewModelKeys with a StoreAdapter built from the same
 * AppModule and ComponentFactory, so view models are created from the objects this component was
 * given. Instances come from PlayerEventBridge.build.
 */
package app.di;

import com.google.common.collect.ImmutableMap;
import com.brivotor.core.MainActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;

public final class MainActivityComponent extends BaseActivityComponent {
    /**
     * Shared app-level holder; all injected values and view-model adapters are drawn from it.
     */
    public final AppModule singletons;
    public final ComponentFactory factory;

    public MainActivityComponent(AppModule appModule, ComponentFactory componentFactory) {
        this.singletons = appModule;
        this.factory = componentFactory;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached: each call creates a new key map and a new StoreAdapter.
        Map<Class<?>, Boolean> keyMap = getViewModelKeys();
        ComponentFactory componentFactory = this.factory;
        AppModule appModule = this.singletons;
        // Built with 0 and the same two objects as in getViewModelComponentBuilder, so both paths
        // start from identical inputs.
        StoreAdapter storeAdapter = new StoreAdapter(0, appModule, componentFactory);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, storeAdapter);
    }

    /**
     * Keys are fully qualified class names held as strings, so renaming or moving a view model
     * class leaves its entry matching nothing until the string here is updated.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // There are 27 keys, all TRUE, matching the size hint. ImmutableMap's build() throws on a
        // duplicate key, so each new key must be unique.
        return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(27).put("ui.screen.builder.CheckFromIpViewModel", Boolean.TRUE).put("app.home.NewsMenuViewModel", Boolean.TRUE).put("app.player.FenbenixPlayerViewModel", Boolean.TRUE).put("app.ui.compose.DetailViewModel", Boolean.TRUE).put("app.velronix.VelroNixViewModel", Boolean.TRUE).put("app.home.viewmodel.ExchangeGraphicsViewModel", Boolean.TRUE).put("app.home.viewmodel.ExchangeViewModel", Boolean.TRUE).put("ui.screen.builder.FirstConfigViewModel", Boolean.TRUE).put("app.menu.GlobalsViewModel", Boolean.TRUE).put("app.home.viewmodel.HomeStateViewModel", Boolean.TRUE).put("app.player.JwPlayerViewModel", Boolean.TRUE).put("app.home.viewmodel.LiveScore2ViewModel", Boolean.TRUE).put("app.home.viewmodel.LiveScoreViewModel", Boolean.TRUE).put("ui.screen.builder.LiveTokenViewModel", Boolean.TRUE).put("ui.screen.builder.NewsExternalFromUrlViewModel", Boolean.TRUE).put("ui.screen.builder.NotificationViewModel", Boolean.TRUE).put("ui.screen.builder.PageViewModel", Boolean.TRUE).put("app.home.viewmodel.PrayTimeViewModel", Boolean.TRUE).put("app.reels.ReelsViewModel", Boolean.TRUE).put("app.search.SearchViewModel", Boolean.TRUE).put("app.search.SearchViewModel2", Boolean.TRUE).put("story.StoryPlayerViewModel", Boolean.TRUE).put("story.StoryViewModel", Boolean.TRUE).put("ui.screen.builder.VideoContentFromIdViewModel", Boolean.TRUE).put("ui.screen.builder.VideoTokenViewModel", Boolean.TRUE).put("app.home.viewmodel.WeatherViewModel", Boolean.TRUE).put("viewmodel.MainViewModel", Boolean.TRUE).build());
    }

    @Override
    public final StoreAdapter getViewModelComponentBuilder() {
        ComponentFactory componentFactory = this.factory;
        return new StoreAdapter(0, this.singletons, componentFactory);
    }

    @Override
    public final void injectActivity(MainActivity activity) {
        // Reached through the ActivityInjector path; with HiltActivityCallback's flag, that
        // happens once per activity. Each field gets whatever its AppModule provider's get()
        // returns at that moment.
        AppModule appModule = this.singletons;
        activity.podcastPlayerManager = appModule.getPodcastPlayerHolder().get();
        activity.globals = appModule.getDefaultPort().get();
    }
}
