package app.calculation2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The passport card's pieces under the names the calculation screens call them by.

/** The three chips of the passport card. */
typealias SheetChips = PassportChips

/**
 * The chip rows of the passport card ([PassportSheetContent]); a tap reports the chip's picker
 * ([SetCodeRef] name) to [onChip].
 */
@Composable
fun ChipRows(
    first: PassportChip,
    second: PassportChip,
    third: PassportChip,
    onChip: (String) -> Unit,
    modifier: Modifier?,
    onChipAction: (String) -> Unit,
) = PassportSheetContent(first, second, third, { onChip(SetCodeRef.entries[it].name) }, modifier ?: Modifier, {})

/** The passport card: sizes and shape, then the system, colour and glazing chips ([MaterialsSheet.SheetCard]). */
@Composable
fun MaterialsSheet.PlateSheet(
    widthMm: Int?,
    heightMm: Int?,
    shape: String?,
    chips: PassportChips,
    onEditShape: (Any?) -> Unit,
    modifier: Modifier,
    onToggleLayout: (Any?) -> Unit,
) = SheetCard(widthMm, heightMm, shape, chips, onEditShape, modifier, onToggleLayout)

/** Measured widths and heights of one passport row, in px: the label column, the whole row's minimum, the value and the label. */
data class PassportRowMetrics(val labelWidth: Int, val minWidth: Int, val valueHeight: Int, val labelHeight: Int)
