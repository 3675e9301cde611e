/*
 * Fills one field of the view model's shared state: reload launches one loader for each op, so the
 * rules and systems loads run concurrently and never overwrite each other's results.
 */
package app.pricing2

import api.result.FailedResult
import api.result.Success
import api.result.runSuspendCatching
import app.order.ApiClient
import app.order.ErrorState
import com.welnomex.mobile.feature.pricing.data.LanviTixMarkup
import com.welnomex.mobile.feature.pricing.data.LanviTixMarkupsResponse
import kotlinx.coroutines.flow.update
import pricing.api.FetchListCall

/** Op 0 loads the rules list; any other op loads the systems list. */
class SystemsLoader internal constructor(private val op: Int, private val owner: PricingRulesViewModel) {
    suspend fun load() {
        if (op == 0) {
            owner.loadRules()
        } else {
            // A failed fetch becomes FailedResult, so the systems list ends as ErrorState.
            val result = runSuspendCatching(FetchListCall(owner.api, 0)::invoke)
            val mapped: ApiClient<LanviTixMarkup>
            when (result) {
                is Success ->
                    mapped =
                        ApiClient.toResult((result.value as LanviTixMarkupsResponse).data)

                is FailedResult ->
                    mapped =
                        ErrorState(result.error)
            }
            // The update applies the copy to the latest state, so a rules result written meanwhile
            // by the other loader is kept.
            owner.mutableState.update { it.copy(systems = mapped) }
        }
    }
}
