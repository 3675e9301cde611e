package app.pricing2

/** Состояние активации правила. */
data class ActivationState(val ruleId: String, val ruleName: String, val busy: Boolean)

/** The activation dialog's state under the name the screen state uses. */
typealias RuleActivationState = ActivationState
