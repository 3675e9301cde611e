/*
 * Serializable wrapper carrying a single note string, which may be null.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCalculationNoteRequest(val note: String?)
