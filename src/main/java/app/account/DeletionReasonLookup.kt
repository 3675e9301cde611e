/*
 * Resolves a DeletionReason from its exact enum name, or gives null when nothing matches.
 */
package app.account

object DeletionReasonLookup {
    fun findByName(name: String): DeletionReason? =
        DeletionReason.entries.firstOrNull { it.name == name }
}
