package app.pricing2

import app.pricing.ConditionDraft
import app.pricing.MarkupMode
import app.pricing.PricingRuleDraft

// Edits of the rule editor's draft, as RatingEventHandler and CustomRangeEventHandler send them
// to PricingRulesViewModel.updateEditor: each is the draft with one field replaced.

/** The rule's name. */
class RatingUserSumChanged(private val value: String) : (PricingRuleDraft) -> PricingRuleDraft {
    override fun invoke(draft: PricingRuleDraft) = draft.copy(name = value)
}

/** One base markup or separate materials and jobs markups. */
class MarkupChanged(private val mode: MarkupMode) : (PricingRuleDraft) -> PricingRuleDraft {
    override fun invoke(draft: PricingRuleDraft) = draft.copy(mode = mode)
}

/** The base markup percent. */
class RatingDateFromChanged(private val value: String) : (PricingRuleDraft) -> PricingRuleDraft {
    override fun invoke(draft: PricingRuleDraft) = draft.copy(baseMarkupPercent = value)
}

/** The materials markup percent. */
class RatingDateToChanged(private val value: String) : (PricingRuleDraft) -> PricingRuleDraft {
    override fun invoke(draft: PricingRuleDraft) = draft.copy(markupMaterialsPercent = value)
}

/** The jobs markup percent. */
class RatingClientSumChanged(private val value: String) : (PricingRuleDraft) -> PricingRuleDraft {
    override fun invoke(draft: PricingRuleDraft) = draft.copy(markupJobsPercent = value)
}

/** A condition's expression. */
class CustomRangeSumChanged(private val value: String) : (ConditionDraft) -> ConditionDraft {
    override fun invoke(condition: ConditionDraft) = condition.copy(expression = value)
}

/** A condition's multiplier. */
class CustomRangeMarkupChanged(private val value: String) : (ConditionDraft) -> ConditionDraft {
    override fun invoke(condition: ConditionDraft) = condition.copy(multiply = value)
}

/** [change] applied to the condition at [index]; the others stay. */
class IndexedFieldUpdate(
    private val index: Int,
    private val change: (ConditionDraft) -> ConditionDraft,
) : (PricingRuleDraft) -> PricingRuleDraft {
    override fun invoke(draft: PricingRuleDraft) =
        draft.copy(conditions = draft.conditions.mapIndexed { i, c -> if (i == index) change(c) else c })
}

/** The condition at [index] taken out (PricingCollectionAction kind 0, the condition's remove link). */
class ConditionRemoved(private val index: Int) : (PricingRuleDraft) -> PricingRuleDraft {
    override fun invoke(draft: PricingRuleDraft) =
        draft.copy(conditions = draft.conditions.filterIndexed { i, _ -> i != index })
}
