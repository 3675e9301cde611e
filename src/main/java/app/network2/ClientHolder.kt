package app.network2

import api.result.AuthedHttpClient

/** Holds the app's [AuthedHttpClient]. */
class ClientHolder(val http: AuthedHttpClient)
