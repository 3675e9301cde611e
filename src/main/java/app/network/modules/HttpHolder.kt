/*
 * Holds an AuthedHttpClient, registered as a singleton by DispatchFunction's index 7.
 */
package app.network.modules

import api.result.AuthedHttpClient

class HttpHolder(val http: AuthedHttpClient)
