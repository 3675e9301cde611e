package app.support2.api

import api.result.Outcome
import api.result.runSuspendCatching
import app.support.api.SupportApi
import com.welnomex.mobile.feature.support.data.AddSupportMessageRequest
import com.welnomex.mobile.feature.support.data.CreateSupportTicketRequest
import com.welnomex.mobile.feature.support.data.CreateSupportTicketResponse
import com.welnomex.mobile.feature.support.data.SupportMessageView
import com.welnomex.mobile.feature.support.data.SupportTicketDetailResponse
import com.welnomex.mobile.feature.support.data.SupportTicketListResponse

/** The support calls of [SupportApi] for the view models: each one caught into an [Outcome]. */
class TicketsApi(private val api: SupportApi) {

    suspend fun listTickets(status: String? = null): Outcome<SupportTicketListResponse> =
        runSuspendCatching { api.listTickets(status) }

    suspend fun getTicket(ticketId: String): Outcome<SupportTicketDetailResponse> =
        runSuspendCatching { api.getTicket(ticketId) }

    suspend fun createTicket(request: CreateSupportTicketRequest): Outcome<CreateSupportTicketResponse> =
        runSuspendCatching { api.createTicket(request) }

    suspend fun addMessage(ticketId: String, body: String): Outcome<SupportMessageView> =
        runSuspendCatching { api.addSupportMessage(ticketId, AddSupportMessageRequest(body)) }

    suspend fun closeTicket(ticketId: String): Outcome<Unit> =
        runSuspendCatching { api.closeTicket(ticketId) }
}
