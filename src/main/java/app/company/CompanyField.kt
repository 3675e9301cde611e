package app.company

/** A free-text field of the company parameters form. */
enum class CompanyField {
    PRODUCTION_COST_FACTOR,
    KERF,
    TAX,
    INSTALLER_RATE,
    LOGISTICS,
    QUOTATION_TERMS,
    WASTE_PERCENT,
}
