/*
 * Opens either the activation prompt or the editor for one pricing rule, chosen by kind: 0 for
 * activation, anything else for the editor. Both paths act only for an owner and write into the
 * view model's mutable state flow, clearing any message. The editor path first rebuilds an
 * editable draft from the rule's active formula; when that returns null, the editor is left as it
 * was and a message is set instead.
 */
package app.pricing2

import app.numeric.NumberParser
import app.pricing.ConditionDraft
import app.pricing.MarkupMode
import app.pricing.PricingRuleDraft
import com.welnomex.mobile.feature.pricing.data.PricingRule
import kotlinx.coroutines.flow.update

/** A rule counts as in force only when it is active and has a published version. */
fun PricingRule.isEffectiveActive(): Boolean = isActive && activeVersion != null

private object Parties {

    /** Rule → draft for editing: the mode comes from the active formula's literals, conditions row by
     *  row with their multiply literals. A null result means the formula exists but can't be read whole
     *  (no markup literals, or a condition without a multiply literal). */
    fun ruleToDraft(rule: PricingRule): PricingRuleDraft? {
        // A rule with no active version opens as a draft carrying only its name.
        val formula = rule.activeVersion?.formula
            ?: return PricingRuleDraft(name = rule.name)
        val literals = formula.literals
        // A base markup wins and means legacy mode; split needs both percent literals, and
        // anything else makes the formula unreadable.
        val mode = when {
            formula.baseMarkup != null -> MarkupMode.LEGACY
            literals.markupMaterialsPercent != null && literals.markupJobsPercent != null ->
                MarkupMode.SPLIT
            else -> return null
        }
        val multiplies = literals.multiplies
        // Each condition needs its own multiply: two conditions with multiplies [1.2, null], or
        // three conditions with two multiplies, both give null.
        if (multiplies.size != formula.conditions.size || multiplies.any { it == null }) return null
        return PricingRuleDraft(
            name = rule.name,
            mode = mode,
            baseMarkupPercent = formula.baseMarkup?.let { (it.toDouble() - 1.0) * 100.0 }
                ?.let { NumberParser.formatScaled(NumberParser.roundHalfUp(it * 1_000_000.0), 6) } ?: "",
            markupMaterialsPercent = literals.markupMaterialsPercent ?: "",
            markupJobsPercent = literals.markupJobsPercent ?: "",
            conditions = formula.conditions.mapIndexed { i, c ->
                ConditionDraft(expression = c.expression, multiply = multiplies.getOrNull(i) ?: "")
            }
        )
    }
}

class RuleUpdateTask(
    val viewModel: PricingRulesViewModel,
    val rule: PricingRule,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> openActivation()
            else -> openEditor()
        }
    }

    private fun openActivation() {
        // A rule that is active but has no published version still counts as not in force, so its
        // activation prompt can open.
        if (!viewModel.isOwner || rule.isEffectiveActive()) {
            return
        }
        viewModel.mutableState.update {
            it.copy(activation = RuleActivationState(rule.id, rule.name, false), message = null)
        }
    }

    private fun openEditor() {
        val state = viewModel.mutableState
        if (!viewModel.isOwner) {
            return
        }
        val draft = Parties.ruleToDraft(rule)
        if (draft == null) {
            state.update {
                it.copy(message = "\u0424\u043e\u0440\u043c\u0443\u043b\u0443 \u044d\u0442\u043e\u0433\u043e \u043f\u0440\u0430\u0432\u0438\u043b\u0430 \u043d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u043e\u0447\u0438\u0442\u0430\u0442\u044c \u0446\u0435\u043b\u0438\u043a\u043e\u043c \u2014 \u043d\u043e\u0432\u0443\u044e \u0432\u0435\u0440\u0441\u0438\u044e \u043e\u043f\u0443\u0431\u043b\u0438\u043a\u0443\u0439\u0442\u0435 \u0432 \u0432\u0435\u0431-\u043a\u0430\u0431\u0438\u043d\u0435\u0442\u0435, \u0438\u043d\u0430\u0447\u0435 \u0447\u0430\u0441\u0442\u044c \u0443\u0441\u043b\u043e\u0432\u0438\u0439 \u043f\u0440\u043e\u043f\u0430\u0434\u0451\u0442.")
            }
        } else {
            val ruleEditorState = RuleEditorState(rule.id, rule.name, draft)
            state.update { it.copy(editor = ruleEditorState, message = null) }
        }
    }
}
