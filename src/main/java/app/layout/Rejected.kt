/*
 * Wraps a ValidationError so it can be returned as a CellResult.
 */
package app.layout

data class Rejected(val error: ValidationError) : CellResult
