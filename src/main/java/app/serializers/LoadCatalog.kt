package app.serializers

import api.result.runSuspendCatching

// kind 0 loads the reference profile systems, any other kind the profile systems list
suspend fun CalculationsClient.loadCatalog(kind: Int) =
    runSuspendCatching { fetchCatalog(if (kind == 0) 3 else 2) }
