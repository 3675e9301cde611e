package app.production.api

import api.result.AuthedHttpClient
import api.result.FileContent
import api.result.Outcome
import api.result.runSuspendCatching
import com.welnomex.mobile.feature.production.data.AddCustomStockLengthRequest
import com.welnomex.mobile.feature.production.data.OrderCustomStockLength
import com.welnomex.mobile.feature.production.data.ProductionBoardResponse
import com.welnomex.mobile.feature.production.data.ProductionTenantSettings
import com.welnomex.mobile.feature.production.data.StatusChangeRequest
import com.welnomex.mobile.feature.production.data.StatusChangeResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLPathPart

/**
 * Endpoint paths are host-relative, so the client must supply the base URL.
 */
class ProductionApi(val http: AuthedHttpClient) {

    /**
     * body() throws if the response cannot be decoded into ProductionBoardResponse.
     */
    suspend fun fetchOrders(): ProductionBoardResponse =
        http.client.get("/api/v1/production/orders").body()

    /**
     * Only productionSpecView is returned; every other tenant setting is discarded.
     */
    suspend fun fetchTenantSettings() =
        http.client.get("/api/v1/tenant/settings").body<ProductionTenantSettings>().productionSpecView

    suspend fun changeOrderStatus(
        orderId: String,
        status: String,
        reason: String?,
    ): StatusChangeResponse =
        http.client.patch("/api/v1/production/orders/$orderId/status") {
            // Declaring JSON lets content negotiation serialize the object passed to setBody.
            contentType(ContentType.Application.Json)
            setBody(StatusChangeRequest(toStatus = status, note = reason))
        }.body()

    /**
     * document.path becomes the last path segment after the order id.
     */
    suspend fun downloadOrderPdf(
        orderId: String,
        document: DocumentKind,
    ): ByteArray =
        http.downloadBytes(
            "/api/v1/production/orders/$orderId/${document.path}",
            ContentType.Application.Pdf,
        )

    /**
     * Scarica il PDF scheda facciata per una [FacadeDrawingEntry] di una
     * produzione. Il `calculationId` viaggia in query (`encodeURLParameter`),
     * come `variant` e `paper`; il path isola solo l'`orderId`.
     *
     * Parametri di query inviati: `calculationId`, `variant`, `paper`.
     */
    suspend fun downloadFacadeDrawingPdf(
        orderId: String,
        request: FacadeDrawingRequest,
    ) =
        http.downloadFile(
            buildString {
                // Path encoding keeps a slash in orderId from adding extra path segments.
                append("/api/v1/production/orders/${orderId.encodeURLPathPart()}")
                append("/facade-drawing.pdf")
                // Parameter encoding keeps an ampersand or equals sign in calculationId from
                // creating extra query parameters.
                append("?calculationId=${request.entry.calculationId.encodeURLParameter()}")
                append("&variant=${request.variant.label}")
                append("&paper=${request.paper.label}")
            },
            ContentType.Application.Pdf,
        )

    /**
     * Scarica la scheda di produzione materiali per la vista [view], passata
     * come query param `view`.
     */
    suspend fun downloadProductionSpecPdf(
        orderId: String,
        view: ProductionSpecView,
    ) =
        http.downloadFile(
            "/api/v1/production/orders/${orderId.encodeURLPathPart()}/production-spec.pdf?view=${view.label}",
            ContentType.Application.Pdf,
        )

    /**
     * Salva una misura stock personalizzata per una produzione; ritorna la
     * riga appena creata.
     */
    suspend fun addCustomStockLength(
        orderId: String,
        request: AddCustomStockLengthRequest,
    ): OrderCustomStockLength =
        http.client.post("/api/v1/production/orders/$orderId/custom-stock-lengths") {
            // As in changeOrderStatus, the JSON content type is needed to serialize the request.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /** The tenant's specification form ([fetchTenantSettings]) as an [Outcome]. */
    suspend fun fetchProductionData(): Outcome<String?> = runSuspendCatching { fetchTenantSettings() }

    /** The specification PDF in [view]'s form ([downloadProductionSpecPdf]) as an [Outcome]. */
    suspend fun fetchProductionSpecPdf(orderId: String, view: ProductionSpecView): Outcome<FileContent> =
        runSuspendCatching { downloadProductionSpecPdf(orderId, view) }
}
