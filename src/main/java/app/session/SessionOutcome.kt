package app.session

/**
 * Where the session stands; [SessionManager.state] holds it.
 */
sealed interface SessionOutcome {
    /** A saved login is being restored (also the state before the restore starts). */
    data object Loading : SessionOutcome

    /** The restore got no answer from the server: the saved login is kept, a retry may follow. */
    data object Idle : SessionOutcome

    /** The device's protected storage could not be opened, so the saved login can't be read. */
    data object Checking : SessionOutcome

    /** Signed in; [saved] tells whether the login was written to the device. */
    data class Auth(val saved: Boolean) : SessionOutcome
}

/**
 * Signed out: [reason] is the notice the login screen shows (null for a plain logout), [notice] the details of an
 * accepted account deletion.
 */
data class SignedOut(val reason: DeletionEvent?, val notice: DeletionAcceptance?) : SessionOutcome {
    /** The deletion details under the name the explicit-form caller reads. */
    val deletion: DeletionAcceptance? get() = notice
}

/** Why the session ended, as the login screen tells it. */
enum class DeletionEvent {
    /** The login saved on this device can't be used any more. */
    SAVED_TOKEN_DEAD,

    /** Someone signed in to the account on another device. */
    CONCURRENT_LOGIN,

    /** The account deletion request was accepted. */
    ACCEPTED,
}

/** The accepted account deletion: the ISO date it happens by and whom to ask. */
data class DeletionAcceptance(val dueDate: String, val supportEmail: String)

/** The sign-out model under the names the shell uses. */
typealias SignOutReason = DeletionEvent
typealias LoginNotice = DeletionAcceptance
