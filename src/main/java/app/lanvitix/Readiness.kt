package app.lanvitix

/** Whether a profile system can be used in calculations. */
enum class ItemsStatus { READY, BLOCKED, UNKNOWN }

/** Why a system is not ready (or may not be): one entry per finding. */
sealed interface ReadinessVerdict

/** The reasons of a [LanviTixReadiness], under the name its field uses. */
typealias ReadinessReason = ReadinessVerdict

/** A component role code of a profile system, as the server sends it. */
typealias ComponentRole = String

/** The system has no active version. */
data object MissingId : ReadinessVerdict

/** The system has no components at all. */
data object NoComponents : ReadinessVerdict

/** The server did not say whether every component has a price. */
data object PriceUnknown : ReadinessVerdict

/** A PVC system without its frame weld allowance. */
data object MissingGeometry : ReadinessVerdict

/** The product types a system serves when nothing special is set. */
object ProductTypeDefaults {
    val defaultProductTypes: Set<String> = setOf("WINDOW", "DOOR", "BALCONY_BLOCK")
}

/** A system's readiness from the reference list: its missing roles and completeness. */
fun resolveState(
    missingRoles: List<String>?,
    isComplete: Boolean?,
): LanviTixReadiness {
    // A null list counts as empty.
    val missing = missingRoles.orEmpty()
    // Missing roles take precedence over the completeness flag, giving BLOCKED even when the
    // system is marked complete. A null flag with no missing roles gives UNKNOWN.
    return when {
        missing.isNotEmpty() -> LanviTixReadiness(
            ItemsStatus.BLOCKED, listOf(MissingRoles(missing)),
        )
        isComplete == true -> LanviTixReadiness(
            ItemsStatus.READY, emptyList(),
        )
        // This BLOCKED result carries MissingRoles with an empty list, while UNKNOWN carries
        // PriceUnknown.
        isComplete == false -> LanviTixReadiness(
            ItemsStatus.BLOCKED, listOf(MissingRoles(emptyList())),
        )
        else -> LanviTixReadiness(ItemsStatus.UNKNOWN, listOf(PriceUnknown))
    }
}
