/*
 * Holds the authenticated client that the document call extensions send their requests through.
 */
package documents.api

import api.result.AuthedHttpClient

class DocumentApi(val http: AuthedHttpClient) {
    companion object
}
