/*
 * Posts to an order's quotation endpoint and decodes the reply as a DocumentItem, sending a JSON
 * markup body only when a markup is given.
 */
package documents.api

import com.welnomex.mobile.feature.documents.data.CreateOrderQuotationRequest
import com.welnomex.mobile.feature.documents.data.DocumentItem
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** Create a quotation from the order. The markup, when given, is clamped to 0..100. */
suspend fun DocumentApi.createQuotation(orderId: String, markupPercent: Int?): DocumentItem =
    http.client.post("/api/v1/documents/orders/$orderId/quotation") {
        // A null markup sends the request with no body or content type; a markup of 150 goes out
        // as 100, and -5 as 0.
        markupPercent?.let {
            contentType(ContentType.Application.Json)
            setBody(CreateOrderQuotationRequest(it.coerceIn(0, 100)))
        }
    }.body<DocumentItem>()
