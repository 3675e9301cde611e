package profilesettings

/** Why a stick-length save failed: a message to show, or another save got there first. */
sealed interface StickLengthSaveFailure

data class SaveFailed(val message: String) : StickLengthSaveFailure

data object ConcurrentUpdate : StickLengthSaveFailure
