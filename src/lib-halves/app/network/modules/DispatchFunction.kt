// Library cases cut out of src/main/java/app/network/modules/DispatchFunction.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import app.regex.k
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.auth.providers.BasicAuthProvider
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.HttpCacheEntry
import io.ktor.client.plugins.cache.HttpCacheLegacyKt
import io.ktor.client.plugins.cache.storage.CachedResponseData
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt
import io.ktor.client.plugins.observer.ResponseObserverKt
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.auth.HttpAuthHeaderKt
import kotlinx.serialization.KSerializer
import lc.b1_2
import rc.r_2
import rc.s_2

// ...
            1 -> HttpAuthHeaderKt.a(
                p1 as k,
            )

            /**
             * Case 2 casts the argument to a Sequence and returns its iterator. An argument that
             * is not a Sequence fails at the cast with a ClassCastException.
             */
            2 -> (p1 as Sequence<*>).iterator()
            /**
             * Case 3 returns a Boolean null test on the argument and calls no library member at
             * all.
             */
            3 -> p1 == null

            /**
             * Case 4 looks up a serializer for the class in two steps. The bb.a_2.s0 lookup runs
             * first. Only when it gives null and b1_2.h accepts the class is hc.d_2 tried;
             * otherwise the result is null.
             */
            4 -> (p1 as KClass<*>)
                .let { kClass ->
                    val serializer: KSerializer<*>? = bb.a_2.s0(kClass)
                        ?: if (b1_2.h(kClass)) hc.d_2(kClass) else null
                    // The case's value is either the serializer or null, so whoever calls case 4
                    // must be ready for a null result.
                    serializer
                }

            /**
             * Case 5 repeats the lookup from case 4 and passes a found serializer to a.a_2.e0.
             * When nothing is found, the safe call skips that step and the case yields null
             * instead of throwing.
             */
            5 -> (p1 as KClass<*>)
                .let { kClass ->
                    val serializer: KSerializer<*>? = bb.a_2.s0(kClass)
                        ?: if (b1_2.h(kClass)) hc.d_2(kClass) else null
                    serializer
                }
                ?.let { serializer -> a.a_2.e0(serializer) }


            /**
             * From here on, each case casts the single argument to the parameter type of one
             * library call and returns that call's result. A wrong argument type fails at the
             * cast, before any library code runs.
             */
            8 -> HttpClient.c(
                p1 as HttpClient,
            )

            /**
             * Cases 9 and 11 pass the argument through without a cast, unlike the cases around
             * them.
             */
            9 -> HttpClientConfig.h(
                p1,
            )

            10 -> HttpClientConfig.c(
                p1 as HttpClientEngineConfig,
            )

            11 -> HttpClientConfig.a(
                p1,
            )

            12 -> HttpClientJvmKt.a(
                p1 as HttpClientConfig<*>,
            )

            13 -> HttpClientKt.a(
                p1 as HttpClientConfig<*>,
            )

            14 -> HttpClientEngineFactory.a(
                p1 as HttpClientEngineConfig,
            )

            15 -> OkHttpConfig.a(
                p1 as r_2,
            )

            16 -> OkHttpEngine.w(
                p1 as s_2,
            )

            /**
             * Cases 17 to 21 all take an HttpRequestBuilder, so only the case index decides which
             * basic or bearer auth member receives the same request builder.
             */
            17 -> BasicAuthProvider.b(
                p1 as HttpRequestBuilder,
            )

            18 -> BasicAuthProvider.c(
                p1 as HttpRequestBuilder,
            )

            19 -> BearerAuthConfig.a(
                p1 as HttpRequestBuilder,
            )

            20 -> BearerAuthProvider.b(
                p1 as HttpRequestBuilder,
            )

            21 -> BearerAuthProvider.c(
                p1 as HttpRequestBuilder,
            )

            /**
             * Cases 22 and 23 handle the current CachedResponseData and the legacy HttpCacheEntry
             * separately. Each index needs its own record type at the cast.
             */
            22 -> HttpCache.a(
                p1 as CachedResponseData,
            )

            23 -> HttpCacheLegacyKt.a(
                p1 as HttpCacheEntry,
            )

            /**
             * Case 24 takes a converter registration, while cases 25 and 26 both take a
             * ClientPluginBuilder. The same builder can therefore reach two different plugin
             * members, depending only on the index.
             */
            24 -> ContentNegotiationKt.b(
                p1 as ContentNegotiationConfig.ConverterRegistration,
            )

            25 -> ContentNegotiationKt.a(
                p1 as ClientPluginBuilder<*>,
            )

            26 -> ResponseObserverKt.a(
                p1 as ClientPluginBuilder<*>,
            )

            /**
             * Cases 27 and 28 and the final else branch call three SSE builder members with an
             * HttpRequestBuilder. Any index that matches no case is therefore cast as an
             * HttpRequestBuilder.
             */
            27 -> BuildersKt.r(
                p1 as HttpRequestBuilder,
            )

            28 -> BuildersKt.f(
                p1 as HttpRequestBuilder,
            )

            else -> BuildersKt.e(
                p1 as HttpRequestBuilder,
            )
