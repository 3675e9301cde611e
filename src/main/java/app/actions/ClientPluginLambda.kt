package app.actions

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import app.mapping3.HttpRequests
import app.sliding.AccessoryBuilder
import app.sliding.CalcWizardState
import app.sliding.PositionOptions

/**
 * Kind picks how the argument is cast and handed to delegate. An argument of the wrong type throws
 * ClassCastException.
 */
internal class ClientPluginLambda(private val kind: Int, private val delegate: (Any?) -> Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val s = o as String
                // Only the exact string "yes" maps to true. Any other text, "Yes" included, maps
                // to false.
                delegate.invoke(s == "yes")
                return Unit
            }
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
            10 -> {
                val typed = o as String
                val builder = StringBuilder()
                val length = typed.length
                var i = 0
                for (index in 0 until length) {
                    val ch = typed[index]
                    // Keeps ASCII digits (codes 48..57) and the characters in "+ -()". Letters and
                    // other symbols are dropped, so empty input stays empty.
                    if (('0'.code <= ch.code && ch.code < 58) || ib.s_2.Q0("+ -()", ch)) {
                        builder.append(ch)
                    }
                }
                val filtered = builder.toString()
                // hasPlus records whether any '+' survived filtering. The loop below then strips
                // every '+', for example "+1 (2)" gives hasPlus true and digits "1 (2)".
                val hasPlus = ib.s_2.t1(filtered, '+')
                val withoutPlus = StringBuilder()
                val filteredLength = filtered.length
                while (i < filteredLength) {
                    val ch = filtered[i]
                    if (ch != '+') withoutPlus.append(ch)
                    i++
                }
                val digits = withoutPlus.toString()
                // Spaces, hyphens and parentheses stay in digits. Only '+' is removed.
                delegate.invoke(if (hasPlus) HttpRequests.i("+", digits) else digits)
                return Unit
            }
            11 -> {
                val value = o as Long
                return delegate.invoke(value)
            }
            12 -> {
                val state = o as CalcWizardState
                // Kinds 12 and up replace one part of the wizard state through copy, leaving the
                // other fields as they are.
                return state.copy(options = delegate.invoke(state.options) as PositionOptions)
            }
            else -> {
                val state = o as CalcWizardState
                return state.copy(extras = delegate.invoke(state.extras) as AccessoryBuilder)
            }
        }
    }
}
