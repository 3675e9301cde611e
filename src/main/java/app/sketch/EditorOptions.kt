package app.sketch

/** The editor an option's edit is applied to (OrderActionHandler kind 0). */
fun interface EditorHost {
    fun apply(edit: Any?)
}

/** One option of an editor's list: the edit it makes, and what picking it selects. */
data class OptionEntry(val edit: Any?, val selection: Any?)

/** Applies [edit] to [host]. */
fun applyEdit(host: EditorHost, edit: Any?) = host.apply(edit)
