package app.actions

import api.result.Success
import calculations.ProfileSystemsLoader
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponse
import com.welnomex.mobile.feature.pelvabex.data.ReferencePelvaBexResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.ApiResult
import net.Failure

/**
 * SuspendActions.loadPelvaBex, moved out unchanged (left out): it reads PelvaBexListResponse.items and the
 * b3Id, codeB3 and codeSW of LanviTixListItem and ReferenceLanviTix, where those classes hold `data` and no codes.
 */
object SuspendActionsRest {

    suspend fun CoroutineScope.loadPelvaBex(
        loader: ProfileSystemsLoader,
    ): ApiResult<PelvaBexListResponse> {
        // Both requests start concurrently; only a systems failure fails the result.
        val systemsRequest = async { loader.loadSystems() }
        val referencesRequest = async { loader.loadReferences() }
        val systems = systemsRequest.await()
        // A failed references request counts as absent, and the systems are returned unchanged.
        val references =
            ((referencesRequest.await() as? Success<*>)?.value as ReferencePelvaBexResponse?)?.items
        return when (systems) {
            is Success -> {
                var items = systems.value.items
                if (references != null) {
                    // If two references share a b3Id, the last one wins; items with no match keep
                    // their own codes.
                    val suggestionsById = references.associateBy { it.b3Id }
                    items = items.map { item ->
                        val suggestion = suggestionsById[item.b3Id] ?: return@map item
                        item.copy(
                            codeB3 = suggestion.codeB3,
                            codeSW = suggestion.codeSW,
                        )
                    }
                }
                Success(PelvaBexListResponse(items = items))
            }
            is Failure -> systems
        }
    }
}
