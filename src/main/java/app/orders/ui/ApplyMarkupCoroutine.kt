/*
 * Runs a markup-change request and reports its outcome to the order-detail view model. A success
 * passes the response and the direction flag to showMarkupResult. A failure is turned into one
 * user-facing message and written into host.uiFlow. Known server codes get fixed texts, and
 * everything else falls back to errorMessage. A frozen-markup failure also asks the host to reload
 * before the message is set.
 */
package app.orders.ui

import api.result.FailedResult
import api.result.Outcome
import api.result.ServerFailure
import api.result.Success
import com.welnomex.mobile.feature.orders.data.OrderMarkupResponse

/**
 * The function is invoked once per call, and increasing is passed through unchanged, so the caller
 * decides both the request and which direction the result is shown as.
 */
internal suspend fun applyMarkupCoroutine(
    function: suspend () -> Outcome<OrderMarkupResponse>,
    host: OrderDetailViewModel,
    increasing: Boolean,
) {
    when (val result = function()) {
        is Success -> host.showMarkupResult(
            increasing,
            result.value
        )

        is FailedResult -> {
            val err = result.failure

            // The reload is started before the error is written, so the refreshed card and the
            // frozen-markup notice arrive together.
            if (err is ServerFailure && err.code == ORDER_MARKUP_FROZEN) {
                host.reload(false)
            }

            // Failures that are not ServerFailure skip the code table entirely and go straight to
            // errorMessage(err).
            val sf = err as? ServerFailure
            val message = if (sf != null) {
                when (sf.code) {
                    NO_ACTIVE_PRICING_RULE -> "У компании нет действующего правила ценообразования" +
                            " — наценка не изменена. Обратитесь к администратору"

                    EXCHANGE_RATE_IMPLAUSIBLE -> "Курс валюты выглядит неверным" +
                            " — наценка не изменена. Обратитесь к администратору"

                    // This code shares its text with NO_ACTIVE_PRICING_RULE, so the user sees the
                    // same notice for both.
                    PRICING_RULE_NO_ACTIVE_VERSION -> "У компании нет действующего правила ценообразования" +
                            " — наценка не изменена. Обратитесь к администратору"

                    CATALOG_PRICE_STALE -> "Цены каталога устарели" +
                            " — наценка не изменена. Обратитесь к администратору"

                    ORDER_MARKUP_FROZEN -> "Наценку заказа, который уже в производстве, закрыт или отменён, менять нельзя. Обновите карточку"

                    ORDER_MARKUP_INVALID -> "Наценка должна быть целым числом от 0 до 1000 процентов."
                    PROFILE_SYSTEM_VERSION_MISSING -> "У профильной системы нет действующей версии" +
                            " — наценка не изменена. Обратитесь к администратору"

                    ORDER_MARKUP_POSITIONS_NOT_RECALCULATED -> {
                        // The count is appended only when it is positive: 3 gives " (позиций: 3)",
                        // while 0 or a missing entry adds nothing.
                        val skipped = sf.detailNumbers[SKIP_F] as Int?
                        "Наценка не изменена: не все позиции удалось пересчитать" +
                                (if (skipped != null && skipped > 0) " (позиций: $skipped)" else "") +
                                ". Цены прежние — исправьте или удалите эти позиции и повторите"
                    }

                    EXCHANGE_RATE_NOT_SET -> "Не задан курс валюты" +
                            " — наценка не изменена. Обратитесь к администратору"

                    // The same overflow code reads as "lower the markup" when increasing and as a
                    // neutral notice otherwise.
                    CALCULATION_PRICE_OVERFLOW -> if (increasing) {
                        "Цена получилась слишком большой. Уменьшите наценку, заказ не изменён"
                    } else {
                        "Цена позиции слишком велика — наценка не изменена"
                    }

                    else -> null
                }
            } else {
                // Both this branch and the else branch above yield null, which hands the failure
                // to errorMessage.
                null
            } ?: errorMessage(err)

            val uiState = host.uiFlow
            // Clearing info keeps an older notice from showing next to the error.
            uiState.value = uiState.value.copy(error = message, info = null)
        }
    }
}

/** Код сервера: наценку заказа менять нельзя (заказ в производстве, закрыт или отменён). */
private const val ORDER_MARKUP_FROZEN = "ORDER_MARKUP_FROZEN"

/**
 * This is the key in detailNumbers that holds the number of positions left unrecalculated.
 */
private const val SKIP_F = "skippedIncompatible"
private const val NO_ACTIVE_PRICING_RULE = "NO_ACTIVE_PRICING_RULE"
private const val PRICING_RULE_NO_ACTIVE_VERSION = "PRICING_RULE_NO_ACTIVE_VERSION"
private const val CATALOG_PRICE_STALE = "CATALOG_PRICE_STALE"
private const val EXCHANGE_RATE_NOT_SET = "EXCHANGE_RATE_NOT_SET"
private const val EXCHANGE_RATE_IMPLAUSIBLE = "EXCHANGE_RATE_IMPLAUSIBLE"
private const val PROFILE_SYSTEM_VERSION_MISSING = "PROFILE_SYSTEM_VERSION_MISSING"
private const val ORDER_MARKUP_POSITIONS_NOT_RECALCULATED =
    "ORDER_MARKUP_POSITIONS_NOT_RECALCULATED"
private const val ORDER_MARKUP_INVALID = "ORDER_MARKUP_INVALID"

/** Код сервера: переполнение цены при пересчёте. */
private const val CALCULATION_PRICE_OVERFLOW = "CALCULATION_PRICE_OVERFLOW"
