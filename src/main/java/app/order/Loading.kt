package app.order

/** The list is loading and nothing is shown yet. */
data object Loading : ApiClient<Nothing>
