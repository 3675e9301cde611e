/*
 * Runs one of three suspend settings loads, picked by a fixed case index, and writes the outcome
 * into the view model's state flow. Case 0 reads Telegram link status, case 1 requests a Telegram
 * bind link, and any other index loads rename status.
 */
package app.settings

import api.result.AuthFailure
import api.result.FailedResult
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import api.result.TokenRefresher
import kotlinx.coroutines.flow.update

internal class SettingsUpdateContinuation(private val viewModel: SettingsViewModel, private val caseIndex: Int) {
    /**
     * Each branch ends in Unit, so update() returns Unit whatever its last expression is.
     */
    suspend fun update() = when (caseIndex) {
        0 -> {
            // Any result that is not Success yields null, so telegramLinked becomes null rather
            // than false after a failed call.
            val isLinked = TokenRefresher.runSuspendCatching { viewModel.api.fetchTelegramStatus() }.let {
                (it as? Success<*>)?.value as Boolean?
            }
            viewModel.state.update { it.copy(telegramLinked = isLinked) }
            Unit
        }
        1 -> {
            when (val result = TokenRefresher.runSuspendCatching { viewModel.api.getTelegramBindLink() }) {
                is Success -> {
                    val url = (result.value).deepLink
                        .takeIf { it.startsWith("https://t.me/") }
                    viewModel.state.update {
                        it.copy(
                            telegramBusy = false,
                            telegramError = if (url == null) {
                                "Не удалось выполнить операцию. " +
                                    "Попробуйте ещё раз."
                            } else {
                                null
                            },
                            telegramNotice = null,
                            pendingDeepLink = url,
                        )
                    }
                }

                is FailedResult -> viewModel.state.update {
                    // The configuration code is checked before the status code, so a 503 carrying
                    // TELEGRAM_NOT_CONFIGURED shows the support message.
                    val message = when (
                        val f = result.failure
                    ) {
                        is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                        is AuthFailure -> "Не удалось подтвердить вход. " +
                            "Проверьте связь и повторите"

                        is ServerFailure -> if (f.code == "TELEGRAM_NOT_CONFIGURED") {
                            "Привязка к Telegram недоступна. " +
                                "Напишите в поддержку."
                        } else if (f.statusCode == 503) {
                            "Привязка к Telegram временно недоступна. " +
                                "Попробуйте позже."
                        } else {
                            "Не удалось выполнить операцию. " +
                                "Попробуйте ещё раз."
                        }
                    }
                    // Unlike the success branch, this one leaves telegramNotice and
                    // pendingDeepLink at their previous values.
                    it.copy(
                        telegramBusy = false,
                        telegramError = message,
                    )
                }
            }
            Unit
        }
        else -> {
            // Unlike the Telegram calls, this one is not wrapped in
            // TokenRefresher.runSuspendCatching. Both outcomes clear renameLoading, and a failure
            // keeps the previous rename value.
            when (
                val r = viewModel.api.fetchRenameStatus()
            ) {
                is Success -> viewModel.state.update { it.copy(renameLoading = false, rename = r.value) }
                is FailedResult -> viewModel.state.update { it.copy(renameLoading = false, renameLoadFailed = true) }
            }
            Unit
        }
    }
}
