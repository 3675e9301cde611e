package api

import api.result.unwrapFailure
import app.continuation.Continuation
import app.coroutines.SuspendFunctionLambda
import app.functions.Function1
import app.mapping3.HttpRequests
import app.order.ui.CoroutineSingletons
import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse
import com.welnomex.mobile.feature.billing.data.PlanEntitlementsResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf

// cont selects the endpoint: 0 loads plan entitlements, otherwise payment instructions
class SimpleApiFetcher(
    val api: ApiClient,
    completion: Continuation<*>?,
    val cont: Int,
) : SuspendFunctionLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    /**
     * 0 sends the request, 1 resumes with the HttpResponse, 2 resumes with the decoded body; any
     * other value throws on resume.
     */
    private var label: Int = 0
    /**
     * Each start copies api and cont into a fresh instance, so label is never shared between runs.
     */
    override fun create(completion: Continuation<*>): Continuation<*> =
        when (this.cont) {
            0 -> SimpleApiFetcher(this.api, completion, 0)
            else -> SimpleApiFetcher(this.api, completion, 1)
        }

    override fun invoke(p1: Continuation<Any?>): Any? =
        when (this.cont) {
            0 -> (this.create(p1) as SimpleApiFetcher).invokeSuspend(Unit)
            else -> (this.create(p1) as SimpleApiFetcher).invokeSuspend(Unit)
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
                        val client = this.api.http.client
                        // Neither endpoint takes query parameters; both go through the same
                        // api.http.client.
                        val builder = HttpRequests.request("/api/v1/users/me/entitlements")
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
                            typeOf<PlanEntitlementsResponse>()
                        } catch (e: Throwable) {
                            null
                        }
                    val info = TypeInfo(PlanEntitlementsResponse::class, type)
                    this.label = 2
                    value = call.bodyNullable(info, this)
                    if (value === suspended) return suspended
                }
                // bodyNullable may return null; casting to the non-null response type then throws
                // instead of returning null.
                return value as PlanEntitlementsResponse
            }
            else -> {
                if (this.label == 2) {
                    unwrapFailure(value)
                } else {
                    if (this.label == 0) {
                        unwrapFailure(value)
                        val client = this.api.http.client
                        val builder = HttpRequests.request("/api/v1/billing/payment-instructions")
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
                            typeOf<PaymentInstructionsResponse>()
                        } catch (e: Throwable) {
                            null
                        }
                    val info = TypeInfo(PaymentInstructionsResponse::class, type)
                    this.label = 2
                    value = call.bodyNullable(info, this)
                    if (value === suspended) return suspended
                }
                // A null body fails this cast the same way as for entitlements.
                return value as PaymentInstructionsResponse
            }
        }
    }
}
