package app.units

/** A typed stock length, before it is checked against the material: [ValidLength], [EmptyLength] or [InvalidLength]. */
sealed interface StockLengthInput

/** Nothing usable was typed. */
data object EmptyLength : StockLengthInput

/** A number outside the allowed range. */
data object InvalidLength : StockLengthInput

/**
 * Length in whole millimetres. The constructor accepts any int, including zero and negatives.
 */
data class ValidLength(val millimeters: Int) : StockLengthInput {
    override fun toString(): String = "Valid(mm=$millimeters)"
}

/** What adding a typed length to a material's list comes to. */
sealed interface LengthAddResult

/** Nothing to add. */
data object Unchanged : LengthAddResult

/** Outside the allowed range. */
data object OutOfRange : LengthAddResult

/** The material's standard length, which needs no entry. */
data object Standard : LengthAddResult

/** Already in the list. */
data object Duplicate : LengthAddResult

/** Added: the new list, ascending. */
data class Insert(val lengths: List<Int>) : LengthAddResult

/** How far a material's custom lengths may be changed. */
enum class Editability { EDITABLE, CLEAR_ONLY, READ_ONLY }

/** One material in the stock-length picker. */
data class StockLengthItem(val id: String, val article: String)
