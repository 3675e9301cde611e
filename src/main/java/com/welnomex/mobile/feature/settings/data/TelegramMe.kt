/*
 * Serializable Telegram link status, where a missing telegramLinked field decodes as false.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class TelegramMe(
    val telegramLinked: Boolean = false,
)
