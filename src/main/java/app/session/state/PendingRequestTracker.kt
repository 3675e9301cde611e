package app.session.state

import api.result.AuthFailure
import api.result.FailedResult
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import api.result.safeApiCall
import app.platform.Platform
import app.platform.platform
import com.welnomex.mobile.feature.documents.data.DocumentItem
import documents.api.DocumentApi
import documents.api.createQuotation
import documents.api.getDocument
import kotlinx.coroutines.delay
import quotation.GenerationCallback
import quotation.QuotationFailed
import quotation.QuotationInProgress
import quotation.QuotationReady

/**
 * Holds one [payload]: the last applied version of a request (a stale reply is one older than it), or the
 * document API the quotation calls below go through (the methods cast it).
 */
class PendingRequestTracker<T>(@JvmField var payload: T? = null) {

    // Polls the document with a doubling delay, at most four times.
    suspend fun pollDocument(documentId: String): Any {
        // The wait comes before each fetch, so the first check is one second after the call. The
        // waits run 1000, 2000, 4000 and 8000 ms, or 15 s in total, and the doubling after the
        // fourth pass is never used.
        var delayMs = 1000L
        repeat(4) {
            delay(delayMs)
            // The cast happens on every pass, so a payload swapped between polls is used from the
            // next request on. If payload is null or not a DocumentApi at that moment, the cast
            // throws instead of returning a result.
            val api = payload as DocumentApi
            // A failed request is treated like a document that is not finished yet. The loop just
            // waits and tries again, and the kind of failure is dropped.
            val document: DocumentItem? = when (val result = safeApiCall { api.getDocument(documentId) }) {
                is Success -> result.value
                is FailedResult -> null
            }
            // Readiness is checked before failure, so a document flagged as both ends up as
            // QuotationReady.
            if (document != null && document.isReady) {
                return QuotationReady(document)
            }
            // A failed document stops the polling at once and returns QuotationFailed with no
            // arguments, so nothing is mapped to a message here, unlike the request failures in
            // createQuotation.
            if (document != null && document.isFailed) {
                return QuotationFailed()
            }
            delayMs *= 2
        }
        // This is reached only after four checks that found no document, or one neither ready nor
        // failed. The caller gets the QuotationInProgress object, which holds no document, so it
        // has to check for that case.
        return QuotationInProgress
    }

