package app.settings

import api.result.Failure

/** Which failed member calls mean the roster is out of date. */
object TeamErrors {
    /** A 404: the member is gone, so the list is reloaded (the messages ask to refresh it). */
    fun needsReload(error: Failure): Boolean = ErrorMessages.httpStatus(error) == 404
}
