package app.catalog.remote

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

/** Marks the request as JSON and sets [body] as its payload. */
internal fun HttpRequestBuilder.setJsonBody(body: JsonObject?) {
  contentType(ContentType.Application.Json)
  // [body] may be null here, since putPrice passes its nullable body straight through.
  setBody(body)
}
