package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/**
 * Whether an opening is supported and which hinge axes it has.
 *
 *  - [supported]: defaults to true when absent.
 *  - [reason]: optional explanation text.
 *  - [hingeAxes]: hinge axes as raw strings.
 */
@Serializable
data class OpeningSupportDto(
    val supported: Boolean = true,
    val reason: String? = null,
    val hingeAxes: List<String>? = null,
)
