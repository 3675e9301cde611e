package app.formula

import app.sliding.GearGateSet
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
