/*
 * Turns the static sendDeletionRequest call into a suspend function. Any nonzero variant,
 * including negatives, reruns itself as variant 0 on Dispatchers.IO.
 */
package account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Вариант 0 отправляет запрос на удаление; иначе переносит его на Dispatchers.IO.
internal class DeletionPreviewSuspend(
    private val variant: Int,
    private val repository: AccountDeletionViewModel,
) {
    suspend fun run() {
        if (variant == 0) {
            AccountDeletionViewModel.sendDeletionRequest(repository)
        } else {
            withContext(Dispatchers.IO) {
                // The inner instance always has variant 0, so the request is sent exactly once and
                // the recursion stops after one level.
                DeletionPreviewSuspend(0, repository).run()
            }
        }
    }
}
