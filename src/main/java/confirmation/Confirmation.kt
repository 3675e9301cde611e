package confirmation

/** The account deletion's confirmation form, under the names ScreenLambda kind 1 reads. */
typealias ConfirmState = account.AccountDeletionUiState
typealias ConfirmViewModel = account.AccountDeletionViewModel
