package app.actions

import app.catalog.AccessoryDraft
import app.catalog.HardwareDraft
import app.catalog.HardwareSetDraft
import app.catalog.MaterialDraft
import app.catalog.ServiceDraft

/** Лямбды, возвращающие копию черновика с одним изменённым полем. */
class CopyFieldLambda(private val value: String, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * kind selects both the draft type and the single field to replace. d must be that type, or
     * the cast throws ClassCastException. Kinds outside 0 to 28 set the name of a HardwareSetDraft.
     */
    override fun invoke(d: Any?): Any? = when (kind) {
        // microVentilation becomes true only for the exact string "yes"; "Yes" or "true" give false.
        0 -> (d as HardwareDraft).copy(microVentilation = value == "yes")
        // Numeric-looking fields such as lengths and prices take the raw string, and nothing is
        // parsed or checked here.
        1 -> (d as HardwareDraft).copy(maxSashWidthMm = value)
        2 -> (d as HardwareDraft).copy(maxSashHeightMm = value)
        3 -> (d as MaterialDraft).copy(sealContours = value)
        4 -> (d as ServiceDraft).copy(price = value)
        5 -> (d as MaterialDraft).copy(manufacturer = value)
        6 -> (d as HardwareSetDraft).copy(manufacturer = value)
        7 -> (d as MaterialDraft).copy(name = value)
        8 -> (d as MaterialDraft).copy(type = value)
        9 -> (d as MaterialDraft).copy(articleNumber = value)
        10 -> (d as HardwareDraft).copy(manufacturer = value)
        11 -> (d as HardwareDraft).copy(openingType = value)
        12 -> (d as AccessoryDraft).copy(type = value)
        13 -> (d as AccessoryDraft).copy(compatibleWith = value)
        14 -> (d as HardwareDraft).copy(price = value)
        15 -> (d as ServiceDraft).copy(name = value)
        16 -> (d as AccessoryDraft).copy(color = value)
        17 -> (d as MaterialDraft).copy(unitOfMeasure = value)
        18 -> (d as AccessoryDraft).copy(widthMm = value)
        19 -> (d as HardwareDraft).copy(maxSashWeightKg = value)
        20 -> (d as HardwareDraft).copy(name = value)
        21 -> (d as MaterialDraft).copy(sealMaterial = value)
        22 -> (d as MaterialDraft).copy(color = value)
        23 -> (d as AccessoryDraft).copy(name = value)
        24 -> (d as HardwareDraft).copy(hardwareSetId = value)
        25 -> (d as AccessoryDraft).copy(netKind = value)
        26 -> (d as HardwareDraft).copy(compatibleWith = value)
        27 -> (d as MaterialDraft).copy(stickLengthMm = value)
        28 -> (d as AccessoryDraft).copy(price = value)
        else -> (d as HardwareSetDraft).copy(name = value)
    }
}
