package app.settings

import app.mapping2.UserRole

/**
 * Состояние формы приглашения сотрудника.
 */
data class InviteMemberUiState(
    val canManage: Boolean,
    val email: String,
    val firstName: String,
    val lastName: String,
    val role: UserRole,
    val submitting: Boolean,
    val error: String?,
    /** id уже существующего приглашения. */
    val existingInvitationId: String?,
    /** Подтверждение после успешной отправки. */
    val sent: InviteSent?,
    val seats: SeatUsage?,
) {
    /**
     * Можно отправить: есть доступ к управлению, отправка не идёт и ещё не выполнена,
     * email заполнен, лимит мест не исчерпан.
     */
    val canSubmit: Boolean
        get() = canManage && !submitting && sent == null && email.isNotBlank() && !isSeatsFull

    /** Лимит мест исчерпан. */
    val isSeatsFull: Boolean get() = seats != null && seats.used >= seats.max
}
