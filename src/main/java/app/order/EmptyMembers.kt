package app.order

/** The list loaded and is empty. */
data object EmptyMembers : ApiClient<Nothing>
