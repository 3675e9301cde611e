/*
 * Renders the plan-selection part of the billing screen: a header, a two-column grid of month
 * buttons, one card per available plan, and trailing hints. paymentScreen stops after a note when
 * no periods exist. Otherwise it routes month taps to onSelectMonths and plan taps to
 * onPlanSelected. Whether a card is clickable or highlighted depends on showsRequisites, the
 * selected plan id and whether a claim is open.
 */
package app.billing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.billing.model.BillingBlocks
import app.billing.model.distinctPeriods
import app.billing.model.filterPaidPlans
import app.ui3.PlainText
import app.ui3.LabeledCard
import app.ui3.SectionHeader
import com.welnomex.mobile.feature.billing.data.PaymentPlan

/**
 * This is the gap between grid rows and between the buttons in one row.
 */
private val spacing: Dp = 8.dp

/**
 * Places month buttons two per row; each button sends its period to onSelectMonths and is selected
 * when that period equals selectedMonths.
 */
@Composable
private fun showMonthOptions(
    plans: List<PaymentPlan>,
    selectedMonths: Int?,
    onSelectMonths: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // chunked(2) on five plans gives rows of 2, 2 and 1 items.
        plans.chunked(2).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing),
            ) {
                row.forEach { plan ->
                    val period = plan.periodMonths ?: return@forEach
                    Box(modifier = Modifier.weight(1f)) {
                        ChoiceButton(
                            text = formatMonths(period),
                            selected = selectedMonths == period,
                            onClick = { onSelectMonths(period) },
                        )
                    }
                }
                // Нечётное число плашек — добрасываем «пустышку», чтобы первая
                // кнопка не растягивалась на всю ширину.
                if (row.size == 1) {
                    Box(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * A null onSelect is passed straight to the card, and enabled follows the selected flag.
 */
@Composable
internal fun planItem(
    plan: PaymentPlan,
    current: Boolean,
    selected: Boolean,
    onSelect: (() -> Unit)?,
) {
    LabeledCard(
        content = { PaymentPlanCardContent(plan, isSelected = selected, isCurrent = current) },
        onClick = onSelect,
        enabled = selected,
    )
}

@Composable
internal fun paymentScreen(
    state: BillingUiState,
    blocks: BillingBlocks,
    onSelectMonths: (Int) -> Unit,
    onPlanSelected: (PaymentPlan) -> Unit,
) {
    val instructions = state.instructions
    val showsRequisites = blocks.showsRequisites
    SectionHeader("Тарифы и цены")

    // Emptiness is checked on the periods of all plans, but the buttons below come from
    // filterPaidPlans, so the grid may still be empty.
    val planOptions = distinctPeriods(instructions?.plans.orEmpty())
    if (planOptions.isEmpty()) {
        PlainText(blocks.noPlansNote)
        return
    }

    // This gives one button per period in ascending order; distinctBy keeps the first plan for
    // each period, and a null period sorts first.
    showMonthOptions(filterPaidPlans(instructions?.plans.orEmpty()).distinctBy { it.periodMonths }.sortedBy { it.periodMonths }, state.selectedMonths, onSelectMonths)

    state.availablePlans().forEach { plan ->
        val isCurrentPlan = plan.code == state.entitlements?.planCode
        val claimBlocks = instructions?.openClaim != null
        // The highlight needs both requisites mode and a matching selectedPlanId; an open claim
        // affects only onSelect.
        val planEnabled = showsRequisites && plan.planId == state.selectedPlanId

        // Выбрать тариф можно, только когда показаны реквизиты и нет открытой заявки.
        planItem(
            plan = plan,
            current = isCurrentPlan,
            selected = planEnabled,
            onSelect = if (showsRequisites && !claimBlocks) {
                { onPlanSelected(plan) }
            } else {
                null
            },
        )
    }

    // This hint appears only in requisites mode.
    if (showsRequisites) {
        PlainText("Выберите срок оплаты выше")
    }

    showPlanMismatch(state, blocks)
}

@Composable
private fun showPlanMismatch(
    state: BillingUiState,
    blocks: BillingBlocks,
) {
    // The note appears when any available plan's code differs from the entitled code; with no
    // entitlements, every plan with a non-null code counts.
    val hasOtherPlans = state.availablePlans().any { it.code != state.entitlements?.planCode }
    if (hasOtherPlans) {
        PlainText(blocks.otherPlansNote)
    }
}
