/*
 * Draws the payment step below the plans from a PaymentStep: nothing, a hint line, or the amount
 * to transfer beside a button that opens the claim. ClaimSection decides whether anything is drawn
 * and picks the branch. DoorFormSection lays out the Pay case and hands that Pay back to the
 * caller's callback with null as the second argument.
 */
package app.billing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.billing.model.BillingBlocks
import app.billing.model.Hidden
import app.billing.model.Hint
import app.billing.model.Pay
import app.billing.model.PaymentStep
import app.ui3.AppText as labeledCaption
import app.ui3.LocalAppColors as LocalWinColors
import app.ui3.SectionDivider
import app.ui3.TextStyles
import app.ui3.labelledButton

// The payment step under the plans (moved unchanged out of orders' app/formula/FileUtilsKt.kt).

@Composable
fun ClaimSection(
    step: PaymentStep,
    blocks: BillingBlocks,
    onSubmitClaim: (Pay, Any?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val win = LocalWinColors.current
    // Nothing is drawn, not even the divider, when requisites are hidden or the step is Hidden.
    if (!blocks.showsRequisites || step is Hidden) return
    Column(modifier = Modifier.fillMaxWidth().background(win.surface, RectangleShape)) {
        SectionDivider()
        // The Hidden branch never runs because of the early return above; it is there so the when
        // covers every case of the sealed type.
        when (step) {
            is Hidden -> Unit
            is Hint -> labeledCaption(step.text, TextStyles.body, Modifier.padding(vertical = 12.dp), win.textSecondary)
            is Pay -> DoorFormSection(step, onSubmitClaim)
        }
    }
}

@Composable
fun DoorFormSection(
    d: Pay,
    onSubmit: (Pay, Any?) -> Unit,
) {
    val win = LocalWinColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weights 1 and 1.2 split the free width about 45% to the text and 55% to the button.
        Column(modifier = Modifier.weight(1f).padding(end = 12.dp)) {
            labeledCaption("К ПЕРЕВОДУ", TextStyles.overline, color = win.textSecondary)
            // maxLines = 1 keeps a long amount on one line beside the button.
            labeledCaption(d.amount, TextStyles.headlineLarge, Modifier.padding(top = 2.dp), maxLines = 1)
        }
        // The button passes the step it was drawn for, so the caller gets the plan id and months
        // straight from that Pay.
        labelledButton("Подать заявку", { onSubmit(d, null) }, Modifier.weight(1.2f))
    }
}
