package app.formula

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.billing.model.BillingBlocks
import app.billing.ui.ClaimHistoryUiState
import app.billing.ui.claimCardContent
import app.sliding.CalcWizardState
import app.sliding.CalculationPricing
import app.sliding.CalculationType
import app.sliding.DoorLeafCatalog
import app.sliding.ErrorFocus
import app.sliding.LayoutPreset
import app.ui.common.ErrorMessage
import app.ui3.LabeledCard
import app.ui3.SecondaryButton
import app.validation.Validators
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import app.ui3.AppText
import app.ui3.TextStyles

// calculations: the wizard's step check under the merged name the calculation screens call it by.

/** Checks of the calculation wizard. */
object OrderComposables {
    /** The foot of the payment claims list: the next page's error with a retry, else «Показать ещё» while more are left. */
    @JvmStatic
    @Composable
    fun showListFooter(state: ClaimHistoryUiState, onLoadMore: () -> Unit) {
        state.moreError?.let { ErrorMessage(it, onLoadMore, 4.dp) }
        if (state.hasMore && state.moreError == null) {
            SecondaryButton(if (state.isLoadingMore) "Загружаем…" else "Показать ещё", onLoadMore, enabled = !state.isLoadingMore)
        }
    }

    /** The list failed to load: the error with «Повторить» (settings' ActionDispatcher mode 11). */
    @JvmStatic
    @Composable
    fun showListLoadError(onRetry: () -> Unit) = ErrorMessage("Не удалось загрузить список", onRetry)

    /** A title line (settings' ActionLambda kind 21). */
    @JvmStatic
    @Composable
    fun showTitleText(label: String) = AppText(label, TextStyles.title)

    /** One payment claim of the claims list, in its card ([claimCardContent] with the submission date first). */
    @JvmStatic
    @Composable
    fun showPaymentClaim(claim: PaymentClaimResponse, config: BillingBlocks) = LabeledCard(content = claimCardContent(1, claim, config))

    /** The first blocker of the wizard's steps ([Validators.validateStep]), in step order; null when none blocks. */
    fun validateStep(step: CalcWizardState, layout: LayoutPreset?, doorLeafCatalog: DoorLeafCatalog, derivation: CalculationType): CalculationPricing? =
        ErrorFocus.entries.firstNotNullOfOrNull { Validators.validateStep(step.copy(layout = layout), it, doorLeafCatalog, derivation) }
}
