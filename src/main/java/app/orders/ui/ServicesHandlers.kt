/*
 * Bundles ten callbacks for order service edits, and the item-level ones take an Int index first.
 * Equality compares the lambda instances, and @JvmField exposes three of them as plain Java
 * fields.
 */
package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderService

data class ServicesHandlers(
    @JvmField val onOpen:     () -> Unit,
    val onPriceChange: (Int, Double) -> Unit,
    val onSave:     () -> Unit,
    val onCancel:   () -> Unit,
    val onRecalculate: () -> Unit,
    @JvmField val onAdd:      () -> Unit,
    @JvmField val onRemove:   (Int) -> Unit,
    val onNameChange: (Int, String) -> Unit,
    val onQuantitySave: (Int, OrderService, Double) -> Unit,
    val onTransfer: (Int, String) -> Unit,
)
