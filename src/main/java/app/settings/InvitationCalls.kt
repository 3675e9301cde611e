/*
 * Sends invitation requests through apiCall, which runs each repository call via
 * TokenRefresher.runSuspendCatching, then branches on Success or FailedResult. On success, both
 * functions pass the form and the returned inviteLink to viewModel.showInviteSent. On failure,
 * both call checkPermission with the error and replace viewModel.state with a copy that clears
 * submitting and sets an error text. createInvitation also normalizes the form fields and, for an
 * already pending invitation, looks up the member by email so the state can carry an id for
 * resending.
 */
package app.settings

import api.result.FailedResult
import api.result.ServerFailure
import api.result.Success
import api.result.TokenRefresher
import app.platform.Platform
import app.platform.PlatformConstants
import com.welnomex.mobile.feature.settings.data.CreateInvitationRequest

// The invite form's calls, moved out of the merged app/actions/SuspendActions.kt: a new invitation with
// its error texts, and the resend of one already pending for the address.

private suspend fun <T> apiCall(block: suspend () -> T) = TokenRefresher.runSuspendCatching(block)

/**
 * On failure, existingInvitationId is cleared and the text comes from
 * ErrorMessages.toInviteErrorMessage, not from the per-code texts used by createInvitation.
 */
internal suspend fun resendInvitation(viewModel: InvitationViewModel, invitationId: String, form: InviteMemberUiState) {
    when (val result = apiCall { viewModel.repository.resendInvitation(invitationId) }) {
        is Success -> viewModel.showInviteSent(form, result.value.inviteLink)
        is FailedResult -> {
            // In both functions, checkPermission sees the error before the state is written.
            viewModel.checkPermission(result.error)
            viewModel.state.value = viewModel.state.value.copy(
                submitting = false,
                error = ErrorMessages.toInviteErrorMessage(result.error),
                existingInvitationId = null,
            )
        }
    }
}

/**
 * The email is trimmed and the role is sent by its enum name. A first or last name that is empty
 * after trimming is sent as null, so "  " becomes null.
 */
