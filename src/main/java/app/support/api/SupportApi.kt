/*
 * Exposes the support-ticket endpoints as suspend calls on the client held by AuthedHttpClient.
 * Each method sends one GET or POST to a relative path and converts the response body into the
 * declared return type. No state is kept between calls, so they can run in any order.
 */
package app.support.api

import api.result.AuthedHttpClient
import com.welnomex.mobile.feature.support.data.AddSupportMessageRequest
import com.welnomex.mobile.feature.support.data.CreateSupportTicketRequest
import com.welnomex.mobile.feature.support.data.CreateSupportTicketResponse
import com.welnomex.mobile.feature.support.data.SupportMessageView
import com.welnomex.mobile.feature.support.data.SupportTicketDetailResponse
import com.welnomex.mobile.feature.support.data.SupportTicketListResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class SupportApi(val http: AuthedHttpClient) {

    suspend fun createTicket(request: CreateSupportTicketRequest): CreateSupportTicketResponse =
        http.client.post("/api/v1/support/tickets") {
            // The JSON content type is set before setBody so the request object is serialized as
            // JSON.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * Only the first page of up to 50 tickets is requested. A null or blank status sends no status
     * parameter at all.
     */
    suspend fun listTickets(status: String?): SupportTicketListResponse =
        http.client.get("/api/v1/support/tickets") {
            parameter("page", 1)
            parameter("limit", 50)
            if (!status.isNullOrBlank()) parameter("status", status)
        }.body()

    suspend fun getTicket(ticketId: String): SupportTicketDetailResponse =
        http.client.get("/api/v1/support/tickets/$ticketId").body()

    suspend fun addSupportMessage(ticketId: String, request: AddSupportMessageRequest): SupportMessageView =
        http.client.post("/api/v1/support/tickets/$ticketId/messages") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * Returns nothing, so callers learn of success only by no exception being thrown.
     */
    suspend fun closeTicket(ticketId: String) {
        // The response body is read as text and then discarded.
        http.client.post("/api/v1/support/tickets/$ticketId/close").body<String>()
    }
}
