/*
 * Pairs a hardware set's name with its manufacturer, both as strings.
 */
package app.catalog

data class HardwareSetDraft(
    val name: String,
    val manufacturer: String,
) {
    companion object
}
