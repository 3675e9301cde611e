package app.shared

import app.order.ApiClient

/** A loaded list as a catalog's load state (empty when it has no items), as the first commit's loads name it. */
fun <T> contentStateOf(items: List<T>): ApiClient<T> = ApiClient.toResult(items)
