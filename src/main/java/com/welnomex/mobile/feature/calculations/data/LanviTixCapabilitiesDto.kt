/*
 * Serializable capability record for connector types, openings, door leaf profiles and sliding
 * support; every field has a default, so keys missing from the input decode as empty or null.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

@Serializable
data class LanviTixCapabilitiesDto(
    val lanviTixId: String = "",
    val connectorTypes: List<String> = emptyList(),
    val openings: Map<String, OpeningSupportDto> = emptyMap(),
    val doorLeafProfiles: List<DoorLeafProfileDto> = emptyList(),
    val sliding: SlidingCapabilityDto? = null,
)
