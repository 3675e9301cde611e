package app.actions

import app.catalog.AccessoryDraft
import app.catalog.HardwareDraft
import app.catalog.HardwareSetDraft
import app.catalog.MaterialDraft
import app.catalog.ServiceDraft

/**
 * Sends one text edit to a draft picked by kind. Each kind pairs a draft updater with the field
 * index given to CopyFieldLambda.
 */
@Suppress("UNCHECKED_CAST")
internal class TextEventHandler(private val target: CatalogViewModel, private val kind: Int) : (String) -> Unit {

    override fun invoke(v: String) {
        // Each kind goes to the draft whose field it sets. Any kind outside 0..28 falls through to the profile draft with field 26, so an unknown
        // kind never throws.
        when (kind) {
            0 -> target.updateProfileDraft(CopyFieldLambda(v, 14) as (MaterialDraft) -> MaterialDraft)
            1 -> target.updateProfileDraft(CopyFieldLambda(v, 0) as (MaterialDraft) -> MaterialDraft)
            2 -> target.updateServiceDraft(CopyFieldLambda(v, 29) as (ServiceDraft) -> ServiceDraft)
            3 -> target.updateServiceDraft(CopyFieldLambda(v, 6) as (ServiceDraft) -> ServiceDraft)
            4 -> target.updateHardwareSetDraft(CopyFieldLambda(v, 15) as (HardwareSetDraft) -> HardwareSetDraft)
            // Kind 5 alone builds a DraftFieldUpdate instead of a CopyFieldLambda.
            5 -> target.updateServiceDraft(DraftFieldUpdate(v, 0) as (ServiceDraft) -> ServiceDraft)
            6 -> target.updateHardwareSetDraft(CopyFieldLambda(v, 4) as (HardwareSetDraft) -> HardwareSetDraft)
            7 -> target.updateProfileDraft(CopyFieldLambda(v, 20) as (MaterialDraft) -> MaterialDraft)
            8 -> target.updateHardwareDraft(CopyFieldLambda(v, 7) as (HardwareDraft) -> HardwareDraft)
            9 -> target.updateHardwareDraft(CopyFieldLambda(v, 5) as (HardwareDraft) -> HardwareDraft)
            10 -> target.updateHardwareDraft(CopyFieldLambda(v, 9) as (HardwareDraft) -> HardwareDraft)
            11 -> target.updateHardwareDraft(CopyFieldLambda(v, 17) as (HardwareDraft) -> HardwareDraft)
            12 -> target.updateHardwareDraft(CopyFieldLambda(v, 8) as (HardwareDraft) -> HardwareDraft)
            13 -> target.updateHardwareDraft(CopyFieldLambda(v, 27) as (HardwareDraft) -> HardwareDraft)
            14 -> target.updateHardwareDraft(CopyFieldLambda(v, 22) as (HardwareDraft) -> HardwareDraft)
            15 -> target.updateHardwareDraft(CopyFieldLambda(v, 21) as (HardwareDraft) -> HardwareDraft)
            16 -> target.updateHardwareDraft(CopyFieldLambda(v, 3) as (HardwareDraft) -> HardwareDraft)
            17 -> target.updateAccessoryDraft(CopyFieldLambda(v, 23) as (AccessoryDraft) -> AccessoryDraft)
            18 -> target.updateAccessoryDraft(CopyFieldLambda(v, 18) as (AccessoryDraft) -> AccessoryDraft)
            19 -> target.updateAccessoryDraft(CopyFieldLambda(v, 12) as (AccessoryDraft) -> AccessoryDraft)
            20 -> target.updateAccessoryDraft(CopyFieldLambda(v, 16) as (AccessoryDraft) -> AccessoryDraft)
            21 -> target.updateAccessoryDraft(CopyFieldLambda(v, 25) as (AccessoryDraft) -> AccessoryDraft)
            22 -> target.updateAccessoryDraft(CopyFieldLambda(v, 13) as (AccessoryDraft) -> AccessoryDraft)
            23 -> target.updateAccessoryDraft(CopyFieldLambda(v, 28) as (AccessoryDraft) -> AccessoryDraft)
            24 -> target.updateProfileDraft(CopyFieldLambda(v, 11) as (MaterialDraft) -> MaterialDraft)
            25 -> target.updateProfileDraft(CopyFieldLambda(v, 19) as (MaterialDraft) -> MaterialDraft)
            26 -> target.updateProfileDraft(CopyFieldLambda(v, 10) as (MaterialDraft) -> MaterialDraft)
            27 -> target.updateProfileDraft(CopyFieldLambda(v, 24) as (MaterialDraft) -> MaterialDraft)
            28 -> target.updateProfileDraft(CopyFieldLambda(v, 2) as (MaterialDraft) -> MaterialDraft)
            else -> target.updateProfileDraft(CopyFieldLambda(v, 26) as (MaterialDraft) -> MaterialDraft)
        }
    }
}
