package app.pelvabex.ui

import com.welnomex.mobile.core.money.CurrencyMeta

/** Визуальное состояние карточки «Длина стрижня». */
data class StickLengthCardState(
    val load: LoadState,
    val currency: CurrencyMeta,
    /** Роль в сессии — владелец компании или технолог. */
    val canEdit: Boolean,
    /** В сессии есть роль. */
    val canRead: Boolean,
)
