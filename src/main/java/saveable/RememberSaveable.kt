/*
 * Keeps values alive across recreation. One SaveableHolder per call site stores the value, saver,
 * registry and key, and a StateUpdater run as a SideEffect after each composition copies the
 * latest of these into it. Because the key comes from the composite key hash, the same call site
 * finds its saved entry again on restore.
 */
package saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember

/** Saver that stores and restores values unchanged. */
val autoSaver: Saver<Any?, Any> = Saver(save = { it }, restore = { it })

fun cannotBeSavedWithCustomRegistryErrorMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default " +
        "implementation only supports types which can be stored inside the Bundle. " +
        "Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

/**
 * The unchecked cast hands restore the saved Any, which must be the List that save produced.
 */
@Suppress("UNCHECKED_CAST")
fun <Original, Saveable> listSaver(
    save: SaverScope.(value: Original) -> List<Saveable>,
    restore: (list: List<Saveable>) -> Original?
): Saver<Original, Any> = Saver(
    save = { value -> save(value) },
    restore = restore as (Any) -> Original?
)

@Composable
fun <T : Any> rememberSaveableWithSaver(
    vararg inputs: Any?,
    saver: Saver<T, out Any>,
    init: () -> T
): T = rememberSaveable(*inputs, saver = saver, init = init)

/**
 * Remembers a value that survives recreation through the current [SaveableStateRegistry],
 * keyed by the composite key hash of this call site.
 */
@Composable
fun <T : Any> rememberSaveable(
    vararg inputs: Any?,
    saver: Saver<T, out Any>,
    init: () -> T
): T {
    // Base-36 text of the call-site hash; for example, 35 becomes "z" and 36 becomes "10".
    val key = currentCompositeKeyHashCode.toString(36)
    @Suppress("UNCHECKED_CAST")
    val typedSaver = saver as Saver<T, Any>
    val registry = LocalSaveableStateRegistry.current
    val holder = remember {
        // Runs only on first composition; a missing registry or saved entry falls back to init().
        val restored = registry?.consumeRestored(key)?.let { typedSaver.restore(it) }
        SaveableHolder(typedSaver, registry, key, restored ?: init(), inputs)
    }
    // The stored value is only reused while the inputs stay the same
    val value = (if (inputs.contentEquals(holder.inputs)) holder.value else null) ?: init()
    val updater = remember(holder, typedSaver, registry, key, value, inputs) {
        StateUpdater(holder, typedSaver, registry, key, value, inputs)
    }
    SideEffect(updater)
    @Suppress("UNCHECKED_CAST")
    return value as T
}

@Composable
fun <T : Any> rememberSaveable(
    vararg inputs: Any?,
    init: () -> T
): T {
    @Suppress("UNCHECKED_CAST")
    return rememberSaveable(*inputs, saver = autoSaver as Saver<T, Any>, init = init)
}

@Composable
fun rememberSaveableStateHolder(): SaveableStateHolderImpl {
    val holder = rememberSaveableWithSaver(saver = SaveableStateHolderImpl.Saver) { SaveableStateHolderImpl() }
    // Set on every composition so the holder always points at the current parent registry.
    holder.parentSaveableStateRegistry = LocalSaveableStateRegistry.current
    return holder
}
