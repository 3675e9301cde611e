package app.network

import app.lengths.StockLengthViewModel
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderEditFields
import app.settings.DeactivationConfirmation
import app.settings.RoleConfirmation
import app.settings.TeamManagementViewModel
import app.settings.changeMemberRole
import app.settings.deactivateMember
import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequest
import kotlin.coroutines.Continuation

/**
 * The merged suspend call of the first commit under its name (written from its constructions: app.orders.ui.PaymentActionRef's
 * `ApiRequestContinuation(owner, fields, null, 7)` and app.reports.ActionDispatcher's `ApiRequestContinuation(viewModel,
 * ReplaceCustomStockLengthsRequest(requests), null, 16)`, app.settings.ActionDispatcher2's ids 4 and 6): kind 7 saves the order's
 * contact fields, kind 16 replaces the order's custom stick lengths and returns the outcome (replaceStockLengths in
 * ApiRequestContinuation.kt; ContinuationWorker's case 17 shows it), kinds 2 and 1 change a member's role and deactivate a member (the call's result goes back to
 * TeamManagementViewModel.changeRole).
 */
internal class ApiRequestContinuation(
    private val owner: Any,
    private val arg: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        2 -> (owner as TeamManagementViewModel).changeMemberRole(arg as RoleConfirmation)
        1 -> (owner as TeamManagementViewModel).deactivateMember(arg as DeactivationConfirmation)
        16 -> (owner as StockLengthViewModel).replaceStockLengths(arg as ReplaceCustomStockLengthsRequest)
        else -> (owner as OrderDetailViewModel).saveFields(arg as OrderEditFields)
    }
}
