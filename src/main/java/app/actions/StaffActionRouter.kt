package app.actions

import app.catalog.CatalogRow
import app.catalog.MaterialPricing
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.update

// Bound function references dispatched by selector; for suspend targets the argument is the continuation.
internal class StaffActionRouter(
    private val receiver: Any?,
    private val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * Each selector casts receiver and p1 to its own types, so a selector called with the wrong
     * receiver or argument throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (selector) {
            // Changing the tier rebuilds the price text from the item and new tier, discarding any
            // typed price. It does nothing unless the editor is a MaterialPrice.
            0 -> {
                val viewModel = receiver as CatalogViewModel
                val tier = p1 as String
                // update may rerun this lambda if the state changes concurrently, so it must stay
                // free of side effects; returning state leaves it unchanged.
                viewModel._uiState.update { state ->
                    val editor = state.editor as? MaterialPrice ?: return@update state
                    state.copy(
                        editor =
                            editor.copy(
                                tier = tier,
                                input = MaterialPricing.priceText(editor.item, tier, editor.decimals),
                            ),
                        problem = null,
                    )
                }
            }
            // Typing keeps the tier and stores the raw text unparsed; it clears the problem like a
            // tier change does.
            1 -> {
                val viewModel = receiver as CatalogViewModel
                val input = p1 as String
                viewModel._uiState.update { state ->
                    val editor = state.editor as? MaterialPrice ?: return@update state
                    state.copy(
                        editor = editor.copy(input = input),
                        problem = null,
                    )
                }
            }
            2 -> {
                (receiver as WizardViewModel).catalogQueryState.value = p1 as String
                // Setter branches return Unit so every branch yields a value for Function1.
                Unit
            }
            3 -> {
                val viewModel = receiver as CatalogViewModel
                val row = p1 as CatalogRow
                viewModel.rowActions(row)
            }
            // For selectors 4 to 11, p1 is the caller's continuation. The result is
            // COROUTINE_SUSPENDED or the finished value, and the start runs on the caller's thread
            // until the first suspension.
            4 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadAccessories).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            5 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadColors).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            6 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadGlazings).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            7 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadHardware).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            8 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadSandwichPanels).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            9 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadServices).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            10 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadHardwareSets).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            // Selectors 11 and up stand in StaffActionRouterRest.kt.
            else -> Unit
        }
}
