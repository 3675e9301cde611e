package app.lengths

/**
 * toString prints the prefix Ready and lists every group and length.
 */
internal data class ReadyState(val groups: List<GroupLengths>, val lengths: List<Int>) : LoadState {
    override fun toString() = "Ready(groups=$groups, lengths=$lengths)"
}
