/*
 * A value key pairing an owner with a composite key: two instances are equal when both match, and
 * the hash is 31 × owner hash + key hash, so 2 and 5 give 67.
 */
package app.backhandler

import app.chart.CatalogEditScreen

class BackHandlerInfo(
    @JvmField val compositeKey: Long,
    @JvmField val owner: Any
) : CatalogEditScreen() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is BackHandlerInfo && owner == other.owner && compositeKey == other.compositeKey
    }

    override fun hashCode(): Int = 31 * owner.hashCode() + compositeKey.hashCode()

    override fun toString(): String = "BackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"

}
