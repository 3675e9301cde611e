/*
 * Copies the saver, value and inputs into the holder on every run. It re-registers the holder's
 * entry only when the registry, compared by identity, or the key has changed.
 */
package saveable

/** Applies the latest saver, registry, key, value and inputs to a [SaveableHolder]. */
class StateUpdater(
    private val holder: SaveableHolder,
    private val saver: Saver<*, Any>,
    private val registry: SaveableStateRegistry?,
    private val key: String,
    private val value: Any?,
    private val inputs: Array<out Any?>
) : () -> Unit {
    override fun invoke() {
        var requiresEntryReregistering = false
        if (holder.registry !== registry) {
            holder.registry = registry
            requiresEntryReregistering = true
        }
        if (holder.key != key) {
            holder.key = key
            requiresEntryReregistering = true
        }
        holder.saver = saver
        holder.value = value
        holder.inputs = inputs
        val entry = holder.entry
        // With no entry yet there is nothing to move; otherwise the stale entry is dropped before
        // registering again under the new key or registry.
        if (entry != null && requiresEntryReregistering) {
            entry.unregister()
            holder.entry = null
            holder.register()
        }
    }
}
