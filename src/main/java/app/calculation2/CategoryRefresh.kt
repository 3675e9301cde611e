package app.calculation2

import api.result.FailedResult
import api.result.Success
import api.result.runSuspendCatching
import app.network.fetchProfileCapabilities
import app.sliding.EnumLookup
import app.sketch.OpeningCapabilities
import app.sliding.CalculationType
import app.sliding.DoorLeafCatalog
import app.sliding.GearFamily
import app.sliding.SystemOpeningCapabilities
import app.sliding.SystemSlidingCapability
import kotlinx.coroutines.flow.update

/** Refreshes of the form state for a chosen profile system or order, keyed by [productKey]. */
internal data class CategoryRefresh(private val viewModel: FormViewModel, private val productKey: String) {
    /**
     * Loads the capabilities of the profile system [productKey] and stores them on the state, as long
     * as the wizard still has that system selected.
     */
    suspend fun pelvaBex() {
        // The fields below all come from this one result, so a single failure makes each of them
        // null or a fallback value.
        val capabilities = runSuspendCatching { viewModel.repository.fetchProfileCapabilities(productKey) }
        // Null here means unknown, which is distinct from any list a successful read returns.
        val connectors = when (capabilities) {
            is Success -> capabilities.value.connectorTypes.mapNotNull { EnumLookup.find(it) }
            is FailedResult -> null
        }
        // A failed read falls back to the unanswered default.
        val openings = when (capabilities) {
            // The per-opening answer has no model in the sketch yet; an answered set stands for it.
            is Success -> OpeningCapabilities.Answered
            is FailedResult -> OpeningCapabilities.Unanswered
        }
        val leafProfiles = when (capabilities) {
            is Success -> capabilities.value.doorLeafProfiles
            is FailedResult -> null
        }
        // A published sliding range means a derived calculation; a failed read leaves it unknown.
        val calculationMode = when (capabilities) {
            is Success -> if (capabilities.value.sliding != null) CalculationType.DERIVED else CalculationType.INPUT
            is FailedResult -> CalculationType.UNKNOWN
        }
        // The fetch happens before update. If update retries its lambda on a concurrent change,
        // only the state merge repeats, not the request.
        viewModel.state.update { st ->
            if (st.wizard.lanviTixId != productKey) {
                return@update st // the user moved on before the answer came back
            }
            // Each catalog and capability record carries productKey, so a stored value can be
            // matched to its system.
            val withCatalog = st.copy(
                connectorCatalog = ConnectorCatalog(productKey, connectors),
                openingCapabilities = SystemOpeningCapabilities(
                    lanviTixId = productKey,
                    capabilities = openings,
                ),
                slidingCapability = SystemSlidingCapability(productKey, calculationMode),
            )
            val withLeafProfiles = withCatalog.copy(
                doorLeafCatalog = DoorLeafCatalog(productKey, leafProfiles),
            )
            // A WINDOW family carried over to a system without window leaf profiles falls back to DOOR.
            val opts = withLeafProfiles.wizard
            // After the guard above, this id equals productKey.
            val knownProfiles = withLeafProfiles.doorLeafCatalog.profilesFor(opts.lanviTixId)
            // Null profiles from a failed read skip the reset. Only a known list with no WINDOW
            // entry triggers it.
            if (knownProfiles?.none { it.family == "WINDOW" } == true &&
                GearFamily.parse(opts.positionOptions.doorLeafProfileFamily) == GearFamily.WINDOW
            ) {
                // doorLeafFamilyReset is set only on this path. The else branch leaves it
                // unchanged.
                withLeafProfiles
                    .copy(
                        wizard = opts.copy(positionOptions = opts.positionOptions.copy(doorLeafProfileFamily = "DOOR")),
                        leafProfileReset = true,
                    )
                    .withDerivedFields()
            } else {
                // The derived fields are brought up to date on both paths, after any family change.
                withLeafProfiles.withDerivedFields()
            }
        }
    }

    /**
     * Loads the order [productKey] and stores its positions on the state; a failed read changes nothing.
     */
    suspend fun orderDetail() {
        val detail = viewModel.orderApiClient.getOrder(productKey)
        if (detail is Success) {
            // Unlike pelvaBex, nothing here checks the current selection, so a late answer
            // still replaces orderPositions.
            viewModel.state.update { it.copy(orderPositions = detail.value.positions) }
        }
    }
}
