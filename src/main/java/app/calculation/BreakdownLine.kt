/*
 * Holds one breakdown line as display strings plus a kind, and compares by value over all four
 * fields. The shorter constructor sets the kind to LineKind.ROW.
 */
package app.calculation

internal class BreakdownLine(val label: String, val detail: String?, val amount: String, val kind: LineKind) {

    constructor(label: String, detail: String?, amount: String) : this(label, detail, amount, LineKind.ROW)

    override fun equals(other: Any?) = this === other || other is BreakdownLine
            && label == other.label && detail == other.detail && amount == other.amount && kind == other.kind

    /**
     * Folds label, detail (null counts as 0) and amount by 31, then adds the kind's hash, so lines
     * that are equal under equals hash alike.
     */
    override fun hashCode() = kind.hashCode() + ((label.hashCode() * 31 + (detail?.hashCode() ?: 0)) * 31 + amount.hashCode()) * 31
    override fun toString() = "BreakdownLine(label=$label, detail=$detail, amount=$amount, kind=$kind)"
}
