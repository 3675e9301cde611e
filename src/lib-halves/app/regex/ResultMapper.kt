// Library cases cut out of src/main/java/app/regex/ResultMapper.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import app.ui.util.s_2
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.auth.providers.BasicAuthConfig
import io.ktor.client.plugins.auth.providers.DigestAuthProvider
import io.ktor.client.plugins.sse.DefaultClientSSESession
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.MimesKt
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.MultipartEvent
import io.ktor.network.selector.ActorSelectorManager
import io.ktor.network.sockets.SocketBase
import io.ktor.utils.io.ByteChannelUtilsKt
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.RawSourceChannel
import io.ktor.websocket.PingPongKt
import app.ui2.p0_2
import app.ui2.v1_2
import kotlin.jvm.internal.d0_2
import app.concurrent.g1
import lc.q1_2
import lc.z0_2
import rc.g0_2
import v0.j0_2
import v0.k0_2
import v0.l0_2
import v0.n_2

// ...

            1 -> HttpClient.i(target as HttpClientEngine, value as Throwable?)

            /**
             * Each of cases 1 to 15 casts target and value to the parameter types of one static
             * helper and returns that helper's result. A wrong target type throws
             * ClassCastException, while the value casts are nullable, so a null value is passed
             * on.
             */
            2 -> HttpClientConfig.e(target as HttpClientPlugin<*, *>, value as HttpClient?)

            3 -> OkHttpEngine.n(target as g0_2, value as Throwable?)

            4 -> BasicAuthConfig.a(target as BasicAuthConfig, value as HttpRequestBuilder?)

            5 -> DigestAuthProvider.a(target as HttpAuthHeader.Parameterized, value as HeadersBuilder?)

            6 -> DefaultClientSSESession.a(target as DefaultClientSSESession, value as Throwable?)

            7 -> CodecsKt.b(target as StringBuilder, value as Byte?)

            8 -> MimesKt.a(target as ContentType, value as String?)

            9 -> CIOHeaders.a(target as CIOHeaders, value as Int?)

            10 -> MultipartEvent.MultipartPart.a(target as MultipartEvent.MultipartPart, value as Throwable?)

            11 -> ActorSelectorManager.c(target as ActorSelectorManager, value as Throwable?)

            12 -> SocketBase.c(target as SocketBase, value as Throwable?)

            13 -> ByteChannelUtilsKt.a(target as ByteReadChannel, value as Throwable?)

            14 -> RawSourceChannel.a(target as RawSourceChannel, value as Throwable?)

            15 -> PingPongKt.a(target as g1, value as Throwable?)

// ...

            19 -> {
                target as n_2
                value as b0_2
                // value.a receives the constant l0_2.c and a k0_2 built from target.a(); the case
                // yields Unit whatever value.a returns.
                value.a(
                    l0_2.c,
                    k0_2(p0_2.Cursor, target.a(), j0_2.Middle, true)
                )
                Unit
            }

            /**
             * Clamps the requested delta so that the thumb position plus the delta stays between 0
             * and maxPx, writes the new position with h() and yields the delta actually applied.
             * Example: with thumb 30, max 100 and delta 90, desired is 120, so delta becomes 70
             * and the thumb lands on 100. With delta -50, desired is -20, so delta becomes -30 and
             * the thumb lands on 0.
             */
            20 -> {
                target as v1_2
                var desiredDelta = value as Float
                val thumbPx = target.a
                val desired = thumbPx.g() + desiredDelta
                val maxPx = target.b
                if (desired > maxPx.g()) {
                    desiredDelta = maxPx.g() - thumbPx.g()
                } else if (desired < 0.0f) {
                    desiredDelta = -thumbPx.g()
                }
                thumbPx.h(thumbPx.g() + desiredDelta)
                desiredDelta
            }

// ...

            22 -> {
                target as d0_2
                value as s_2
                val type = value.a
                // A null type renders as "*". Otherwise the nested text is prefixed according to
                // the type's ordinal: 0 adds nothing, 1 adds "in " and 2 adds "out ". Example:
                // ordinal 2 with nested text String gives "out String".
                if (type == null) {
                    "*"
                } else {
                    var nestedRange = value.b
                    val reference = if (nestedRange is d0_2) nestedRange else null
                    // A nested d0_2 is rendered through its own d(true); anything else is rendered
                    // through toString().
                    var text = reference?.d(true) ?: nestedRange.toString()
                    when (type.ordinal) {
                        0 -> {
                            text
                        }

                        1 -> {
                            "in $text"
                        }

                        2 -> {
                            "out $text"
                        }

                        else -> {
                            // Any ordinal above 2 throws.
                            throw androidx.fragment.app.d0_2()
                        }
                    }
                }
            }

            23 -> {
                val collection = target as la.a_2<*>
                // The element is compared by identity, so a collection that contains itself prints
                // "(this Collection)" for that element instead of recursing into its own toString.
                if (value === collection) {
                    "(this Collection)".toString()
                } else {
                    value.toString()
                }
            }

            24 -> {
                val map = target as la.f_2<*, *>
                val entry = value as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                // Formats one entry as key=value and replaces either side with "(this Map)" when
                // it is the map itself. Example: key "a" mapped to the map itself gives "a=(this
                // Map)".
                StringBuilder().apply {
                    if (key === map) {
                        append("(this Map)")
                    } else {
                        append(key)
                    }
                    append('=')
                    if (value === map) {
                        append("(this Map)")
                    } else {
                        append(value)
                    }
                }.toString()
            }

            25 -> {
                target as z0_2
                value as jc.a_2
                // Copies target.b into value.b and yields Unit.
                value.b = target.b
                Unit
            }

            26 -> {
                target as q1_2
                value as jc.a_2
                // Three named descriptors go to value.a in the fixed order first, second, third,
                // taken from target.a_3, target.b and target.c.
                value.a("first", target.a_3.descriptor)
                value.a("second", target.b.descriptor)
                value.a("third", target.c.descriptor)
                Unit
            }

