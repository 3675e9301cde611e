package api.result

/**
 * A non-401 HTTP error; every detail field is empty when the body is not parsable JSON.
 */
data class ServerFailure(
    val statusCode: Int,
    val code: String?,
    val message: String,
    val invalidFields: List<String>,
    val detailCodes: List<String>,
    val detailNumbers: Map<String, Int>,
    val detailLongs: Map<String, Long>,
    val detailStrings: Map<String, String>,
    val detailWarnings: List<ApiWarning>,
) : Failure {

    /** The HTTP status under the name some callers read. */
    val status: Int get() = statusCode

    /** The whole-number details under the name the negotiated price's save reads. */
    val details: Map<String, Long> get() = detailLongs

    /** The server's error code under the name some callers read. */
    val errorCode: String? get() = code

    // Leaves out the message and the detail maps.
    override fun toString(): String =
        "Server(statusCode=$statusCode, code=${code ?: "-"}, invalidFields=$invalidFields, detailCodes=$detailCodes)"
}
