package app.calculation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.money.CurrencyParser
import app.ui3.Banner
import app.ui3.LocalColorScheme
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.ordercost.data.BomLine
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Order Cost-specific rendering of the calculation response's bill of
 * materials, grouped into collapsible part-type sections.
 */

// Minimum height of a part-type header row.
private val RowHeight = 44.dp

@Composable
fun OrderCostContent(content: CalculationContent) {
    // A null bom renders nothing, not even the section header.
    val bom = content.bom ?: return
    SectionHeader("Состав")
    if (bom.isEmpty()) {
        CaptionText("Строк в составе нет")
        return
    }
    // The empty check runs first, so an empty list shows its caption even while names are loading.
    if (content.namesLoading) {
        CaptionText("Загружаем состав…")
        return
    }
    CaptionText("Суммы строк — цены материалов по прайсу. Себестоимость может отличаться от их суммы: в неё материалы входят с производственным коэффициентом, плюс работы и отход по режиму")
    val roleByMaterial = content.roleByMaterial
    // Group by part type: glazing hardware article numbers get their own
    // section; other lines go by their material's role, and lines without a
    // known role fall under "OTHER". Known part types come first, in catalog
    // order, followed by any remaining groups.
    val groups = linkedMapOf<String, MutableList<BomLine>>()
    for (line in bom) {
        val code = if (line.articleNumber in PartCatalog.GLAZING_HARDWARE_COLOR)
            line.articleNumber
        else
            roleByMaterial[line.materialId].takeIf { it in PartCatalog.PART_CODES } ?: "OTHER"
        groups.getOrPut(code) { mutableListOf() }.add(line)
    }
    // Catalog part types come first, in catalog order. Keys outside the catalog list, such as
    // glazing hardware article numbers, follow in first-seen order, which the linked map keeps.
    val order = PartCatalog.PART_CODE_LIST.filter { it in groups } +
            groups.keys.filterNot { it in PartCatalog.PART_CODE_LIST }
    // A code without its own label takes the "OTHER" label. getValue throws if "OTHER" has no
    // label.
    val sections = order.map { code ->
        BomGroup(code, PartCatalog.PART_TYPE_LABELS[code] ?: PartCatalog.PART_TYPE_LABELS.getValue("OTHER"), groups.getValue(code))
    }
    for (group in sections) BomSection(group, content.currency)
}

/** Collapsible part-type group: plus/minus marker, title, row count. */
@Composable
fun BomSection(group: BomGroup, meta: CurrencyMeta) {
    val colors = LocalColorScheme.current
    // Collapsed by default; the state is keyed by part type.
    val expanded = remember(group.key) { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth()
            .heightIn(min = RowHeight)
            .clickable { expanded.value = !expanded.value }
            .clearAndSetSemantics { contentDescription = group.title },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(if (expanded.value) "−" else "+", TextStyles.subtitleLarge, color = colors.graphite)
        StyledText(group.title, TextStyles.headlineMedium, modifier = Modifier.weight(1f).padding(start = 10.dp), color = colors.ink)
        StyledText(formatRowCount(group.lines.size), TextStyles.headlineSmall, color = colors.graphite)
    }
    if (expanded.value) {
        for (line in group.lines) BomLineItem(line, meta)
    }
    // A banner follows every section, whether it is collapsed or expanded.
    Banner()
}

