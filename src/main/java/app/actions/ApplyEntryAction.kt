/*
 * Suspend helpers that run when a catalog entry, an order or a payment is saved. The three catalog
 * checks each fetch a catalog list and compare it with the entry being edited, ignoring that
 * entry's own id. A conflict becomes a user-facing warning string, and a failed fetch is passed
 * through as the same FailedResult. The other helpers send requests: an order update through the
 * view model's api, a multipart payment claim through the raw Ktor client, and an expense deletion
 * wrapped in runSuspendCatching. Nothing is kept between calls.
 */
package app.actions

import api.ApiClient
import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import api.result.runSuspendCatching
import app.catalog.HardwareDraft
import app.catalog.accessoryLabel
import app.catalog.remote.CatalogFetcher
import app.catalog.remote.listMaterials
import app.files.ReceiptUpload
import app.orders.api.OrderExpenseApi
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderEditFields
import app.orders.ui.Valid
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import com.welnomex.mobile.feature.billing.data.SubmitPaymentClaimPayload
import com.welnomex.mobile.feature.catalog.data.AccessoriesListResponse
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.catalog.data.HardwareListItem
import com.welnomex.mobile.feature.catalog.data.HardwareListResponse
import com.welnomex.mobile.feature.catalog.data.MaterialListItem
import com.welnomex.mobile.feature.catalog.data.MaterialsListResponse
import com.welnomex.mobile.feature.orders.data.UpdateOrderRequest
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Holds no state, and every dependency comes in as a parameter, so the helpers can be called
 * independently and in any order.
 */
object ApplyEntryAction {

    /**
     * Проверка артикула материала при сохранении: ищет в каталоге записи с тем же артикулом
     * (без пробелов по краям), кроме самой редактируемой записи, и возвращает предупреждение
     * или `null`. Ошибка запроса возвращается как есть.
     */
    suspend fun checkMaterialEntry(
        viewModel: CatalogViewModel,
        articleNumber: String,
        actingAs: MaterialListItem?,
    ): Outcome<String?> =
        when (val outcome = listMaterials(viewModel.writer, articleNumber)) {
            is Success -> {
                val response: MaterialsListResponse = outcome.value
                // The request is sent with the raw articleNumber, but the comparison below trims
                // both sides, so " A1 " and "A1" count as the same article here.
                val normalized = articleNumber.trim()
                Success(
                    if (normalized.isEmpty()) {
                        // A blank article gives no warning, even though the list has already been
                        // fetched.
                        null
                    } else {
                        val matches = response.data.filter {
                            // Excluding actingAs?.id stops a record that is being edited from
                            // matching itself.
                            it.articleNumber.trim() == normalized && it.id != actingAs?.id
                        }
                        // A system match is checked first and wins over the user's own duplicates,
                        // because its message is about replacing the system entry in all new
                        // calculations.
                        val systemMatch = matches.firstOrNull { it.isSystem }
                        if (systemMatch != null) {
                            "Артикул $normalized уже есть в системном каталоге («${systemMatch.name}»). " +
                                "Своя запись с тем же артикулом заменит системную во всех новых расчётах — вместе с её ценой"
                        } else {
                            // This is reached only when no system record matched, so any match
                            // left is one of the user's own records.
                            val ownMatch = matches.firstOrNull()
                            // This branch covers truncated results. For example, total 120 with 50
                            // rows returned and no match leaves 70 records unchecked, so a
                            // cautionary warning is given instead of null. When total equals
                            // data.size, no match gives null.
                            if (ownMatch != null) {
                                "Артикул $normalized уже есть у вас («${ownMatch.name}»): в расчёте возьмётся одна из двух записей, и какая — не выбрать"
                            } else if (response.total > response.data.size) {
                                // Сервер вернул не все записи — проверка неполная.
                                "Не удалось проверить все совпадения артикула $normalized. Если он есть в системном каталоге, своя запись заменит системную во всех новых расчётах"
                            } else null
                        }
                    }
                )
            }
            is FailedResult -> outcome
        }

    /**
     * То же для фурнитуры — по названию без пробелов по краям: предупреждает, только если
     * совпадает системная запись.
     */
    suspend fun checkHardwareEntry(
        viewModel: CatalogViewModel,
        draft: HardwareDraft,
        actingAs: HardwareListItem?,
    ): Outcome<String?> =
        when (val outcome = runSuspendCatching { CatalogFetcher(viewModel.reader).hardware() }) {
            is Success -> {
                val response: HardwareListResponse = outcome.value
                // Unlike materials, the whole hardware list is fetched without a filter and
                // matched by trimmed name. Only system duplicates produce a warning, and there is
                // no check for truncated results.
                val name = draft.name.trim()
                Success(
                    if (name.isEmpty()) {
                        null
                    } else {
                        val systemMatch = response.data.find {
                            it.isSystem && it.name.trim() == name && it.id != actingAs?.id
                        }
                        systemMatch?.let {
                            "Фурнитура «$name» уже есть в системном каталоге. " +
                                "Своя запись с тем же названием заменит системную в расчётах — по своей цене"
                        }
                    }
                )
            }
            is FailedResult -> outcome
        }

