/*
 * One server warning, optionally naming a similar payment and its creation time.
 */
package api.result

data class ApiWarning(
    val code: String,
    val message: String,
    val similarPaymentId: String?,
    val similarCreatedAt: String?,
)
