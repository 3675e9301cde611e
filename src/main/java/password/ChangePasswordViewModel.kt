package password

import api.result.Failure
import kotlinx.coroutines.flow.MutableStateFlow

/** The password form: the new password and its confirmation, and how the change went. */
data class ChangePasswordState(
    val newPassword: String = "",
    val confirmation: String = "",
    val isSubmitting: Boolean = false,
    val isChanged: Boolean = false,
    val errorMessage: String? = null,
)

/** Changes the signed-in user's password (SuspendActions.changePassword, finishPasswordChange). */
interface ChangePasswordViewModel {
    val repository: PasswordRepository
    val state: MutableStateFlow<ChangePasswordState>
    fun consumeResult()
}

/** The server call that changes the password. */
interface PasswordRepository {
    suspend fun changePassword(currentPassword: String, newPassword: String): Any?
}

/** The password form's failure texts: the app's common ones. */
object PasswordErrors {
    fun message(failure: Failure): String = app.ui.common.failureMessage(failure)
}
