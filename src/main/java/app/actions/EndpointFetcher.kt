/*
 * Turns an integer index into a fixed catalog API path and posts the stored JSON body to that path
 * through a CatalogApi receiver.
 */
package app.actions

import app.catalog.remote.CatalogApi
import kotlinx.serialization.json.JsonObject

// Requests the catalog section selected by endpointIndex and returns the response.
class EndpointFetcher(private val endpointIndex: Int, private val json: JsonObject?) {
	suspend operator fun CatalogApi.invoke(): Any? {
		// Any index outside 0 to 6, including negatives such as -1, falls through to the services
		// path.
		val path = when (endpointIndex) {
			0 -> "/api/v1/accessories"
			1 -> "/api/v1/colors"
			2 -> "/api/v1/glazings"
			3 -> "/api/v1/hardware"
			4 -> "/api/v1/hardware-sets"
			5 -> "/api/v1/materials"
			6 -> "/api/v1/sandwich-panels"
			else -> "/api/v1/services"
		}
		return post(path, json)
	}
}
