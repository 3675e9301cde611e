package app.ui3

import androidx.compose.runtime.Composable
import app.formula.LabelValueRow

// for customers-documents-billing: the label and value rows of a section (the plan section draws its plan with them).

/** One row of [InfoRows]: [label] with its [value], and a [note] under them when there is one. */
data class InfoRow(val label: String, val value: String, val note: String? = null)

/** The [rows], one under another; a row's note is a caption under it. */
@Composable
fun InfoRows(rows: List<InfoRow>) {
    for (row in rows) {
        LabelValueRow(row.label, row.value)
        row.note?.let { Caption(it) }
    }
}
