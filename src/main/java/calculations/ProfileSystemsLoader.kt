package calculations

import api.result.ApiResult
import api.result.runSuspendCatching
import app.serializers.CalculationsClient
import app.serializers.fetchCatalog
import app.serializers.loadCatalog
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponse

/** The loader SuspendActions.loadPelvaBex reads the profile systems and their references through: the catalog client. */
typealias ProfileSystemsLoader = CalculationsClient

/** GET profile-systems. */
suspend fun ProfileSystemsLoader.loadSystems(): ApiResult<PelvaBexListResponse> =
    runSuspendCatching { fetchCatalog(2) as PelvaBexListResponse }

/** GET references/profile-systems. */
suspend fun ProfileSystemsLoader.loadReferences() = loadCatalog(0)
