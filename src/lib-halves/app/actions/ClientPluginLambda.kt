// Library cases cut out of src/main/java/app/actions/ClientPluginLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
// ...
            1 -> {
                val myConfig = o as HttpClientConfig<*>
                delegate.invoke(myConfig)
                return Unit
            }
            2 -> {
                val target = o as q2.w_2
                delegate.invoke(q2.z_2.h(target).Q(target, true))
                return Unit
            }
            3 -> return HttpClientConfig.b(o, delegate)
            4 -> return MonitoringEvent.a(o, delegate)
            5 -> return BuildersKt.w(delegate, o as SSEConfig)
            6 -> return io.ktor.client.plugins.websocket.BuildersKt.l(delegate, o as WebSockets.Config)
            7 -> return io.ktor.client.plugins.websocket.BuildersKt.o(delegate, o as HttpRequestBuilder)
            8 -> return CodecsKt.a(delegate, o as dc.a_2)
            9 -> {
                val result = delegate.invoke(o as q1.j_2) as q1.f_2
                // g() of the result is merged into the shared q1.k.d while q1.k.c is held, so two
                // callers cannot interleave the read and the write.
                synchronized(q1.k.c) { q1.k.d = q1.k.d.e(result.g()) }
                return result
            }
