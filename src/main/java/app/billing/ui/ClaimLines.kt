package app.billing.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.billing.model.BillingBlocks
import app.ui3.BadgedButton
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse

/** A label and value line of a claim card; [style] is the claim status that colours the value. */
internal fun LabelValueRow(label: String, value: String, style: String? = null): ChitParams = Row(label, value, style)

/**
 * The money lines of a claim: what was expected, the promo discount, what is due, what was declared and, when
 * the payment was settled in another currency, that amount with its rate.
 */
internal fun buildConversionItems(claim: PaymentClaimResponse, config: BillingBlocks): List<ChitParams> = buildList {
    add(LabelValueRow("Стоимость", formatAmount(claim.expectedAmountMinor, claim.expectedCurrency)))
    if (claim.discountMinor > 0) add(LabelValueRow("Скидка", formatAmount(claim.discountMinor, claim.expectedCurrency)))
    if (claim.amountDueMinor > 0 && claim.amountDueMinor != claim.expectedAmountMinor) {
        add(LabelValueRow("К оплате", formatAmount(claim.amountDueMinor, claim.expectedCurrency)))
    }
    // What the payer says he sent; only where the payment goes by transfer.
    if (config.showsRequisites && claim.declaredAmountMinor > 0) {
        add(LabelValueRow("Переведено", formatAmount(claim.declaredAmountMinor, claim.declaredCurrency.ifBlank { claim.expectedCurrency })))
    }
    val settled = claim.settlementAmountMinor
    val currency = claim.settlementCurrency
    if (settled != null && currency != null) {
        val rate = claim.settlementRate?.let { r -> " по курсу $r" + (claim.settlementRateDate?.let { " на ${DisplayFormatter.formatDate(it)}" } ?: "") } ?: ""
        add(LabelValueRow("Зачтено", formatAmount(settled, currency) + rate))
    }
}

/** The lines of a claim card ([ClaimLines]): rows with the value coloured by the claim status, then the notes. */
@Composable
internal fun itemList(lines: List<ChitParams>) = ClaimLines(ArrayList(lines))

/** A period choice: outlined, filled while [selected]. */
@Composable
internal fun ChoiceButton(text: String, selected: Boolean, onClick: () -> Unit) =
    BadgedButton(text, selected, onClick, Modifier.fillMaxWidth())
