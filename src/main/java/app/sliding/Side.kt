package app.sliding

/** Side of the neighbouring product a connector joins (`connectorSide`). */
enum class Side(val label: String) {
    LEFT("Слева"),
    RIGHT("Справа");

    companion object {
        /** Without a stored side the connector goes on the right. */
        val DEFAULT = RIGHT
    }
}
