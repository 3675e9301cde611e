/*
 * Finds the CuttingMode whose name matches exactly; a null or unknown name gives null.
 */
package app.sliding

object LayoutParser {
    fun parse(name: String?): CuttingMode? = CuttingMode.entries.firstOrNull { it.name == name }
}
