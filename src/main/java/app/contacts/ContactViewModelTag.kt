package app.contacts

/** A target that reloads itself when asked (ActionDispatcher's last kind). */
interface ContactViewModelTag {
    fun refresh()
}
