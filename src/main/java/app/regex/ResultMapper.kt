package app.regex

import app.semantics.b0_2
import app.semantics.z_2
import app.customers.NewCustomerUiState
import app.customers.CustomerSuggestViewModel
import app.legal2.RegisterUiState
import app.legal2.RegisterViewModel
import app.orders.ui.OrderRecalculator
import app.orders.markup.OrderSheetController
import app.calculation.BomGroup
import app.calculation.CalculationIdIntent
import app.calculation.formatRowCount
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.AuthFailure
import api.result.Success
import api.result.Outcome
import com.welnomex.mobile.feature.auth.data.RegistrationLegalManifest
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse
import com.welnomex.mobile.feature.orders.data.OrderDetail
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
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.d0_2
import app.concurrent.g1
import lc.q1_2
import lc.z0_2
import rc.g0_2
import t2.t0_2
import v0.j0_2
import v0.k0_2
import v0.l0_2
import v0.n_2

// Several single-argument callbacks in one class; [kind] selects the body run for [target].
internal class ResultMapper(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {

    /**
     * Builds kind 28, the totals-version comparison, over the given outcome.
     */
    internal constructor(target: Outcome, sheetController: OrderSheetController) : this(28, target) {
    }

    /**
     * Each branch casts target and value to the types its kind expects, so a mismatched pair fails
     * at the cast.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                target as CalculationApis
                target.lookup(value as Int?)
            }

            1 -> HttpClient.i(target as HttpClientEngine, value as Throwable?)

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

            16 -> {
                target as t0_2
                target.a(value as String)
                Unit
            }

            17 -> {
                val group = target as BomGroup
                z_2.c(
                    value as b0_2,
                    group.title + ", " + formatRowCount(group.lines.size)
                )
                Unit
            }

            18 -> {
                target as CalculationIdIntent
                // Every failure ends the saving state and puts its message into text.
                when (val result = value as Failure) {
                    is NetworkFailure -> "Комментарий не сохранён. Проверьте соединение и нажмите «Сохранить» ещё раз — текст в поле остался."
                    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
                    is ServerFailure -> {
                        val code = result.statusCode
                        val serverCode = result.code
                        when {
                            // The over-length note message needs status 400, the VALIDATION_ERROR
                            // code and "note" among the invalid fields. Other validation failures
                            // fall through to the checks below.
                            code == 400 && serverCode == "VALIDATION_ERROR" && result.invalidFields.contains(
                                "note"
                            ) -> "Комментарий длиннее 1000 знаков — сократите текст и нажмите «Сохранить» ещё раз."

                            // The read-only subscription code is checked before the 403 and 404
                            // statuses, so it wins whatever the status is.
                            serverCode == "SUBSCRIPTION_READ_ONLY" -> "Подписка компании в режиме «только чтение» — комментарий не сохранить, пока доступ не восстановлен"
                            code == 403 -> "Комментарий меняют владелец, менеджер, технолог и замерщик"
                            code == 404 -> "Позиция удалена — вернитесь в заказ"
                            else -> "Комментарий не сохранён. Попробуйте ещё раз — текст в поле остался."
                        }
                    }
                }.let { message ->
                    target.copy(
                        text = message,
                        saving = false,
                    )
                }
            }

            19 -> {
                target as n_2
                value as b0_2
                value.a(
                    l0_2.c,
                    k0_2(p0_2.Cursor, target.a(), j0_2.Middle, true)
                )
                Unit
            }

            // Clamps desiredDelta so that desired stays between 0 and the maxPx bound, and returns
            // the clamped delta. From 90 with a bound of 100, a delta of 25 becomes 10 and a delta
            // of -120 becomes -90.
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

            21 -> {
                target as CustomerSuggestViewModel
                val error = value as Failure
                val state = target.state.value as NewCustomerUiState
                val message = when (error) {
                    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                    is AuthFailure -> "Войдите в аккаунт снова"
                    is ServerFailure -> when {
                        // 403 is checked before the error code, so a forbidden response always
                        // gets the role message.
                        error.statusCode == 403 -> "У вашей роли нет права добавлять клиентов"
                        error.code == "VALIDATION_ERROR" -> "Проверьте фамилию и имя: они обязательны"
                        else -> "Не удалось сохранить клиента. Попробуйте ещё раз"
                    }
                }
                // Saving always ends, and the message replaces any earlier error.
                state.copy(saving = false, error = message)
            }

            22 -> {
                target as d0_2
                value as s_2
                val type = value.a
                // A null type renders as the star projection. Otherwise the ordinal picks the
                // prefix: ordinal 2 with text String gives "out String".
                if (type == null) {
                    "*"
                } else {
                    var nestedRange = value.b
                    val reference = if (nestedRange is d0_2) nestedRange else null
                    // A nested value that is a d0_2 is rendered through d(true), and anything else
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
                            // Ordinals past 2 have no rendering and throw.
                            throw androidx.fragment.app.d0_2()
                        }
                    }
                }
            }

            23 -> {
                val collection = target as la.a_2<*>
                // A collection that contains itself prints as "(this Collection)" instead of
                // recursing into its own string form.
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
                StringBuilder().apply {
                    // The key and the value are each checked, so a map stored inside itself prints
                    // as "(this Map)" on either side of '='.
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
                value.b = target.b
                Unit
            }

            26 -> {
                target as q1_2
                value as jc.a_2
                value.a("first", target.a_3.descriptor)
                value.a("second", target.b.descriptor)
                value.a("third", target.c.descriptor)
                Unit
            }

            27 -> {
                target as RegisterViewModel
                val manifest = value as RegistrationLegalManifest
                val accessToken = target.state.value as RegisterUiState
                // An invalid manifest is dropped and an error message is set. A valid one clears
                // any earlier error, and loading ends in both cases.
                val message = if (manifest.isValid()) {
                    manifest
                } else {
                    null
                }
                accessToken.copy(
                    legal = message,
                    legalLoading = false,
                    legalError = if (!manifest.isValid()) {
                        "Не удалось загрузить условия регистрации. Проверьте интернет и повторите"
                    } else {
                        null
                    },
                )
            }

            // Returns false only when the polled order and the received breakdown both carry a
            // totalsVersion and the two differ. A non-Success outcome, a null detail or a missing
            // version on either side counts as the same version.
            28 -> {
                target as Outcome
                value as OrderCostBreakdownResponse
                val poll: Success? = if (target is Success) target else null
                var sameVersion = true
                if (poll != null) {
                    val detail = poll.value as OrderDetail?
                    if (detail != null) {
                        val current = detail.totalsVersion
                        val received = value.totalsVersion
                        if (current != null && received != null && current != received) {
                            sameVersion = false
                        }
                    }
                }
                sameVersion
            }

            else -> {
                // Any kind outside 0–28 lands here and needs an OrderRecalculator target.
                target as OrderRecalculator
                when (val result = value as Failure) {
                    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                    is AuthFailure -> "Войдите в аккаунт снова"
                    is ServerFailure -> when (result.statusCode) {
                        // Statuses 403 and 404 take precedence over the server code, so
                        // DOCUMENT_NOT_READY is consulted only for other statuses.
                        403 -> "КП доступны владельцу компании и менеджеру по продажам"
                        404 -> "КП не найдено. Возможно, его удалили"
                        else -> when (result.code) {
                            "DOCUMENT_NOT_READY" -> "Документ ещё не сформирован. Откройте его чуть позже"
                            else -> "Не удалось загрузить КП. Попробуйте ещё раз"
                        }

                    }
                }.let { message ->
                    target.reportError("Пересчёт не запускался: не удалось проверить коммерческие предложения заказа. $message")
                    Unit
                }
            }
        }
    }
}
