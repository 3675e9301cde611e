/*
 * Wraps one hint text as a ComposerKeyTag; data-class equality compares only the text.
 */
package app.billing.model

data class Hint(
    val text: String,
) : ComposerKeyTag
