/*
 * Supplies the app's view models through a map from class name to provider. buildMap registers one
 * ProviderFactory per view model, and LazyClassKeyMap.of lets that string-keyed map answer lookups
 * by Class. Calling get() on the provider that is found constructs the view model for that
 * provider's id. Construction pulls DataSource, AndroidDataView and defaultPort values from the
 * AppModule at call time. StoreAdapter.build creates this module from an AppModule and a
 * ComponentFactory, and the provider fields are built once during that construction.
 */
package app.di

import ui.screen.builder.LiveTokenFetchCoroutine
import com.google.common.collect.ImmutableMap
import app.velronix.VelroNixViewModelFactory
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.menu.Result
import app.repository.LiveTokenFlow
import kotlinx.coroutines.flow.flow
import app.home.NewsMenuViewModel
import app.home.viewmodel.ExchangeGraphicsViewModel
import app.home.viewmodel.ExchangeViewModel
import app.home.viewmodel.HomeStateViewModel
import app.home.viewmodel.LiveScore2ViewModel
import app.home.viewmodel.LiveScoreViewModel
import app.home.viewmodel.PrayTimeViewModel
import app.home.viewmodel.WeatherViewModel
import app.menu.GlobalsViewModel
import app.player.FenbenixPlayerViewModel
import app.player.JwPlayerViewModel
import app.reels.ReelsViewModel
import app.search.SearchViewModel
import app.search.SearchViewModel2
import app.ui.compose.DetailViewModel
import story.StoryPlayerViewModel
import story.StoryViewModel
import ui.screen.builder.CheckFromIpViewModel
import ui.screen.builder.FirstConfigViewModel
import ui.screen.builder.LiveTokenViewModel
import ui.screen.builder.NewsExternalFromUrlViewModel
import ui.screen.builder.NotificationViewModel
import ui.screen.builder.PageViewModel
import ui.screen.builder.VideoContentFromIdViewModel
import ui.screen.builder.VideoTokenViewModel
import viewmodel.MainViewModel

/**
 * Holds one provider per id from 0 to 26. An id must stay matched to its branch in
 * ProviderFactory.get and to its key in buildMap.
 */
