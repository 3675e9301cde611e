/*
 * Carries a failure result as text alone, with no structured body.
 */
package app.catalog

internal data class Bad(val text: String)
