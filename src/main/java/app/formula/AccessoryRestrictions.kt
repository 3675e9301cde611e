package app.formula

import app.selrevio.layers
import app.sliding.AccessoryExtras
import app.sliding.GearGateSet
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import app.sliding.SizeSpec
import app.sliding.SizeText
import app.sliding.UnitKind

/**
 * The extras the position can't take (grey rows): a kind the company catalog has no accessory of (the [gates] are off
 * for it), and the threshold of a product that is no door or whose layout has no threshold.
 */
fun buildAccessoryRestrictions(gates: GearGateSet, hasDoor: Boolean, thresholdOn: Boolean): Map<UnitKind, SizeSpec> {
    val missing = SizeText("Нет в справочнике компании")
    return buildMap {
        if (gates.sills.isEmpty() && !gates.sillSelected) put(UnitKind.SILL, missing)
        if (!gates.ebbOn) put(UnitKind.EBB, missing)
        if (!gates.mosquitoOn) put(UnitKind.MOSQUITO_NET, missing)
        if (!hasDoor || !thresholdOn) put(UnitKind.THRESHOLD, SizeText("Порог включается на раскладке двери"))
        else if (!gates.thresholdOn) put(UnitKind.THRESHOLD, missing)
    }
}

/** The sills the sheet offers, under the name the apply bar reads them by. */
val GearGateSet.gears: List<AccessoryListItem> get() = sills

/** The chosen sill: its name among [sills], or its length; null without one. */
fun describeSelection(sills: List<AccessoryListItem>, extras: AccessoryExtras): String? =
    sills.firstOrNull { it.id == extras.sillAccessoryId }?.name ?: extras.sillLengthMm?.let { "$it мм" }

/** The chosen extras in one line: the [sill] and the rest as [layers] words them, or «Ничего не выбрано». */
fun buildSelectionSummary(extras: AccessoryExtras, sill: String?): String =
    (listOfNotNull(sill?.let { "подоконник $it" }) + extras.layers.filterNot { it.startsWith("подоконник") })
        .joinToString(" · ")
        .ifEmpty { "Ничего не выбрано" }
