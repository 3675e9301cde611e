/*
 * Immutable state of the services section: edit permission, busy flag, fields, error and internal
 * view.
 */
package app.orders.ui

data class ServicesSectionState(
    val mayEdit: Boolean,
    @JvmField val busy: Boolean,
    val fields: OrderEditFields,
    val error: String?,
    val internal: InternalView,
)
