package app.formula

import app.access.AccessDenialReason
import app.access.AccessInfo
import app.access.AccessKind
import app.mapping2.UserRole
import com.welnomex.mobile.feature.inventory.data.InventoryEntitlements

/**
 * The inventory rights of [role]: the owner, the warehouse keeper, the production manager and the
 * technologist see the stock, and only the owner and the warehouse keeper change it. The plan
 * ([entitlements], when known) may leave the inventory out or read-only; with stock tracking off
 * ([trackStock] false) nothing is received or recounted. Unknown entitlements or settings restrict
 * nothing.
 */
fun resolveAccessRestriction(role: UserRole?, entitlements: InventoryEntitlements?, trackStock: Boolean?): AccessInfo {
    val sees = role == UserRole.COMPANY_OWNER || role == UserRole.WAREHOUSE_MANAGER ||
        role == UserRole.PRODUCTION_MANAGER || role == UserRole.TECHNOLOGIST
    val denial = when {
        !sees -> AccessDenialReason.ROLE
        entitlements?.features?.get("INVENTORY") == false -> AccessDenialReason.PLAN
        else -> null
    }
    val restriction = when {
        role != UserRole.COMPANY_OWNER && role != UserRole.WAREHOUSE_MANAGER -> AccessKind.ROLE
        entitlements?.inventoryReadOnly == true -> AccessKind.PLAN
        trackStock == false -> AccessKind.TRACKING_OFF
        else -> null
    }
    return AccessInfo(denial, restriction, denial == null && entitlements?.inventoryReadOnly != true)
}
