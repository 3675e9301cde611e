package api.result

/**
 * A non-401 HTTP error; every detail field is empty when the body is not parsable JSON.
 */
data class ServerFailure(
    val statusCode: Int,
    val code: String?,
    val message: String,
    val invalidFields: List<Any?>,
    val detailCodes: List<Any?>,
    val detailNumbers: Map<String, Any?>,
    val detailLongs: Map<String, Any?>,
    val detailStrings: Map<String, Any?>,
    val detailWarnings: List<Any?>,
) : Failure {

    // Leaves out the message and the detail maps.
    override fun toString(): String =
        "Server(statusCode=$statusCode, code=${code ?: "-"}, invalidFields=$invalidFields, detailCodes=$detailCodes)"
}
