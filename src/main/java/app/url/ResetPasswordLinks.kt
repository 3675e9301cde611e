/*
 * Extracts a password-reset token from a raw link. Only HTTPS links to one fixed host on port 443
 * are accepted, at the exact reset path and without user info.
 */
package app.url

import io.ktor.http.URLProtocol
import io.ktor.http.Url

object ResetPasswordLinks {

    /**
     * Tokens must be 1 to 256 characters of letters, digits, underscore or hyphen.
     */
    val tokenPattern = Regex("[A-Za-z0-9_-]{1,256}")

    fun resetTokenFrom(raw: String): String? {
        if (raw.any { it.isWhitespace() }) return null
        // Якорь и обратный слэш отклоняются на сыром вводе ещё до разбора URL.
        if ('#' in raw || '\\' in raw) return null
        val parsed = runCatching { Url(raw) }.getOrNull() ?: return null
        if (parsed.protocol != URLProtocol.HTTPS || parsed.host != "portal.example"
            || parsed.port != 443 
            || parsed.encodedPath != "/reset-password" 
            || parsed.user != null || parsed.password != null
        ) return null
        // When the token parameter repeats, only the first value is checked. A missing parameter
        // gives null.
        val token = parsed.parameters.getAll("token")?.firstOrNull() ?: return null
        return token.takeIf { it.matches(tokenPattern) }
    }

    fun isResetTokenUrl(raw: String): Boolean = resetTokenFrom(raw) != null
}
