/*
 * Turns the static confirmDeletion call into a suspend function. Any nonzero variant reruns itself
 * as variant 0 on Dispatchers.IO, and arg and request are passed through unchanged.
 */
package account

import app.account.DeletionReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Вариант 0 выполняет подтверждение удаления; иначе переносит его на Dispatchers.IO.
internal class DeletionRequestSuspend(
    private val variant: Int,
    private val repository: AccountDeletionViewModel,
    private val arg: String,
    private val request: DeletionReason,
) {
    suspend fun run() {
        if (variant == 0) {
            // arg and request reach confirmDeletion exactly as given to the constructor, together
            // with the view model.
            AccountDeletionViewModel.confirmDeletion(repository, arg, request)
        } else {
            withContext(Dispatchers.IO) {
                // Copying every field into the variant-0 instance keeps the call the same and
                // limits the recursion to one level.
                DeletionRequestSuspend(0, repository, arg, request).run()
            }
        }
    }
}
