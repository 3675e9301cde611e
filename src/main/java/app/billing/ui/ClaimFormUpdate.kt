/*
 * Applies a load or claim-submission result to the view model's state flow. The integer kind says
 * what input holds: 0 payment instructions, 1 a load failure, 2 a claim response, and any other
 * value a submission failure. Each branch casts input first, so a mismatched kind throws before
 * state changes.
 */
package app.billing.ui

import api.result.Failure
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse
import kotlinx.coroutines.flow.update

internal class ClaimFormUpdate(
    private val kind: Int,
    private val viewModel: PlanDetailsViewModel,
) : (Any?) -> Unit {
    @Suppress("CyclomaticComplexMethod")
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val response = input as PaymentInstructionsResponse
                // Takes the first plan whose planId matches the view model's; plan becomes null
                // when none matches.
                val plan = response.plans.firstOrNull { it.planId == viewModel.planId }
                // update reruns the copy if another writer changed state meanwhile; an existing
                // channel is kept, else the first wallet's channel, or null for no wallets.
                viewModel.state.update { previous ->
                    previous.copy(
                        isLoading = false,
                        plan = plan,
                        wallets = response.wallets,
                        channel = previous.channel ?: response.wallets.firstOrNull()?.channel,
                    )
                }
            }

            1 -> {
                val failure = input as Failure
                viewModel.state.update { it.copy(isLoading = false, loadFailure = failure) }
            }

            2 -> {
                input as PaymentClaimResponse
                // Only the cast is checked; the response's contents are not stored.
                viewModel.state.update { it.copy(isSubmitting = false, submitted = true) }
            }

            else -> {
                val failure = input as Failure
                viewModel.state.update { it.copy(isSubmitting = false, failure = failure) }
            }
        }
    }
}
