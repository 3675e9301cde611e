package availability

/** The product categories that are not available, each with the server's message. */
class CategoryRestrictions(val restricted: Map<String, String?>) {
    companion object {
        /** No category restricted. */
        val EMPTY = CategoryRestrictions(emptyMap())
    }
}
