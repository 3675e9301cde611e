/*
 * Pairs a frame with the element list that SketchCanvas maps and draws.
 */
package app.diagram

internal data class SketchDrawing(val frame: Frame, val shapes: List<Element>)
