package app.calculation2

data class ConnectorCatalog(
    val lanviTixId: String?,
    val types: List<ConnectorType>?,
) {
    /**
     * This leaves types null, and lanviTixId defaults to null.
     */
    constructor(lanviTixId: String? = null) : this(lanviTixId, null)
}
