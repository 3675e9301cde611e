/*
 * The successful outcome of a ParseResult, carrying the parsed LayoutNode.
 */
package app.layout

data class Parsed(val node: LayoutNode) : ParseResult
