/*
 * A serializable record for one item keyed by id, carrying its brand, markup percent, allowed
 * colors, version, components, geometry and completeness flags.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding fails without it, while every other field may be absent
 * from input and falls back to null, empty, true for isActive or false for isSystem.
 */
@Serializable
data class LanviTixDetail(
    val id: String,
    val name: String = "",
    val manufacturer: String? = null,
    val type: String = "",
    val thermalBreak: Boolean? = null,
    val applicableProductTypes: List<String> = emptyList(),
    val isActive: Boolean = true,
    val isSystem: Boolean = false,
    val brandId: String? = null,
    val brand: BrandSummary? = null,
    val markupPercent: Int? = null,
    val allowedColorIds: List<String>? = null,
    val versionId: String? = null,
    val versionNumber: String? = null,
    val components: List<LanviTixComponent> = emptyList(),
    val isComplete: Boolean? = null,
    val missingRequiredRoles: List<String> = emptyList(),
    val geometryParams: GeometryParams? = null,
)
