package panels

/** The open side panel; StateSetter closes it with [NONE]. */
enum class PanelMode { NONE }
