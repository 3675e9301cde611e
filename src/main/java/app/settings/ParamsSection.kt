/*
 * State of the company parameters section: the editable draft plus confirm, save, error, success
 * and notice status.
 */
package app.settings

import app.company.CompanyParamsDraft

data class ParamsSection(
    val draft: CompanyParamsDraft = CompanyParamsDraft(emptyMap(), "TOTAL", "WITH_PRICES", "FULL", emptySet()),
    val confirming: Boolean = false,
    val saving: Boolean = false,
    val error: String? = null,
    val saved: Boolean = false,
    val notice: String? = null,
)
