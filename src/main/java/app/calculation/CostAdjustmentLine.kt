/*
 * Holds one adjustment row: a label with a default, plus amount and note as strings.
 */
package app.calculation

data class CostAdjustmentLine(
    val label: String = "Материалы по общей закупке заказа",
    val amount: String,
    val note: String,
)
