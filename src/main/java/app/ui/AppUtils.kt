@file:JvmName("AppUtils")

package app.ui

import androidx.compose.runtime.Composable
import app.ui.common.ErrorMessage

/** A load that failed, with «Повторить» (settings' ActionDispatcher mode 2 restarts it). */
@Composable
fun ErrorRetry(onRetry: () -> Unit) = ErrorMessage("Не удалось загрузить данные", onRetry)
