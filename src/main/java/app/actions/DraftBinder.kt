/*
 * Turns one edited value into a draft update for CatalogViewModel. The incoming value and a field
 * kind go into a DraftFieldUpdate, or into a FlagStateUpdater or CopyFieldLambda, and that object
 * is handed to the chosen update method. Binder kinds and field kinds are separate numberings, so
 * the mapping has to be read branch by branch.
 */
package app.actions

// Passes an edited value to the matching draft update of CatalogViewModel;
// kind selects the draft and the field that receives the value.
class DraftBinder(private val target: CatalogViewModel, private val kind: Int) : (Any) -> Unit {
    /**
     * The value is cast to String or Boolean according to kind. A value of the other type throws
     * ClassCastException before any draft method runs.
     */
    override fun invoke(p1: Any) {
        // Example: binder kind 3 passes field kind 4, so the text ends up in
        // GlazingDraft.ugCoefficient, not in field 3 (gasFill).
        when (kind) {
            0 -> target.updateHardwareDraft(CopyFieldLambda(p1 as String, 1))
            // Field kind 21 copies the text into ColorDraft.name.
            1 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 21))
            // Kinds 2, 13 and 14 take a Boolean rather than text and give FlagStateUpdater its own
            // index of 0, 1 or 2.
            2 -> target.updateGlazingDraft(FlagStateUpdater(p1 as Boolean, 0))
            3 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 4))
            4 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 11))
            5 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 5))
            6 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 22))
            7 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 1))
            8 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 3))
            9 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 2))
            10 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 8))
            11 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 16))
            12 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 14))
            13 -> target.updateGlazingDraft(FlagStateUpdater(p1 as Boolean, 1))
            14 -> target.updateGlazingDraft(FlagStateUpdater(p1 as Boolean, 2))
            // Kinds 15 to 18 set SandwichPanelDraft name, thicknessMm, colorName and price, in
            // that order.
            15 -> target.updateSandwichDraft(DraftFieldUpdate(p1 as String, 17))
            16 -> target.updateSandwichDraft(DraftFieldUpdate(p1 as String, 12))
            17 -> target.updateSandwichDraft(DraftFieldUpdate(p1 as String, 18))
            18 -> target.updateSandwichDraft(DraftFieldUpdate(p1 as String, 19))
            19 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 7))
            20 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 15))
            21 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 20))
            22 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 6))
            23 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 10))
            // Any kind above 24 falls to the else branch, which sets GlazingDraft.name through
            // field kind 13.
            24 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 9))
            else -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 13))
        }
    }
}
