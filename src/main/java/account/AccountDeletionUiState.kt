/*
 * Holds the account-deletion screen state: current step, loaded preview, typed password, in-flight
 * flag and error text.
 */
package account

import com.welnomex.mobile.feature.menu.data.DeletionPreview

data class AccountDeletionUiState(
    val step: DeletionStep = DeletionStep.CLOSED,
    val preview: DeletionPreview? = null,
    val password: String = "",
    val busy: Boolean = false,
    val error: String? = null,
) {
    /**
     * Since && binds before ||, this is true when not busy and either READY with a non-blank
     * password or LEGACY with any password.
     */
    val isSubmittable: Boolean
        get() = !busy && (step == DeletionStep.READY && password.isNotBlank() || step == DeletionStep.LEGACY)
}
