/*
 * Fills view-model state from remote calls. loadDetail turns the getLanviTix result into an
 * ErrorState or the owner's own detail state, then stores it in detailState. loadSystems fetches
 * the system list and joins each entry by id with the owner's fetched references. It then builds
 * display rows, stores them in allSystems and applies the owner's filter. Both are suspend
 * functions that write straight into the owner's state.
 */
package app.pelvabex.ui

import api.result.FailedResult
import api.result.Success
import app.lanvitix.resolveState
import pelvabex.api.getLanviTix
import pelvabex.api.getPelvaBex
import app.lanvitix.ProductTypeDefaults
import app.lanvitix.ProfileLabels

object PelvaBexLoader {

    /**
     * Loads the system detail from the remote API.
     *
     * @param owner The owning [ProfileDetailViewModel].
     */
    suspend fun loadDetail(owner: ProfileDetailViewModel) {
        // ── detail ──
        val detailState = owner.detailState
        val result = owner.api.getLanviTix(owner.systemId)
        val newState: DetailState
        if (result is FailedResult) {
            val failure = result.failure
            newState = ErrorState(failure)
        } else {
            // Any result that is not a FailedResult is read as Success, and its value goes to
            // owner.loadDetail to build the state.
            val file = (result as Success).value
            newState = owner.loadDetail(file)
        }
        // The state is written once, after the call, so observers see either the old state or the
        // final one.
        detailState.value = newState
    }

    /**
     * Fetches all profile systems from the backend, maps them to rows
     * and applies the owner's filter.
     *
     * @param owner The owning [SystemSearchViewModel].
     */
    suspend fun loadSystems(owner: SystemSearchViewModel) {
        // ── fetch ──
        val result = owner.api.getPelvaBex()
        if (result is FailedResult) {
            // On failure, allSystems and the filter are left untouched and the list shows the
            // error.
            owner.itemsState.value = app.order.ErrorState(result.failure)
            return
        }
        val response = (result as Success).value
        val items = response.data
        // When references is null, every row gets resolveState(null, null) as its readiness.
        val references = owner.fetchSystems()
        // Indexing by id gives each item a single lookup, and with duplicate ids the last
        // reference wins.
        val referencesById = references?.associateBy { it.id }
        val defaultTypes = ProductTypeDefaults.defaultProductTypes

        val rows = items.map { item ->
            val reference = referencesById?.get(item.id)
            val materialLabel = ProfileLabels.materialLabelFor(item.type)
            val markup = ProfileLabels.markupLabelFor(item.markupPercent)
            val readiness = resolveState(reference?.missingRequiredRoles, reference?.isComplete)
            val productTypes = item.applicableProductTypes
            // The labels appear only when the product types differ, as a set, from the defaults:
            // [A_B, C] becomes "A B · C", while an empty list or one matching the defaults in any
            // order gives null.
            val specialTypes = if (productTypes.isNotEmpty() && productTypes.toSet() != defaultTypes) productTypes.joinToString(separator = " · ", transform = { it.replace('_', ' ') })
                     else null
            // A null allowedColorIds gives a null paletteSize, not zero.
            val colorIds = item.allowedColorIds
            app.lanvitix.LanviTixRow(
                id = item.id,
                name = item.name,
                manufacturer = item.manufacturer,
                materialLabel = materialLabel,
                markup = markup,
                readiness = readiness,
                versionNumber = item.versionNumber,
                isSystem = item.isSystem,
                specialProductTypes = specialTypes,
                paletteSize = colorIds?.size,
            )
        }
        // allSystems is replaced before applyFilter runs, so the filter works on the fresh rows.
        owner.allSystems = rows
        owner.applyFilter()
    }
}
