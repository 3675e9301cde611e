package app.errors

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure

// Pricing-rule failure texts (errorMessage moved here from app/formula/FileUtilsKt.kt) and the retry offer.

/** The pricing-rule text for a failed save or activation; null for a server failure it has no text for. */
fun Failure.errorMessage(): String? = when (val f = this) {
    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
    is ServerFailure -> when {
        // Code checks come before status checks, so a 403 carrying PRICING_FORMULA_INVALID still
        // gets the formula message. Unmatched server failures give null.
        f.code == "PRICING_FORMULA_INVALID" ->
            "Формула не прошла проверку. Проверьте режим наценки и условия."
        f.code == "PRICING_RULE_NO_ACTIVE_VERSION" ->
            "У этого правила нет опубликованной версии формулы — сначала опубликуйте версию."
        f.statusCode == 403 -> "Изменение ценовых правил доступно только владельцу компании."
        // Reached only when the status is not 403, because the 403 check above wins.
        f.code == "VALIDATION_ERROR" -> "Название правила — от 1 до 200 символов."
        f.statusCode == 404 ->
            "Правило не найдено — возможно, его уже удалили. Обновите список."
        else -> null
    }
}

/** The retry offered for [failure]: none for a 403 (a retry will not pass), [onRetry] otherwise. */
fun retryFor(failure: Failure, onRetry: () -> Unit): (() -> Unit)? =
    if (failure is ServerFailure && failure.statusCode == 403) null else onRetry
