/*
 * Holds the authenticated HTTP client used by the team call classes.
 */
package app.network

import api.result.AuthedHttpClient

class TeamApi(
    val http: AuthedHttpClient,
)
