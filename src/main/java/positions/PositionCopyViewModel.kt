package positions

import kotlinx.coroutines.flow.MutableStateFlow

/** What a position copy ended with. */
sealed interface CopyEvent

data class CopyFailed(val message: String) : CopyEvent

/** Copies one position of an order (SuspendActions.copyPosition); [onCopied] turns the copy into its event. */
interface PositionCopyViewModel {
    val repository: PositionCopyRepository
    val positionId: String
    val events: MutableStateFlow<CopyEvent?>
    fun onCopied(copy: Any?, title: String): CopyEvent
}

/** The server call that copies a position. */
interface PositionCopyRepository {
    suspend fun copyPosition(positionId: String): Any?
}
