/*
 * Wraps one AuthedHttpClient in a holder object that exposes it unchanged as the public property
 * http.
 */
package app.httpclient

import api.result.AuthedHttpClient

class HttpClientHolder(val http: AuthedHttpClient)
