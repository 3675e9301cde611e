/*
 * Packs several single-argument callbacks into one Function1, and the integer kind chosen at
 * construction selects which body runs. Each branch casts target and value to the types it
 * expects. Depending on the branch, it returns a lookup result, a copied UI state, a Boolean or
 * Unit. The Failure branches turn network, auth and server failures into user-facing messages, and
 * server failures are split further by HTTP status and server code. Any kind not listed falls to
 * the last branch, which treats target as an OrderRecalculator.
 */
package app.regex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.platform.UriHandler
import app.customers.NewCustomerUiState
import app.customers.CustomerSuggestViewModel
import app.legal2.RegisterUiState
import app.legal2.RegisterViewModel
import app.orders.ui.OrderRecalculator
import app.orders.markup.OrderSheetController
import app.calculation.BomGroup
import app.calculation.Editing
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
import kotlin.jvm.functions.Function1

// Several single-argument callbacks in one class; [kind] selects the body run for [target].
internal class ResultMapper(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 28, so this instance runs the totals-version comparison with target as the order
     * outcome.
     */
    internal constructor(target: Outcome<*>, sheetController: OrderSheetController) : this(28, target) {
    }

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                target as CalculationApis
                // The value may be null because it is cast to Int?.
                target.lookup(value as Int?)
            }

            16 -> {
                target as UriHandler
                target.openUri(value as String)
                // Returns Unit explicitly so that every side-effect branch yields the same result.
                Unit
            }

            17 -> {
                val group = target as BomGroup
                (value as SemanticsPropertyReceiver).contentDescription =
                    group.title + ", " + formatRowCount(group.lines.size)
                Unit
            }

            18 -> {
                // Returns a copy of the Editing state with the message in error and saving
                // cleared, so the UI leaves its saving state.
                target as Editing
                when (val result = value as Failure) {
                    is NetworkFailure -> "Комментарий не сохранён. Проверьте соединение и нажмите «Сохранить» ещё раз — текст в поле остался."
                    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
                    is ServerFailure -> {
                        val code = result.statusCode
                        val serverCode = result.code
                        when {
                            // The order of checks matters. A 400 is treated as a too-long note
                            // only when the server code is VALIDATION_ERROR and "note" is among
                            // the invalid fields.
                            code == 400 && serverCode == "VALIDATION_ERROR" && result.invalidFields.contains(
                                "note"
                            ) -> "Комментарий длиннее 1000 знаков — сократите текст и нажмите «Сохранить» ещё раз."

                            // This is checked before status codes, so a 403 carrying
                            // SUBSCRIPTION_READ_ONLY gets the subscription message rather than the
                            // role message.
                            serverCode == "SUBSCRIPTION_READ_ONLY" -> "Подписка компании в режиме «только чтение» — комментарий не сохранить, пока доступ не восстановлен"
                            code == 403 -> "Комментарий меняют владелец, менеджер, технолог и замерщик"
                            code == 404 -> "Позиция удалена — вернитесь в заказ"
                            else -> "Комментарий не сохранён. Попробуйте ещё раз — текст в поле остался."
                        }
                    }
                }.let { message ->
                    target.copy(
                        error = message,
                        saving = false,
                    )
                }
            }

            21 -> {
                target as CustomerSuggestViewModel
                val error = value as Failure
                // The current state is cast to NewCustomerUiState. This branch returns the updated
                // copy and does not assign it back.
                val state = target.state.value as NewCustomerUiState
                val message = when (error) {
                    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                    is AuthFailure -> "Войдите в аккаунт снова"
                    is ServerFailure -> when {
                        // Status 403 is checked before the server code, so a 403 with
                        // VALIDATION_ERROR still gets the role message.
                        error.statusCode == 403 -> "У вашей роли нет права добавлять клиентов"
                        error.code == "VALIDATION_ERROR" -> "Проверьте фамилию и имя: они обязательны"
                        else -> "Не удалось сохранить клиента. Попробуйте ещё раз"
                    }
                }
                state.copy(isSaving = false, saveError = message)
            }

            27 -> {
                target as RegisterViewModel
                val manifest = value as RegistrationLegalManifest
                val accessToken = target.state.value as RegisterUiState
                // An invalid manifest gives legal null and an error message. A valid one gives the
                // manifest and no error. Loading is cleared either way.
                val message = if (manifest.isValid) {
                    manifest
                } else {
                    null
                }
                accessToken.copy(
                    legal = message,
                    legalLoading = false,
                    legalError = if (!manifest.isValid) {
                        "Не удалось загрузить условия регистрации. Проверьте интернет и повторите"
                    } else {
                        null
                    },
                )
            }

            28 -> {
                target as Outcome<*>
                value as OrderCostBreakdownResponse
                // Only a Success holding a non-null OrderDetail can give false, and only when both
                // totalsVersion values are non-null and differ. Current 5 and received 6 gives
                // false. A null on either side gives true.
                val poll: Success<*>? = if (target is Success<*>) target else null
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
                // Handles kind 0 through none of the above: every unlisted kind, including unknown
                // ones, reaches this cast.
                target as OrderRecalculator
                when (val result = value as Failure) {
                    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                    is AuthFailure -> "Войдите в аккаунт снова"
                    is ServerFailure -> when (result.statusCode) {
                        // Status is checked first, so the server code is consulted only for
                        // statuses other than 403 and 404. A 404 with DOCUMENT_NOT_READY gets the
                        // not-found message.
                        403 -> "КП доступны владельцу компании и менеджеру по продажам"
                        404 -> "КП не найдено. Возможно, его удалили"
                        else -> when (result.code) {
                            "DOCUMENT_NOT_READY" -> "Документ ещё не сформирован. Откройте его чуть позже"
                            else -> "Не удалось загрузить КП. Попробуйте ещё раз"
                        }

                    }
                }.let { message ->
                    target.showError("Пересчёт не запускался: не удалось проверить коммерческие предложения заказа. $message")
                    // The mapped message is passed to showError, prefixed with the sentence saying
                    // recalculation did not start.
                    Unit
                }
            }
        }
    }
}
