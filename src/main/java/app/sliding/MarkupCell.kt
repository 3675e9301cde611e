/*
 * Pairs a markup value string with a note string.
 */
package app.sliding

data class MarkupCell(val value: String, val note: String)
