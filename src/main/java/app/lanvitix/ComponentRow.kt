/*
 * Holds one component's id, role label, required flag, norm and optional glass thickness.
 */
package app.lanvitix

data class ComponentRow(
    val id: String,
    val roleLabel: String,
    val isRequired: Boolean,
    val norm: String,
    val glassThickness: String?,
)
