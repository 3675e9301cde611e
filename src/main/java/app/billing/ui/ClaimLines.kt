package app.billing.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row as LayoutRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.model.BillingBlocks
import app.ui3.AppText
import app.ui3.BadgedButton
import app.ui3.LocalAppColors
import app.ui3.TextStyles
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

/** The lines of a claim card: rows with the value coloured by the claim status, then the notes. */
@Composable
internal fun itemList(lines: List<ChitParams>) {
    val colors = LocalAppColors.current
    for (line in lines) {
        when (line) {
            is Row -> LayoutRow(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                AppText(line.label, TextStyles.body, Modifier.weight(1f), colors.textSecondary)
                // A missing status shows like CONFIRMED; any status not listed gets the secondary colour.
                AppText(
                    line.value,
                    TextStyles.body,
                    color = when (line.status) {
                        null, "CONFIRMED" -> colors.textPrimary
                        "REJECTED", "AUTO_REVOKED" -> colors.error
                        else -> colors.textSecondary
                    },
                )
            }
            is Note -> AppText(line.text, TextStyles.caption, Modifier.fillMaxWidth().padding(top = 6.dp), colors.textSecondary)
        }
    }
}

/** A period choice: outlined, filled while [selected]. */
@Composable
internal fun ChoiceButton(text: String, selected: Boolean, onClick: () -> Unit) =
    BadgedButton(text, selected, onClick, Modifier.fillMaxWidth())