class ComponentModule(
        val appComponent: AppModule,
        controller: ComponentFactory
) : BaseQualityComponent() {
    /**
     * Each field passes this module's own appComponent together with this. Inside
     * ProviderFactory.get, appComponent and module.appComponent are therefore the same AppModule,
     * and both paths used by the branches reach the same providers.
     */
    val checkFromIpProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 0)
    val newsMenuProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 1)
    val fenbenixPlayerProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 2)
    val detailProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 3)
    val velroNixProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 4)
    val exchangeGraphicsProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 5)
    val exchangeProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 6)
    val firstConfigProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 7)
    val globalsProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 8)
    val homeStateProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 9)
    val jwPlayerProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 10)
    val liveScore2Provider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 11)
    val liveScoreProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 12)
    /**
     * Id 13 differs from the rest: its view model calls createRequest while it is being built, so
     * every get() on this provider wires up a new flow.
     */
    val liveTokenProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 13)
    val newsExternalFromUrlProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 14)
    val notificationProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 15)
    val pageProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 16)
    val prayTimeProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 17)
    val reelsProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 18)
    val searchProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 19)
    /**
     * The key for id 20 differs from id 19's only by its trailing 2. A misspelt key sends lookups
     * to the wrong provider or to none.
     */
    val search2Provider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 20)
    val storyPlayerProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 21)
    val storyProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 22)
    val videoContentProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 23)
    val videoTokenProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 24)
    val weatherProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 25)
    /**
     * Adding a view model means a new field with id 27, a matching branch before else in
     * ProviderFactory.get, a new put in buildMap and an expected size of 28.
     */
    val mainProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 26)

    /**
     * The expected size of 27 matches the 27 entries. ImmutableMap's build() throws on a duplicate
     * key, so each key must appear once.
     */
    override fun buildMap(): Map<Class<*>, Provider<Any>> {
        // LazyClassKeyMap matches a requested Class by its name against these strings, so each key
        // must equal Class.getName() of its view model.
        return LazyClassKeyMap.of(
                ImmutableMap.builderWithExpectedSize<String, Provider<Any>>(27)
                        .put("ui.screen.builder.CheckFromIpViewModel", this.checkFromIpProvider)
                        .put("app.home.NewsMenuViewModel", this.newsMenuProvider)
                        .put("app.player.FenbenixPlayerViewModel", this.fenbenixPlayerProvider)
                        .put("app.ui.compose.DetailViewModel", this.detailProvider)
                        .put("app.velronix.VelroNixViewModel", this.velroNixProvider)
                        .put("app.home.viewmodel.ExchangeGraphicsViewModel", this.exchangeGraphicsProvider)
                        .put("app.home.viewmodel.ExchangeViewModel", this.exchangeProvider)
                        .put("ui.screen.builder.FirstConfigViewModel", this.firstConfigProvider)
                        .put("app.menu.GlobalsViewModel", this.globalsProvider)
                        .put("app.home.viewmodel.HomeStateViewModel", this.homeStateProvider)
                        .put("app.player.JwPlayerViewModel", this.jwPlayerProvider)
                        .put("app.home.viewmodel.LiveScore2ViewModel", this.liveScore2Provider)
                        .put("app.home.viewmodel.LiveScoreViewModel", this.liveScoreProvider)
                        .put("ui.screen.builder.LiveTokenViewModel", this.liveTokenProvider)
                        .put("ui.screen.builder.NewsExternalFromUrlViewModel", this.newsExternalFromUrlProvider)
                        .put("ui.screen.builder.NotificationViewModel", this.notificationProvider)
                        .put("ui.screen.builder.PageViewModel", this.pageProvider)
                        .put("app.home.viewmodel.PrayTimeViewModel", this.prayTimeProvider)
                        .put("app.reels.ReelsViewModel", this.reelsProvider)
                        .put("app.search.SearchViewModel", this.searchProvider)
                        .put("app.search.SearchViewModel2", this.search2Provider)
                        .put("story.StoryPlayerViewModel", this.storyPlayerProvider)
                        .put("story.StoryViewModel", this.storyProvider)
                        .put("ui.screen.builder.VideoContentFromIdViewModel", this.videoContentProvider)
                        .put("ui.screen.builder.VideoTokenViewModel", this.videoTokenProvider)
                        .put("app.home.viewmodel.WeatherViewModel", this.weatherProvider)
                        .put("viewmodel.MainViewModel", this.mainProvider)
                        .build()
        )
    }

    /**
     * Always returns an empty ImmutableMap, so this component contributes no entries there. The
     * returned map rejects any put with UnsupportedOperationException.
     */
    override fun emptyMap(): ImmutableMap<Any, Any> {
        return ImmutableMap.of()
    }

    /**
     * Builds a new object on every get() call and caches nothing, so each call also fetches its
     * dependencies again from appComponent's providers. An id outside 0 to 26 throws
     * AssertionError carrying that id.
     */
    class ProviderFactory<T>(val appComponent: AppModule, val module: ComponentModule, val id: Int) : Provider<T> {

        /**
         * Every branch ends in an unchecked cast to T. T is erased at runtime, so the cast checks
         * nothing, and every field here uses Any, so no result can mismatch.
         */
        override fun get(): T {
            // The id is set at construction, so a given factory always takes the same branch.
            when (this.id) {
                0 -> {
                    // Branches of this shape take DataSource through the constructor and set
                    // networkHelper inside apply. The property is therefore assigned before the
                    // instance leaves get().
                    return CheckFromIpViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                // Besides networkHelper, this also sets mainRepository from a second DataSource
                // get().
                1 -> {
                    return NewsMenuViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                        mainRepository = module.appComponent.DataSource.get()
                    } as T
                }
                // Branches 2, 8 and 10 take defaultPort as a constructor argument and assign no
                // networkHelper here.
                2 -> return FenbenixPlayerViewModel(this.appComponent.defaultPort.get()) as T
                3 -> {
                    // Uses the same three dependency fetches as branch 1, in the same order:
                    // constructor DataSource, then networkHelper, then mainRepository.
                    return DetailViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                        mainRepository = module.appComponent.DataSource.get()
                    } as T
                }
                // Delegates construction to VelroNixViewModelFactory with the session value.
                4 -> return VelroNixViewModelFactory.provideVelroNixViewModel(this.appComponent.AndroidDataView.get()) as T
                // Branches 5, 6, 7, 11, 14, 15, 17, 23, 24 and 25 follow branch 0's
                // constructor-plus-networkHelper shape and differ only in the class built.
                5 -> {
                    return ExchangeGraphicsViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                6 -> {
                    return ExchangeViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                7 -> {
                    return FirstConfigViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                8 -> return GlobalsViewModel(this.appComponent.defaultPort.get()) as T
                // Branches 9, 19, 20 and 26 call no-argument constructors and fetch nothing from
                // appComponent.
                9 -> return HomeStateViewModel() as T
                // Here the AndroidDataView value goes in as the second constructor argument rather
                // than through networkHelper.
                10 -> return JwPlayerViewModel(this.appComponent.defaultPort.get(), this.appComponent.AndroidDataView.get()) as T
                11 -> {
                    return LiveScore2ViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                12 -> {
                    // Branches 12 and 16 pass both DataSource and defaultPort to the constructor
                    // and still set networkHelper afterwards.
                    return LiveScoreViewModel(appComponent.DataSource.get(), appComponent.defaultPort.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                13 -> {
                    // The repository is fetched once, outside apply, and captured by the flow
                    // block, so every collection of this request uses the same repository
                    // instance.
                    val repository = appComponent.DataSource.get()
                    return LiveTokenViewModel().apply {
                        // The flow is cold, so repository.LiveTokenFlow runs only when something
                        // collects it, and it receives the flow's collector.
                        // flowOn(Dispatchers.IO) moves that upstream work onto the IO dispatcher.
                        // Inside apply, the this passed to LiveTokenFetchCoroutine is the new view
                        // model, not the collector.
                        createRequest(
                                request = flow<Result<*>> { repository.LiveTokenFlow(this) }.flowOn(Dispatchers.IO),
                                onSuccess = LiveTokenFetchCoroutine(this)
                        )
                        // networkHelper is assigned after createRequest has been called; in the
                        // other apply blocks it is set first or alone.
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                14 -> {
                    return NewsExternalFromUrlViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                15 -> {
                    return NotificationViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                16 -> {
                    return PageViewModel(appComponent.DataSource.get(), appComponent.defaultPort.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                17 -> {
                    return PrayTimeViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                // Reels, StoryPlayer and Story receive AndroidDataView through their constructors,
                // with DataSource first for Reels, instead of having networkHelper set.
                18 -> return ReelsViewModel(this.appComponent.DataSource.get(), this.appComponent.AndroidDataView.get()) as T
                19 -> return SearchViewModel() as T
                20 -> return SearchViewModel2() as T
                21 -> return StoryPlayerViewModel(this.appComponent.AndroidDataView.get()) as T
                22 -> return StoryViewModel(this.appComponent.AndroidDataView.get()) as T
                23 -> {
                    return VideoContentFromIdViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                24 -> {
                    return VideoTokenViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                25 -> {
                    return WeatherViewModel(appComponent.DataSource.get()).apply {
                        networkHelper = module.appComponent.AndroidDataView.get()
                    } as T
                }
                26 -> return MainViewModel() as T
                else -> throw AssertionError(id)
            }
        }
    }

}
