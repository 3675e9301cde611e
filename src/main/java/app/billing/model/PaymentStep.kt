package app.billing.model

/** What the billing screen offers under the plans: nothing ([Hidden]), a [Hint], or [Pay] for the chosen plan. */
sealed interface ComposerKeyTag

/** The payment step under the name the screen uses. */
typealias PaymentStep = ComposerKeyTag

/** No plan and period chosen, or requisites are not shown. */
data object Hidden : ComposerKeyTag
