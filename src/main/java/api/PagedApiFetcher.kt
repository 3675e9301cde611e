package api

import api.result.unwrapFailure
import app.continuation.Continuation
import app.coroutines.SuspendFunctionLambda
import app.functions.Function1
import app.mapping3.HttpRequests
import app.order.ui.CoroutineSingletons
import com.welnomex.mobile.feature.billing.data.PaymentClaimPageResponse
import com.welnomex.mobile.feature.inventory.data.RemnantListResponse
import inventory.api.InventoryApi
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf

// cont selects the endpoint: 0 loads payment claims, otherwise inventory remnants
class PagedApiFetcher(
    val page: Int,
    completion: Continuation<*>?,
    val cont: Int,
    val service: Any,
) : SuspendFunctionLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    /**
     * 0 sends the request, 1 resumes with the HttpResponse, 2 resumes with the decoded body; any
     * other value throws on resume.
     */
    private var label: Int = 0
    /**
     * The service is cast on copy, so a cont of 0 needs an ApiClient and any other cont needs an
     * InventoryApi, failing here otherwise.
     */
    override fun create(completion: Continuation<*>): Continuation<*> =
        when (this.cont) {
            0 -> PagedApiFetcher(this.page, completion, 0, this.service as ApiClient)
            else -> PagedApiFetcher(this.page, completion, 1, this.service as InventoryApi)
        }

    override fun invoke(p1: Continuation<Any?>): Any? =
        when (this.cont) {
            0 -> (this.create(p1) as PagedApiFetcher).invokeSuspend(Unit)
            else -> (this.create(p1) as PagedApiFetcher).invokeSuspend(Unit)
        }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.cont) {
            0 -> {
                if (this.label == 2) {
                    unwrapFailure(value)
                } else {
                    if (this.label == 0) {
                        unwrapFailure(value)
                        val client = (this.service as ApiClient).http.client
                        val builder = HttpRequests.request("/api/v1/billing/payment-claims")
                        // Payment claims are paged with page and size 20; the remnants endpoint
                        // uses page and limit 100 instead.
                        builder.parameter("page", this.page)
                        builder.parameter("size", 20)
                        val statement = HttpRequests.prepare(builder, HttpMethod.Get, builder, client)
                        this.label = 1
                        value = statement.execute(this)
                        if (value === suspended) return suspended
                    } else if (this.label == 1) {
                        unwrapFailure(value)
                    } else {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    val call = (value as HttpResponse).call
                    // If typeOf throws, TypeInfo is built from the class alone with a null KType.
                    val type: KType? =
                        try {
                            typeOf<PaymentClaimPageResponse>()
                        } catch (e: Throwable) {
                            null
                        }
                    val info = TypeInfo(PaymentClaimPageResponse::class, type)
                    this.label = 2
                    value = call.bodyNullable(info, this)
                    if (value === suspended) return suspended
                }
                // bodyNullable may return null; casting to the non-null response type then throws
                // instead of returning null.
                return value as PaymentClaimPageResponse
            }
            else -> {
                if (this.label == 2) {
                    unwrapFailure(value)
                } else {
                    if (this.label == 0) {
                        unwrapFailure(value)
                        val client = (this.service as InventoryApi).client.client
                        val builder = HttpRequests.request("/api/v1/inventory/remnants")
                        builder.parameter("page", this.page)
                        builder.parameter("limit", 100)
                        val statement = HttpRequests.prepare(builder, HttpMethod.Get, builder, client)
                        this.label = 1
                        value = statement.execute(this)
                        if (value === suspended) return suspended
                    } else if (this.label == 1) {
                        unwrapFailure(value)
                    } else {
                        throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
                    }
                    val call = (value as HttpResponse).call
                    val type: KType? =
                        try {
                            typeOf<RemnantListResponse>()
                        } catch (e: Throwable) {
                            null
                        }
                    val info = TypeInfo(RemnantListResponse::class, type)
                    this.label = 2
                    value = call.bodyNullable(info, this)
                    if (value === suspended) return suspended
                }
                // A null body fails this cast the same way as for payment claims.
                return value as RemnantListResponse
            }
        }
    }
}
