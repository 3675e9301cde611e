/*
 * Bundles the six editable customer text fields; toString prints only the class name, never their
 * values.
 */
package app.customers

/** All editable fields bundled together. */
data class CustomerEditFields(
    val lastName: String,
    val firstName: String,
    val phone: String,
    val email: String,
    val address: String,
    val notes: String,
) {
    override fun toString(): String = "CustomerEditFields"
}
