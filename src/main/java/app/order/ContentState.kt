/*
 * Holds the loaded items as the content case of ApiClient.
 */
package app.order

data class ContentState<out T>(val items: List<T>) : ApiClient<T> {
    override fun toString(): String = "Content(items=$items)"
}
