package app.actions

import app.catalog.ColorDraft
import app.catalog.GlazingDraft
import app.catalog.MaterialDraft
import app.catalog.SandwichPanelDraft

// Passes an edited value to the matching draft update of CatalogViewModel;
// kind selects the draft and the field that receives the value.
@Suppress("UNCHECKED_CAST")
class DraftBinder(private val target: CatalogViewModel, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Binder kinds differ from DraftFieldUpdate kinds; for example, kind 1 sends the color
        // name as update kind 21. Kinds above 24 set the glazing name.
        when (kind) {
            // p1 must be a String here, and a Boolean for kinds 2, 13 and 14. Any other type
            // throws ClassCastException.
            0 -> target.updateProfileDraft(CopyFieldLambda(p1 as String, 1) as (MaterialDraft) -> MaterialDraft)
            1 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 21) as (ColorDraft) -> ColorDraft)
            // Boolean toggles go through FlagStateUpdater instead of DraftFieldUpdate.
            2 -> target.updateGlazingDraft(FlagStateUpdater(p1 as Boolean, 0) as (GlazingDraft) -> GlazingDraft)
            3 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 4) as (GlazingDraft) -> GlazingDraft)
            4 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 11) as (GlazingDraft) -> GlazingDraft)
            5 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 5) as (GlazingDraft) -> GlazingDraft)
            6 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 22) as (GlazingDraft) -> GlazingDraft)
            7 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 1) as (GlazingDraft) -> GlazingDraft)
            8 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 3) as (GlazingDraft) -> GlazingDraft)
            9 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 2) as (GlazingDraft) -> GlazingDraft)
            10 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 8) as (ColorDraft) -> ColorDraft)
            11 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 16) as (GlazingDraft) -> GlazingDraft)
            12 -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 14) as (GlazingDraft) -> GlazingDraft)
            13 -> target.updateGlazingDraft(FlagStateUpdater(p1 as Boolean, 1) as (GlazingDraft) -> GlazingDraft)
            14 -> target.updateGlazingDraft(FlagStateUpdater(p1 as Boolean, 2) as (GlazingDraft) -> GlazingDraft)
            15 -> target.updateSandwichDraft(DraftFieldUpdate(p1 as String, 17) as (SandwichPanelDraft) -> SandwichPanelDraft)
            16 -> target.updateSandwichDraft(DraftFieldUpdate(p1 as String, 12) as (SandwichPanelDraft) -> SandwichPanelDraft)
            17 -> target.updateSandwichDraft(DraftFieldUpdate(p1 as String, 18) as (SandwichPanelDraft) -> SandwichPanelDraft)
            18 -> target.updateSandwichDraft(DraftFieldUpdate(p1 as String, 19) as (SandwichPanelDraft) -> SandwichPanelDraft)
            19 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 7) as (ColorDraft) -> ColorDraft)
            20 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 15) as (ColorDraft) -> ColorDraft)
            21 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 20) as (ColorDraft) -> ColorDraft)
            22 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 6) as (ColorDraft) -> ColorDraft)
            23 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 10) as (ColorDraft) -> ColorDraft)
            24 -> target.updateColorDraft(DraftFieldUpdate(p1 as String, 9) as (ColorDraft) -> ColorDraft)
            else -> target.updateGlazingDraft(DraftFieldUpdate(p1 as String, 13) as (GlazingDraft) -> GlazingDraft)
        }
    }
}
