package app.mode

/** The overlay a back press closes first; with [NONE] the press goes on (DeferredAction case 16). */
enum class OverlayMode { NONE }
