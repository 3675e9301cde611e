/*
 * Holds the AuthedHttpClient that the catalog fetchers send their requests through.
 */
package app.catalog.remote

import api.result.AuthedHttpClient

class ApiClient(val http: AuthedHttpClient)
