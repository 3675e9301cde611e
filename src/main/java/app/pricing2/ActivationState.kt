package app.pricing2

/** Состояние активации правила. */
internal data class ActivationState(val ruleId: String, val ruleName: String, val busy: Boolean)
