package account

import app.legal.AuthApiClient
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope

/**
 * Mode is fixed at construction, so every refresh call on one instance takes the same branch.
 */
class CacheRefresher(
    private val cache: SessionManager,
    private val request: AuthApiClient,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    /** As the block TaskLauncher launches. */
    override suspend fun invoke(scope: CoroutineScope) = refresh()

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
