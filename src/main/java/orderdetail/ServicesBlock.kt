package orderdetail

/** The services block of the order card: whether the services are being recalculated. */
data class ServicesState(val recalculating: Boolean)

/** What the services block's buttons do: open the services editor, recalculate the services. */
class ServicesActions(val onEdit: () -> Unit, val onRecalculate: () -> Unit)

/** The services block's click lambda: kind 0 opens the services editor. */
class ServicesLambda(val services: ServicesState, val actions: ServicesActions, val kind: Int) : () -> Unit {
    override fun invoke() = actions.onEdit()
}
