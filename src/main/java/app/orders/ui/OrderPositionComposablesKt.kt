/*
 * Draws an order's positions as a list of clickable cards. renderPositionList writes the section
 * header, then either an empty-list text or one card per position with groupedItems calls around
 * them, taking each price from prices.values by id and falling back to the position's selling
 * price. renderPositionCard turns its expanded flag and the position's layout into a SketchSource,
 * then lays out a sketch slot, renderPositionRow, renderPriceRow and a chevron. An optional
 * comment row follows, indented by the same constants so it lines up under the position text.
 */
@file:JvmName("OrderPositionComposablesKt")

package app.orders.ui

import app.actions.UiHelpers2.formatMoney
import app.actions.localizedWindowType
import app.sketch.Sketch as showSketch
import app.order.DocumentStatusLabels
import app.order.formatDimensions
import app.transfer.OrderPrices
import app.ui3.AppColors
import app.ui3.DoorIndicator
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.Banner as groupedItems
import app.ui3.SectionHeader as sectionHeader
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderPosition
import sketch.SketchInput
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shared sizes: when the sketch slot is shown, the comment row starts SKETCH_WIDTH +
 * SKETCH_SPACING = 68dp in, which places it under the position text.
 */
public val ROW_MIN_HEIGHT: Dp = 64.dp
public val ROW_VERTICAL_PADDING: Dp = 8.dp
public val SKETCH_WIDTH: Dp = 56.dp
public val SKETCH_HEIGHT: Dp = 40.dp
public val SKETCH_SPACING: Dp = 12.dp
public val COMMENT_BOTTOM_PADDING: Dp = 10.dp
/**
 * Lower bound only: short prices still take a 92dp column, while longer ones widen it.
 */
public val PRICE_MIN_WIDTH: Dp = 92.dp

@Composable
public fun renderPositionRow(position: OrderPosition, modifier: Modifier): Unit {
    val colors: AppColors = DoorIndicator.provider.current
    Column(modifier = modifier) {
        StyledText(text = localizedWindowType(position.productType), style = TextStyles.headlineMini, color = colors.ink, maxLines = 1)
        Row(modifier = Modifier.padding(top = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            StyledText(text = formatDimensions(position.widthMm, position.heightMm), style = TextStyles.subtitleLarge, color = colors.graphite, maxLines = 1)
            // weight with fill = false lets the status shrink or truncate when space is tight
            // without pushing out the quantity after it.
            StyledText(text = DocumentStatusLabels.localizeStatus(position.status), style = TextStyles.headlineSmall, color = colors.graphite, modifier = Modifier.weight(1f, fill = false).padding(start = 8.dp), maxLines = 1)
            // Quantity 3 shows "×3"; a quantity of 1 or less shows nothing.
            if (position.quantity > 1) {
                StyledText(text = "\u00D7" + position.quantity, style = TextStyles.subtitleLarge, color = colors.ink, modifier = Modifier.padding(start = 8.dp))
            }
        }
        val shape: String? = position.shape
        // Unknown shape codes are shown as they are.
        val shapeLabel: String? = when {
            shape == "ARCH" -> "арка"
            shape == "CIRCLE" -> "круг"
            shape == "TRIANGLE" -> "треугольник"
            shape == "TRAPEZOID" -> "трапеция"
            shape == "RTRAPEZOID" -> "прямоугольная трапеция"
            // RECT, an empty string and a null shape (which falls to the else branch as null) all
            // produce no shape line.
            shape == "RECT" -> null
            shape == "" -> null
            else -> shape
        }
        if (shapeLabel != null) {
            StyledText(text = shapeLabel, style = TextStyles.headlineSmall, color = colors.graphite)
        }
    }
}

@Composable
public fun renderCommentLabel(text: String, enabled: Boolean): Unit {
    val colors: AppColors = DoorIndicator.provider.current
    val style: TextStyle = TextStyles.footnote
    // The indent is applied only when the card shows a sketch slot, so the comment aligns with the
    // text above it.
    Row(modifier = Modifier.fillMaxWidth().padding(start = if (enabled) SKETCH_WIDTH + SKETCH_SPACING else 0.dp, bottom = COMMENT_BOTTOM_PADDING)) {
        StyledText(text = "КОММЕНТАРИЙ", style = style, color = colors.graphite, modifier = Modifier.padding(top = 2.dp, end = 8.dp), maxLines = 1)
        StyledText(text = text, style = TextStyles.headlineSmall, color = colors.ink, modifier = Modifier.weight(1f))
    }
}

@Composable
public fun renderPriceRow(price: Long?, priceLabel: Long?, meta: CurrencyMeta): Unit {
    val colors: AppColors = DoorIndicator.provider.current
    Column(modifier = Modifier.widthIn(min = PRICE_MIN_WIDTH).padding(start = 8.dp), horizontalAlignment = Alignment.End) {
        // A null price is shown as a dash.
        StyledText(text = price?.let { formatMoney(it, meta) } ?: "—", style = TextStyles.titleSmall, color = colors.ink, maxLines = 1, textAlign = TextAlign.End)
        // The calculated figure appears only when it is present and differs from the shown price,
        // or when there is no price. With price 150000 and label 150000 it is hidden; with label
        // 140000 it adds a second line.
        if (priceLabel != null && (price == null || priceLabel != price)) {
            StyledText(text = "расчётная " + formatMoney(priceLabel, meta), style = TextStyles.footnote, color = colors.graphite, maxLines = 1, textAlign = TextAlign.End)
        }
    }
}

@Composable
public fun renderPositionCard(
    position: OrderPosition,
    price: Long?,
    priceLabel: Long?,
    meta: CurrencyMeta,
    onClick: Function0<Unit>,
    expanded: Boolean,
): Unit {
    val colors: AppColors = DoorIndicator.provider.current
    // Collapsed cards get Empty. Expanded cards get Loaded when the position has a layout, and
    // Missing when it does not.
    val state: SketchSource = if (!expanded) {
        SketchSource.Empty
    } else {
        val geometry = position.layout
        val input: SketchInput? = if (geometry == null) {
            null
        } else {
            // Only sliding constructions get the flag; a draft without a sliding scheme leaves it open.
            val isSliding: Boolean? = if (position.productType == "SLIDING") {
                if (position.slidingScheme != null) {
                    true
                } else if (position.status != "DRAFT") {
                    false
                } else {
                    null
                }
            } else {
                null
            }
            // Colour fields are always passed as fixed defaults here: no frame colour, no
            // woodgrain, no interior label.
            SketchInput(position.productType, position.widthMm, position.heightMm, geometry, position.shape, frameColorHex = null, colorWoodgrain = false, colorInteriorLabel = null, slidingModelActive = isSliding)
        }
        // Missing still reserves the sketch slot as an empty placeholder box.
        if (input != null) SketchSource.Loaded(input) else SketchSource.Missing
    }
    // The click target covers the whole card, including the comment row.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = ROW_MIN_HEIGHT).padding(vertical = ROW_VERTICAL_PADDING),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The slot and its spacer are left out entirely for Empty, so the text starts at the
            // card edge.
            if (state != SketchSource.Empty) {
                renderExpandedSection(state)
                Spacer(modifier = Modifier.width(SKETCH_SPACING))
            }
            renderPositionRow(position, Modifier.weight(1f))
            renderPriceRow(price, priceLabel, meta)
            StyledText(text = "›", style = TextStyles.headlineMini, color = colors.graphite, modifier = Modifier.padding(start = 6.dp))
        }
        val note: String? = position.note
        if (!note.isNullOrBlank()) {
            // Passes whether a sketch slot was drawn, so the comment indent matches the row
            // layout.
            renderCommentLabel(note, state != SketchSource.Empty)
        }
    }
}

