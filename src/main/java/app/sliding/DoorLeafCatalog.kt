package app.sliding

import com.welnomex.mobile.feature.calculations.data.DoorLeafProfileDto

// Door-leaf profiles of one profile system; [profilesFor] returns them only
// when asked for that same system.
data class DoorLeafCatalog(
    val lanviTixId: String? = null,
    val profiles: List<DoorLeafProfileDto>? = null,
) {
    /**
     * A null id never matches, even when this catalog's own system id is null.
     */
    fun profilesFor(lanviTixId: String?): List<DoorLeafProfileDto>? =
        if (lanviTixId != null && lanviTixId == this.lanviTixId) profiles else null
}
