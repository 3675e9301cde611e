/*
 * Finds the UserRole whose constant name equals the string exactly, else returns null.
 */
package app.mapping2

internal object EnumFinder {
    fun findByName(raw: String): UserRole? {
        for (value in UserRole.entries) {
            if (value.name == raw) return value
        }
        return null
    }
}
