/*
 * Holds the authenticated HTTP client so API consumers receive it through one injectable type.
 */
package app.net

import api.result.AuthedHttpClient

class ApiConfig(val http: AuthedHttpClient)
