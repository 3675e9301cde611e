/*
 * Plain value holder; as a data class it compares field by field.
 */
package app.calculation2

data class MaterialsSheetInputs(
  val productLabel: String?,
  val showsSystemMarkup: Boolean,
  val totalSystems: Int,
  val allColors: List<String?>,
)