@Composable
fun BomLineItem(line: BomLine, meta: CurrencyMeta) {
    val colors = LocalColorScheme.current
    val cutting = line.cutting
    // Cut profile: "рез <used> м → <count> <word> × <stick length> м".
    val cuttingBlock = cutting?.let {
        val usedMetres = PartCatalog.formatAmount(it.usedMm, 2)
        val stickMetres = PartCatalog.formatAmount(it.stickLengthMm.toLong(), 0)
        val shtWord = pluralSticks(it.sticksRequired)
        buildString {
            append("рез ")
            append(usedMetres)
            append(" м → ")
            append(it.sticksRequired)
            append(" ")
            append(shtWord)
            append(" × ")
            append(stickMetres)
            append(" м")
        }
    }
    // No cutting block → the plain quantity line with its unit.
    val quantityText = cuttingBlock ?: run {
        val qty = line.quantity
        val num = when (line.unitOfMeasure) {
            // Pieces round to a whole number.
            "PCS" -> qty.roundToLong().toString()
            // Other units round to 2 decimals, trailing zeros dropped.
            else -> {
                // Rounds once in hundredths so whole and fraction agree: 2.049 gives 205 cents,
                // shown as "2.05". NaN makes roundToLong throw.
                val cents = (qty * 100).roundToLong()
                val sign = if (cents < 0) "-" else ""
                val absCents = abs(cents)
                val whole = absCents / 100
                // Pad before trimming: 7 cents gives "07", so 1.07 keeps its zero, and 150 cents
                // becomes "50" then "5", so "1.5". A value that rounds to 0 cents prints "0" with
                // no minus sign.
                val frac = (absCents % 100).toString().padStart(2, '0').trimEnd('0')
                if (frac.isEmpty()) "$sign$whole" else "$sign$whole.$frac"
            }
        }
        // An unknown unit code is shown as the raw code.
        val unit = PartCatalog.UNIT_LABELS[line.unitOfMeasure] ?: line.unitOfMeasure
        "$num $unit"
    }
    Column(Modifier.fillMaxWidth().padding(start = 20.dp, bottom = 10.dp)) {
        // Description (wraps) + line total (fixed, right).
        Row(Modifier.fillMaxWidth()) {
            StyledText(line.name, TextStyles.headlineMedium, modifier = Modifier.weight(1f), color = colors.ink)
            StyledText(CurrencyParser.formatAmount(line.totalPriceKopecks, meta), TextStyles.subtitleLarge, modifier = Modifier.padding(start = 8.dp), color = colors.ink)
        }
        // Quantity line (greyed): cutting summary, or quantity and unit.
        StyledText(quantityText, TextStyles.subtitleLarge, color = colors.graphite)
        // Unit price, followed by the count it applies to when that exceeds one.
        val unitPriceText = buildString {
            append(CurrencyParser.formatAmount(line.unitPriceKopecks, meta))
            val perCount = line.pricePerUnits
            // A null count or a count of one or less shows the bare price.
            if (perCount != null && perCount > 1) {
                append(" / ")
                append(perCount)
                append(" ")
                append(PartCatalog.UNIT_LABELS[line.unitOfMeasure] ?: line.unitOfMeasure)
            }
        }
        StyledText("за единицу $unitPriceText", TextStyles.headlineSmall, color = colors.graphite)
        // Stock remnants used for cut profile, when there are any.
        cutting?.remnantsUsed?.takeIf { it.isNotEmpty() }?.let {
            StyledText("остаток склада: ${it.joinToString(", ") { remnant -> remnant.toString() }}", TextStyles.headlineSmall, color = colors.graphite)
        }
    }
}

/** Russian counted noun for sticks ("1 хлыст" / "3 хлыста" / "5 хлыстов"). */
private fun pluralSticks(count: Int): String {
    val mod100 = count % 100
    val mod10 = count % 10
    return when {
        mod100 in 11..14 -> "хлыстов"
        mod10 == 1 -> "хлыст"
        mod10 in 2..4 -> "хлыста"
        else -> "хлыстов"
    }
}

/** Russian counted noun ("1 строка" / "3 строки" / "5 строк"). */
internal fun formatRowCount(count: Int): String {
    // mod100 comes first so 11–14 take "строк": 21 gives "21 строка", 112 gives "112 строк".
    val mod100 = count % 100
    val mod10 = count % 10
    val word = when {
        mod100 in 11..14 -> "строк"
        mod10 == 1 -> "строка"
        mod10 in 2..4 -> "строки"
        else -> "строк"
    }
    return "$count $word"
}

/** Quiet text line for the note and the non-list fallbacks (empty / loading). */
@Composable
internal fun CaptionText(text: String) {
    val colors = LocalColorScheme.current
    StyledText(text, TextStyles.headlineSmall, modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp), color = colors.graphite)
}
