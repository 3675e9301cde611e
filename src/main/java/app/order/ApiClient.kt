package app.order

/**
 * Load state of a list screen: [Loading], [EmptyMembers], [ErrorState] or [ContentState].
 */
sealed interface ApiClient<out T> {
    companion object {
        /** A loaded list: [EmptyMembers] when it has no items, otherwise [ContentState]. */
        fun <T> toResult(items: List<T>): ApiClient<T> = if (items.isEmpty()) EmptyMembers else ContentState(items)
    }
}