    /**
     * То же для дополнений — по типу: предупреждает, если позиции этого типа (кроме
     * редактируемой) есть только системные.
     */
    suspend fun checkAccessoryEntry(
        viewModel: CatalogViewModel,
        draft: AccessoryEditState,
        actingAs: AccessoryListItem?,
    ): Outcome<String?> =
        when (val outcome = runSuspendCatching { CatalogFetcher(viewModel.reader).accessories() }) {
            is Success -> {
                val response: AccessoriesListResponse = outcome.value
                val type = draft.draft.type
                // The type comparison is exact and has no blank check, so these flags are computed
                // for every draft.
                val systemMatch = response.data.any {
                    it.isSystem && it.type == type && it.id != actingAs?.id
                }
                val ownMatch = response.data.any {
                    !it.isSystem && it.type == type && it.id != actingAs?.id
                }
                Success(
                    when {
                        // For example, two system items of the type and no own ones gives a
                        // warning. One own item of the type gives null, whatever the system items
                        // are.
                        systemMatch && !ownMatch ->
                            "${accessoryLabel(type)}: в каталоге есть системные позиции этого типа. " +
                                "Своя позиция будет подставляться в расчёт вместо них"
                        else -> null
                    }
                )
            }
            is FailedResult -> outcome
        }

    /**
     * Обновляет заказ: передаёт проверенные услуги и значение `reference` из полей формы.
     */
    suspend fun updateOrder(
        viewModel: OrderDetailViewModel,
        validated: Valid,
        fields: OrderEditFields
    ) =
        viewModel.api.updateOrder(
            viewModel.orderId,
            UpdateOrderRequest(
                services = validated.services,
                servicesVersion = fields.servicesVersion,
            ),
        )

    /**
     * Подать отчёт об оплате одним multipart-запросом: JSON-часть + (опционально) файл чека.
     */
    suspend fun submitPaymentClaim(
        apiClient: ApiClient,
        receipt: ReceiptUpload?,
        payload: SubmitPaymentClaimPayload,
    ): PaymentClaimResponse {
        // The payload is encoded by hand with the default Json instance so that it can travel as a
        // text form part labelled application/json next to the binary receipt.
        val payloadJson = Json.encodeToString(SubmitPaymentClaimPayload.serializer(), payload)
        val parts = formData {
            append(
                "payload",
                payloadJson,
                Headers.build { append(HttpHeaders.ContentType, ContentType.Application.Json.toString()) },
            )
            // Without a receipt, the request carries only the payload part.
            if (receipt != null) {
                append(
                    "receipt",
                    receipt.bytes,
                    Headers.build {
                        append(HttpHeaders.ContentType, ContentType.Application.OctetStream.toString())
                        // Имя файла для заголовка: латиница, цифры и ".-_ ", без "_" по краям, не длиннее 100.
                        val safeName = receipt.fileName
                            .map { if (it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it in ".-_ ") it else '_' }
                            .joinToString("")
                            .trim('_')
                            .take(100)
                        // For example, "чек 1.pdf" becomes "___ 1.pdf" and then " 1.pdf" after
                        // trimming. A name made only of unsupported characters, such as "чек",
                        // becomes "___", trims to empty and falls back to "upload".
                        append(
                            HttpHeaders.ContentDisposition,
                            "filename=\"${if (safeName.isBlank()) "upload" else safeName}\"",
                        )
                    },
                )
            }
        }
        // The path is relative, so it depends on the base URL configured in
        // `apiClient.http`.
        return apiClient.http.client.post("/api/v1/billing/payment-claims") {
            // Ktor puts the multipart boundary into the Content-Type from
            // MultiPartFormDataContent. The call is not wrapped in runSuspendCatching, so anything
            // that post or body() throws reaches the caller, and the response is decoded straight
            // into PaymentClaimResponse.
            setBody(MultiPartFormDataContent(parts))
        }.body()
    }

    /** Удаление внутреннего расхода заказа; ответ читается как JSON-объект. */
    suspend fun deleteInternalExpense(
        expenseApi: OrderExpenseApi,
        orderId: String,
        expenseId: String,
    ) = runSuspendCatching {
        // The URL is the order's internal-expenses path plus "/expenseId". The request and the
        // JSON decoding run inside runSuspendCatching, unlike submitPaymentClaim.
        expenseApi.http.client
            .delete("${expenseApi.internalExpensesPath(orderId)}/$expenseId")
            .body<JsonObject>()
    }
}
