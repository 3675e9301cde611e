package app.table

/** One column of a table row (FlowLayoutMeasurePolicy): its widths and heights in pixels. */
class ColumnSpec(val preferredWidth: Int, val minWidth: Int, val baseHeight: Int, val lineHeight: Int)
