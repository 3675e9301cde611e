package app.calculation

/** Действие заблокировано; [reason] — причина. */
data class BlockedState(val reason: String) : AddressState {
    /**
     * Prints as "Blocked(...)", without the class suffix.
     */
    override fun toString(): String = "Blocked(reason=$reason)"
}
