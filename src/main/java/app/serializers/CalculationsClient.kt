/*
 * Wraps the HTTP client that the catalog fetch extensions call through.
 */
package app.serializers

import api.result.AuthedHttpClient

class CalculationsClient(val http: AuthedHttpClient)
