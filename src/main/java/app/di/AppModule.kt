/*
 * Builds the app's networking, repository and playback objects once each, then hands out the same
 * instances. Each field wraps a ModuleProvider in Dagger's DoubleCheck, which runs the inner get()
 * only on first use and caches the result. The provider's kind number picks the construction
 * branch. Branches reach their dependencies through other fields' get(), so the first request for
 * the repository builds AppApiImpl, its three Retrofit services and the single OkHttpClient they
 * all share.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import api.ApiService
import api.ApnsApi
import api.AppApi
import api.AppApiImpl
import api.HttpApi
import app.config.ApiModeInterceptor
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import com.brivotor.core.App
import com.brivotor.core.Hilt_App
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.PodcastPlayerHolder
import com.brivotor.core.util.defaultShareTitle
import app.menu.NetworkHelper
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.config2.getBrand
import app.repository.MainRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * The component's property a must hold the application object, because kinds 1 and 11 cast it to
 * Hilt_App. That cast runs on the first get(), not here, and throws ClassCastException on any
 * other type.
 */
class AppModule(val component: bt.j_2) : BaseMediaComponent() {
    val thisComponent: AppModule = this
    val defaultPort: Provider<PlaybackUiState>
    val podcastPlayerHolder: Provider<PodcastPlayerHolder>
    val okHttpClient: Provider<OkHttpClient>
    val retrofit: Provider<Retrofit>
    val apiService: Provider<ApiService>
    val retrofitApns: Provider<Retrofit>
    val apnsService: Provider<ApnsApi>
    val retrofitIpCheck: Provider<Retrofit>
    val httpService: Provider<HttpApi>
    val appApi: Provider<AppApi>
    val DataSource: Provider<MainRepository>
    val AndroidDataView: Provider<NetworkHelper>

    init {
        // Kind numbers do not follow field order, and this block alone ties each field to its
        // branch, so swapping two numbers makes a field build the wrong type. Fields may be set in
        // any order because branches read other fields only inside get(), after init ends.
        this.defaultPort = DoubleCheck.provider<PlaybackUiState>(ModuleProvider(this, 0))
        this.podcastPlayerHolder = DoubleCheck.provider<PodcastPlayerHolder>(ModuleProvider(this, 1))
        this.okHttpClient = DoubleCheck.provider<OkHttpClient>(ModuleProvider(this, 6))
        this.retrofit = DoubleCheck.provider<Retrofit>(ModuleProvider(this, 5))
        this.apiService = DoubleCheck.provider<ApiService>(ModuleProvider(this, 4))
        this.retrofitApns = DoubleCheck.provider<Retrofit>(ModuleProvider(this, 8))
        this.apnsService = DoubleCheck.provider<ApnsApi>(ModuleProvider(this, 7))
        this.retrofitIpCheck = DoubleCheck.provider<Retrofit>(ModuleProvider(this, 10))
        this.httpService = DoubleCheck.provider<HttpApi>(ModuleProvider(this, 9))
        this.appApi = DoubleCheck.provider<AppApi>(ModuleProvider(this, 3))
        this.DataSource = DoubleCheck.provider<MainRepository>(ModuleProvider(this, 2))
        this.AndroidDataView = DoubleCheck.provider<NetworkHelper>(ModuleProvider(this, 11))
    }

    override fun playbackUiState(): PlaybackUiState = defaultPort.get()

    override fun appApi(): AppApi = appApi.get()

    override fun getConfig(): PlaybackUiState = defaultPort.get()

    /**
     * Each call makes a new kind-0 wrapper, but all of them build components from this same
     * AppModule.
     */
    override fun retainedComponentBuilder(): ProxyWrapper = ProxyWrapper(thisComponent, 0)

