/*
 * Builds and caches the app-wide objects that the application and its child components pull in:
 * keys, encrypted preferences, the authenticated HTTP client, Retrofit and the API wrappers. Each
 * field wraps a SwitchingProvider whose id picks a factory branch, and branches fetch their
 * dependencies through the other fields, so the chain runs repository, helper, service, Retrofit,
 * then interceptor, holder, preferences and keys. Nothing is built until the first get(), so field
 * order does not matter as long as construction has finished.
 */
package app.component

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import app.network.ApiClient as ApiHelper
import app.network.ApiService as ApiRepository
import app.network.ConnectApi as ApiService
import app.network.ConnectApiHolder as ApiServiceProvider
import app.network.ConnectionCloseInterceptor as NetworkInterceptor
import app.network.TokenAuthenticator
import app.network.AuthInterceptor as TokenInterceptor
import com.jalnefen.suzukiconnect.global.jp.SConnectApplication
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import app.network.NetworkCallAdapterFactory
import okhttp3.OkHttpClient
import app.session.DemoModePrefs as PreferenceStore
import app.session.MasterKeyAlias as PreferenceModule
import app.session.PrefsStore as PreferenceManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppComponentImpl(
    @JvmField val preferenceModule: PreferenceModule,
    @JvmField val applicationContextModule: ApplicationContextModule
) : AppComponent() {
    /**
     * Handed to child component builders so they can reach these singleton providers.
     */
    @JvmField
    val appComponentImpl: AppComponentImpl = this

    /**
     * DoubleCheck caches the first instance with locking, so every later get() returns that same
     * object across threads.
     */
    @JvmField
    var keysProvider: Provider<Keys> = DoubleCheck.provider(SwitchingProvider<Keys>(this, 0))

    @JvmField
    var sharedPreferencesProvider: Provider<SharedPreferences> =
        DoubleCheck.provider(SwitchingProvider<SharedPreferences>(this, 2))

    @JvmField
    var preferenceManagerProvider: Provider<PreferenceManager> =
        DoubleCheck.provider(SwitchingProvider<PreferenceManager>(this, 1))

    @JvmField
    var preferenceStoreProvider: Provider<PreferenceStore> =
        DoubleCheck.provider(SwitchingProvider<PreferenceStore>(this, 3))

    @JvmField
    var tokenInterceptorProvider: Provider<TokenInterceptor> =
        DoubleCheck.provider(SwitchingProvider<TokenInterceptor>(this, 8))

    @JvmField
    var apiServiceProviderProvider: Provider<ApiServiceProvider> =
        DoubleCheck.provider(SwitchingProvider<ApiServiceProvider>(this, 9))

    /**
     * SingleCheck caches without locking, so concurrent first requests can each build a Retrofit
     * or service instance before one is kept.
     */
    @JvmField
    var retrofitProvider: Provider<Retrofit> = SingleCheck.provider(SwitchingProvider<Retrofit>(this, 7))

    @JvmField
    var apiServiceProvider: Provider<ApiService> = SingleCheck.provider(SwitchingProvider<ApiService>(this, 6))

    @JvmField
    var apiHelperProvider: Provider<ApiHelper> = DoubleCheck.provider(SwitchingProvider<ApiHelper>(this, 5))

    @JvmField
    var apiRepositoryProvider: Provider<ApiRepository> =
        DoubleCheck.provider(SwitchingProvider<ApiRepository>(this, 4))

    override fun activityRetainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilder(appComponentImpl)
    }

    /**
     * Fills the application's two fields from the cached providers; repeated calls assign the same
     * instances.
     */
    override fun inject(application: SConnectApplication) {
        application.keys = keysProvider.get()
        application.preferenceManager = preferenceManagerProvider.get()
    }

    /**
     * No flag is contributed, so the set is always empty.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return Collections.emptySet()
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentBuilder(appComponentImpl)
    }

    /**
     * Creates the binding selected by [id].
     */
    class SwitchingProvider<T>(
        @JvmField val appComponentImpl: AppComponentImpl,
        @JvmField val id: Int
    ) : Provider<T> {

        /**
         * Each id maps to one binding type, and the unchecked cast relies on the wrapping field
         * declaring that same type; any id outside 0 to 9 throws AssertionError.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val component = appComponentImpl
            return when (id) {
                0 -> {
                    // A missing native library is ignored here.
                    try {
                        System.loadLibrary("native-lib")
                    } catch (e: UnsatisfiedLinkError) {
                    }
                    Preconditions.checkNotNullFromProvides(Keys)
                }
                // PreferenceManager and PreferenceStore (id 3) receive the same encrypted
                // SharedPreferences instance from the cached provider.
                1 -> PreferenceManager(component.sharedPreferencesProvider.get())
                2 -> {
                    val context: Context = ApplicationContextModule_ProvideApplicationFactory
                        .provideApplication(component.applicationContextModule)
                    // Opens or creates the encrypted file "SCONNECT_PREFS" with the module's
                    // master key alias; keys use deterministic AES256-SIV so the same key always
                    // encrypts identically and lookups work, while values use AES256-GCM.
                    EncryptedSharedPreferences.create(
                        "SCONNECT_PREFS",
                        component.preferenceModule.keyAlias,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }
                3 -> PreferenceStore(component.sharedPreferencesProvider.get())
                // The repository binding is the same object as the cached ApiHelper from id 5.
                4 -> {
                    val apiHelper: ApiHelper = component.apiHelperProvider.get()
                    apiHelper
                }
                5 -> ApiHelper(component.apiServiceProvider.get(), component.keysProvider.get())
                6 -> {
                    val retrofit: Retrofit = component.retrofitProvider.get()
                    val apiServiceProvider: ApiServiceProvider = component.apiServiceProviderProvider.get()
                    // The holder is the same instance passed to TokenAuthenticator in the Retrofit
                    // branch, so the service stored in it is the one reachable through that
                    // holder.
                    val apiService: ApiService = retrofit.create(ApiService::class.java)
                    // The first service created is kept by the shared provider.
                    if (apiServiceProvider.api == null) {
                        apiServiceProvider.api = apiService
                    }
                    apiService
                }
                7 -> {
                    val tokenInterceptor: TokenInterceptor = component.tokenInterceptorProvider.get()
                    val service: ApiServiceProvider = component.apiServiceProviderProvider.get()
                    val preferenceManager: PreferenceManager = component.preferenceManagerProvider.get()
                    val keys: Keys = component.keysProvider.get()
                    // Each call waits at most 20 seconds to connect, read or write. OkHttp
                    // consults the authenticator when a response asks for credentials (401 or
                    // 407); the token interceptor runs once per call, while the network
                    // interceptor runs on every network request, including redirects and retries.
                    val client = OkHttpClient.Builder()
                        .followRedirects(true)
                        .followSslRedirects(true)
                        .retryOnConnectionFailure(true)
                        .connectTimeout(20L, TimeUnit.SECONDS)
                        .readTimeout(20L, TimeUnit.SECONDS)
                        .writeTimeout(20L, TimeUnit.SECONDS)
                        .authenticator(TokenAuthenticator(preferenceManager, service))
                        .addInterceptor(tokenInterceptor)
                        .addNetworkInterceptor(NetworkInterceptor())
                        .build()
                    val context: Context = ApplicationContextModule_ProvideContextFactory
                        .provideContext(component.applicationContextModule)
                    // The base URL comes from the keys object, and NetworkCallAdapterFactory
                    // receives the application context through the module.
                    val retrofit: Retrofit = Retrofit.Builder()
                        .baseUrl(keys.apiKey("PROD"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(NetworkCallAdapterFactory(context))
                        .client(client)
                        .build()
                    retrofit
                }
                8 -> TokenInterceptor(component.preferenceManagerProvider.get())
                // A fresh holder with no api set; its field caches it, so the Retrofit branch and
                // the service branch see the same holder.
                9 -> ApiServiceProvider()
                else -> throw AssertionError(id)
            } as T
        }
    }
}
