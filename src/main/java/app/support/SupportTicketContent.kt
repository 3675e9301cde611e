/*
 * Shows the support ticket screen by collecting the view model's ticket and reply states and
 * branching on the ticket state. A TicketContent goes to TicketScreen together with the reply
 * state. A FailureState shows a message chosen by the failure's kind, with a retry button. Any
 * other state shows a centred spinner. Retry calls the view model's refresh, so the next state it
 * publishes decides what is drawn.
 */
package app.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.support2.FailureState
import app.support2.SupportViewModel
import app.support2.TicketContent
import app.support2.TicketScreen

/** The support ticket destination: loading, the failure with a retry, or the conversation. */
@Composable
fun SupportTicketContent(onBack: () -> Unit, viewModel: SupportViewModel) {
    // Reading these delegated states recomposes this function whenever the view model emits a new
    // ticket or reply state.
    val ticket by viewModel.ticketState.collectAsState()
    val reply by viewModel.replyState.collectAsState()
    // Binding to current lets the smart casts to TicketContent and FailureState hold inside each
    // branch, which a delegated local property does not allow.
    when (val current = ticket) {
        is TicketContent -> TicketScreen(current, reply, viewModel, onBack)
        is FailureState -> Column(
            Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // For a ServerFailure only status 404 gets the not-found text; any other code, e.g.
            // 500, gets the generic load-failure text.
            Text(
                when (val failure = current.failure) {
                    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
                    is ServerFailure -> if (failure.statusCode == 404) "Обращение не найдено" else "Не удалось загрузить обращение"
                },
            )
            // Retry only asks the view model to reload; the result is drawn once ticketState
            // changes.
            TextButton(onClick = viewModel::refresh) { Text("Повторить") }
        }
        else -> Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Any ticket state that is neither TicketContent nor FailureState lands here.
            CircularProgressIndicator()
        }
    }
}
