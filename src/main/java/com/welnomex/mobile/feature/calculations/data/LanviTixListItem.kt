package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/**
 * Only id must be present; any other missing key takes its default, so the nullable fields decode
 * to null when absent.
 */
@Serializable
data class LanviTixListItem(
    val id: String,
    val name: String = "",
    val manufacturer: String? = null,
    val type: String = "",
    val thermalBreak: Boolean? = null,
    val applicableProductTypes: List<String> = emptyList(),
    val isActive: Boolean = true,
    val isSystem: Boolean = false,
    val defaultHardwareId: String? = null,
    val brandId: String? = null,
    val markupPercent: Int? = null,
    val allowedColorIds: List<String>? = null,
    val versionNumber: String? = null,
    val isComplete: Boolean? = null,
    val missingRequiredRoles: List<String>? = null,
    /** The sill group whose sills fit the system; null when any sill fits. */
    val sillGroup: String? = null,
    /** The key the reference entries match on, and the codes they give (SuspendActions.loadPelvaBex). */
    val b3Id: String? = null,
    val codeB3: String? = null,
    val codeSW: String? = null,
)
