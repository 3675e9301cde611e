package app.content

/** A holder whose content is resolved on demand (ActionDispatcher kind 5). */
interface ContentHolder {
    fun resolve(): Any?
}
