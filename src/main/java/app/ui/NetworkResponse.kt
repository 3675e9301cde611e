/*
 * Holds a network response: status code, request and response timestamps in milliseconds, headers,
 * an optional Ktor body and an optional delegate object. Equality and hashCode cover every field,
 * and a null body or delegate hashes as 0. Two responses are equal only when their timestamps and
 * delegates also match.
 */
package app.ui

import app.network.ktor.KtorNetworkResponseBody

public class NetworkResponse(
  public val code: Int,
  public val requestTimestampMillis: Long,
  public val responseTimestampMillis: Long,
  public val header: HeaderMap,
  public val body: KtorNetworkResponseBody?,
  public val delegate: Any?
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkResponse) return false
    if (code != other.code) return false
    if (requestTimestampMillis != other.requestTimestampMillis) return false
    if (responseTimestampMillis != other.responseTimestampMillis) return false
    if (header != other.header) return false
    if (body != other.body) return false
    return delegate == other.delegate
  }

  override fun hashCode(): Int {
    var hash = code
    hash = 31 * hash + requestTimestampMillis.hashCode()
    hash = 31 * hash + responseTimestampMillis.hashCode()
    hash = 31 * hash + header.hashCode()
    hash = 31 * hash + (body?.hashCode() ?: 0)
    hash = 31 * hash + (delegate?.hashCode() ?: 0)
    return hash
  }

  override fun toString(): String =
      "NetworkResponse(" +
      "code=$code, " +
      "requestMillis=$requestTimestampMillis, " +
      "responseMillis=$responseTimestampMillis, " +
      "headers=$header, " +
      "body=$body, " +
      "delegate=$delegate" +
      ")"
}
