/*
 * Carries one message string; the data class supplies equality, hashing and copying.
 */
package app.orders.ui

data class Invalid(val message: String)
