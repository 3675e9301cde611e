package inventory.api

import com.welnomex.mobile.feature.inventory.data.InventoryEntitlements
import com.welnomex.mobile.feature.inventory.data.InventoryTenantSettings
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * Entitlements and tenant settings, both fetched by HTTP GET.
 * [kind] = 0 → entitlements, else tenant settings.
 */
internal suspend fun InventoryApi.inventoryConfigFetch(kind: Int): Any =
    when (kind) {
        // Result is Any: callers cast to InventoryEntitlements only for 0; any other kind,
        // including negative, yields InventoryTenantSettings.
        0 -> http.client.get("/api/v1/users/me/entitlements").body<InventoryEntitlements>()
        else -> http.client.get("/api/v1/tenant/settings").body<InventoryTenantSettings>()
    }
