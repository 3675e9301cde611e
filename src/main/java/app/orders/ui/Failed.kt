package app.orders.ui

import api.result.Failure

/** Resultado de uma tentativa que falhou, com a falha que a causou. */

data class Failed(val failure: Failure) : OrderActionMarker
