/*
 * Draws the order screen's payment block and shared list building blocks with Compose.
 * OrderPaymentSection turns the order's total, deposit and remainder (all in kopecks) into a
 * PaymentSplit. It draws that split as a bar of weighted segments through DrawProgressSegment,
 * then passes the same split to PaymentStatusLabels for the captions. ContentSlot and ActionRow
 * give a bordered card column and a clickable chevron row, and ExpenseActions places one ActionRow
 * under a divider.
 */
package app.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui3.AppDivider
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.transfer.Part
import app.transfer.PartKind
import app.transfer.PaymentSplit
import com.welnomex.mobile.feature.orders.data.OrderDetail

/**
 * Also used below as the height of the payment bar track.
 */
internal val ItemSpacing = 4.dp

/**
 * Minimum height of an ActionRow.
 */
private val SectionSpacing = 48.dp

/** Left inset of the rows inside a [ContentSlot]. */
private val ContentInset = 16.dp

/** Upper-case status captions under the payment bar. */
@Composable
private fun PaymentStatusLabels(
    split: PaymentSplit,
) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
    ) {
        // The weight makes the primary caption take all free width, so the secondary caption sits
        // at the row's right end. When there is no secondary caption, the primary caption fills
        // the row alone.
        StyledText(
            text = split.primary.uppercase(),
            style = TextStyles.overlineSmall,
            color = colors.graphite,
            modifier = Modifier.weight(1f),
        )
        if (split.secondary.isNotEmpty()) {
            StyledText(
                text = split.secondary.uppercase(),
                style = TextStyles.overlineSmall,
                color = colors.graphite,
            )
        }
    }
}

/**
 * One coloured slice of the payment bar; [weight] is its share
 * of the row width.
 */
@Composable
private fun RowScope.DrawProgressSegment(
    weight: Float,
    color: Color,
) {
    // Segments in one Row share its width in proportion to their weights. The weights of the parts
    // sum to 1, so together they fill the track.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .weight(weight)
            .background(color),
    )
}

/**
 * Payment block — progress bar plus status labels. Nothing is
 * shown when the order total is not positive.
 */
@Composable
fun OrderPaymentSection(
    order: OrderDetail,
) {
    val colors = LocalAppColors.current
    val total = order.totalSellingKopecks
    val paid = order.depositKopecks
    val remainder = order.remainderKopecks

    // The branch depends on the sign of the order's own remainderKopecks, not on total minus paid.
    // A total of zero or less gives null, and the early return then draws nothing.
    val split = when {
        total <= 0L -> null
        remainder < 0L -> {
            // Here the bar is scaled to the amount paid. For total 1000 and paid 1250, the ratio
            // is 0.8, so paid is 0.8 and overpaid is 0.2. If paid is 0, the ratio is infinite and
            // falls back to 0, so the whole bar shows as overpaid.
            val ratio = total.toFloat() / paid
            val paidFraction = if (ratio.isFinite()) ratio.coerceIn(0f, 1f) else 0f
            PaymentSplit(
                paid = paidFraction,
                overpaid = 1f - paidFraction,
                primary = "Оплачено полностью",
                secondary = "Сверх итога",
            )
        }
        // With an exact payment the bar is entirely paid and there is no second caption.
        remainder == 0L -> PaymentSplit(
            paid = 1f,
            overpaid = 0f,
            primary = "Оплачено полностью",
            secondary = "",
        )
        else -> {
            // For total 1000 and paid 300, paid is 0.3 and the unpaid part later becomes 0.7. A
            // negative deposit is clamped to 0.
            val ratio = paid.toFloat() / total
            PaymentSplit(
                paid = if (ratio.isFinite()) ratio.coerceIn(0f, 1f) else 0f,
                overpaid = 0f,
                primary = if (paid > 0L) "Аванс" else "Аванса нет",
                secondary = if (paid > 0L) "Остаток" else "К доплате всё",
            )
        }
    }
    if (split == null) return

    // Bar track with one segment per non-empty part.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .height(ItemSpacing)
            .background(colors.line),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The unpaid part fills whatever paid and overpaid leave over. Zero-width parts are
            // filtered out because Compose's weight modifier rejects weights that are not
            // positive.
            val parts = listOf(
                Part(PartKind.PAID, split.paid),
                Part(PartKind.OVERPAID, split.overpaid),
                Part(
                    PartKind.UNPAID,
                    (1f - split.paid - split.overpaid).coerceIn(0f, 1f),
                ),
            ).filter { it.fraction > 0f }
            parts.forEach { part ->
                val color = when (part.kind) {
                    PartKind.PAID -> colors.success
                    PartKind.OVERPAID -> colors.accent
                    PartKind.UNPAID -> Color.Red
                }
                DrawProgressSegment(part.fraction, color)
            }
        }
    }
    // The captions go under the bar and use the same split as the segments.
    PaymentStatusLabels(split = split)
}

/** Bordered card column that hosts a group of rows. */
@Composable
fun ContentSlot(
    content: @Composable ColumnScope.() -> Unit,
    ) {
    val colors = LocalAppColors.current
    // The start padding comes after the border and background, so the inset falls inside the card
    // and its rows do not touch the left edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, colors.line)
            .background(colors.surface)
            .padding(start = ContentInset),
        content = content,
    )
}

/**
 * Action-list row — clickable row with a title, optional
 * accessory text below it and a chevron at the end.
 */
@Composable
fun ActionRow(
    label: String,
    accessory: String? = null,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The clickable modifier comes before the padding, so the whole row, padding included,
    // responds to taps. The minimum height is 48.dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .defaultMinSize(minHeight = SectionSpacing)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
        ) {
            StyledText(
                text = label,
                style = TextStyles.headlineMedium,
            )
            // With a null accessory the column holds only the title.
            if (accessory != null) {
                StyledText(
                    text = accessory,
                    style = TextStyles.headlineSmall,
                    color = colors.graphite,
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
        }
        StyledText(
            text = "›",
            style = TextStyles.headlineMedium,
            color = colors.graphite,
        )
    }
}

/**
 * Divider plus the detailed-calculation row; nothing is shown
 * when [canEdit] is false.
 */
@Composable
fun ExpenseActions(
    canEdit: Boolean,
    onDeposit: () -> Unit,
    onDetailedCalc: () -> Unit,
) {
    // When canEdit is false the function returns early, so neither the divider nor the row is
    // emitted.
    if (!canEdit) return

    AppDivider(modifier = Modifier.padding(top = 12.dp))
    if (canEdit) {
        ActionRow(
            label =
                "Показать подробный расчёт",
            accessory =
                "Материалы, работа, наценка, налог, прибыль",
            onClick = onDetailedCalc,
        )
    }
}
