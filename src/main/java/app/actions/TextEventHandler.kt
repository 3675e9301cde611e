/*
 * Routes one edited text value into the matching draft update on CatalogViewModel. The kind
 * chooses both which draft is updated and the field number handed to the update object. Each
 * invocation makes exactly one update call and returns nothing.
 */
package app.actions

internal class TextEventHandler(private val target: CatalogViewModel, private val kind: Int) : (String) -> Unit {

    override fun invoke(v: String) {
        // Any kind outside 0..28 falls through to the hardware draft with field 26, so an unknown
        // kind never throws.
        when (kind) {
            // Kinds 0, 1, 7 and 24 to 28 edit the hardware draft; 2 and 3 edit the hardware set; 4
            // to 6 edit the service; 8 to 16 edit the material; 17 to 23 edit the accessory.
            0 -> target.updateHardwareDraft(CopyFieldLambda(v, 14))
            1 -> target.updateHardwareDraft(CopyFieldLambda(v, 0))
            2 -> target.updateHardwareSetDraft(CopyFieldLambda(v, 29))
            3 -> target.updateHardwareSetDraft(CopyFieldLambda(v, 6))
            4 -> target.updateServiceDraft(CopyFieldLambda(v, 15))
            // Kind 5 alone wraps the value in a DraftFieldUpdate rather than a CopyFieldLambda.
            5 -> target.updateServiceDraft(DraftFieldUpdate(v, 0))
            6 -> target.updateServiceDraft(CopyFieldLambda(v, 4))
            7 -> target.updateHardwareDraft(CopyFieldLambda(v, 20))
            // The field numbers do not follow the kind order within a draft, so each kind's number
            // has to be kept as written rather than computed from the kind.
            8 -> target.updateMaterialDraft(CopyFieldLambda(v, 7))
            9 -> target.updateMaterialDraft(CopyFieldLambda(v, 5))
            10 -> target.updateMaterialDraft(CopyFieldLambda(v, 9))
            11 -> target.updateMaterialDraft(CopyFieldLambda(v, 17))
            12 -> target.updateMaterialDraft(CopyFieldLambda(v, 8))
            13 -> target.updateMaterialDraft(CopyFieldLambda(v, 27))
            14 -> target.updateMaterialDraft(CopyFieldLambda(v, 22))
            15 -> target.updateMaterialDraft(CopyFieldLambda(v, 21))
            16 -> target.updateMaterialDraft(CopyFieldLambda(v, 3))
            17 -> target.updateAccessoryDraft(CopyFieldLambda(v, 23))
            18 -> target.updateAccessoryDraft(CopyFieldLambda(v, 18))
            19 -> target.updateAccessoryDraft(CopyFieldLambda(v, 12))
            20 -> target.updateAccessoryDraft(CopyFieldLambda(v, 16))
            21 -> target.updateAccessoryDraft(CopyFieldLambda(v, 25))
            22 -> target.updateAccessoryDraft(CopyFieldLambda(v, 13))
            23 -> target.updateAccessoryDraft(CopyFieldLambda(v, 28))
            24 -> target.updateHardwareDraft(CopyFieldLambda(v, 11))
            25 -> target.updateHardwareDraft(CopyFieldLambda(v, 19))
            26 -> target.updateHardwareDraft(CopyFieldLambda(v, 10))
            27 -> target.updateHardwareDraft(CopyFieldLambda(v, 24))
            28 -> target.updateHardwareDraft(CopyFieldLambda(v, 2))
            else -> target.updateHardwareDraft(CopyFieldLambda(v, 26))
        }
    }
}
