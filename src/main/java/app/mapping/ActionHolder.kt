package app.mapping

/** An action a label runs when tapped; none when null. */
class ActionHolder(@JvmField val action: (() -> Unit)? = null)
