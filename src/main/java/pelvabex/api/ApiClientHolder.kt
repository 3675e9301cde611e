/*
 * Wraps an AuthedHttpClient so that each request class takes one shared holder and reaches its
 * client through it.
 */
package pelvabex.api

import api.result.AuthedHttpClient

class ApiClientHolder(val http: AuthedHttpClient)
