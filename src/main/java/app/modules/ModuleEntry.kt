package app.modules

/** An entry of an ordered list of app sections; [order] is its place (SortKeyComparator key 2). */
data class ModuleEntry(val order: Int)
