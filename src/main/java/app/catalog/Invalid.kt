/*
 * ValidationState variant that carries a problem description as a string.
 */
package app.catalog

data class Invalid(val problem: String) : ValidationState
