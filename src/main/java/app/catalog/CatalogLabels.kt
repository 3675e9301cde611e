package app.catalog

// calculations: the catalog labels under the object name the calculation screens call them by.

/** Human labels for catalog codes ([glazingSides], [unitLabel], [componentTypes]). */
object Labels {
    val glazingSides: Map<String, String> get() = app.catalog.glazingSides

    fun unitLabel(code: String): String = app.catalog.unitLabel(code)

    /** An unknown component type is shown as it came. */
    fun componentTypeLabel(code: String): String = componentTypes[code] ?: code
}
