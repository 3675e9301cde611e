/*
 * A ValidationError carrying a cell count and product type.
 */
package app.layout

data class TooManyCells(val cells: Int, val productType: String?) : ValidationError {
    /**
     * Exactly "FACADE" selects the facade text; null or any other type gets the product text.
     */
    override fun getMessage(): String = if (productType == "FACADE")
        "Слишком много ячеек в фасаде: не больше 3000 (по оси — 200). " +
            "Разбейте фасад на несколько позиций."
    else
        "Слишком много ячеек в изделии: не больше 24. " +
            "Разделите изделие на несколько позиций."
}
