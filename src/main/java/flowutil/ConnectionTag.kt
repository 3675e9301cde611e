/*
 * Implements a two-argument function object whose behaviour is fixed at construction by an integer
 * selector, so one class can stand in for many small lambdas that each capture a single value.
 * Selector 2 hands back its captured ApiConfig after checking that the arguments are a Koin Scope
 * and ParametersHolder. Every other handled selector treats p1 as a Compose Composer and emits a
 * composable built from the captured payload. Instances keep no mutable state, and p2 is read only
 * by selector 2.
 */
package flowutil

import androidx.compose.runtime.Composer
import app.ui3.emit
import androidx.compose.ui.text.AnnotatedString
import api.result.ApiConfig
import api.result.Failure
import app.billing.ui.ClaimHistoryViewModel
import app.content.ContentHost
import app.documents.quotation.NotReadyNotice
import app.documents.quotation.OrderDetailViewModel
import app.layout.CloseableContent
import app.pricing2.SurchargesScreen
import app.partners.EditingState
import app.payments.CloseableContentState
import app.payments.MutablePaymentsState
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import app.pricing2.PricingScreen
import app.pricing2.SurchargeEditViewModel
import app.productrequests.DetailsViewModel
import app.productrequests.ProductDetailsScreen
import app.productrequests.ProductRequestDetailsContent
import app.products.ProductSettingsViewModel
import app.lanvitix.JobStatus
import app.lanvitix.LengthRow
import app.lanvitix.PricingSettingsViewModel
import app.pelvabex.ui.ColumnRole
import app.pelvabex.ui.OfflineCallbackScreen
import app.pelvabex.ui.PowderColorsManager
import app.pelvabex.ui.PelvaBexScreen
import app.pelvabex.ui.lengthsViewModel
import app.screens.ErrorView
import app.screens.PartnersScreen
import app.screens.PaymentForm
import app.pricing2.CustomersRatingScreen
import app.billing.ui.ClaimHistoryScreen
import app.shapes.SelectedShape
import app.shapes.ShapeOptions
import app.ui3.Footer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dispatches on selector, and each branch casts payload, p1 and p2 to its own types, so a
 * mismatched payload throws ClassCastException. Any selector without its own branch, including
 * negatives, throws IllegalArgumentException.
 */
class ConnectionTag(
    @JvmField val selector: Int,
    @JvmField val payload: Any?,
) : Function2<Any?, Any?, Any?> {
    // The middle argument is not used.
    @Suppress("UNUSED_PARAMETER")
    constructor(payload: Any?, marker: Int, selector: Int) : this(selector, payload)

    /**
     * Selector 2 returns the payload itself; the other branches return whatever emit returns.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (selector) {
            // The Scope and ParametersHolder casts have no effect beyond throwing when either
            // argument has another type, and the config is returned only after both pass.
            2 ->
                with(payload as ApiConfig) {
                    @Suppress("UNUSED_VARIABLE")
                    val scope = p1 as Scope

                    @Suppress("UNUSED_VARIABLE")
                    val parametersHolder = p2 as ParametersHolder
                    // Inside with, this is the ApiConfig, so the branch's result is the payload.
                    this
                }

            3 ->
                with(payload as AnnotatedString) {
                    // Footer gets the AnnotatedString through the receiver of with; the later
                    // branches pass their payload the same way.
                    emit(p1 as Composer) { Footer(this) }
                }

            4 ->
                with(payload as ClaimHistoryViewModel) {
                    emit(p1 as Composer) { ClaimHistoryScreen(this) }
                }

            5 ->
                with(payload as OrderDetailViewModel) {
                    emit(p1 as Composer) { NotReadyNotice(this) }
                }

            6 ->
                with(payload as CustomersRatingViewModel) {
                    emit(p1 as Composer) { CustomersRatingScreen(this) }
                }

            7 ->
                with(payload as PricingRulesViewModel) {
                    emit(p1 as Composer) { PricingScreen(this) }
                }

            8 ->
                with(payload as SurchargeEditViewModel) {
                    emit(p1 as Composer) { SurchargesScreen(this) }
                }

            9 ->
                with(payload as ContentHost) {
                    // Here the payload is not passed as an argument; Content is called on the
                    // ContentHost receiver instead.
                    emit(p1 as Composer) { Content() }
                }

            // Selectors 10 to 12 have no branch, so they fall through to the else branch and
            // throw.
            13 ->
                with(payload as SelectedShape) {
                    emit(p1 as Composer) { ShapeOptions(this) }
                }

            14 ->
                with(payload as CloseableContentState) {
                    emit(p1 as Composer) { CloseableContent(this) }
                }

            // This is the only nullable cast, so a null payload is accepted here and passed on to
            // ErrorView, while the non-null casts in other branches throw on null.
            15 ->
                with(payload as Failure?) {
                    emit(p1 as Composer) { ErrorView(this) }
                }

            16 ->
                with(payload as MutablePaymentsState) {
                    emit(p1 as Composer) { PaymentForm(this) }
                }

            17 ->
                with(payload as DetailsViewModel) {
                    emit(p1 as Composer) { ProductRequestDetailsContent(this) }
                }

            18 ->
                with(payload as ProductSettingsViewModel) {
                    emit(p1 as Composer) { ProductDetailsScreen(this) }
                }

            // Selectors 19 and 20 also have no branch and throw.
            21 ->
                with(payload as EditingState) {
                    emit(p1 as Composer) { PartnersScreen(this) }
                }

            22 ->
                with(payload as LengthRow) {
                    emit(p1 as Composer) { lengthsViewModel(this) }
                }

            23 ->
                with(payload as PricingSettingsViewModel) {
                    emit(p1 as Composer) { PelvaBexScreen(this) }
                }

            24 ->
                with(payload as ColumnRole) {
                    emit(p1 as Composer) { PowderColorsManager(this) }
                }

            25 ->
                with(payload as JobStatus) {
                    // Selector 25 is the highest one handled; anything above it throws.
                    emit(p1 as Composer) { OfflineCallbackScreen(this) }
                }

            else -> throw IllegalArgumentException("selector $selector")
        }
}
