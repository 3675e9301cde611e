/*
 * Pairs an owner with a composite key like BackHandlerInfo, but equals accepts only this class, so
 * the two never compare equal even with identical fields.
 */
package app.backhandler

import app.chart.CatalogEditScreen

class PredictiveBackHandlerInfo(
    @JvmField val compositeKey: Long,
    @JvmField val owner: Any
) : CatalogEditScreen() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is PredictiveBackHandlerInfo && owner == other.owner && compositeKey == other.compositeKey
    }

    override fun hashCode(): Int = 31 * owner.hashCode() + compositeKey.hashCode()

    override fun toString(): String = "PredictiveBackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"

}
