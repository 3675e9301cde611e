/*
 * Holds company field values as strings, three mode strings and the set of fields marked absent.
 */
package app.company

data class CompanyParamsDraft(
    val values: Map<CompanyField, String>,
    val quotationPerM2Mode: String,
    val quotationPriceView: String,
    val productionSpecView: String,
    val absent: Set<CompanyField>,
) {
    // Пустая строка, если значения поля нет.
    fun getFieldValue(field: CompanyField): String = values[field] ?: ""
    companion object
}