    /**
     * The result is typed Any and is one of QuotationReady, QuotationFailed or
     * QuotationInProgress, so callers must branch on its type. Like pollDocument, this needs
     * payload to hold a DocumentApi before it is called.
     */
    suspend fun createQuotation(orderId: String, discount: Int?, onGenerating: GenerationCallback): Any {
        val api = payload as DocumentApi
        // The discount is passed on as given, null included.
        return when (val result = safeApiCall { api.createQuotation(orderId, discount) }) {
            is Success -> {
                val document: DocumentItem = result.value
                when {
                    // A document that is already ready or failed in the create reply returns
                    // straight away, with no callback and no polling.
                    document.isReady -> QuotationReady(document)
                    document.isFailed -> QuotationFailed()
                    else -> {
                        // The callback runs once, only in this branch, and before the first
                        // polling wait. The caller can therefore show a generating state during
                        // the up to 15 s of polling.
                        onGenerating.invoke()
                        // Polling follows the id of the document that the create call returned,
                        // not the order id.
                        pollDocument(document.id)
                    }
                }
            }
            is FailedResult -> {
                val failure = result.error
                // Maps the failure to a user-facing message
                val message = when (failure) {
                    is NetworkFailure -> "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435"
                    is AuthFailure -> "\u0412\u043e\u0439\u0434\u0438\u0442\u0435 \u0432 \u0430\u043a\u043a\u0430\u0443\u043d\u0442 \u0441\u043d\u043e\u0432\u0430"
                    is ServerFailure -> {
                        // The error code is checked before the status code, so
                        // SUBSCRIPTION_READ_ONLY gets its own message whatever status it arrives
                        // with.
                        val errorCode = failure.errorCode
                        if (errorCode == "SUBSCRIPTION_READ_ONLY") {
                            // Only this error code has a message that depends on the platform. iOS
                            // gets one text and every other platform gets the other.
                            if (platform == Platform.IOS)
                                "\u0414\u043e\u0441\u0442\u0443\u043f \u0442\u043e\u043b\u044c\u043a\u043e \u0434\u043b\u044f \u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440\u0430. \u041d\u043e\u0432\u044b\u0435 \u041a\u041f \u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043d\u0435\u043b\u044c\u0437\u044f"
                            else
                                "\u0414\u043e\u0441\u0442\u0443\u043f \u0442\u043e\u043b\u044c\u043a\u043e \u0434\u043b\u044f \u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440\u0430. \u041f\u0440\u043e\u0434\u043b\u0438\u0442\u0435 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443, \u0447\u0442\u043e\u0431\u044b \u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043d\u043e\u0432\u044b\u0435 \u041a\u041f"
                        } else {
                            // The branches are tried top to bottom and the first match wins.
                            // Status 403 and 404 come before every error code, so a 404 reply
                            // carrying NO_PRICED_POSITIONS gets the 404 message.
                            val code = failure.statusCode
                            when {
                                code == 403 -> "\u041a\u041f \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b \u0432\u043b\u0430\u0434\u0435\u043b\u044c\u0446\u0443 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u0438 \u043c\u0435\u043d\u0435\u0434\u0436\u0435\u0440\u0443 \u043f\u043e \u043f\u0440\u043e\u0434\u0430\u0436\u0430\u043c"
                                code == 404 -> "\u0417\u0430\u043a\u0430\u0437 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d. \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0435\u0433\u043e \u0443\u0434\u0430\u043b\u0438\u043b\u0438"
                                // An unknown code, or a missing one, whatever the status apart
                                // from 403 or 404, falls through to the generic message at the
                                // end.
                                errorCode == "NO_PRICED_POSITIONS" -> "\u0412 \u0437\u0430\u043a\u0430\u0437\u0435 \u043d\u0435\u0442 \u0440\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u043d\u043d\u044b\u0445 \u043f\u043e\u0437\u0438\u0446\u0438\u0439. \u0420\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u0439\u0442\u0435 \u043f\u043e\u0437\u0438\u0446\u0438\u044e, \u0447\u0442\u043e\u0431\u044b \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u041a\u041f"
                                errorCode == "ORDER_DISCOUNT_FROZEN" -> "\u0417\u0430\u043a\u0430\u0437 \u0437\u0430\u043a\u0440\u044b\u0442 \u0438\u043b\u0438 \u043e\u0442\u043c\u0435\u043d\u0451\u043d \u2014 \u0441\u043a\u0438\u0434\u043a\u0443 \u043c\u0435\u043d\u044f\u0442\u044c \u043d\u0435\u043b\u044c\u0437\u044f. \u0417\u0430\u043a\u0440\u043e\u0439\u0442\u0435 \u044d\u0442\u043e \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435 \u0438 \u043e\u0447\u0438\u0441\u0442\u0438\u0442\u0435 \u043f\u043e\u043b\u0435 \u0441\u043a\u0438\u0434\u043a\u0438: \u041a\u041f \u0441\u043e\u0431\u0435\u0440\u0451\u0442\u0441\u044f \u0441 \u043f\u0440\u0435\u0436\u043d\u0435\u0439 \u0441\u043a\u0438\u0434\u043a\u043e\u0439 \u0437\u0430\u043a\u0430\u0437\u0430"
                                errorCode == "QUOTATION_ORDER_CLOSED" -> "\u0417\u0430\u043a\u0430\u0437 \u0443\u0436\u0435 \u0437\u0430\u043a\u0440\u044b\u0442 \u0438\u043b\u0438 \u043e\u0442\u043c\u0435\u043d\u0451\u043d \u2014 \u041a\u041f \u043f\u043e \u043d\u0435\u043c\u0443 \u043d\u0435 \u0432\u044b\u043f\u0443\u0441\u043a\u0430\u0435\u0442\u0441\u044f. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0443"
                                errorCode == "ORDER_PRICE_TERMS_CONFLICT" -> "\u0423 \u0437\u0430\u043a\u0430\u0437\u0430 \u0437\u0430\u0434\u0430\u043d\u0430 \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u043d\u0430\u044f \u0446\u0435\u043d\u0430 \u2014 \u0441\u043a\u0438\u0434\u043a\u0430 \u0432 \u043f\u0440\u043e\u0446\u0435\u043d\u0442\u0430\u0445 \u0441 \u043d\u0435\u0439 \u043d\u0435 \u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442. \u041e\u0447\u0438\u0441\u0442\u0438\u0442\u0435 \u043f\u043e\u043b\u0435 \u0441\u043a\u0438\u0434\u043a\u0438 \u0438 \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u0443\u0439\u0442\u0435 \u041a\u041f \u0441\u043d\u043e\u0432\u0430"
                                errorCode == "ORDER_NEGOTIATED_PRICE_UNCONFIRMED" -> "\u041a\u041f \u043d\u0435 \u0432\u044b\u043f\u0443\u0449\u0435\u043d\u043e: \u0441\u043e\u0441\u0442\u0430\u0432 \u0437\u0430\u043a\u0430\u0437\u0430 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u0441\u044f \u043f\u043e\u0441\u043b\u0435 \u0441\u043e\u0433\u043b\u0430\u0441\u043e\u0432\u0430\u043d\u0438\u044f \u0446\u0435\u043d\u044b. \u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u043d\u0443\u044e \u0446\u0435\u043d\u0443 \u0432 \u0431\u043b\u043e\u043a\u0435 \u00ab\u041e\u043f\u043b\u0430\u0442\u0430\u00bb \u0438 \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u0443\u0439\u0442\u0435 \u041a\u041f \u0441\u043d\u043e\u0432\u0430."
                                errorCode == "QUOTATION_USE_ORDER_ROUTE" -> "\u0414\u043b\u044f \u0437\u0430\u043a\u0430\u0437\u0430 \u0441 \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u043d\u043e\u0439 \u0446\u0435\u043d\u043e\u0439 \u041a\u041f \u0432\u044b\u043f\u0443\u0441\u043a\u0430\u0435\u0442\u0441\u044f \u0442\u043e\u043b\u044c\u043a\u043e \u0438\u0437 \u0441\u0430\u043c\u043e\u0433\u043e \u0437\u0430\u043a\u0430\u0437\u0430 \u2014 \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0437\u0430\u043a\u0430\u0437."
                                else -> "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u041a\u041f. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437"
                            }
                        }
                    }
                }
                // The flag depends only on the error code and not on which message was picked. A
                // 403 or 404 reply with ORDER_NEGOTIATED_PRICE_UNCONFIRMED therefore sets it while
                // showing the status message.
                val needsPriceConfirmation =
                    failure is ServerFailure && failure.errorCode == "ORDER_NEGOTIATED_PRICE_UNCONFIRMED"
                // Network and auth failures always give false here, because only a ServerFailure
                // can set the flag.
                QuotationFailed(message, needsPriceConfirmation)
            }
        }
    }

}
