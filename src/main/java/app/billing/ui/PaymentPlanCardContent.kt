/*
 * Draws one plan entry: a row with the plan name and optional selected and current-plan captions,
 * followed by the formatted price.
 */
package app.billing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.DoorIndicator
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import com.welnomex.mobile.feature.billing.data.PaymentPlan

/** Plan list card content: name with selection/current labels, then the price. */
@Composable
fun PaymentPlanCardContent(
    plan: PaymentPlan,
    isSelected: Boolean,
    isCurrent: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // weight(1f) gives the name all the width the captions leave, which pushes the captions to
        // the row's end.
        StyledText(
            plan.name,
            style = TextStyles.titleMedium,
            modifier = Modifier.weight(1f),
        )
        // Both captions can show at once when the selected plan is also the current one.
        if (isSelected) {
            StyledText(
                "выбран",
                style = TextStyles.caption,
                color = LocalAppColors.current.accent,
            )
        }
        if (isCurrent) {
            StyledText(
                "ваш тариф",
                style = TextStyles.caption,
                color = LocalAppColors.current.graphite,
            )
        }
    }
    // Emitted as a sibling of the Row rather than inside it, so it lands below the row only in a
    // vertical parent layout.
    StyledText(
        text = formatAmount(plan.priceMinor, plan.currency),
        style = TextStyles.footnoteLarge,
        modifier = Modifier.padding(top = 6.dp),
    )
}
