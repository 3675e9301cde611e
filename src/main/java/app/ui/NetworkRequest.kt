/*
 * Describes a request by url, method, headers and extras, with no body. Equality covers those four
 * fields. hashCode and toString keep a fixed slot for a body that is always null, and toString
 * prints it as body=null.
 */
package app.ui

import app.painter.RequestExtras

public class NetworkRequest(
  public val url: String,
  public val method: String,
  public val header: HeaderMap,
  public val extras: RequestExtras
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkRequest) return false
    if (url != other.url) return false
    if (method != other.method) return false
    if (header != other.header) return false
    return extras == other.extras
  }

  override fun hashCode(): Int {
    var hash = url.hashCode()
    hash = 31 * hash + method.hashCode()
    hash = 31 * hash + header.hashCode()
    // The body is always null and adds nothing to the hash.
    hash = 31 * hash
    hash = 31 * hash + extras.hashCode()
    return hash
  }

  override fun toString(): String =
      "NetworkRequest(" +
      "url=$url, " +
      "method=$method, " +
      "headers=$header, " +
      "body=null, " +
      "extras=$extras" +
      ")"
}
