/*
 * Holds the tokens a login returns, with the user's profile, which may be null.
 */
package app.legal

import com.welnomex.mobile.core.session.AuthTokens
import com.welnomex.mobile.core.session.MeResponse

data class SignedInUser(
    val tokens: AuthTokens,
    val me: MeResponse?,
)
