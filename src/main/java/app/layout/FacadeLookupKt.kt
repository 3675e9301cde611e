/*
 * Finds the FacadeType entry with an exactly matching id, else null.
 */
package app.layout

fun findFacadeType(value: String): FacadeType? =
    FacadeType.entries.firstOrNull { it.id == value }
