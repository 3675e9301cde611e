package inspector

/** Which inspector panel is open: none or the layout inspector (StateSetter kinds 12 and 13 toggle it). */
enum class SessionKind { NONE, LAYOUT }
