package app.calculation2

/** Connector to the neighbouring product, as the server names it in `connectorType`. */
enum class ConnectorType(val label: String) {
    CORNER_90("Поворот 90°"),
    TUBE("Труба"),
}
