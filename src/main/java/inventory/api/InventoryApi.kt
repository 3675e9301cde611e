package inventory.api

import api.result.AuthedHttpClient

/** Bound inventory operations. */
class InventoryApi internal constructor(@PublishedApi internal val http: AuthedHttpClient)
