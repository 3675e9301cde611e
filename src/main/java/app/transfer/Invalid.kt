/*
 * An IdleContent variant carrying a message about invalid content.
 */
package app.transfer

data class Invalid(val message: String) : IdleContent
