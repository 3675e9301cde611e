/*
 * A suspend call that sets one glazing's active flag through the given API and returns its result.
 */
package app.actions

import com.welnomex.mobile.feature.calculations.data.GlazingItem
import app.catalog.remote.CatalogApi

internal class GlazingStatusCoroutine(
    private val item: GlazingItem,
    private val active: Boolean
) : suspend (CatalogApi?) -> Any? {
    override suspend fun invoke(p1: CatalogApi?): Any? {
        return p1!!.setGlazingActive(item.id, active)
    }
}
