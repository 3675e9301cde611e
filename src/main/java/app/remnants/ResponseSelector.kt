/*
 * Maps a response or row to a value picked by kind. Kinds 0 to 2 and any kind above 4 return the
 * item's id, while kinds 3 and 4 build lookup maps.
 */
package app.remnants

import app.lanvitix.ComponentRow
import app.lanvitix.LanviTixRow
import com.welnomex.mobile.feature.inventory.data.StockBalance
import com.welnomex.mobile.feature.inventory.data.StockMovement
import com.welnomex.mobile.feature.pelvabex.data.ColorsListResponse
import com.welnomex.mobile.feature.pelvabex.data.ProfileRolesResponse

class ResponseSelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as StockBalance).id
            1 -> (p1 as StockMovement).id
            2 -> (p1 as ComponentRow).id
            // If a role or id repeats, associate keeps the last pair, so later labels overwrite
            // earlier ones.
            3 -> { val base = p1 as ProfileRolesResponse; base.roles.associate { Pair(it.role, it.labelRu) } }
            4 -> { val list = p1 as ColorsListResponse; list.data.associate { Pair(it.id, it.name) } }
            else -> (p1 as LanviTixRow).id
        }
    }
}
