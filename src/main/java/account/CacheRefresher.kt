package account

import app.legal.AuthApiClient
import app.session.SessionManager

/**
 * Mode is fixed at construction, so every refresh call on one instance takes the same branch.
 */
class CacheRefresher(
    private val cache: SessionManager,
    private val request: AuthApiClient,
    private val mode: Int
) {
    // Modes 0 and 1 both call retryClear; any other mode calls restore.
    suspend fun refresh() {
        when (mode) {
            0 -> {
                cache.logout(request, null)
            }
            1 -> {
                cache.logout(request, null)
            }
            else -> {
                cache.restore(request)
            }
        }
    }
}