internal suspend fun createInvitation(form: InviteMemberUiState, viewModel: InvitationViewModel) {
    // The untrimmed email is kept here and passed to lookupMember below.
    val email = form.email
    val request = CreateInvitationRequest(
        email.trim(),
        form.role.name,
        form.firstName.trim().takeIf { it.isNotEmpty() },
        form.lastName.trim().takeIf { it.isNotEmpty() },
    )
    // On Success the function returns right after showInviteSent and writes no state, so only
    // failures reach the code below.
    val error = when (val result = apiCall { viewModel.repository.createInvitation(request) }) {
        is Success -> {
            viewModel.showInviteSent(form, result.value.inviteLink)
            return
        }
        is FailedResult -> result.error
    }
    // An invitation that is already pending can be resent instead of created again.
    val pendingInvitationId = if ((error as? ServerFailure)?.code == "INVITATION_ALREADY_PENDING") {
        // lookupMember runs only for a ServerFailure with code INVITATION_ALREADY_PENDING; any
        // other failure leaves the id null.
        viewModel.lookupMember(email)
    } else {
        null
    }
    // For SEAT_LIMIT_EXCEEDED, the per-code text depends on whether PlatformConstants.platform is
    // Platform.IOS.
    viewModel.checkPermission(error)
    // A specific message from ErrorMessages always takes precedence over the per-code texts
    // below.
    val message = ErrorMessages.toUserMessage(error) ?: when (ErrorMessages.errorCode(error)) {
        "INVITATION_ALREADY_PENDING" ->
            "\u041d\u0430 \u044d\u0442\u0443 \u043f\u043e\u0447\u0442\u0443 \u0443\u0436\u0435 \u043e\u0442\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u043e \u043f\u0440\u0438\u0433\u043b\u0430\u0448\u0435\u043d\u0438\u0435, \u0438 \u043e\u043d\u043e \u0435\u0449\u0451 \u043d\u0435 \u043f\u0440\u0438\u043d\u044f\u0442\u043e. \u041e\u0442\u043f\u0440\u0430\u0432\u044c\u0442\u0435 \u0435\u0433\u043e \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e \u0432\u043c\u0435\u0441\u0442\u043e \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f \u043d\u043e\u0432\u043e\u0433\u043e."
        "EMAIL_ALREADY_REGISTERED" ->
            "\u042d\u0442\u043e\u0442 \u0430\u0434\u0440\u0435\u0441 \u043f\u043e\u0447\u0442\u044b \u0443\u0436\u0435 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\u0441\u044f \u0432 WelnoMex. \u041f\u0440\u0438\u0433\u043b\u0430\u0441\u0438\u0442\u044c \u0435\u0433\u043e \u0432 \u044d\u0442\u0443 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u044e \u043d\u0435\u043b\u044c\u0437\u044f."
        "EMPLOYEE_ALREADY_IN_TENANT" ->
            "\u0421\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a \u0441 \u044d\u0442\u043e\u0439 \u043f\u043e\u0447\u0442\u043e\u0439 \u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u0432 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u043f\u0438\u0441\u043e\u043a \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u043e\u0432."
        "SEAT_LIMIT_EXCEEDED" -> if (PlatformConstants.platform == Platform.IOS) {
            "\u041c\u0435\u0441\u0442 \u043f\u043e \u0442\u0430\u0440\u0438\u0444\u0443 \u043d\u0435 \u043e\u0441\u0442\u0430\u043b\u043e\u0441\u044c. \u041e\u0441\u0432\u043e\u0431\u043e\u0434\u0438\u0442\u0435 \u043c\u0435\u0441\u0442\u043e (\u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0443), \u0437\u0430\u0442\u0435\u043c \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435."
        } else {
            "\u041c\u0435\u0441\u0442 \u043f\u043e \u0442\u0430\u0440\u0438\u0444\u0443 \u043d\u0435 \u043e\u0441\u0442\u0430\u043b\u043e\u0441\u044c. \u041e\u0441\u0432\u043e\u0431\u043e\u0434\u0438\u0442\u0435 \u043c\u0435\u0441\u0442\u043e (\u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0443) \u0438\u043b\u0438 \u0440\u0430\u0441\u0448\u0438\u0440\u044c\u0442\u0435 \u0442\u0430\u0440\u0438\u0444."
        }
        "INVITATION_DAILY_LIMIT" ->
            "\u0417\u0430 \u0441\u0443\u0442\u043a\u0438 \u043e\u0442\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u043e \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u043f\u0440\u0438\u0433\u043b\u0430\u0448\u0435\u043d\u0438\u0439. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0437\u0430\u0432\u0442\u0440\u0430."
        else -> when {
            // The cast assumes isValidationError holds only for a ServerFailure; otherwise it
            // throws ClassCastException.
            ErrorMessages.isValidationError(error) && (error as ServerFailure).invalidFields.contains("email") ->
                "\u0410\u0434\u0440\u0435\u0441 \u044d\u043b\u0435\u043a\u0442\u0440\u043e\u043d\u043d\u043e\u0439 \u043f\u043e\u0447\u0442\u044b \u0432\u0432\u0435\u0434\u0451\u043d \u043d\u0435\u0432\u0435\u0440\u043d\u043e. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435, \u0435\u0441\u0442\u044c \u043b\u0438 \u0432 \u043d\u0451\u043c \u0437\u043d\u0430\u043a @ \u0438 \u043d\u0435\u0442 \u043b\u0438 \u043e\u043f\u0435\u0447\u0430\u0442\u043a\u0438."
            // A validation error that does not name the email field gets this shorter general
            // text.
            ErrorMessages.isValidationError(error) ->
                "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u0447\u0442\u0443 \u0438 \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u0443\u044e \u0440\u043e\u043b\u044c."
            // Validation checks come first. After them, any status other than 403, including a
            // null status or 500, gets the generic retry text, and only a 403 reaches the last
            // branch.
            ErrorMessages.httpStatus(error) != 403 ->
                "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043f\u0440\u0438\u0433\u043b\u0430\u0448\u0435\u043d\u0438\u0435. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437."
            else ->
                "\u041f\u0440\u0438\u0433\u043b\u0430\u0448\u0430\u0442\u044c \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u043e\u0432 \u043c\u043e\u0436\u0435\u0442 \u0442\u043e\u043b\u044c\u043a\u043e \u0432\u043b\u0430\u0434\u0435\u043b\u0435\u0446 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438."
        }
    }
    // pendingInvitationId is non-null only for INVITATION_ALREADY_PENDING, and only when the
    // lookup finds a match.
    viewModel.state.value = viewModel.state.value.copy(
        submitting = false,
        error = message,
        existingInvitationId = pendingInvitationId,
    )
}
