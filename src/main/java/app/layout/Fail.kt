/*
 * Wraps a ValidationError so it can be returned as a LeafEdit.
 */
package app.layout

data class Fail(val error: ValidationError) : LeafEdit
