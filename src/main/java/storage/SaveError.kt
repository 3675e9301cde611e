package storage

/** Why saving a file failed; ActionDispatcher's kind 20 gives each its message. */
enum class SaveError { WRITE_FAILED, FOLDER_PICK_FAILED, SAVE_INCOMPLETE, UNSUPPORTED }
