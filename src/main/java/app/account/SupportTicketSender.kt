/*
 * Sends an account-deletion request as a support ticket. It puts together a Russian-language
 * message from fixed lines plus whatever user details are known, and posts it through TicketsApi
 * under category "OTHER". The API result is then reduced to Outcome<Unit>, and no state is kept
 * between calls.
 */
package app.account

import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import app.session.CurrentUser
import app.support2.api.TicketsApi
import app.ui.util.roleTitle
import com.welnomex.mobile.feature.support.data.CreateSupportTicketRequest

/** Routes account-deletion requests through the support-ticket API. */
class SupportTicketSender(private val support: TicketsApi) {

    /** Sends an account deletion request as a support ticket. */
    suspend fun sendDeletionTicket(user: CurrentUser?): Outcome<Unit> {
        val lines = buildList {
            add("Прошу удалить мою учётную запись и связанные данные.")
            add("Запрос отправлен из мобильного приложения Acme после подтверждения.")

            // A null user still produces a ticket, with a single notice in place of the identity
            // lines.
            if (user == null) {
                add("Данные пользователя приложению недоступны.")
            } else {
                add("Роль: ${roleTitle(user.role)}")
                add("Имя: ${user.displayName}")
                val e = user.email
                // The e-mail line is left out when the user has none.
                if (e != null) add("E-mail: $e")
                add("ID пользователя: ${user.id}")
            }
        }

        // Lines are joined with newlines, so the ticket body keeps one statement per line.
        val body = lines.joinToString("\n")
        val result = support.createTicket(
            CreateSupportTicketRequest(
                "Запрос на удаление учётной записи",
                body,
                "OTHER",
            )
        )
        // The created-ticket payload is dropped on success, and a FailedResult is passed back
        // unchanged so its error is kept.
        return when (result) {
            is Success -> Success(Unit)
            is FailedResult -> result
        }
    }
}
