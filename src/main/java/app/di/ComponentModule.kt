package app.di

import ui.screen.builder.LiveTokenFetchCoroutine
import com.google.common.collect.ImmutableMap
import app.velronix.VelroNixViewModelFactory
import util.number.FlowAdapter
import inject.MapFactory
import inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.repository.LiveTokenFlow

/**
 * Holds one provider per id from 0 to 25. An id must stay matched to its branch in
 * ProviderFactory.get and to its key in buildMap.
 */
class ComponentModule(
        val appComponent: AppModule,
        controller: FenbenixPlayerController
) : TextStyleConfig() {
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
    val liveTokenProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 13)
    val newsExternalFromUrlProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 14)
    val notificationProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 15)
    val pageProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 16)
    val prayTimeProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 17)
    val reelsProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 18)
    val searchProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 19)
    val search2Provider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 20)
    val storyPlayerProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 21)
    val storyProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 22)
    val videoContentProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 23)
    val videoTokenProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 24)
    val weatherProvider: ProviderFactory<Any> = ProviderFactory(appComponent, this, 25)

    /**
     * The expected size of 26 matches the 26 entries. ImmutableMap's build() throws on a duplicate
     * key, so each key must appear once.
     */
    override fun buildMap(): MapFactory<*> {
        return MapFactory(
                ImmutableMap.builderWithExpectedSize<String, Provider<Any>>(26)
                        .put("bo.e", this.checkFromIpProvider)
                        .put("yn.c", this.newsMenuProvider)
                        .put("rn.j", this.fenbenixPlayerProvider)
                        .put("xn.d", this.detailProvider)
                        .put("eo.n", this.velroNixProvider)
                        .put("io.e", this.exchangeGraphicsProvider)
                        .put("io.g", this.exchangeProvider)
                        .put("bo.h", this.firstConfigProvider)
                        .put("fp.q0", this.globalsProvider)
                        .put("io.l", this.homeStateProvider)
                        .put("rn.c0", this.jwPlayerProvider)
                        .put("io.p", this.liveScore2Provider)
                        .put("io.t", this.liveScoreProvider)
                        .put("bo.j", this.liveTokenProvider)
                        .put("bo.l", this.newsExternalFromUrlProvider)
                        .put("bo.q", this.notificationProvider)
                        .put("bo.x", this.pageProvider)
                        .put("io.c0", this.prayTimeProvider)
                        .put("tn.x", this.reelsProvider)
                        .put("oo.f", this.searchProvider)
                        .put("oo.q", this.search2Provider)
                        .put("so.a", this.storyPlayerProvider)
                        .put("so.y", this.storyProvider)
                        .put("bo.g0", this.videoContentProvider)
                        .put("bo.i0", this.videoTokenProvider)
                        .put("io.g0", this.weatherProvider)
                        .build()
        )
    }

    /**
     * Returns an empty immutable map. Nothing is registered through this one.
     */
    override fun emptyMap(): ImmutableMap<Any, Any> {
        return ImmutableMap.of()
    }

    /**
     * Builds a new object on every get() call and caches nothing, so each call also fetches its
     * dependencies again from appComponent's providers. An id outside 0 to 25 throws
     * AssertionError carrying that id.
     */
    class ProviderFactory<T>(val appComponent: AppModule, val module: ComponentModule, val id: Int) : Provider<T> {

        /**
         * The cast to T is unchecked. A wrong T at the injection site fails only where the value
         * is first used as that type.
         */
        override fun get(): T {
            when (this.id) {
                0 -> {
                    // Most branches pass the data source to the constructor, then set
                    // networkHelper from the session provider after construction.
                    val appComponent = this.appComponent
                    return bo.e_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                // Besides networkHelper, this also sets eventSink from a second dataSourceProvider
                // get().
                1 -> {
                    val appComponent = this.appComponent
                    return yn.c_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                        eventSink = module.appComponent.dataSourceProvider.get()
                    } as T
                }
                // Branches like this one take their dependencies through the constructor only and
                // set no networkHelper.
                2 -> return rn.j_2(this.appComponent.commonUtilsProvider.get()) as T
                3 -> {
                    val appComponent = this.appComponent
                    return xn.d_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                        eventSink = module.appComponent.dataSourceProvider.get()
                    } as T
                }
                // Delegates construction to VelroNixViewModelFactory with the session value.
                4 -> return VelroNixViewModelFactory.provideVelroNixViewModel(this.appComponent.sessionProvider.get()) as T
                5 -> {
                    val appComponent = this.appComponent
                    return io.e_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                6 -> {
                    val appComponent = this.appComponent
                    return io.g_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                7 -> {
                    val appComponent = this.appComponent
                    return bo.h_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                8 -> return fp.q0_2(this.appComponent.commonUtilsProvider.get()) as T
                // Branches 9, 19 and 20 take no dependencies at all.
                9 -> return io.l_2() as T
                10 -> return rn.c0_2(this.appComponent.commonUtilsProvider.get(), this.appComponent.sessionProvider.get()) as T
                11 -> {
                    val appComponent = this.appComponent
                    return io.p_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                12 -> {
                    val appComponent = this.appComponent
                    return io.t_2(appComponent.dataSourceProvider.get(), appComponent.commonUtilsProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                // The request is registered before networkHelper is set. Its upstream flow runs on
                // Dispatchers.IO, and the success callback gets this same object.
                13 -> {
                    val appComponent = this.appComponent
                    val repository = appComponent.dataSourceProvider.get()
                    return bo.j_2().apply {
                        createRequest(
                                request = FlowAdapter(LiveTokenFlow(null, repository)).flowOn(Dispatchers.IO),
                                onSuccess = LiveTokenFetchCoroutine(this, null)
                        )
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                14 -> {
                    val appComponent = this.appComponent
                    return bo.l_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                15 -> {
                    val appComponent = this.appComponent
                    return bo.q_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                16 -> {
                    val appComponent = this.appComponent
                    return bo.x_2(appComponent.dataSourceProvider.get(), appComponent.commonUtilsProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                17 -> {
                    val appComponent = this.appComponent
                    return io.c0_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                18 -> return tn.x_2(this.appComponent.dataSourceProvider.get(), this.appComponent.sessionProvider.get()) as T
                19 -> return oo.f_2() as T
                20 -> return oo.q_2() as T
                21 -> return so.a_2(this.appComponent.sessionProvider.get()) as T
                22 -> return so.y_2(this.appComponent.sessionProvider.get()) as T
                23 -> {
                    val appComponent = this.appComponent
                    return bo.g0_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                24 -> {
                    val appComponent = this.appComponent
                    return bo.i0_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                25 -> {
                    val appComponent = this.appComponent
                    return io.g0_2(appComponent.dataSourceProvider.get()).apply {
                        networkHelper = module.appComponent.sessionProvider.get()
                    } as T
                }
                else -> throw AssertionError(id)
            }
        }
    }

}
