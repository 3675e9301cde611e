package app.calculation2

/** Where the wizard's position stands with the server; the step bar's button follows it. */
enum class WizardPhase {
    /** Being edited, not sent yet or changed since. */
    EDITING,

    /** A save and calculation is running. */
    SUBMITTING,

    /** Saved, but the price could not be calculated. */
    SAVED_WITHOUT_PRICE,

    /** Saved and priced. */
    CALCULATED,
}
