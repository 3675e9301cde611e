/*
 * Wraps a PathError as the failing outcome of a ParseResult.
 */
package app.layout

data class Invalid(val error: PathError) : ParseResult
