package app.settings

import com.welnomex.mobile.feature.settings.data.RenameRequestStatus

/**
 * Снимок состояния раздела «Профиль организации» для UI.
 */
data class CompanyProfileUiState(
    val renameLoading: Boolean,
    val renameLoadFailed: Boolean,
    val rename: RenameRequestStatus?,
    val renameFormOpen: Boolean,
    val requestedName: String,
    val reason: String,
    val renameBusy: Boolean,
    val renameError: String?,
    val telegramLinked: Boolean?,
    val telegramBusy: Boolean,
    val telegramConfirmingUnbind: Boolean,
    val telegramError: String?,
    val telegramNotice: String?,
    val pendingDeepLink: String?,
)