    /** Creates the binding selected by [kind]. */
    class ModuleProvider<T>(
        val module: AppModule,
        val kind: Int
    ) : Provider<T> {

        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Any kind outside 0 through 11, negatives included, ends in AssertionError carrying
            // that kind.
            return when (kind) {
                0 -> PlaybackUiState()
                1 -> PodcastPlayerHolder(module.component.a as Hilt_App)
                // Chain built on first use: 2 asks for 3, which asks for 4, 7 and 9. Those ask for
                // 5, 8 and 10, and all three of those ask for 6.
                2 -> MainRepository(module.appApi.get())
                3 -> AppApiImpl(module.apiService.get(), module.apnsService.get(), module.httpService.get())
                4 -> {
                    val retrofit = module.retrofit.get()
                    retrofit.create(ApiService::class.java)
                }
                5 -> {
                    val okHttpClient = module.okHttpClient.get()

                    val builder = Retrofit.Builder()

                    val gson = Gson()
                    builder.addConverterFactory(GsonConverterFactory.create(gson))
                    defaultShareTitle
                    App
                    val app = App.instance
                    // One preference file per app variant, named "sp_" plus getBrand().name.
                    val preferences: SharedPreferences =
                        app.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                    // Typed read of the stored app mode.
                    val type: KClass<*> = String::class
                    // The type is fixed to String::class, so the getString branch runs, and a
                    // missing APP_MODE key reads as Prod.
                    val mode: String = when (type) {
                        String::class -> preferences.getString("APP_MODE", "Prod") as String
                        Int::class -> preferences.getInt("APP_MODE", -1) as String
                        Boolean::class -> preferences.getBoolean("APP_MODE", false) as String
                        Float::class -> preferences.getFloat("APP_MODE", -1.0f) as String
                        Long::class -> preferences.getLong("APP_MODE", -1L) as String
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                    // Matching is exact and case-sensitive. A stored QA picks the qa path, while
                    // qa or any unknown mode falls to the else branch and gets the same host as
                    // Prod.
                    val baseUrl = when (mode) {
                        "Staging" -> "https://api.newsportal.example/staging/"
                        "QA" -> "https://api.newsportal.example/qa/"
                        "Prod" -> "https://api.newsportal.example"
                        "Test" -> "https://api.newsportal.example/test/"
                        else -> "https://api.newsportal.example"
                    }
                    // Retrofit rejects a base URL whose path does not end in a slash. The
                    // host-only Prod and default values pass because their path is the root.
                    builder.baseUrl(baseUrl)
                    builder.client(okHttpClient)
                    // Because DoubleCheck keeps this Retrofit, APP_MODE is read once per
                    // AppModule, and a later change does not move requests.
                    builder.build()
                }
                6 -> {
                    run {
                        val logging = HttpLoggingInterceptor()
                        logging.level = HttpLoggingInterceptor.Level.BODY

                        val clientBuilder = OkHttpClient.Builder()

                        val timeout = 30
                        val unit = TimeUnit.SECONDS
                        // All four limits are 30 seconds. callTimeout bounds the whole call, while
                        // the other three bound single phases.
                        clientBuilder.callTimeout(timeout.toLong(), unit)
                        clientBuilder.connectTimeout(timeout.toLong(), unit)
                        clientBuilder.writeTimeout(timeout.toLong(), unit)
                        clientBuilder.readTimeout(timeout.toLong(), unit)
                        // Application interceptors run in the order they are added, so the logger
                        // sees each request before ApiModeInterceptor and the override below, and
                        // it logs the URL before rewriting.
                        clientBuilder.addInterceptor(logging)
                        clientBuilder.addInterceptor(ApiModeInterceptor())
                        // The system property app.server (a base URL such as http://127.0.0.1:8080) sends
                        // every request to that server in place of the hosts above; unset, they stay.
                        clientBuilder.addInterceptor { chain ->
                            val server = System.getProperty("app.server")?.toHttpUrl()
                                ?: return@addInterceptor chain.proceed(chain.request())
                            val url = chain.request().url.newBuilder()
                                .scheme(server.scheme).host(server.host).port(server.port).build()
                            chain.proceed(chain.request().newBuilder().url(url).build())
                        }
                        clientBuilder.build()
                    }
                }
                7 -> {
                    val retrofit = module.retrofitApns.get()
                    retrofit.create(ApnsApi::class.java)
                }
                8 -> {
                    val okHttpClient = module.okHttpClient.get()

                    val builder = Retrofit.Builder()

                    val gson = Gson()
                    builder.addConverterFactory(GsonConverterFactory.create(gson))
                    App
                    val app = App.instance
                    val preferences: SharedPreferences =
                        app.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                    // Typed read of the stored push service address.
                    val type: KClass<*> = String::class
                    val baseUrl: String = when (type) {
                        String::class -> preferences.getString("BASE_URL_APNS", "https://apns.newsportal.example") as String
                        Int::class -> preferences.getInt("BASE_URL_APNS", -1) as String
                        Boolean::class -> preferences.getBoolean("BASE_URL_APNS", false) as String
                        Float::class -> preferences.getFloat("BASE_URL_APNS", -1.0f) as String
                        Long::class -> preferences.getLong("BASE_URL_APNS", -1L) as String
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                    // The stored BASE_URL_APNS is used as given. A value that is not a URL, or
                    // whose path lacks a trailing slash, makes baseUrl throw when this branch
                    // first runs.
                    builder.baseUrl(baseUrl)
                    builder.client(okHttpClient)
                    builder.build()
                }
                9 -> {
                    val retrofit = module.retrofitIpCheck.get()
                    retrofit.create(HttpApi::class.java)
                }
                10 -> {
                    val okHttpClient = module.okHttpClient.get()

                    val builder = Retrofit.Builder()

                    // This base URL is fixed and ignores the stored preferences. Only the
                    // app.server interceptor on the shared client redirects these calls.
                    builder.baseUrl("https://ipcheck.newsportal.example/")
                    val gson = Gson()
                    builder.addConverterFactory(GsonConverterFactory.create(gson))
                    builder.client(okHttpClient)
                    builder.build()
                }
                11 -> NetworkHelper(module.component.a as Hilt_App)
                else -> throw AssertionError(kind)
            } as T
        }
    }
}