@Composable
public fun renderExpandedSection(state: SketchSource): Unit {
    val colors: AppColors = DoorIndicator.provider.current
    // Both Loaded and Missing share this 56×40dp bordered frame, keeping the slot the same size
    // either way.
    val frame: Modifier = Modifier.size(SKETCH_WIDTH, SKETCH_HEIGHT).border(1.dp, colors.line, RectangleShape)
    if (state is SketchSource.Loaded) {
        Box(modifier = frame) {
            showSketch(state.input, "Эскиз позиции", Modifier.fillMaxWidth().height(SKETCH_HEIGHT))
        }
    } else if (state == SketchSource.Missing) {
        // The placeholder is a filled box with its semantics cleared, so accessibility services
        // skip it. Empty draws nothing here.
        Box(modifier = frame.background(colors.surface, RectangleShape).clearAndSetSemantics {})
    }
}

@Composable
public fun renderPositionList(
    positions: List<OrderPosition>,
    currency: CurrencyMeta,
    onPositionClick: Function1<OrderPosition, Unit>,
    prices: OrderPrices,
    showTotals: Boolean,
    showDetails: Boolean,
): Unit {
    // The header is drawn even when there are no positions.
    sectionHeader("Позиции")
    if (positions.isEmpty()) {
        StyledText(text = "Позиций пока нет", style = TextStyles.headlineSmall, color = DoorIndicator.provider.current.graphite)
        // Returning early means no groupedItems are drawn for an empty list.
        return
    }
    // One groupedItems call before the first card and one after each card.
    groupedItems()
    for (position in positions) {
        // Keying by id keeps each card's composition tied to its position when the list changes
        // order.
        key(position.id) {
            // A price from prices takes precedence over the selling price. If both are null, the
            // card shows a dash.
            val price: Long? = prices.values[position.id] ?: position.sellingPriceKopecks
            // showDetails decides whether the calculated price is passed, and showTotals is passed
            // as the card's expanded flag, which controls the sketch slot.
            renderPositionCard(position, price, if (showDetails) position.calculatedPriceKopecks else null, currency, { onPositionClick.invoke(position) }, showTotals)
            groupedItems()
        }
    }
}
