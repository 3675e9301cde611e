package app.selection

/** The holder whose [action] ProviderLambda kind 24 runs (reporting the event as handled). */
class Cataloged(val action: () -> Unit)
