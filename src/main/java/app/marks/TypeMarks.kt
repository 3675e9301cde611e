package app.marks

import sketch.FieldChain
import sketch.SketchLeaf

/**
 * The field chain of a leaf with fields: the field borders down the cell, each interval labelled
 * with its field height in mm; null for a leaf without fields.
 */
internal fun typeMarkOf(leaf: SketchLeaf): FieldChain? {
    val fields = leaf.fill?.fields ?: return null
    val rect = leaf.cell.rectMm
    val labels = fields.map { (it as sketch.Field).fraction * rect.mmHeight }
    var y = rect.mmY
    val ys = listOf(y) + labels.map { y += it; y }
    return FieldChain(ys, labels, rect.right)
}
