/*
 * Finds the ConnectorType whose name matches exactly; a null or unknown name gives null.
 */
package app.sliding

import app.calculation2.ConnectorType

object EnumLookup {
    fun find(name: String?): ConnectorType? = ConnectorType.entries.firstOrNull { it.name == name }
}
